/*
 * Binds one recommendation card from PlatformRecommendData: a name prefixed with a platform image
 * through TextViewHelper.setLeftImage, a sold count, an optional coupon badge, a struck-through
 * market price, a sale price and a product image. Tapping the card passes goodsId to
 * PlatformUtil.goPddPrdDetail. The item type is the literal 23; PddRecommendViewHolder uses 22 and
 * lays these cards out in a two-column grid.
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
import com.prirevo.app.bean.PlatformRecommendData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PddRecommendItemViewHolder extends RVBaseItemView<PlatformRecommendData> {
    private Context context;
    private TextView tvRecommendPrdName;
    private TextView tvRecommendSalePrice;
    private TextView tvRecommendMarketPrice;
    private TextView tvRecommendSold;
    private TextView tvHotItemCoupon;
    private AppCompatImageView ivRecommendPrdImage;


    public PddRecommendItemViewHolder(PlatformRecommendData data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public int getItemType() {
        return 23;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_detail_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Views are fetched on every bind because the fields are reassigned to whichever recycled
        // holder is passed in.
        tvRecommendPrdName = holder.getView(R.id.tvRecommendPrdName);
        tvRecommendSalePrice = holder.getView(R.id.tvRecommendSalePrice);
        tvRecommendMarketPrice = holder.getView(R.id.tvRecommendMarketPrice);
        tvRecommendSold = holder.getView(R.id.tvRecommendSold);
        tvHotItemCoupon = holder.getView(R.id.tvHotItemCoupon);
        ivRecommendPrdImage = holder.getView(R.id.ivRecommendPrdImage);

        ViewUtil.setText(tvRecommendPrdName, TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName));

        // A null or empty monthSales clears the text so that a recycled card does not keep the
        // previous count; otherwise StringUtil.priceSurplusZero formats the value after the 已售
        // prefix.
        if (!TextUtils.isEmpty(mData.monthSales)) {
            ViewUtil.setText(tvRecommendSold, "已售" + StringUtil.priceSurplusZero(mData.monthSales));
        } else {
            ViewUtil.setText(tvRecommendSold, "");
        }

        // couponDiscount is parsed as a long; a positive value such as "10" shows the badge with
        // 元券 passed as its suffix, and anything else removes the badge with goneViews.
        if (ParseUtil.parseLong(mData.couponDiscount) > 0) {
            ViewUtil.showViews(tvHotItemCoupon);
            ViewUtil.setText(tvHotItemCoupon, mData.couponDiscount, "元券");
        } else {
            ViewUtil.goneViews(tvHotItemCoupon);
        }

        tvRecommendMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices go through the comm_price_format string, which is looked up through
        // ResourceUtil rather than the stored Context.
        ViewUtil.setText(tvRecommendMarketPrice, String.format(ResourceUtil.getString(R.string.comm_price_format), mData.marketPrice));
        ViewUtil.setText(tvRecommendSalePrice, String.format(ResourceUtil.getString(R.string.comm_price_format), mData.salePrice));

        GlideUtil.load(context, mData.goodsImageUrl, ivRecommendPrdImage, R.drawable.bg_image_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goPddPrdDetail(mData.goodsId);
            }
        });
    }

    @Override
    public void onDetachedCallBack() {
    }
}
