/*
 * Binds 9.9 promotion entries with BaseQuickAdapter, one item_more_promotion_9_9_list cell each.
 * convert collects the cell's views and passes them, with the entry's JSON text and platform type,
 * to showPrdItem. showPrdItem parses the JSON into a PrdJsonBean and fills name, prices, earning,
 * coupon and sales tags from it. On click it opens the detail page of the platform that the type
 * selects.
 */
package com.prirevo.app.ui.adapter2;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.bean.model.Promotion9_9Bean;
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

public class MorePromotion9_9Adapter extends BaseQuickAdapter<Promotion9_9Bean.FocusContextDOSBean, BaseViewHolder> {


    public MorePromotion9_9Adapter() {
        super(R.layout.item_more_promotion_9_9_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion9_9Bean.FocusContextDOSBean mData) {

        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleImageView ivPrdImg = helper.getView(R.id.ivPrdImg);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        // All displayed values come from the JSON string, not from fields on the bean. The type
        // string picks the title marker and the click target.
        showPrdItem(helper.itemView, ivPrdImg, mData.getJson(), tvPrdSalePrice, tvPrdMarketPrice, tvPrdPromotion, tvPrdCoupon, tvPrdName, tvVolume, mData.getType());
    }

    /**
     * 设置商品数据
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showPrdItem(View itemView, YLCircleImageView ivImPrdShow, String json, TextView tvSalePrice, TextView tvMarketPrice, TextView tvPrdPromotion, TextView tvPrdCoupon, TextView tvPrdName, TextView tvVolume, String type) {
        // If parsing gives null, the method returns before touching any view or listener, so a
        // recycled cell keeps its previous content and click target.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        // The title is built by PrdUtil.getLeftImage from the platform type and the goods title.
        tvPrdName.setText(PrdUtil.getLeftImage(getContext(), type, goodsListInfo.getTitle()));
        ViewUtil.setText(tvSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));
        ViewUtil.setPriceText(tvMarketPrice, goodsListInfo.getMarketPrice());
        // The earning tag and the coupon tag below each show only when their value parses above
        // zero. Otherwise they are set to gone.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPrdPromotion, "赚", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdPromotion);
        } else {
            ViewUtil.goneViews(tvPrdPromotion);
        }
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvPrdCoupon, "券", StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat("元"));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }


        // The sales count shows only when it parses above zero. Otherwise it uses hideViews, not
        // the goneViews used for the tags above.
        if (ParseUtil.parseDouble(goodsListInfo.getSalesVolume()) > 0) {
            ViewUtil.setText(tvVolume, "已售" + StringUtil.priceSurplusZero(goodsListInfo.getSalesVolume()), "件");
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.hideViews(tvVolume);
        }

        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The checks run in order JD, PDD, Taobao, WPH, self-operated. The first match opens that
        // platform's detail with the goods id. A type that matches none makes the click do
        // nothing.
        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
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
        // The image is loaded last, with img_default_shape_r8_79_79 as the placeholder.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivImPrdShow, R.drawable.img_default_shape_r8_79_79);
    }
}
