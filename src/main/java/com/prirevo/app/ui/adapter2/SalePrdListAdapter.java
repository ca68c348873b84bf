/*
 * Binds seckill product rows. Each row shows a coupon tag chosen by a parsed flag, the current and
 * struck-through market prices in one price view, a share earning label when it is positive, the
 * name, the sales volume when present and the image. A tap opens the self-run product detail by
 * id. Every optional view is explicitly shown or hidden on each bind, so recycled rows do not
 * carry over the previous product's state.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * 类描述: 秒杀产品列表
 *
 */
public class SalePrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public SalePrdListAdapter() {
        super(R.layout.item_sale_prd);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSelfPrdModel.RecordsBean mData) {
        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvSupportCoupon = helper.getView(R.id.tvSupportCoupon);
        TextPriceSpan4View_12_16_12 tsvPrdPrice = helper.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);

        /*
          是否可用券
         */
        final long supportCoupon = ParseUtil.parseLong(mData.getSupportCoupon());
        // The value parsed from getSupportCoupon decides the tag: 0 shows it and any other value
        // hides it.
        if (supportCoupon == 0) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }

        /*
          现价和原价
         */
        tsvPrdPrice.setSpanPriceText(mData.getMinPrice(), mData.getMarketPrice());
        // The strike line is applied after both prices are set, through the view's own method.
        tsvPrdPrice.setMarketPriceStrikeLine();

        /*
          佣金 分享赚
         */
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            // Only a parsed share amount above 0 reaches here; it is formatted by
            // parseDouble2Scale and prefixed with 赚. Zero or a negative value hides the label.
            ViewUtil.setPriceText(tvPrdPromotion, "赚", String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        /*
          名称
         */
        ViewUtil.setText(tvPrdName, mData.getName());

        /*
          设置点击跳转商品详情
         */
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        /*
          判断是否有销量
         */
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            // A non-empty volume is shown as 已售, then the value after priceSurplusZero, then 件; a
            // null or empty volume hides the view.
            ViewUtil.setText(tvVolume, "已售" + StringUtil.priceSurplusZero(mData.getSalesVolume()), "件");
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        /*
          设置图片
         */
        GlideUtil.load(helper.itemView.getContext(), mData.getProductImg(), ivPrdImg, R.drawable.img_default_shape_110_110);
    }

}
