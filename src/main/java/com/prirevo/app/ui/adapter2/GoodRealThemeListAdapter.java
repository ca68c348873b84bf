/*
 * Shows one theme image per HomeOptimizationBean row, and a tap opens the product search list for
 * that item's category id. The single view field is reassigned in each convert call, so it only
 * ever refers to the last bound row.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeOptimizationBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodRealThemeListAdapter extends BaseQuickAdapter<HomeOptimizationBean, BaseViewHolder> {
    private YLCircleImageView ivGoodRealThemeImage;

    public GoodRealThemeListAdapter() {
        super(R.layout.item_good_real_theme_list_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeOptimizationBean item) {
        ivGoodRealThemeImage = holder.getView(R.id.ivGoodRealThemeImage);
        GlideUtil.load(holder.itemView.getContext(), item.getImg(), ivGoodRealThemeImage, R.drawable.bg_image_default);

        // The listener is replaced on every bind, so a recycled row searches by the category of
        // the item it currently displays.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSearchSelfPrdList(item.getCategoryId());
            }
        });

    }
}
