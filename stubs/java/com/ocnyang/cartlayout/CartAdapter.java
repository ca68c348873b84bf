// Stand-in for cartlayout (com.ocnyang.cartlayout, not served):
// the cart list adapter: one layout and holder per row type (plain, group, child), the check
// box of each row bound to its item, and select-all.
package com.ocnyang.cartlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CartAdapter<VH extends CartViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<ICartItem> mData;
    protected CartOnCheckChangeListener onCheckChangeListener;

    @SuppressWarnings("unchecked")
    public CartAdapter(Context context, List data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : (List<ICartItem>) data;
    }

    protected abstract int getNormalItemLayout();

    protected abstract VH getNormalViewHolder(View v);

    protected abstract int getGroupItemLayout();

    protected abstract VH getGroupViewHolder(View v);

    protected abstract int getChildItemLayout();

    protected abstract VH getChildViewHolder(View v);

    public List<ICartItem> getData() {
        return mData;
    }

    public void setOnCheckChangeListener(CartOnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /** Checks or unchecks every row. */
    public void checkedAll(boolean checked) {
        for (ICartItem item : mData) {
            item.setChecked(checked);
        }
        notifyDataSetChanged();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ICartItem.TYPE_GROUP) {
            return getGroupViewHolder(inflater.inflate(getGroupItemLayout(), parent, false));
        }
        if (viewType == ICartItem.TYPE_CHILD) {
            return getChildViewHolder(inflater.inflate(getChildItemLayout(), parent, false));
        }
        return getNormalViewHolder(inflater.inflate(getNormalItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindData(mData.get(position), onCheckChangeListener);
    }
}
