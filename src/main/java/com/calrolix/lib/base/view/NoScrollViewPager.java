/*
 * ViewPager that ignores swipe gestures until setCanScroll(true), while setCurrentItem still
 * changes pages.
 */
package com.calrolix.lib.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的 ViewPager；默认禁止，只能通过 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * false by default, so a freshly built pager does not swipe.
     */
    private boolean canScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canScroll false, super is never reached, so touches are neither intercepted nor
        // consumed and child views still get them.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
