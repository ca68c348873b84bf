/*
 * Binds each goods entry of a cloud-buy grid to one item view. It hides the top divider for
 * grid-top items and shows the sale price, the struck-through market price, the name and the
 * image. A tap opens the self-operated product detail. BaseQuickAdapter calls convert once per
 * bound row, and holders are recycled, so each view state is set on every bind rather than only
 * when it changes.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class CloudsBuyListAdapter extends BaseQuickAdapter<CloudsBuyData.GoodsListInfo, BaseViewHolder> {

    public CloudsBuyListAdapter() {
        super(R.layout.item_clouds_buy_grid);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CloudsBuyData.GoodsListInfo item) {
        LinearLayout itemView = baseViewHolder.getView(R.id.llPrdListItem);

        View vItemTopLine10 = baseViewHolder.getView(R.id.vItemTopLine10);
        // Both branches are needed because the holder is recycled: a row reused from a grid-top
        // item would otherwise keep its divider gone.
        if (item.isGridTopItem) {
            ViewUtil.goneViews(vItemTopLine10);
        } else {
            ViewUtil.showViews(vItemTopLine10);
        }

        final TextView tvPrdName = baseViewHolder.getView(R.id.tvPrdName);
        final TextPriceSpan4View_12_18_12 tsvMarketPrice = baseViewHolder.getView(R.id.tsvMarketPrice);
        final YLCircleGifImageView ivPrdImage = baseViewHolder.getView(R.id.ivPrdImage);

        Context context = itemView.getContext();

        // The sale price is passed before the market price, and the strike line is applied after
        // the spans are set on every bind.
        tsvMarketPrice.setSpanPriceText(item.salePrice, false, item.marketPrice, false);
        tsvMarketPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvPrdName, item.goodsName);

        // The listener captures this bind's item, so a recycled row opens the goods id it
        // currently shows.
        itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(item.goodsId);
            }
        });
        // The image load runs last, after the text and listener are in place, with a drawable
        // resource passed alongside the URL.
        GlideUtil.load(context, item.goodsImageUrl, ivPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
