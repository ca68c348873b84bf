/*
 * Binds product records into a category grid. Each card gets a name, an image, a price span that
 * sets the minimum price against a struck-through market price, and optional coupon and earnings
 * tags. Tapping a card opens the product detail for the record's id through PlatformUtil.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_16_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * Holds no state of its own; every card is built only from its RecordsBean.
 */
public class PrdCategoryListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public PrdCategoryListAdapter() {
        super(R.layout.item_category_prd_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean mData) {
        TextView tvName = holder.getView(R.id.tvCategoryPrdName);
        TextView tvCoupon = holder.getView(R.id.tvSupportCoupon);
        TextView tvPromotion = holder.getView(R.id.tvPrdPromotion);
        TextPriceSpan4View_12_16_12 tspPrice = holder.getView(R.id.tsvCategoryPrdPrice);

        // The coupon tag is shown only when supportCoupon parses to 0; any other value hides it.
        if (ParseUtil.parseLong(mData.getSupportCoupon()) == 0) {
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.goneViews(tvCoupon);
        }
        YLCircleImageView ivImage = holder.getView(R.id.ivCategoryPrdImage);
        // The earnings label, prefixed with "赚", appears only when shareMake is positive; zero or
        // a negative value hides it.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPromotion, "赚", mData.getShareMake());
            tvPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPromotion.setVisibility(View.GONE);
        }
        // The minimum price and the market price both go into the single span view, which then
        // strikes through the market part.
        tspPrice.setSpanPriceText(mData.getMinPrice(), mData.getMarketPrice());
        tspPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvName, mData.getName());
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });


        // The image is loaded last, with a local drawable passed to GlideUtil as the default.
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), ivImage, R.drawable.img_default_shape_top_r10_170_170);
    }


}
