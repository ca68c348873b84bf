/*
 * Binds promotion sale entries to a compact card that has only a sale price, a struck-through
 * market price, an optional rebate label and an image, with no title or coupon. convert picks the
 * three text views and the image and passes them, with the entry's JSON and type, to showPrdItem.
 * showPrdItem parses the JSON into a PrdJsonBean, fills the views and installs a tap handler that
 * opens the detail page for the entry's platform.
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
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PromotionSaleViewAdapter extends BaseQuickAdapter<PromotionSaleBean.FocusContextDOSBean, BaseViewHolder> {

    public PromotionSaleViewAdapter() {
        super(R.layout.item_promotion_sale_view_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSaleBean.FocusContextDOSBean item) {
        TextView tvPrdProfitPrice = helper.getView(R.id.tvPrdProfitPrice);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);

        YLCircleImageView ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);
        //产品
        showPrdItem(helper.itemView, ivPrdItemImg, item.getJson(), tvPrdSalePrice, tvPrdMarketPrice, tvPrdProfitPrice,
                item.getType());
    }

    /**
     * An unparseable payload returns before anything is bound, so the row keeps its earlier
     * contents and listener.
     */
    private void showPrdItem(final View itemView, YLCircleImageView ivItem, String goodsInfo, TextView tvSalePrice,
                             TextView tvMarketPrice, TextView tvPromotionPrice, final String type) {
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goodsInfo, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }

        ViewUtil.showViews(itemView);
        // Both prices are fitted with the same sw_px_30 pixel bound: the sale price after
        // replaceSurplusZero, and the market price through adaptPriceTextSize.
        ViewUtil.adaptTextSize(tvSalePrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_30));
        ViewUtil.adaptPriceTextSize(tvMarketPrice, goodsListInfo.getMarketPrice(), ResourceUtil.getPx(R.dimen.sw_px_30));
        // A profit that parses above zero is shown with the "返 " prefix. Otherwise the label is
        // hidden with hideViews rather than goneViews.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPromotionPrice, "返 ", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPromotionPrice);

        } else {
            ViewUtil.hideViews(tvPromotionPrice);
        }

        // setFlags replaces the paint's flags with strike-through alone.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        itemView.setOnClickListener(new SingleClickListener(true) {

            @Override
            protected void onSingleClick(View v) {
                // Types are checked in order and the first match wins; no match means the tap does
                // nothing.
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

        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivItem, R.drawable.img_default_shape_r8_79_79);
    }

}
