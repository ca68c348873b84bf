/*
 * Binds one product row per PrdDetailData item, using the row layout passed to the base adapter.
 * convert fills the name, the sale and struck-through market price, an optional discount badge, an
 * optional earnings badge and the product image. It also sets a click on the row container that
 * opens the product detail for the item's goodsId.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class WphIndexPrdListAdapter extends BaseQuickAdapter<PrdDetailData,BaseViewHolder> {

    public WphIndexPrdListAdapter() {
        super(R.layout.item_wph_index_prd_list);
    }


    /**
     * Rows are recycled, so each optional badge is shown or hidden in both branches; otherwise a
     * badge from an earlier item could stay visible on this row.
     */
    @Override
    protected void convert(BaseViewHolder holder,final PrdDetailData item) {
        LinearLayout llPrdListItem = holder.getView(R.id.llPrdListItem);
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvPrdDiscount = holder.getView(R.id.tvPrdDiscount);
        TextPriceSpan4View_12_18_12 tsvPrdPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        // The discount badge appears only when the parsed discount is above zero. For example,
        // "8.5" shows as "8.5折", while a value that parses to zero or below hides the badge.
        if (ParseUtil.parseDouble(item.discount)>0.0){
            ViewUtil.setText(tvPrdDiscount, item.discount + "折");
            ViewUtil.showViews(tvPrdDiscount);
        }else {
            ViewUtil.goneViews(tvPrdDiscount);
        }
        AppCompatImageView ivPrdImage = holder.getView(R.id.ivPrdImage);
        // The share amount goes through StringUtil.replaceSurplusZero before display and is shown
        // after the "赚" prefix. A non-positive amount hides the badge.
        if (ParseUtil.parseDouble(item.shareMake) > 0.0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", StringUtil.replaceSurplusZero(item.shareMake));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }
        Context context = holder.itemView.getContext();
        // Sale price and market price go into the same span view, and the market price is then
        // drawn with a strike line.
        tsvPrdPrice.setSpanPriceText(item.salePrice,item.marketPrice);
        tsvPrdPrice.setMarketPriceStrikeLine();
        tvPrdName.setText(TextViewHelper.setLeftImage(context, item.prdPlatform, item.goodsName));

        // A new listener is set on every bind and captures this row's final item, so the click
        // opens the product currently shown in the row.
        llPrdListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goWphPrdDetail(item.goodsId);
            }
        });
        GlideUtil.load(context,item.goodsImageUrl,ivPrdImage,R.drawable.img_default_shape_110_110);
    }

}
