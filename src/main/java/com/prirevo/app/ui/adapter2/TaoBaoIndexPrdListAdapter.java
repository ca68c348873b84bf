/*
 * Binds one product card in a grid. The item is converted once into a PrdDetailData, which
 * supplies the monthly sales, coupon amount, share earnings, sale and market prices, the
 * platform-tagged title and the image. A click opens the product detail through PlatformUtil,
 * carrying a suffix built from the item's position and the query time. The caller sets the query
 * time with setQueryTM; until it does, Java string concatenation puts the text "null" into the
 * suffix.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.TaoBaoIndexPrdListBean;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class TaoBaoIndexPrdListAdapter extends BaseQuickAdapter<TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem, BaseViewHolder> {
    /**
     * Read at bind time, so a later setQueryTM call only affects rows bound afterwards.
     */
    private String queryTM;

    public TaoBaoIndexPrdListAdapter() {
        super(R.layout.item_tao_bao_index_prd_grid);
    }

    public void setQueryTM(String queryTM) {
        this.queryTM = queryTM;
    }

    @Override
    protected void convert(BaseViewHolder holder, TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem mData) {
        LinearLayout llItem = holder.getView(R.id.llTbPrdListItem);
        TextView tvName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvCoupon = holder.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_18_12 tsvPrdPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);

        // For example, the third item with queryTM "abc" yields "&type=3&index=2&queryTM=abc",
        // because getItemPosition is the zero-based index in the list.
        String shareEndUrl = "&type=3&index=" + getItemPosition(mData) + "&queryTM=" + queryTM;

        // Declared final so the click listener can capture it. The click writes shareEndUrl into
        // this object just before navigating.
        final PrdDetailData goodsListInfo = GoodsDetailModelToData.taoBaoIndexBeanToData(mData);

        String volume = goodsListInfo.monthSales;
        if (!TextUtils.isEmpty(volume)) {
            ViewUtil.setText(tvVolume, "已售", volume);
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        // The coupon is shown only when its parsed value is above zero. The amount passes through
        // replaceSurplusZero before the unit suffix is appended.
        if (ParseUtil.parseDouble(goodsListInfo.couponDiscount) > 0) {
            ViewUtil.setText(tvCoupon, StringUtil.replaceSurplusZero(goodsListInfo.couponDiscount), "元券");
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.goneViews(tvCoupon);
        }

        AppCompatImageView ivImage = holder.getView(R.id.ivTbPrdImage);
        Context context = holder.itemView.getContext();

        // Share earnings follow the same rule: the label is hidden when the parsed value is zero
        // or below.
        if (ParseUtil.parseDouble(goodsListInfo.shareMake) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", StringUtil.replaceSurplusZero(goodsListInfo.shareMake));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }
        tsvPrdPrice.setSpanPriceText(goodsListInfo.salePrice, goodsListInfo.marketPrice);
        // Called after both prices are set by setSpanPriceText.
        tsvPrdPrice.setMarketPriceStrikeLine();
        tvName.setText(TextViewHelper.setLeftImage(context, goodsListInfo.prdPlatform, goodsListInfo.goodsName));
        llItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                goodsListInfo.shareEndUrl = shareEndUrl;
                PlatformUtil.goTaoBaoPrdDetail(goodsListInfo);
            }
        });
        GlideUtil.load(context, goodsListInfo.goodsImageUrl, ivImage, R.drawable.bg_image_default);
    }
}
