/*
 * RecyclerView that always measures its height with an AT_MOST cap, so it grows with content up to
 * a limit and then scrolls.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容增长、但不超过 android:maxHeight 的 RecyclerView；未设置时不超过屏幕高度的一半
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The android:maxHeight attribute from XML, in pixels; 0 when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        if (maxHeight <= 0) {
            // Falls back to half the screen, e.g. 1920 px tall gives 960 px.
            maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is ignored; with a 960 px cap, 400 px of content measures 400
        // px and 2000 px measures 960 px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
