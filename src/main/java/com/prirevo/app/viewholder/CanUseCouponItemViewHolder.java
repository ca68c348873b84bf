/*
 * Binds one usable coupon: its title, validity range, price, and a checkbox driven by the model's
 * isSelected flag. Tapping the row passes the bound position and the coupon bean to the callback.
 * notifyItemSelected only changes the flag, so the checkbox shows the new state on the next bind.
 */
package com.prirevo.app.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.view.ResizableCheckBox;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class CanUseCouponItemViewHolder extends RVBaseItemView<CartCheckBean.CanUseCouponBean> {

    /**
     * Returned by getItemType.
     */
    public static final int VIEW_TYPE_ITEM = -307;
    private OnListItemClickCallBack callBack;

    private TextView tvCouponPrice; // 优惠券价格
    /*优惠券标题*/
    private TextView tvCouponDesc;
    /*优惠券有效期*/
    private TextView tvCouponDate;

    private ResizableCheckBox cbUseCoupon; // 是否选中

    public CanUseCouponItemViewHolder(CartCheckBean.CanUseCouponBean data, OnListItemClickCallBack callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_can_use_coupon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        tvCouponPrice = holder.getView(R.id.tvCouponPrice);
        tvCouponDesc = holder.getView(R.id.tvCouponDesc);
        tvCouponDate = holder.getView(R.id.tvCouponDate);
        cbUseCoupon = holder.getView(R.id.cbUseCoupon);
        if (mData == null) {
            return;
        }
        // Sets the checkbox in both branches so a recycled row never keeps the previous coupon's
        // state.
        if (mData.isSelected) {
            cbUseCoupon.setChecked(true);
        } else {
            cbUseCoupon.setChecked(false);
        }

        ViewUtil.setText(tvCouponDesc, mData.getCouponTitle());
        String startTime = DateUtil.parseTime2PointYdm(mData.getStartTime());
        String endTime = DateUtil.parseTime2PointYdm(mData.getEndTime());
        // The range is shown only when both dates format to non-empty text, as "有效期 " followed by
        // start, "-" and end. Otherwise tvCouponDate is left untouched.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) { //起始时间不为空才显示

            ViewUtil.setText(tvCouponDate, "有效期" + " ".concat(startTime).concat("-").concat(endTime));

        }
        ViewUtil.setPriceText(tvCouponPrice, mData.getCouponPrice());

        // The listener captures the position of this bind and the current mData, and does nothing
        // without a callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onListItemClick(position, mData);
            }
        });

    }

    /**
     * Updates only the model; the checkbox is not touched until the row is rebound.
     */
    public void notifyItemSelected(boolean isSeleted) {
        mData.isSelected = isSeleted;
    }

    public interface OnListItemClickCallBack {

        void onListItemClick(int pos, CartCheckBean.CanUseCouponBean canUseCouponBean);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }
}
