/*
 * Binds promotion sale entries to product rows laid out by item_promotion_sale_list. Each entry's
 * JSON is parsed into a PrdJsonBean, and its title, sale price, crossed-out market price, optional
 * profit and coupon labels and image fill the row. A tap opens the detail page for the platform
 * named by the entry's type. convert fetches the views and passes them, with the JSON and the
 * type, to showPrdItem, where the binding happens.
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

public class PromotionSaleListAdapter extends BaseQuickAdapter<PromotionSaleBean.FocusContextDOSBean, BaseViewHolder> {

    public PromotionSaleListAdapter() {
        super(R.layout.item_promotion_sale_list);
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
     * A payload that fails to parse ends the method before any view changes, so the row keeps its
     * earlier contents, listener and image.
     */
    private void showPrdItem(final View itemView, YLCircleImageView ivItem, String goodsInfo, TextView tvSalePrice,
                             TextView tvMarketPrice, TextView tvPromotion, TextView tvPrdName, TextView tvCoupon, final String type) {
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goodsInfo, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }

        // The title is not set directly; PrdUtil.getLeftImage builds the text from the type and
        // the title together.
        tvPrdName.setText(PrdUtil.getLeftImage(getContext(), type, goodsListInfo.getTitle()));

        // The row becomes visible only once parsing has succeeded.
        ViewUtil.showViews(itemView);
        ViewUtil.setText(tvSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));
        ViewUtil.setPriceText(tvMarketPrice, goodsListInfo.getMarketPrice());

        // Profit shows with "赚" only when it parses above zero. A profit of "1.2" shows the label,
        // while "0" hides it.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceText(tvPromotion, "赚", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPromotion);
        } else {
            ViewUtil.goneViews(tvPromotion);
        }

        // A coupon above zero shows "券" and the trimmed amount followed by "元"; anything else
        // hides the label.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvCoupon, "券", StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat("元"));
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.goneViews(tvCoupon);
        }


        // setFlags swaps the paint's flags for strike-through only, which crosses out the market
        // price.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Installing a fresh listener on every bind ties the tap to the bean and type of the item
        // currently in this row.
        itemView.setOnClickListener(new SingleClickListener(true) {

            @Override
            protected void onSingleClick(View v) {
                // Types are tested in order and the first hit decides the platform; if none match,
                // the tap has no effect.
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

        // GlideUtil gets the 110x110 default shape drawable as the fallback for this image.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivItem, R.drawable.img_default_shape_110_110);
    }

}
