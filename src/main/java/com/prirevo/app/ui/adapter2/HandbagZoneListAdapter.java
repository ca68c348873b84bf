/*
 * Binds self-operated product records into grid cells for a handbag zone, where each cell shows a
 * name, a sale and market price pair and an image, and opens the product detail page on click. The
 * category id given at construction is shared by every row and sent along with the product id when
 * navigating, so one adapter instance serves one category.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class HandbagZoneListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Category forwarded with every detail navigation; the constructor always overwrites this
     * empty default, even with null.
     */
    String mCategoryId = "";

    public HandbagZoneListAdapter(String mCategoryId) {
        super(R.layout.item_handbag_zone_prd_grid);
        this.mCategoryId = mCategoryId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SearchSelfPrdModel.RecordsBean model) {
        LinearLayout llHandbagPrdItem = baseViewHolder.getView(R.id.llHandbagPrdItem);
        TextView tvHandbagPrdName = baseViewHolder.getView(R.id.tvHandbagPrdName);
        TextPriceSpan4View_12_18_12 tsvHandbagMarketPrice = baseViewHolder.getView(R.id.tsvHandbagMarketPrice);
        YLCircleGifImageView ivHandbagPrdImage = baseViewHolder.getView(R.id.ivHandbagPrdImage);
        Context context = baseViewHolder.itemView.getContext();

        // The minimum price and market price go into one price view, and the strike line on the
        // market price is applied after the text is set.
        tsvHandbagMarketPrice.setSpanPriceText(model.getMinPrice(), false, model.getMarketPrice(), false);
        tsvHandbagMarketPrice.setMarketPriceStrikeLine();

        ViewUtil.setText(tvHandbagPrdName, model.getName());

        // The listener captures this row's model, so each bind of a recycled holder installs a
        // fresh listener for its current record.
        llHandbagPrdItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                //自营商品
                PlatformUtil.goHandbagPrdDetail(model.getId(), mCategoryId);
            }
        });
        GlideUtil.load(context, model.getProductImg(), ivHandbagPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
