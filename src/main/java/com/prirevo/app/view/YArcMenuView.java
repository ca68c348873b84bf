/*
 * Arc menu built in code: a button anchored bottom-end, with one image view per menu item stacked
 * beneath it at the same spot. setMenuItems rebuilds the item views, hidden. Tapping the button
 * toggles setMenuOpen, which animates each item out to its place on a quarter circle of radius
 * mRadius, or back to the button, rotates the button 45 degrees and reports the new state. An item
 * tap closes the menu, then reports the item's drawable id. mIsOpen is set before the animations
 * start, so a quick second tap turns them around.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弧形菜单: a round button in the bottom-right corner; tapping it fans the menu items out in a
 * quarter circle above and left of it, tapping again (or an item) folds them back. Items are
 * drawable resources and are reported by their resource id.
 */
public class YArcMenuView extends FrameLayout {
    private static final int ANIMATION_DURATION = 200;

    private final ImageView mMenuButton;
    private final List<ImageView> mItemViews = new ArrayList<>();
    /**
     * Side length in pixels of the button and of each item, 48 dp.
     */
    private final int mItemSize;
    /**
     * Distance in pixels from the button to each opened item, 110 dp.
     */
    private final int mRadius;
    private boolean mIsOpen;
    private OnMenuListener mOnMenuListener;

    public interface OnMenuListener {
        void onMenuState(boolean isOpen);

        void clickMenuItem(int drawableResId);
    }

    public YArcMenuView(Context context) {
        this(context, null);
    }

    public YArcMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YArcMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mItemSize = (int) (48 * density);
        mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        mMenuButton = new AppCompatImageView(context);
        mMenuButton.setImageResource(android.R.drawable.ic_input_add);
        mMenuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenuOpen(!mIsOpen);
            }
        });
        addView(mMenuButton, new LayoutParams(mItemSize, mItemSize, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * @param menuItems drawable resource ids, one item each, from the top of the arc to the left
     */
    public void setMenuItems(List<Integer> menuItems) {
        // The old item views are removed first so that repeated calls do not pile up views;
        // mIsOpen is left as it is.
        for (ImageView itemView : mItemViews) {
            removeView(itemView);
        }
        mItemViews.clear();
        if (menuItems == null) {
            return;
        }
        for (final Integer resId : menuItems) {
            ImageView itemView = new AppCompatImageView(getContext());
            itemView.setImageResource(resId);
            itemView.setVisibility(GONE);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first means the listener gets onMenuState(false) before
                    // clickMenuItem.
                    setMenuOpen(false);
                    if (mOnMenuListener != null) {
                        mOnMenuListener.clickMenuItem(resId);
                    }
                }
            });
            mItemViews.add(itemView);
            // below the menu button, which stays on top
            addView(itemView, indexOfChild(mMenuButton), new LayoutParams(mItemSize, mItemSize, Gravity.BOTTOM | Gravity.END));
        }
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        this.mOnMenuListener = onMenuListener;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    private void setMenuOpen(boolean open) {
        mIsOpen = open;
        int count = mItemViews.size();
        for (int i = 0; i < count; i++) {
            final ImageView itemView = mItemViews.get(i);
            // angles from straight up (90°) to straight left (180°)
            double angle = Math.toRadians(count == 1 ? 135 : 90 + 90.0 * i / (count - 1));
            float x = (float) (mRadius * Math.cos(angle));
            // Screen y grows downward, so the sine is negated to move items up; at 180 degrees x
            // is -mRadius and y is 0, straight left.
            float y = (float) (-mRadius * Math.sin(angle));
            // Cancelling first lets a new toggle start from wherever the previous animation
            // stopped.
            itemView.animate().cancel();
            if (open) {
                itemView.setVisibility(VISIBLE);
                itemView.animate().translationX(x).translationY(y).alpha(1f).setDuration(ANIMATION_DURATION).start();
            } else {
                itemView.animate().translationX(0).translationY(0).alpha(0f).setDuration(ANIMATION_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // An item is hidden only once its fold animation ends, so it stays
                                // visible while it slides back.
                                itemView.setVisibility(GONE);
                            }
                        }).start();
            }
        }
        mMenuButton.animate().rotation(open ? 45 : 0).setDuration(ANIMATION_DURATION).start();
        if (mOnMenuListener != null) {
            mOnMenuListener.onMenuState(open);
        }
    }
}
