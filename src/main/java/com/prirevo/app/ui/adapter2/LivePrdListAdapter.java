/*
 * Binds product rows for a live product list. Each bind decides three things from the item's
 * string fields: whether the coupon label shows, whether the earnings label shows, and whether the
 * sales count shows. It also sets a two-price span with the market price struck through, the name,
 * and the image. Tapping the row container opens the product detail page by id.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_16_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class LivePrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public LivePrdListAdapter() {
        super(R.layout.item_live_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llItem = holder.getView(R.id.llPrdListItem);
        TextView tvName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvSupportCoupon = holder.getView(R.id.tvSupportCoupon);
        TextPriceSpan4View_12_16_12 tsvPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPromotion = holder.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivImg = holder.getView(R.id.ivPrdImg);

        // The coupon label is shown only when the flag parses to 0. Any other number hides it, so
        // a value of "1" gives a row without the label.
        if (ParseUtil.parseLong(item.getSupportCoupon()) == 0) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }

        // The span takes both the minimum price and the market price. The strike line is applied
        // after the text is set, so it lands on the freshly set market price.
        tsvPrice.setSpanPriceText(item.getMinPrice(), item.getMarketPrice());
        tsvPrice.setMarketPriceStrikeLine();

        // The earnings label appears only for a positive amount. It is built from the "赚" prefix
        // plus the amount passed through parseDouble2Scale. Zero or a negative amount hides it.
        if (ParseUtil.parseDouble(item.getShareMake()) > 0) {
            ViewUtil.setPriceText(tvPromotion, "赚", String.valueOf(ParseUtil.parseDouble2Scale(item.getShareMake())));
            tvPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPromotion.setVisibility(View.GONE);
        }

        ViewUtil.setText(tvName, item.getName());
        llItem.setOnClickListener(new SingleClickListener(true){
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });

        // The count is shown as "已售" + the volume stripped by priceSurplusZero + "件". An empty or
        // null volume hides the view instead.
        if (!TextUtils.isEmpty(item.getSalesVolume())) {
            //已售123件
            ViewUtil.setText(tvVolume, "已售" + StringUtil.priceSurplusZero(item.getSalesVolume()), "件");
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        // The drawable is the placeholder passed to the image loader for this row's product image.
        GlideUtil.load(holder.itemView.getContext(), item.getProductImg(), ivImg, R.drawable.img_default_shape_110_110);
    }
}
