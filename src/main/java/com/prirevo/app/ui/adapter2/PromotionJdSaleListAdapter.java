/*
 * Turns each promotion sale entry into a product card. The entry carries a JSON payload, which is
 * parsed into a PrdJsonBean. Its title, sale price, struck-through market price, optional profit
 * and coupon labels and image fill the row, and a tap opens the product detail page for the
 * entry's platform type. convert only looks up the row's views and hands them, with the raw JSON
 * and the type, to showPrdItem, which does all the binding.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.bean.model.PromotionSaleBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PromotionJdSaleListAdapter extends BaseQuickAdapter<PromotionSaleBean.FocusContextDOSBean, BaseViewHolder> {

    public PromotionJdSaleListAdapter() {
        super(R.layout.item_promotion_jd_sale_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSaleBean.FocusContextDOSBean item) {
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);

        YLCircleImageView ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);
        //产品
        showPrdItem(helper.itemView, ivPrdItemImg, item.getJson(), tvPrdSalePrice, tvPrdMarketPrice, tvPrdPromotion,
                tvPrdName, tvPrdCoupon, item.getType());
    }

    /**
     * If the JSON does not parse to a bean, the method returns before touching any view. The row
     * then keeps whatever an earlier bind put there, including its click listener and image.
     */
    private void showPrdItem(final View itemView, YLCircleImageView ivItem, String goodsInfo, TextView tvSalePrice,
                             TextView tvMarketPrice, TextView tvPromotion, TextView tvPrdName, TextView tvCoupon, final String type) {
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goodsInfo, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }

        // The name is built by PrdUtil.getLeftImage from both the type and the title, rather than
        // set as plain text.
        tvPrdName.setText(PrdUtil.getLeftImage(getContext(), type, goodsListInfo.getTitle()));

        // The row is made visible only after a successful parse.
        ViewUtil.showViews(itemView);
        ViewUtil.setText(tvSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));
        ViewUtil.setPriceText(tvMarketPrice, goodsListInfo.getMarketPrice());

        // The profit label is shown only when the profit parses to a value above zero. For
        // example, "2.5" shows "赚" with the price, while "0" or a negative value hides the label.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceText(tvPromotion, "赚", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPromotion);
        } else {
            ViewUtil.goneViews(tvPromotion);
        }

        // The coupon follows the same rule. A positive coupon price gives "券" plus the amount from
        // replaceSurplusZero with "元" appended; zero or less hides the label.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvCoupon, "券", StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat("元"));
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.goneViews(tvCoupon);
        }


        // Paint.setFlags replaces the paint's flags with strike-through alone, so the market price
        // is drawn crossed out.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is set again on each bind, so the bean and type it captures belong to the
        // item now shown in this row.
        itemView.setOnClickListener(new SingleClickListener(true) {

            @Override
            protected void onSingleClick(View v) {
                // Types are checked in this order and the first match wins. Each branch passes the
                // parsed goods id, and a type that matches none of them makes the tap do nothing.
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The image is loaded last, with the 110x110 default shape drawable passed to GlideUtil as
        // the fallback resource.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivItem, R.drawable.img_default_shape_110_110);
    }

}
