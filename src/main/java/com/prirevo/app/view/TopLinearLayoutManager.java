/*
 * Makes smoothScrollToPosition bring the target item's start edge to the start of the list instead
 * of scrolling only until the item becomes visible.
 */
package com.prirevo.app.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 作用 item顶部滑动
 */
public class TopLinearLayoutManager extends LinearLayoutManager {
    public TopLinearLayoutManager(Context context) {
        super(context);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);

        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The distance is the gap between the list's start and the item's start, ignoring
            // snapPreference and both end edges; e.g. an item starting 300px down with the box
            // starting at 0 gives -300, moving it up to the top.
            return (boxStart - viewStart);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, so concurrent requests do not share state.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
