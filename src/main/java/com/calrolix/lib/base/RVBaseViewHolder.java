/*
 * ViewHolder that caches child views by id in a SparseArray, so findViewById normally runs once
 * per id per holder and the typed getters and setText reuse the stored view.
 */
package com.calrolix.lib.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：  ：RecyclerView 中的 ViewHolder 体
 */

public class RVBaseViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private SparseArray<View> views = new SparseArray<>();

    public RVBaseViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public <V extends View> V getView(int viewId) {
        return retrieveView(viewId);
    }

    public TextView getTextView(int viewId) {
        return retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return retrieveView(viewId);
    }

    public Button getButton(int viewId) {
        return retrieveView(viewId);
    }

    /**
     * The cast is unchecked, so asking for a TextView with the id of an ImageView fails with
     * ClassCastException at the caller. An id missing from the layout caches null, so the lookup
     * repeats on every call.
     */
    protected <V extends View> V retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        // Throws NullPointerException if the id is not in this item's layout, because the lookup
        // returns null.
        getTextView(viewId).setText(text);
    }

    public void setText(int viewId, int strId) {
        getTextView(viewId).setText(strId);
    }

}
