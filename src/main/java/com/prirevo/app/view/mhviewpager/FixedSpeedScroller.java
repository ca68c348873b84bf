/*
 * Scroller that ignores any duration it is given and runs every scroll for the fixed duration
 * passed to its constructor.
 */
package com.prirevo.app.view.mhviewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager 翻页用的 Scroller，翻页时长固定为 duration 毫秒
 */
public class FixedSpeedScroller extends Scroller {

    private final int mDuration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is discarded.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
