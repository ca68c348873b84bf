/*
 * Shows self-operated gift bag products as cards with a name and image, each opening that
 * product's detail page on tap. Every card receives the same sw_px_5 left padding, whatever its
 * position.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeGiftBagAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Overwritten on each bind, so they reference only the most recently bound row's views.
     */
    private YLCircleImageView ivGiftBagImg;
    private FrameLayout flItemGiftBag;
    private TextView tvGiftBagPrdName;

    public HomeGiftBagAdapter() {
        super(R.layout.item_home_gift_bag_v5);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SearchSelfPrdModel.RecordsBean mData) {
        ivGiftBagImg = baseViewHolder.getView(R.id.ivGiftBagImg);
        flItemGiftBag = baseViewHolder.getView(R.id.flItemGiftBag);
        tvGiftBagPrdName = baseViewHolder.getView(R.id.tvGiftBagPrdName);
        ViewUtil.setText(tvGiftBagPrdName, mData.getName());

        // The id captured here belongs to this row's record, so each rebind installs a listener
        // for the current product.
        baseViewHolder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivGiftBagImg, R.drawable.img_default_shape_top_r6_85_85);

        // Padding is applied unconditionally here, unlike adapters that vary it by position, so a
        // recycled holder never carries a different inset.
        flItemGiftBag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_5), 0, 0, 0);
    }
}
