/*
 * Binds seckill goods from search results into item_more_kill_list cells. convert fills the
 * coupon, sale price, earning, crossed-out market price, platform-marked title and sales count
 * from the GoodsListInfo fields. It wires each row's click to goPddPrdDetail with the goods id.
 */
package com.prirevo.app.ui.adapter2;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MoreSecKillAdapter extends BaseQuickAdapter<SearchGoodsData.GoodsListInfo, BaseViewHolder> {


    public MoreSecKillAdapter() {
        super(R.layout.item_more_kill_list);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsData.GoodsListInfo mData) {
        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePriceTitle = helper.getView(R.id.tvPrdSalePriceTitle);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);

        // The coupon reads as the amount followed by "元券" and shows only when couponDiscount
        // parses above zero.
        if (ParseUtil.parseDouble(mData.couponDiscount) > 0) {
            ViewUtil.setText(tvPrdCoupon, StringUtil.replaceSurplusZero(mData.couponDiscount), "元券");
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }
        ViewUtil.setPriceTextNoSpace(tvPrdSalePriceTitle, mData.salePrice);
        // The earning is rounded by parseDouble2Scale and shown only when shareMake parses above
        // zero.
        if (ParseUtil.parseDouble(mData.shareMake) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", String.valueOf(ParseUtil.parseDouble2Scale(mData.shareMake)));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        // The strike-through flag is set on the paint before the text, and it stays in place when
        // the text is set on the next line.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ViewUtil.setPriceTextNoSpace(tvPrdMarketPrice, mData.marketPrice);
        // TextViewHelper.setLeftImage builds the title from prdPlatform and the goods name.
        tvPrdName.setText(TextViewHelper.setLeftImage(helper.itemView.getContext(), mData.prdPlatform, mData.goodsName));
        // Every row opens through goPddPrdDetail, whatever prdPlatform holds.
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPddPrdDetail(mData.goodsId);
            }
        });
        // The sales count shows for any non-empty volume, including "0".
        if (!TextUtils.isEmpty(mData.volume)) {
            ViewUtil.setText(tvVolume, "已售" + StringUtil.priceSurplusZero(mData.volume), "件");
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        GlideUtil.load(helper.itemView.getContext(), mData.goodsImageUrl, ivPrdImg, R.drawable.bg_image_default);
    }
}
