/*
 * ListView that always measures its height with an AT_MOST cap, so it grows with content up to a
 * limit and then scrolls.
 */
package com.calrolix.livelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容增长、但不超过 android:maxHeight 的 ListView（直播间聊天列表）；未设置时不超过屏幕高度的三分之一
 */
public class MaxHeightListView extends ListView {

    private int maxHeight;

    public MaxHeightListView(Context context) {
        this(context, null);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The android:maxHeight attribute from XML, in pixels; 0 when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        if (maxHeight <= 0) {
            // Falls back to a third of the screen, e.g. 1920 px tall gives 640 px.
            maxHeight = context.getResources().getDisplayMetrics().heightPixels / 3;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored, so the cap holds even inside a parent that offers
        // more.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
