/*
 * Binds a JD product search result into a list row. Each row first converts the raw item with
 * SearchPrdModelToData.jdBeanToGoodsInfo and reads its display values from the converted object.
 * Clicks go back to the raw item for the sku id, shop info, coupon list and material URL. The sold
 * count, coupon and earnings labels each appear only when their value is present or positive and
 * are hidden otherwise, so recycled rows carry no stale label.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ListItemShareUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * @Desc: 京东商品列表item
 */
public class JdIndexPrdListAdapter extends BaseQuickAdapter<SearchJdPrdModel.DataBean, BaseViewHolder> {

    public JdIndexPrdListAdapter() {
        super(R.layout.item_jd_index_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchJdPrdModel.DataBean mData) {
        final LinearLayout llPrdListItem = (LinearLayout) helper.getView(R.id.llPrdListItem);
        final FrameLayout flItemShareView = (FrameLayout) helper.getView(R.id.flItemShareView);
        final TextView tvPrdName = (TextView) helper.getView(R.id.tvPrdName);
        final TextView tvVolume = (TextView) helper.getView(R.id.tvVolume);
        final TextView tvPrdCoupon = (TextView) helper.getView(R.id.tvPrdCoupon);
        final TextPriceSpan4View_12_18_12 tsvPrdPrice = (TextPriceSpan4View_12_18_12) helper.getView(R.id.tsvPrdPrice);
        final TextView tvPrdPromotion = (TextView) helper.getView(R.id.tvPrdPromotion);

        final SearchGoodsData.GoodsListInfo goodsListInfo = SearchPrdModelToData.jdBeanToGoodsInfo(mData);

        // An empty or null volume hides the sold label instead of showing it with no number.
        if (!TextUtils.isEmpty(goodsListInfo.volume)) {
            ViewUtil.setText(tvVolume, "已售", StringUtil.priceSurplusZero(goodsListInfo.volume));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        // 判断券
        double couponDiscount = ParseUtil.parseDouble(goodsListInfo.couponDiscount);
        // A coupon value of 0 or below hides the coupon tag; a positive value is shown followed by
        // the 元券 suffix.
        if (couponDiscount > 0) {
            ViewUtil.setText(tvPrdCoupon, StringUtil.replaceSurplusZero(goodsListInfo.couponDiscount), "元券");
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        final AppCompatImageView ivSearchPrdImage = (AppCompatImageView) helper.getView(R.id.ivSearchPrdImage);
        final Context context = helper.itemView.getContext();


        double shareMake = ParseUtil.parseDouble(goodsListInfo.shareMake);
        // The earnings label follows the same rule as the coupon: it is shown, prefixed with 赚,
        // only when shareMake parses above zero.
        if (shareMake > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", StringUtil.replaceSurplusZero(goodsListInfo.shareMake));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        tsvPrdPrice.setSpanPriceText(goodsListInfo.salePrice, goodsListInfo.marketPrice);

        //市场价加删除线
        tsvPrdPrice.setMarketPriceStrikeLine();
        //设置前缀
        tvPrdName.setText(TextViewHelper.setLeftImage(context, goodsListInfo.prdPlatform, goodsListInfo.goodsName));

        // Tapping anywhere on the row opens the JD product detail by sku id, while the share frame
        // has its own listener.
        llPrdListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goJdPrdDetail(mData.getSkuId());
            }
        });

        flItemShareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The shop name and the first coupon's link are each read inside their own try
                // block. A null shop info, null coupon info or empty coupon list throws, the
                // exception is printed, and that value stays null. Nulls are then passed on as
                // empty strings.
                String shopName = null;
                try {
                    shopName = mData.getShopInfo().getShopName();
                } catch (Exception e) { e.printStackTrace();}

                String couponLink = null;
                try {
                    couponLink = mData.getCouponInfo().getCouponList().get(0).getLink();
                } catch (Exception e) { e.printStackTrace();}
                // getContext() must be an Activity here, otherwise the cast throws when the share
                // button is pressed.
                ListItemShareUtil.jdItemShareLink((Activity) getContext(), goodsListInfo.marketPrice,goodsListInfo.salePrice,goodsListInfo.goodsImageUrl,goodsListInfo.goodsName,shopName == null ? "" : shopName,couponLink == null ? "" : couponLink,mData.getMaterialUrl());
            }
        });

        GlideUtil.load(context, goodsListInfo.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_110_110);
    }
}
