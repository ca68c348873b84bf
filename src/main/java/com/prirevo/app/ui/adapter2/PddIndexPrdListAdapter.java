/*
 * Binds search result goods to list rows with the platform icon before the name, sale and
 * struck-through market prices, an optional coupon, an optional earn amount, a sold count and an
 * image. A tap on the row body opens the product detail by goods id. A separate share area passes
 * the item's prices, image, name, shop and id to ListItemShareUtil.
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

public class PddIndexPrdListAdapter extends BaseQuickAdapter<SearchGoodsData.GoodsListInfo, BaseViewHolder> {

    public PddIndexPrdListAdapter() {
        super(R.layout.item_pdd_index_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGoodsData.GoodsListInfo mData) {
        LinearLayout llPrdListItem = holder.getView(R.id.llPrdListItem);
        FrameLayout flItemShareView = holder.getView(R.id.flItemShareView);

        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_18_12 tsvPrdPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);

        // The coupon label is shown only for a parsed discount above zero.
        // StringUtil.replaceSurplusZero formats the amount, which is followed by "元券".
        if (ParseUtil.parseDouble(mData.couponDiscount) > 0) {
            ViewUtil.setText(tvPrdCoupon, StringUtil.replaceSurplusZero(mData.couponDiscount), "元券");
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }
        AppCompatImageView ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);
        Context context = holder.itemView.getContext();

        // The earn label follows the same rule: it is shown with "赚" and the formatted amount when
        // above zero, and set to GONE otherwise.
        if (ParseUtil.parseDouble(mData.shareMake) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", StringUtil.replaceSurplusZero(mData.shareMake));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }
        tsvPrdPrice.setSpanPriceText(mData.salePrice, mData.marketPrice);
        tsvPrdPrice.setMarketPriceStrikeLine();
        // TextViewHelper puts the platform's image in front of the goods name.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName));

        // The click is set on llPrdListItem rather than on the item view, so taps on the share
        // area go only to its own listener.
        llPrdListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goPddPrdDetail(mData.goodsId);
            }
        });

        // The sold count is hidden when the volume is null or empty.
        if (!TextUtils.isEmpty(mData.volume)) {
            ViewUtil.setText(tvVolume, "已售", mData.volume);
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        flItemShareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String shopName = mData.shopName;
                // The context cast requires the list to be inflated in an Activity. A null shop
                // name is sent as an empty string.
                ListItemShareUtil.pddItemShareLink((Activity) context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName, shopName == null ? "" : shopName, mData.goodsId);
            }
        });

        // The fallback drawable covers a missing or failed image load.
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_110_110);
    }
}
