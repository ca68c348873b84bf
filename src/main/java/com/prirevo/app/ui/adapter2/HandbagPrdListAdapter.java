/*
 * Grid adapter for SearchSelfPrdModel.RecordsBean products, bound to one category id given at
 * construction. Each cell shows the name, the minimum price next to a market price with a strike
 * line, and the product image. Tapping the item layout opens the product detail with the product
 * id and the stored category id.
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

public class HandbagPrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    /**
     * Set once by the constructor and sent with every tap, so all cells open their detail in the
     * same category context.
     */
    String mCategoryId = "";

    public HandbagPrdListAdapter(String categoryId) {
        super(R.layout.item_handbag_prd_grid);
        mCategoryId = categoryId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llItem = holder.getView(R.id.llHandbagPrdItem);
        TextView tvName = holder.getView(R.id.tvHandbagPrdName);
        TextPriceSpan4View_12_18_12 priceView = holder.getView(R.id.tsvHandbagMarketPrice);
        YLCircleGifImageView ivImage = holder.getView(R.id.ivHandbagPrdImage);
        Context context = holder.itemView.getContext();
        // Both prices are handed to the span view first, and only then is the strike line applied
        // to the market price.
        priceView.setSpanPriceText(item.getMinPrice(), false, item.getMarketPrice(), false);
        priceView.setMarketPriceStrikeLine();
        ViewUtil.setText(tvName, item.getName());
        // The listener is attached to llHandbagPrdItem rather than itemView, and it is replaced on
        // every bind so that it captures the current item.
        llItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goHandbagPrdDetail4PrdList(item.getId(), mCategoryId);
            }
        });

        GlideUtil.load(context, item.getProductImg(), ivImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
