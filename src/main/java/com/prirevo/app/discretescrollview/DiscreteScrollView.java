/*
 * Makes a horizontal RecyclerView that settles on one item at a time. In onLayout it pads both
 * sides by half the free width, so any item, including the first and last, can sit in the centre.
 * A PagerSnapHelper with a custom scroller snaps over itemTransitionTimeMillis. Every scroll frame
 * feeds each child's offset from the centre to the transformer. Once the list is idle, the nearest
 * child is reported to the listener. scrollToPosition stores pendingPosition, which is centred
 * right away or on the next layout.
 */
package com.prirevo.app.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Horizontal list that always comes to rest with one item in the centre, like a ViewPager that
 * shows its neighbours: the first and last items can be centred too, every item is passed to the
 * {@link DiscreteScrollItemTransformer} with its distance from the centre, and the listener is told
 * which item is centred whenever the list comes to rest.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * May be null, in which case applyItemTransformation does nothing.
     */
    private DiscreteScrollItemTransformer itemTransformer;
    private CurrentItemChangeListener currentItemChangeListener;
    /**
     * Sets both the snap duration and, through calculateSpeedPerPixel, the speed of smooth
     * scrolls.
     */
    private int itemTransitionTimeMillis = 150;
    /**
     * Stays NO_POSITION until notifyCurrentItem first finds a centred child with an adapter
     * position.
     */
    private int currentItem = NO_POSITION;
    /** the position to centre on the next layout, set by scrollToPosition */
    private int pendingPosition = NO_POSITION;
    /**
     * Created once in the constructor; the snap scroller and centerPendingPosition both use this
     * same instance.
     */
    private final LinearLayoutManager layoutManager;

    public interface CurrentItemChangeListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Lets children draw into the side padding added in onLayout, so neighbouring items stay
        // visible.
        setClipToPadding(false);
        new PagerSnapHelper() {
            @Nullable
            @Override
            protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager manager) {
                return new LinearSmoothScroller(getContext()) {
                    @Override
                    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                        // PagerSnapHelper works out the offset that would centre targetView; null
                        // means no snap is needed.
                        int[] distances = calculateDistanceToFinalSnap(layoutManager, targetView);
                        if (distances != null) {
                            // Every snap runs for itemTransitionTimeMillis whatever its distance,
                            // using the scroller's decelerate interpolator.
                            action.update(distances[0], distances[1], itemTransitionTimeMillis, mDecelerateInterpolator);
                        }
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Example: width 1000 and 150 ms give 0.15 ms per pixel, so one full width
                        // takes 150 ms. max(1, …) avoids division by zero before the first layout.
                        return itemTransitionTimeMillis / (float) Math.max(1, getWidth());
                    }
                };
            }
        }.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll frame, so the transformed look follows the finger.
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reporting only at idle means the listener fires once per settle, not on every
                // frame of a fling.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCurrentItem();
                }
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        // Applied at once to the visible children, so the new transformer takes effect without a
        // scroll.
        applyItemTransformation();
    }

    /**
     * @param millis how long a snap to the next item takes
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    public void setCurrentItemChangeListener(CurrentItemChangeListener listener) {
        this.currentItemChangeListener = listener;
    }

    /**
     * @return the adapter position of the centred item
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Centres the item at position (at the next layout if the list is not laid out yet).
     */
    @Override
    public void scrollToPosition(int position) {
        // The last call wins; an earlier pending position is overwritten.
        pendingPosition = position;
        if (getChildCount() > 0) {
            // With no children there is nothing to scroll yet, so onLayout centres the item after
            // the first layout.
            centerPendingPosition();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        // side padding of half the free space lets the first and last items reach the centre
        View child = getChildAt(0);
        // Example: width 1080 and child width 800 give padding 140 on each side; a child wider
        // than the view gives 0.
        int padding = Math.max(0, (getWidth() - child.getWidth()) / 2);
        if (padding != getPaddingLeft() || padding != getPaddingRight()) {
            // setPadding triggers a new layout, and returning here skips work on positions
            // computed with the old padding; the next pass finds the padding equal and carries on.
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            return;
        }
        // A pending scroll takes priority; it applies the transformation and notifies itself.
        if (pendingPosition != NO_POSITION) {
            centerPendingPosition();
        } else {
            applyItemTransformation();
            // Reports the first centred item once, after the first fully padded layout.
            if (currentItem == NO_POSITION) {
                notifyCurrentItem();
            }
        }
    }

    private void centerPendingPosition() {
        int position = pendingPosition;
        // Cleared before scrolling so the layout this scroll causes does not centre the item
        // again.
        pendingPosition = NO_POSITION;
        // Offset 0 from the padded start centres the item, because the padding equals half the
        // free width.
        layoutManager.scrollToPositionWithOffset(position, 0);
        // Posted so the new child positions from the scroll's layout pass are in place before they
        // are measured.
        post(new Runnable() {
            @Override
            public void run() {
                applyItemTransformation();
                notifyCurrentItem();
            }
        });
    }

    /**
     * Tells the transformer each child's distance from the centre in item widths.
     */
    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        // The centre of the content area; with symmetric padding it equals half the width.
        float center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Example: child width 800, centre 540, child centre 1340 gives 1.0, one item to the
            // right. A zero width yields 0 instead of dividing by zero.
            float position = child.getWidth() == 0 ? 0 : (childCenter - center) / child.getWidth();
            itemTransformer.transformItem(child, position);
        }
    }

    /**
     * Finds the child nearest the centre and tells the listener when it changed.
     */
    private void notifyCurrentItem() {
        View centerChild = null;
        // Uses half the full width; this matches the content centre because onLayout keeps the
        // left and right padding equal.
        float center = getWidth() / 2f;
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            // A strict comparison means that on a tie the earlier child wins.
            if (distance < minDistance) {
                minDistance = distance;
                centerChild = child;
            }
        }
        if (centerChild == null) {
            return;
        }
        int position = getChildAdapterPosition(centerChild);
        // Fires only on a real change, and skips a child with no adapter position, so an unchanged
        // centre after a settle is not reported again.
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position;
            if (currentItemChangeListener != null) {
                currentItemChangeListener.onCurrentItemChanged(getChildViewHolder(centerChild), position);
            }
        }
    }
}
