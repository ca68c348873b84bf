/*
 * Binds each HomeSelfPrdInfo item to a row of item_good_real_recommend_list_view, showing its
 * image, name and minimum price, and a tap on the row opens the product detail for the item's id.
 * BaseQuickAdapter calls convert once per bound row. The three view fields are reassigned on every
 * call, so they always point at the views of the row bound most recently.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeSelfPrdInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class GoodRealRecommendListAdapter extends BaseQuickAdapter<HomeSelfPrdInfo, BaseViewHolder> {
    /**
     * These hold no per-row state: each convert call overwrites them with the current holder's
     * views before they are used.
     */
    private YLCircleImageView ivGoodPrdImage;
    private TextView tvGoodPrdName;
    private TextView tvGoodPrdSalePrice;

    public GoodRealRecommendListAdapter() {
        super(R.layout.item_good_real_recommend_list_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeSelfPrdInfo item) {
        ivGoodPrdImage = holder.getView(R.id.ivGoodPrdImage);
        tvGoodPrdName = holder.getView(R.id.tvGoodPrdName);
        tvGoodPrdSalePrice = holder.getView(R.id.tvGoodPrdSalePrice);

        ViewUtil.setText(tvGoodPrdName, item.getName());
        ViewUtil.setPriceText(tvGoodPrdSalePrice, item.getMinPrice());
        // The holder's own context is used for the load, and bg_image_default is passed as the
        // default drawable for the image view.
        GlideUtil.load(holder.itemView.getContext(), item.getProductImg(), ivGoodPrdImage, R.drawable.bg_image_default);


        // A new listener is set on every bind and captures this call's item, so a recycled row
        // opens the product it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });

    }
}
