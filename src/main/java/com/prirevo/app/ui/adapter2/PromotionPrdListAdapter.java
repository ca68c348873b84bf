/*
 * Binds PromotionPrdBean entries to product cards. Each entry's JSON is parsed into a PrdJsonBean,
 * and the row shows its title, its sale price fitted to a size bound and its struck-through market
 * price with a type-dependent description. It also shows a platform logo, optional profit and
 * coupon labels and the image. convert gathers the row's views and passes them, with the JSON and
 * the type, to showPrdItem, which binds everything and loads the image through setItemImage. A tap
 * routes to the detail page of the platform named by the type.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.bean.model.PromotionPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PromotionPrdListAdapter extends BaseQuickAdapter<PromotionPrdBean, BaseViewHolder> {

    public PromotionPrdListAdapter() {
        super(R.layout.item_promotion_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionPrdBean item) {
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);

        YLCircleImageView ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);
        AppCompatImageView ivPrdIcon = helper.getView(R.id.ivPrdMarketPrice);

        //产品
        showPrdItem(helper.itemView, ivPrdItemImg, item.getJson(), tvPrdName, tvPrdSalePrice, tvPrdMarketPrice, tvPrdPromotion,
                tvPrdCoupon, ivPrdIcon, item.getType());

    }


    /**
     * If the JSON does not parse to a bean, the method returns at once and leaves the row's views,
     * listener and image as an earlier bind set them.
     */
    private void showPrdItem(final View itemView, YLCircleImageView ivItem, String goodsInfo, TextView tvPrdName,
                             TextView tvPrdSalePrice, TextView tvPrdMarketPrice, TextView tvPromotion, TextView tvCoupon,
                             AppCompatImageView ivPrdIcon, final String type) {
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goodsInfo, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }

        ViewUtil.showViews(itemView);

        // The sale price text comes from replaceSurplusZero and goes to adaptTextSize together
        // with the sw_px_85 dimension, converted to pixels.
        ViewUtil.adaptTextSize(tvPrdSalePrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));
        // Profit is shown with the "赚" prefix through setPriceTextNoSpace only when it parses
        // above zero; "0" hides the label.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPromotion, "赚", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPromotion);
        } else {
            ViewUtil.goneViews(tvPromotion);
        }
        // A positive coupon amount shows "券" and the amount with "元" appended; otherwise the label
        // is hidden.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvCoupon, "券", StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat("元"));
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.goneViews(tvCoupon);
        }
        // setFlags replaces all of the paint's flags with strike-through. The market text itself
        // comes from PrdUtil.getMarketPriceDesc, which takes the type as well as the price.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setText(tvPrdMarketPrice, PrdUtil.getMarketPriceDesc(type, goodsListInfo.getMarketPrice()));
        // A logo resource of 0 means the type has no logo, so the icon is hidden; otherwise it is
        // shown with that drawable.
        int icon = PrdUtil.getPrdLogo(type);
        if (icon == 0) {
            ViewUtil.goneViews(ivPrdIcon);
        } else {
            ViewUtil.showViews(ivPrdIcon);
            ivPrdIcon.setImageResource(icon);
            // The "alimall" logo gets the wider sw_px_26 width and every other logo gets sw_px_14.
            // The width is written on each bind, so a recycled row does not keep the width left by
            // another type.
            if ("alimall".equals(type)) {
                ivPrdIcon.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_26);
            } else {
                ivPrdIcon.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_14);
            }
        }

        ViewUtil.setText(tvPrdName, goodsListInfo.getTitle());

        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The first matching type wins, and an unmatched type leaves the tap without
                // effect.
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
        setItemImage(goodsListInfo.getImg(), ivItem, R.drawable.img_default_shape_top_r10_132_132);
    }

    /**
     * Accepts any AppCompatImageView, and the YLCircleImageView passed in above is assignable to
     * it. errorId is handed to GlideUtil as the fallback drawable.
     */
    private void setItemImage(String url, AppCompatImageView ivItem, int errorId) {
        GlideUtil.load(getContext(), url, ivItem, errorId);
    }


}
