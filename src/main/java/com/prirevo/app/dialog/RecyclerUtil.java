/*
 * Keeps at most one scroll listener per instance, and each call to initScrollListener replaces the
 * listener it added before. The listener ties Glide's request pausing to the list's scroll state.
 */
package com.prirevo.app.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表滑动监听：快速滑动时暂停图片加载，停下后恢复
 */
public class RecyclerUtil {

    private RecyclerView.OnScrollListener mScrollListener;

    public void initScrollListener(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Removing the previous listener first keeps repeated calls from stacking listeners on the
        // same list.
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Only SETTLING, a fling still moving, pauses requests; DRAGGING and IDLE both
                // resume them, so images keep loading while a finger drags.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(view.getContext()).pauseRequests();
                } else {
                    Glide.with(view.getContext()).resumeRequests();
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }
}
