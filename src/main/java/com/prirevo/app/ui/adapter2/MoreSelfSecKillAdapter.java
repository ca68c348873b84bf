/*
 * Binds self-operated seckill records into item_more_self_sec_kill_list cells. It shows a
 * coupon-support tag, a span price with a crossed-out market price, an earning tag, name and sales
 * count. Tapping a row opens the self-operated product detail for the record's id.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_16_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MoreSelfSecKillAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {


    public MoreSelfSecKillAdapter() {
        super(R.layout.item_more_self_sec_kill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean mData) {
        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvSupportCoupon = helper.getView(R.id.tvSupportCoupon);
        TextPriceSpan4View_12_16_12 tsvPrdPrice = helper.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);
        // The tag shows when supportCoupon parses to 0 and is gone for any other number.
        if (ParseUtil.parseLong(mData.getSupportCoupon()) == 0) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }

        // The minimum price is the current price and marketPrice is the crossed-out one.
        tsvPrdPrice.setSpanPriceText(mData.getMinPrice(), mData.getMarketPrice());
        tsvPrdPrice.setMarketPriceStrikeLine();

        // The earning shows only above zero, rounded by parseDouble2Scale before display.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }
        ViewUtil.setText(tvPrdName, mData.getName());
        // The listener is replaced on each bind and captures this record, so a recycled row opens
        // the record it now shows.
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // The sales count shows for any non-empty salesVolume and is gone for null or empty.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(tvVolume, "已售" + StringUtil.priceSurplusZero(mData.getSalesVolume()), "件");
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        GlideUtil.load(helper.itemView.getContext(), mData.getProductImg(), ivPrdImg, R.drawable.img_default_shape_110_110);
    }
}
