/*
 * Supplies a fixed row of item type 12 whose layout is inflated and shown as is. It carries no
 * data, and binding does nothing.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;

/**
 * description：所有图片评价的View
 */
public class EvaluateImageViewHolder extends RVBaseItemView {

    private Context context;

    private AppCompatImageView ivCouponReceiveSuccess;

    private TextView tvNowReceive;

    public EvaluateImageViewHolder(Context mContext) {
        // Passes null as the data, since the row shows only its layout.
        super(null);
        this.context = mContext;
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        // Must stay distinct from the other item types used in the same list.
        return 12;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_evaluate_one_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }
}
