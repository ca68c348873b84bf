/*
 * Shows a single coupon-list row with a checkbox whose checked state mirrors the bound bean's
 * isSelected flag, and reports row taps through the callback type declared in
 * CanUseCouponItemViewHolder. notifyItemSelected writes selection changes back to the bean, and
 * they appear on screen only at the next bind.
 */
package com.prirevo.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.view.ResizableCheckBox;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;

public class NotUseCouponItemViewHolder extends RVBaseItemView<CartCheckBean.CanUseCouponBean> {

    public static final int VIEW_TYPE_ITEM = -317;

    private CanUseCouponItemViewHolder.OnListItemClickCallBack callBack;

    private ResizableCheckBox cbNotUseCoupon;


    public NotUseCouponItemViewHolder(CartCheckBean.CanUseCouponBean CanUseCouponBean, CanUseCouponItemViewHolder.OnListItemClickCallBack callBack) {
        super(CanUseCouponBean);
        this.callBack = callBack;
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_not_use_coupon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        cbNotUseCoupon = holder.getView(R.id.cbNotUseCoupon);

        if (mData == null)
            return;

        // Set both ways on every bind because a recycled view may still show the previous item's
        // check state.
        if (mData.isSelected) {
            cbNotUseCoupon.setChecked(true);
        } else {
            cbNotUseCoupon.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Passes the position captured at bind time, so the callback sees the index as
                    // of the last bind.
                    callBack.onListItemClick(position, mData);
                }
            }
        });
    }

    /**
     * Only changes the model; the checkbox keeps its old state until the row is bound again.
     */
    public void notifyItemSelected(boolean isSelected) {
        mData.isSelected = isSelected;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

}
