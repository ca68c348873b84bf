/*
 * Listens to every global layout of the content view's first child and compares the bottom of the
 * window's visible frame with the root view's height. When that bottom changes and more than a
 * quarter of the root is hidden, the child's height is pinned to the visible part; otherwise it
 * goes back to filling its parent. The instance is kept alive only by the listener it registers.
 */
package com.calrolix.aljs.res;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里 adjustResize 不生效的问题（Android issue 5497）：软键盘弹出时把内容区的高度缩到可见区域，收起时恢复
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    /**
     * @param content 页面的内容区（android.R.id.content）
     */
    public static void assistActivity(View content) {
        // Does nothing unless content is a FrameLayout with a child, because the child's layout
        // params are later cast to FrameLayout.LayoutParams.
        if (content instanceof FrameLayout && ((FrameLayout) content).getChildCount() > 0) {
            new AndroidBug5497Workaround(((FrameLayout) content).getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View childOfContent) {
        mChildOfContent = childOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout always goes through; afterwards
        // only a change of the visible bottom triggers requestLayout, which keeps the listener
        // from looping on its own layout passes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
            // E.g. root 2000 px and visible bottom 1200 px: the difference 800 exceeds 500, so
            // height becomes 1200; a bottom of 1900 (difference 100) restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 软键盘收起
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        // The bottom of the visible frame is used rather than its height, so space above it, such
        // as a status bar, still counts as usable.
        return rect.bottom;
    }
}
