/*
 * RVBaseAdapter with a no-op onViewHolderBound, so it adds no extra work after a holder is bound.
 */
package com.calrolix.lib.base;

/**
 * 通用 RecyclerView 适配器：每个 item（RVBaseItemView）自己创建并绑定 ViewHolder
 */
@SuppressWarnings("rawtypes")
public class BaseRVAdapter extends RVBaseAdapter {

    public BaseRVAdapter() {
    }

    @Override
    protected void onViewHolderBound(RVBaseViewHolder holder, int position) {
    }
}
