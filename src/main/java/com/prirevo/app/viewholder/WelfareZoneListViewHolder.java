/*
 * Binds one product card in the welfare zone list. It reads the image, name, coupon, price, 30-day
 * order count and commission from a SearchJdPrdModel.DataBean, and shows or hides each label
 * depending on whether its value is present. Nested bean lookups are wrapped in try/catch, so a
 * missing image, coupon or price falls back to an empty string instead of failing the bind. A tap
 * on the card, filtered by a fast-double-click check, opens the product detail by sku id.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.glide.GlideRoundedCornersTransform;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class WelfareZoneListViewHolder extends RVBaseItemView<SearchJdPrdModel.DataBean> {
    private Context context;
    private TextView tvWelfareZonePrdName;
    private TextView tvWelfareZoneVolume;
    private TextView tvWelfareZoneItemCoupon;
    private TextView tvWelfareZoneMarketPrice;
    private TextView tvWelfareZoneSalePrice;
    private TextView tvWelfareZoneEarn;
    private AppCompatImageView ivWelfareZoneImage;

    public WelfareZoneListViewHolder(SearchJdPrdModel.DataBean data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_welfare_zone_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvWelfareZonePrdName = holder.getView(R.id.tvWelfareZonePrdName);
        tvWelfareZoneVolume = holder.getView(R.id.tvWelfareZoneVolume);
        tvWelfareZoneItemCoupon = holder.getView(R.id.tvWelfareZoneItemCoupon);
        tvWelfareZoneMarketPrice = holder.getView(R.id.tvWelfareZoneMarketPrice);
        tvWelfareZoneSalePrice = holder.getView(R.id.tvWelfareZoneSalePrice);
        tvWelfareZoneEarn = holder.getView(R.id.tvWelfareZoneEarn);
        ivWelfareZoneImage = holder.getView(R.id.ivWelfareZoneImage);

        // Padding is set in code on each bind: sw_px_12 on both sides, sw_px_10 at the bottom and
        // none on top.
        holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_12), 0, ResourceUtil.getPx(R.dimen.sw_px_12), ResourceUtil.getPx(R.dimen.sw_px_10));
        // setFlags replaces the paint's flags with strike-through, so the market price appears
        // crossed out next to the after-coupon price.
        tvWelfareZoneMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //商品图片
        String imageUrl = "";
        try {
            // Only the first image is used. A null imageInfo, a null list or an empty list throws
            // and leaves imageUrl as "". The load then still gets the rounded-corner transform and
            // bg_image_default_r4 as its default drawable.
            SearchJdPrdModel.DataBean.ImageInfoBean.ImageListBean imageListBean = mData.getImageInfo().getImageList().get(0);
            imageUrl = imageListBean.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_4), GlideRoundedCornersTransform.CornerType.ALL);
        GlideUtil.loadCornerCenterCrop(context, imageUrl, ivWelfareZoneImage, transform, R.drawable.bg_image_default_r4);

        //商品名
        tvWelfareZonePrdName.setText(TextViewHelper.setLeftImage(context, 1, mData.getSkuName()));

        //优惠券
        String coupon = "";
        double couponValue = 0;
        try {
            // Uses the same first-element pattern for coupons: coupon keeps the raw discount
            // string for the price calculation, and couponValue holds its parsed number. With no
            // coupon, both stay "" and 0.
            SearchJdPrdModel.DataBean.CouponInfoBean.CouponListBean couponBean = mData.getCouponInfo().getCouponList().get(0);
            coupon = couponBean.getDiscount();
            couponValue = ParseUtil.parseDouble2Scale(coupon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The coupon label shows only for a positive value; because couponValue is a double,
        // concatenation writes, for example, 5.0 as "5.0元券".
        if (couponValue > 0) {
            ViewUtil.showViews(tvWelfareZoneItemCoupon);
            ViewUtil.setText(tvWelfareZoneItemCoupon, couponValue + "元券");
        } else {
            ViewUtil.goneViews(tvWelfareZoneItemCoupon);
        }

        //商品价格
        String itemPrice = "";
        try {
            itemPrice = mData.getPriceInfo().getLowestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String itemSalePrice = "";
        try {
            // The sale price comes from ParseUtil applied to the lowest-price string and the raw
            // coupon string; if either lookup failed, those inputs are "". If this call throws,
            // itemSalePrice stays "".
            itemSalePrice = ParseUtil.parseDoubleStr2ScaleMinus(itemPrice, coupon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //销量
        if (!TextUtils.isEmpty(mData.getInOrderCount30Days())) {
            ViewUtil.showViews(tvWelfareZoneVolume);
            tvWelfareZoneVolume.setText("已抢" + mData.getInOrderCount30Days());
        } else {
            ViewUtil.goneViews(tvWelfareZoneVolume);
        }

        //佣金
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.showViews(tvWelfareZoneEarn);
            ViewUtil.setText(tvWelfareZoneEarn, "赚" + String.format(ResourceUtil.getString(R.string.comm_price_format), ParseUtil.parseDouble2Scale(mData.getShareMake())));
        } else {
            ViewUtil.goneViews(tvWelfareZoneEarn);
        }

        // The market price shows the raw lowest-price string, while the sale line puts 券后 before
        // the formatted itemSalePrice.
        ViewUtil.setText(tvWelfareZoneMarketPrice, String.format(ResourceUtil.getString(R.string.comm_price_format), itemPrice));
        ViewUtil.setText(tvWelfareZoneSalePrice, "券后", String.format(ResourceUtil.getString(R.string.comm_price_format), itemSalePrice));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil reports as a fast double click on this view id are ignored,
                // so the detail page is not opened twice.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                PlatformUtil.goJdPrdDetail(mData.getSkuId());
            }
        });
    }

    @Override
    public int getItemType() {
        // Type id returned to the list for this card's layout.
        return 29;
    }

}
