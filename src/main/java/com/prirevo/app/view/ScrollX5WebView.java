/*
 * A WebView that decides, for each touch gesture, whether the view two levels up may intercept it.
 * A one-finger press claims the gesture. Moves keep the claim until onOverScrolled records a
 * horizontal clamp in isScrollX, and then they hand the gesture to that ancestor. Any other
 * single-finger action frees it, and multi-finger touches always keep it.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.tencent.smtt.sdk.WebView;

public class ScrollX5WebView extends WebView {

    public ScrollX5WebView(Context context) {
        super(context);
    }

    public ScrollX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isScrollX = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every branch assumes the view has both a parent and a grandparent.
        if (MotionEventCompat.getPointerCount(ev) == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    getParent().getParent().requestDisallowInterceptTouchEvent(!isScrollX);
                    break;
                case MotionEvent.ACTION_DOWN:
                    isScrollX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // True when horizontal scrolling reached an edge, so the next move lets the ancestor take
        // the gesture.
        isScrollX = clampedX;
    }

}
