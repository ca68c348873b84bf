/*
 * A RecyclerView whose measured height is taken from its parent's current height and not from its
 * content.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StaggeredGridRecycleView extends RecyclerView {

    public StaggeredGridRecycleView(Context context) {
        super(context);
    }

    public StaggeredGridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is read from its last layout, so it is 0 before the parent has been
        // laid out; the width uses the default size against the width spec.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            //设置实际高度为父View的高度
            int height = parent.getHeight();
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
        }
    }
}
