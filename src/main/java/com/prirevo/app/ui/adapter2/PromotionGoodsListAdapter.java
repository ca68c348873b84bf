/*
 * Binds promotion products in which each entry supplies a platform type and a product JSON string.
 * convert sets per-item margins from the grid-top flag and the item's position, resets the text
 * block and the single icon, then calls showPrdItem. That method parses the JSON into PrdJsonBean
 * and fills the prices, the earnings and coupon labels, the platform logo and the title. Its tap
 * handler opens a detail page chosen by type, and the image is shown through setItemImage.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.bean.model.PromotionPrdBean;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PromotionGoodsListAdapter extends BaseQuickAdapter<PromotionPrdBean, BaseViewHolder> {
    public PromotionGoodsListAdapter() {
        super(R.layout.item_promotion_goods_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, PromotionPrdBean t) {
        LinearLayout llItem = holder.getView(R.id.llItemView);
        ConstraintLayout clItem = holder.getView(R.id.clPrdListItem);
        TextView tvName = holder.getView(R.id.tvPrdName);
        TextView tvCoupon = holder.getView(R.id.tvPrdCoupon);
        ConstraintLayout clTextInfo = holder.getView(R.id.clItemTextInfo);
        TextView tvMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvSalePrice = holder.getView(R.id.tvPrdSalePrice);
        TextView tvPromotion = holder.getView(R.id.tvPrdPromotion);
        YLCircleGifImageView ivImage = holder.getView(R.id.ivPrdItemImg);
        AppCompatImageView ivMarketPrice = holder.getView(R.id.ivPrdMarketPrice);
        YLCircleGifImageView ivSingleIcon = holder.getView(R.id.ivItemSingleIcon);
        // This cast is not guarded, so clItem's parent must be a LinearLayout; any other parent
        // throws ClassCastException here.
        LinearLayout.LayoutParams clLayoutParams = (LinearLayout.LayoutParams) clItem.getLayoutParams();
        if (clLayoutParams != null) {
            // Items flagged as grid top get the sw_px_6 top margin, and all others get sw_px_10.
            if (t.isGridTopItem()) {
                clLayoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_6);
            } else {
                clLayoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
        }
        RecyclerView.LayoutParams layoutParams = null;
        try {
            // A failed cast is caught here, and layoutParams stays null.
            layoutParams = (RecyclerView.LayoutParams) llItem.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int px = ResourceUtil.getPx(R.dimen.sw_px_10);
        int itemPosition = getItemPosition(t);
        // Even positions get no margin, and odd positions get a left margin of sw_px_10, so
        // position 0 sits flush and position 1 is spaced away from it.
        if (itemPosition % 2 == 0) {
            ViewUtil.setMargin(layoutParams, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargin(layoutParams, px, 0, 0, 0);
        }

        // The text block is shown and the single icon hidden on every bind, which resets whatever
        // state a recycled view carried.
        ViewUtil.showViews(clTextInfo);
        ViewUtil.hideViews(ivSingleIcon);
        showPrdItem(clItem, ivImage, t.getType(), t.getJson(), tvName, tvSalePrice, tvMarketPrice, tvPromotion, tvCoupon, ivMarketPrice);
    }


    /**
     * tvPrice receives the sale price. ivLogo is the view passed as ivMarketPrice from convert,
     * and here it shows the platform logo.
     */
    private void showPrdItem(View itemView, YLCircleGifImageView ivImage, String type, String json, TextView tvName,
                             TextView tvPrice, TextView tvMarketPrice, TextView tvPromotion, TextView tvCoupon, AppCompatImageView ivLogo) {
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        // If parsing fails, the method returns before any view is filled or the click handler is
        // set.
        if (goodsListInfo == null)
            return;
        ViewUtil.showViews(itemView);
        ViewUtil.adaptTextSize(tvPrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));
        // The earnings label is shown only for a positive profit price, prefixed with "赚" through
        // ViewUtil.setPriceTextNoSpace; zero or a negative value hides it.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPromotion, "赚", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPromotion);
        } else {
            ViewUtil.hideViews(tvPromotion);
        }

        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            // The coupon text is "券" followed by the amount from StringUtil.replaceSurplusZero
            // with "元" appended; the label shows only for a positive coupon price.
            ViewUtil.setText(tvCoupon, "券", StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat("元"));
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.hideViews(tvCoupon);
        }

        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price text comes from PrdUtil.getMarketPriceDesc, which receives the type
        // together with the price.
        ViewUtil.setText(tvMarketPrice, PrdUtil.getMarketPriceDesc(type, goodsListInfo.getMarketPrice()));
        int platformLogo = PrdUtil.getPrdLogo(type);
        // A logo resource id of 0 means this type has no logo, so the view is hidden.
        if (platformLogo == 0) {
            ViewUtil.hideViews(ivLogo);
        } else {
            ViewUtil.showViews(ivLogo);
            ivLogo.setImageResource(platformLogo);
            // The "alimall" logo gets the wider sw_px_26 width, and every other logo uses
            // sw_px_14.
            if ("alimall".equals(type)) {
                ivLogo.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_26);
            } else {
                ivLogo.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_14);
            }
        }
        ViewUtil.setText(tvName, goodsListInfo.getTitle());
        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The type tests run in the order written, and the first match picks the detail
                // page; a type that matches none leaves the tap without effect.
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
        // The rounded default drawable is used when the item image is set through setItemImage.
        setItemImage(goodsListInfo.getImg(), ivImage, R.drawable.img_default_shape_r8_167_167);
    }

    /**
     * Returns early for a null view; otherwise YLCircleGifImageView.display gets the URL and the
     * default drawable.
     */
    private void setItemImage(String url, YLCircleGifImageView ivImage, @DrawableRes int defaultImg) {
        if (ivImage == null) {
            return;
        }
        ivImage.display(url, defaultImg);
    }

}
