/*
 * A plain View that always measures as 0 by 0 whatever size its parent offers, so it can fill a
 * list slot without showing anything.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.view.View;

/**
 * 空白占位 item: takes no space
 */
public class MyEmptyView extends View {

    public MyEmptyView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
