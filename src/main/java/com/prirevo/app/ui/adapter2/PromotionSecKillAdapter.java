/*
 * Binds each seckill item to a list row. Each bind sizes and sets the sale price and the
 * struck-through market price, sets the name and image, and routes a tap to
 * PlatformUtil.goTbPrdDetail with the item's goods id. BaseQuickAdapter inflates the layout passed
 * to the constructor and calls convert for every bound row, so all per-row state lives in the
 * views fetched from the holder.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 类描述: 推广商城秒杀列表
 */
public class PromotionSecKillAdapter extends BaseQuickAdapter<PromotionSecKillBean, BaseViewHolder> {

    public PromotionSecKillAdapter() {
        super(R.layout.item_promotion_sec_kill_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PromotionSecKillBean item) {
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleImageView ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);

        // The sale price goes through StringUtil.priceSurplusZero before sizing, while the market
        // price is passed unchanged to adaptPriceTextSize; both calls receive the same sw_px_30
        // dimension.
        ViewUtil.adaptTextSize(tvPrdSalePrice, StringUtil.priceSurplusZero(item.getLastPrice()), ResourceUtil.getPx(R.dimen.sw_px_30));
        ViewUtil.adaptPriceTextSize(tvPrdMarketPrice, item.getGoodsPrice(), ResourceUtil.getPx(R.dimen.sw_px_30));
        ViewUtil.setText(tvPrdName, item.getGoodsName());
        /*
          设置删除线
         */
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The image is loaded with the row view's own context, so the adapter needs no stored
        // Activity.
        GlideUtil.load(helper.itemView.getContext(), item.getImgUrl(), ivPrdItemImg, R.drawable.img_default_shape_r8_79_79);
        // The listener captures this bind's item, so when a recycled row is rebound, its listener
        // is replaced with one tied to the new item.
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goTbPrdDetail(item.getGoodsId());
            }
        });
    }

}
