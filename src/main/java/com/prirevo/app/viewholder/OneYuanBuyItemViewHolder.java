/*
 * Binds one product card from an OneYuanBuyItem bean: title, optional coupon badge, a
 * struck-through price, a labelled sale price and a rounded-corner thumbnail loaded through
 * GlideUtil. Tapping the card opens the item through PlatformUtil.openTaoBao and prefers the
 * coupon share link over the click link. The Context passed to the constructor is used for the
 * string lookup, for navigation and for image loading.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.OneYuanBuyItem;
import com.prirevo.app.glide.GlideRoundedCornersTransform;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class OneYuanBuyItemViewHolder extends RVBaseItemView<OneYuanBuyItem> {
    public static final int VIEW_TYPE = -15;

    private Context context;

    private AppCompatImageView ivSearchPrdImage;
    private TextView tvPrdName;
    private TextView tvPrdCoupon;
    private TextView tvPrdMarketPrice;
    private TextView tvPrdSalePrice;
    private LinearLayout llPrdListItem;


    public OneYuanBuyItemViewHolder(OneYuanBuyItem allSearchData, Context context) {
        super(allSearchData);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_one_yuan_buy_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        llPrdListItem = holder.getView(R.id.llPrdListItem);
        tvPrdName = holder.getView(R.id.tvPrdName);
        tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);

        // Views are looked up before this check, so the fields are set even when the item has no
        // data; after this point nothing else is written.
        if (mData == null)
            return;

        // Each getter call is wrapped so that a thrown exception leaves the price as an empty
        // string instead of aborting the bind.
        String zkFinalPrice = "";
        try {
            zkFinalPrice = mData.getZkFinalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reservePrice = "";
        try {
            reservePrice = mData.getReservePrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The badge shows only for a positive amount, so "5" becomes "5元券", while "0" hides it
        // with goneViews and it takes no space.
        if (ParseUtil.parseDouble(mData.getCouponAmount()) > 0) {
            ViewUtil.setText(tvPrdCoupon, mData.getCouponAmount() + "元券");
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);

        String priceFormat = context.getString(R.string.comm_price_format);
        // The sale line shows the reserve price and the struck-through line below shows
        // zkFinalPrice, both formatted through the comm_price_format string.
        tvPrdSalePrice.setText("福利价 " + String.format(priceFormat, reservePrice));

        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrdMarketPrice.setText(String.format(priceFormat, zkFinalPrice));

        ViewUtil.setText(tvPrdName, mData.getTitle());

        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the click URL when the coupon share URL is null or empty.
                String url = mData.getCouponShareUrl();
                if (TextUtils.isEmpty(url)) {
                    url = mData.getClickUrl();
                }
                PlatformUtil.openTaoBao(context, url);
            }
        });

        // Rounds all four corners by the sw_px_8 dimension and uses bg_image_default_r4 as the
        // placeholder.
        GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_8), GlideRoundedCornersTransform.CornerType.ALL);
        GlideUtil.loadCornerCenterCrop(context, mData.getPictUrl(), ivSearchPrdImage, transform, R.drawable.bg_image_default_r4);
    }


    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
