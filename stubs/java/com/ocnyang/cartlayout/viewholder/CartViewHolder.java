// Stand-in for cartlayout (com.ocnyang.cartlayout, not served):
// a row's holder: its item and its check box (found by the id given; -1 for none), whose taps
// go to the adapter's check-change listener.
package com.ocnyang.cartlayout.viewholder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;

public class CartViewHolder extends RecyclerView.ViewHolder {

    protected ICartItem mICartItem;
    protected View mCheckView;
    private CartOnCheckChangeListener onCheckChangeListener;

    public CartViewHolder(View itemView, int checkId) {
        super(itemView);
        if (checkId != -1) {
            mCheckView = itemView.findViewById(checkId);
        }
        if (mCheckView != null) {
            mCheckView.setOnClickListener(v -> {
                if (mICartItem == null) {
                    return;
                }
                boolean checked = v instanceof CompoundButton ? ((CompoundButton) v).isChecked() : !mICartItem.isChecked();
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckedChanged(getBindingAdapterPosition(), checked, mICartItem.getItemType());
                } else {
                    mICartItem.setChecked(checked);
                }
            });
        }
    }

    /** Shows this item in the row. */
    public void bindData(ICartItem item, CartOnCheckChangeListener onCheckChangeListener) {
        this.mICartItem = item;
        this.onCheckChangeListener = onCheckChangeListener;
        if (mCheckView instanceof CompoundButton) {
            ((CompoundButton) mCheckView).setChecked(item.isChecked());
        } else if (mCheckView != null) {
            mCheckView.setSelected(item.isChecked());
        }
    }
}
