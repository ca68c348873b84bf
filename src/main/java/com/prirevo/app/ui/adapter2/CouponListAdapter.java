/*
 * Renders coupon rows whose look depends on one list-wide status string fixed at construction, not
 * on each coupon. The values "1" and "2" draw the coupon grayed, with no count and no click, and
 * with a used or unused stamp. Any other value, including null, draws it active. An active row has
 * a quantity badge, a now-use label, a possible expiring-soon mark, and a click that passes the
 * coupon's mc id to the callback. Because holders are recycled, each branch sets every view it
 * touches.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ProductCouponBean;
import com.prirevo.app.util.SystemTimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class CouponListAdapter extends BaseQuickAdapter<ProductCouponBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Compared by calling equals on the literals, so a null status falls into the active case.
     */
    private String usedStatus;
    private CouponCallback couponCallback;

    /**
     * Implemented by the host to react to a tap on an active coupon; it receives getMcId of the
     * tapped record.
     */
    public interface CouponCallback {
        void onCouponListItemClick(String couponId);
    }

    public CouponListAdapter(String usedStatus, CouponCallback couponCallback) {
        super(R.layout.item_coupon_list);
        this.couponCallback = couponCallback;
        this.usedStatus = usedStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductCouponBean.DataBean.RecordsBean mData) {
        TextView tvCouponPrice = helper.getView(R.id.tvCouponPrice);
        TextView tvCouponAmount = helper.getView(R.id.tvCouponAmount);
        TextView tvCouponPriceRmb = helper.getView(R.id.tvCouponPriceRmb);
        TextView tvCouponTitle = helper.getView(R.id.tvCouponTitle);
        TextView tvCouponDate = helper.getView(R.id.tvCouponDate);
        TextView tvNowUse = helper.getView(R.id.tvNowUse);
        AppCompatImageView ivCouponBg = helper.getView(R.id.ivCouponBg);
        AppCompatImageView ivCouponStatus = helper.getView(R.id.iv_coupon_status);
        AppCompatImageView ivDueExpire = helper.getView(R.id.iv_coupon_due_expire);

        ViewUtil.setText(tvCouponPrice, mData.getCouponPrice());
        ViewUtil.setText(tvCouponTitle, mData.getCouponTitle());
        // Start and end times are epoch millis, formatted as dates and joined with a hyphen.
        tvCouponDate.setText(DateUtil.millisToYmdDatePoint(mData.getStartTime()).
                concat("-").concat(DateUtil.millisToYmdDatePoint(mData.getEndTime())));

        if ("1".equals(usedStatus) || "2".equals(usedStatus)) {
            ivCouponBg.setImageResource(R.drawable.bg_product_coupon_gray);
            tvCouponPriceRmb.setTextColor(Color.LTGRAY);
            tvCouponPrice.setTextColor(Color.LTGRAY);
            tvCouponTitle.setTextColor(Color.LTGRAY);
            tvCouponDate.setTextColor(Color.LTGRAY);
            tvCouponAmount.setVisibility(View.GONE);

            // Clearing the listener keeps a holder recycled from an active row from staying
            // clickable.
            helper.itemView.setOnClickListener(null);
        } else {
            ivCouponBg.setImageResource(R.drawable.bg_product_coupon);
            tvCouponPriceRmb.setTextColor(0xFFFF0001);
            tvCouponPrice.setTextColor(0xFFFF0001);
            tvCouponTitle.setTextColor(Color.BLACK);
            tvCouponDate.setTextColor(Color.BLACK);

            // The parsed amount must be above zero. For example, amount "3" shows 3 followed by 张,
            // while "0" hides the badge.
            if (ParseUtil.parseLong(mData.getAmount()) > 0) {
                tvCouponAmount.setText(mData.getAmount().concat("张"));
                tvCouponAmount.setVisibility(View.VISIBLE);
            } else {
                tvCouponAmount.setVisibility(View.GONE);
            }

            // couponCallback may be null; the tap is then ignored.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponCallback != null) {
                        couponCallback.onCouponListItemClick(mData.getMcId());
                    }
                }
            });
        }

        // A second check of the same status picks the stamp. Grayed rows hide both the now-use
        // label and the expiry mark.
        if ("1".equals(usedStatus)) {
            ivCouponStatus.setImageResource(R.drawable.img_coupon_used);
            ViewUtil.showViews(ivCouponStatus);
            ViewUtil.goneViews(tvNowUse, ivDueExpire);
        } else if ("2".equals(usedStatus)) {
            ivCouponStatus.setImageResource(R.drawable.img_coupon_un_use);
            ViewUtil.showViews(ivCouponStatus);
            ViewUtil.goneViews(tvNowUse, ivDueExpire);
        } else {
            ivCouponStatus.setImageResource(R.drawable.bg_product_coupon);
            ViewUtil.goneViews(ivCouponStatus);
            ViewUtil.showViews(tvNowUse);

            // Mark coupons expiring within the next 7 days
            if (mData.getEndTime() - SystemTimeUtil.getLongCurrentTime() <= 604800000L &&
                    mData.getEndTime() - SystemTimeUtil.getLongCurrentTime() > 0) {
                // Reached when the end time lies after now and at most 604800000 ms (7 × 24 × 3600
                // × 1000) ahead. For example, an end 2 days away shows the mark, while one already
                // past or 8 days away hides it.
                ViewUtil.showViews(ivDueExpire);
            } else {
                ViewUtil.goneViews(ivDueExpire);
            }
        }
    }
}
