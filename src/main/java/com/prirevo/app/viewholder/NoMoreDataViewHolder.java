/*
 * Provides a data-less row of type 33 whose inflated layout is shown unchanged; binding does
 * nothing.
 */
package com.prirevo.app.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirevo.app.R;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;

/**
 * description：没有更多数据的View
 */
public class NoMoreDataViewHolder extends RVBaseItemView {

    public NoMoreDataViewHolder() {
        // Null data, since nothing in the row depends on an item.
        super(null);
    }

    @Override
    public int getItemType() {
        return 33;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_more_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }
}
