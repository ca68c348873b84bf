/*
 * Binds product search records into grid cells showing the name, a combined sale and market price
 * with the market price struck through, and the product image. A tap on the cell opens the handbag
 * product detail screen with the product id and the category id given when the adapter was
 * created. A top divider line is hidden for items that report isGridTopItem and shown for the
 * rest.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class BagBagListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * The category id is fixed for the adapter's lifetime and forwarded with every click. The
     * empty default is replaced by whatever the constructor receives.
     */
    String mCategoryId = "";

    public BagBagListAdapter(String categoryId) {
        super(R.layout.item_bag_bag_grid);
        this.mCategoryId = categoryId;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llHandbagPrdItem = holder.getView(R.id.llHandbagPrdItem);
        View vItemTopLine10 = holder.getView(R.id.vItemTopLine10);
        // Both branches set the visibility because a recycled holder keeps the divider state of
        // the row it showed before.
        if (item.isGridTopItem()) {
            ViewUtil.goneViews(vItemTopLine10);
        } else {
            ViewUtil.showViews(vItemTopLine10);
        }

        TextView tvHandbagPrdName = holder.getView(R.id.tvHandbagPrdName);
        TextPriceSpan4View_12_18_12 tsvHandbagMarketPrice = holder.getView(R.id.tsvHandbagMarketPrice);
        YLCircleGifImageView ivHandbagPrdImage = holder.getView(R.id.ivHandbagPrdImage);
        Context context = llHandbagPrdItem.getContext();

        tsvHandbagMarketPrice.setSpanPriceText(item.getMinPrice(), false, item.getMarketPrice(), false);
        // Applied after the text is set, so the strike line covers the market price part of the
        // span view.
        tsvHandbagMarketPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvHandbagPrdName, item.getName());

        llHandbagPrdItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Each tap sends the bound item's id together with the adapter-wide category id.
                PlatformUtil.goHandbagPrdDetail4PrdList(item.getId(), mCategoryId);
            }
        });
        // The context comes from the row's own view and is used only for the image load.
        GlideUtil.load(context, item.getProductImg(), ivHandbagPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
