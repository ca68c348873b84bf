/*
 * Turns a RecyclerView into a vertical pager: a PagerSnapHelper settles scrolling on one item, and
 * each time scrolling goes idle the snapped item is looked up. A new position is reported once to
 * the adapter, and resting on the last item asks the listener for more data unless the loadMore
 * flag is set. Callers set that flag while loading and clear it with loadMoreFinish; while it
 * stays false, every idle stop on the last page triggers another request.
 */
package com.calrolix.alimarket.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向整页滑动的短视频列表：每次停在一整页上，并把这一页告诉 VideoPlayAdapter.onPageSelected；
 * 停在最后一页时回调 OnLoadMoreListener.loadMoreData（加载中不重复回调，加载完调 loadMoreFinish）
 */
public class VideoPlayRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMore;
    /**
     * NO_POSITION until the first page is reported; the layout listener relies on this to report
     * the first page before any scroll.
     */
    private int currentPosition = NO_POSITION;

    public VideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    selectSnappedPage();
                }
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The first page is selected as soon as it is laid out.
                if (currentPosition == NO_POSITION) {
                    selectSnappedPage();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 标记正在加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void loadMoreFinish() {
        loadMore = false;
    }

    private void selectSnappedPage() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        // Comparing with the last reported position keeps a settle back onto the same page from
        // repeating onPageSelected.
        if (position != currentPosition) {
            currentPosition = position;
            if (getAdapter() instanceof VideoPlayAdapter) {
                ((VideoPlayAdapter<?>) getAdapter()).onPageSelected(position, snapView);
            }
        }
        // Checked even when the page did not change, so another idle stop on the last item asks
        // again once loadMore is false; e.g. with 10 items, resting on position 9 calls
        // loadMoreData.
        if (getAdapter() != null && position == getAdapter().getItemCount() - 1 && !loadMore && onLoadMoreListener != null) {
            onLoadMoreListener.loadMoreData();
        }
    }

    public interface OnLoadMoreListener {
        void loadMoreData();
    }
}
