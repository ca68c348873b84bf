/*
 * Binds seckill promotion products that open as Taobao details. One sale window, given to the
 * constructor as startTime and endTime, is shared by every row. convert fills coupon, price,
 * earning, name and sales count from the bean. It colours the buy button by grabType and sets a
 * click handler that uses grabType and the current time to decide whether to open the detail or
 * show a toast.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_16_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

public class MorePromotionSecKillAdapter extends BaseQuickAdapter<PromotionSecKillBean, BaseViewHolder> {

    /**
     * Window bounds in the same units as SystemTimeUtil.getLongCurrentTime(). The start is
     * inclusive and the end exclusive, and both stay fixed for the adapter's life.
     */
    private long startTime;
    private long endTime;

    public MorePromotionSecKillAdapter(long startTime, long endTime) {
        super(R.layout.item_more_promotion_sec_kill_list);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSecKillBean mData) {
        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_16_12 tsvPrdPrice = helper.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);
        TextView tvGoBuy = helper.getView(R.id.tvGoBuy);

        // The coupon tag reads "券" plus actMoney plus "元" when actMoney parses above zero.
        // Otherwise it is gone.
        if (ParseUtil.parseDouble(mData.getActMoney()) > 0) {
            ViewUtil.setText(tvPrdCoupon, "券", StringUtil.replaceSurplusZero(mData.getActMoney()).concat("元"));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }
        // The span view shows lastPrice as the current price and goodsPrice as the crossed-out
        // market price.
        tsvPrdPrice.setSpanPriceText(mData.getLastPrice(), mData.getGoodsPrice());
        tsvPrdPrice.setMarketPriceStrikeLine();

        // The earning is rounded by parseDouble2Scale before it is shown with the "赚" prefix.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, "赚", String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        ViewUtil.setText(tvPrdName, mData.getGoodsName());
        //1未开抢 2已结束 其他可抢
        if ("1".equals(mData.getGrabType())) {
            tvGoBuy.setBackgroundResource(R.drawable.bg_circle_gray_size_34);
        } else if ("2".equals(mData.getGrabType())) {
            tvGoBuy.setBackgroundResource(R.drawable.bg_circle_gray_size_34);
        } else {
            tvGoBuy.setBackgroundResource(R.drawable.bg_circle_ff8707_red_size_34);
        }
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // A "not started" row can still be opened if the shared window has begun. For
                // example, with startTime 1000 and endTime 2000, a current time of 1500 opens the
                // Taobao detail, while 999 or 2000 shows the not-started toast.
                if ("1".equals(mData.getGrabType())) {
                    long currentTime = SystemTimeUtil.getLongCurrentTime();
                    if (currentTime >= startTime && currentTime < endTime) {
                        PlatformUtil.goTbPrdDetail(mData.getGoodsId());
                        // This changes the button to red only until the next bind, which sets gray
                        // again while grabType is still "1".
                        tvGoBuy.setBackgroundResource(R.drawable.bg_circle_ff8707_red_size_34);
                    } else {
                        ToastUtils.getInstance().show("宝贝还没开抢，请稍后再来哦");
                    }

                } else if ("2".equals(mData.getGrabType())) {
                    ToastUtils.getInstance().show("活动已结束,下次请早哦");
                } else {
                    PlatformUtil.goTbPrdDetail(mData.getGoodsId());
                }
            }
        });
        // The sales count shows whenever allDayCount is non-empty, even "0". It is gone when
        // allDayCount is null or empty.
        if (!TextUtils.isEmpty(mData.getAllDayCount())) {
            ViewUtil.setText(tvVolume, "已售" + StringUtil.priceSurplusZero(mData.getAllDayCount()), "件");
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        GlideUtil.load(helper.itemView.getContext(), mData.getImgUrl(), ivPrdImg, R.drawable.bg_image_default);
    }
}
