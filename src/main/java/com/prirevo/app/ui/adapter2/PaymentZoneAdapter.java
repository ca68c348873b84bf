/*
 * Binds self-operated product records to grid cells with the name, a bold sale price with a
 * struck-through market price, an optional earn amount and a square image. A tap on the cell opens
 * the product detail by id, through SingleClickListener.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.SquareImageView;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PaymentZoneAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public PaymentZoneAdapter() {
        super(R.layout.item_payment_zone);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean mData) {
        TextView tvPaymentZonePrdName = holder.getView(R.id.tvPaymentZonePrdName);
        TextView tvPaymentZoneEarn = holder.getView(R.id.tvPaymentZoneEarn);
        TextView tvPaymentZoneHotBuy = holder.getView(R.id.tvPaymentZoneHotBuy);
        TextPriceSpan4View_12_18_12 tsvPaymentZonePrice = holder.getView(R.id.tsvPaymentZonePrice);
        SquareImageView ivPaymentZoneImage = holder.getView(R.id.ivPaymentZoneImage);

        // Passes the minimum price and market price to the custom price view. The next call
        // strikes through the market price part.
        tsvPaymentZonePrice.setSpanPriceBoldText(mData.getMinPrice(), mData.getMarketPrice());
        tsvPaymentZonePrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvPaymentZonePrdName, mData.getName());

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // The earn label appears only when the parsed share amount is above zero. Otherwise the
        // view is set to GONE, so a recycled cell never keeps an old amount.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            // The amount passes through parseDouble2Scale before it is turned into text and shown
            // after the "赚" prefix.
            ViewUtil.setPriceText(tvPaymentZoneEarn, "赚", String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPaymentZoneEarn.setVisibility(View.VISIBLE);
        } else {
            tvPaymentZoneEarn.setVisibility(View.GONE);
        }

        Context context = holder.itemView.getContext();
        // The fallback drawable covers a missing or failed image load.
        GlideUtil.load(context, mData.getProductImg(), ivPaymentZoneImage, R.drawable.img_default_shape_110_110);
    }
}
