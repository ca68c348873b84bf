/*
 * Shows an add button in a window of its own through WindowManager, lets the user drag it, and on
 * release animates it to the nearer side edge. showFloat adds the window and dismissFloatView
 * removes it, both guarded by mIsShow so repeated calls do nothing. onTouchEvent moves the shared
 * mFloatBallParams during a drag, welt animates its x, and updateWindowManager pushes each change
 * to the window and records the position so the next showFloat restores it. A touch that never
 * passes the slop falls through to the normal click, which calls the listener.
 */
package com.prirevo.app.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 种草悬浮按钮: an "add seeding" button in its own window that can be dragged and then slides
 * to the nearest side edge (the seeding counterpart of {@link DragFloatButtonLive})
 */
public class DragFloatButtonSeeding extends RelativeLayout {
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; each move is applied as an offset from
     * these to the window position saved in viewStartX and viewStartY, so the button keeps the
     * same spot under the finger.
     */
    private int inputStartX;
    private int inputStartY;
    private int viewStartX;
    private int viewStartY;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mFloatBallParams;
    /**
     * Set once the finger has moved more than slop pixels on either axis; while true the touch is
     * consumed and never becomes a click.
     */
    private boolean isDrag;
    /**
     * Read once in the constructor and final, so they keep the display size of that moment.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    /** -1: not shown yet, showFloat uses the bottom-right spot */
    private int mFloatBallParamsX = -1;
    private int mFloatBallParamsY = -1;
    /**
     * Pixel threshold per axis: a move of 3 px or less on both axes still counts as a tap.
     */
    private final int slop = 3;
    /**
     * The 65 dp bottom margin is used both for the first position and as the lowest y welt allows;
     * the 10 dp right margin only offsets the first position.
     */
    private final int mPaddingBottom;
    private final int mPaddingRight;
    /**
     * Kept so a new touch or dismissFloatView can cancel a snap still running.
     */
    private ValueAnimator mValueAnimator;
    /**
     * True while the view is added to the WindowManager; updateViewLayout is only called while it
     * holds.
     */
    private boolean mIsShow;
    private OnDragButtonSeedingClickListener mOnDragButtonSeedingClickListener;

    public interface OnDragButtonSeedingClickListener {
        void onAddSeedingClick(View view);
    }

    public DragFloatButtonSeeding(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, metrics);
        mPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics);

        // A 50 dp square image is the only child, so the wrap-content window takes its size.
        AppCompatImageView ivAddSeeding = new AppCompatImageView(context);
        ivAddSeeding.setImageResource(android.R.drawable.ic_input_add);
        addView(ivAddSeeding, new LayoutParams(size, size));
        // The listener is on the whole layout; onTouchEvent passes undragged touches to super, so
        // this fires only for taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDragButtonSeedingClickListener != null) {
                    mOnDragButtonSeedingClickListener.onAddSeedingClick(DragFloatButtonSeeding.this);
                }
            }
        });

        mFloatBallParams = new WindowManager.LayoutParams();
        // Not focusable so keys still reach the app beneath, and not touch modal so touches
        // outside the button pass to the windows behind it.
        mFloatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // LEFT|TOP gravity makes params.x and y offsets from the screen's top-left corner, which
        // the drag and snap maths rely on.
        mFloatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isShow() {
        return mIsShow;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so its updates do not fight the new drag.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                isDrag = false;
                inputStartX = (int) event.getRawX();
                inputStartY = (int) event.getRawY();
                viewStartX = mFloatBallParams.x;
                viewStartY = mFloatBallParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                int movingX = (int) event.getRawX();
                int movingY = (int) event.getRawY();
                // Example: down at (200, 500), move to (202, 504): 4 > 3 on y, so this is a drag
                // and the window moves by (2, 4) from where it was at ACTION_DOWN.
                if (Math.abs(movingX - inputStartX) > slop || Math.abs(movingY - inputStartY) > slop) {
                    isDrag = true;
                    mFloatBallParams.x = viewStartX + movingX - inputStartX;
                    mFloatBallParams.y = viewStartY + movingY - inputStartY;
                    updateWindowManager();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    // Clears the pressed state super set on ACTION_DOWN, since this UP is consumed
                    // here and never reaches super.
                    setPressed(false);
                    welt();
                }
                break;
            default:
                break;
        }
        // Once dragging, events skip super, so the release does not also trigger a click.
        return isDrag || super.onTouchEvent(event);
    }

    /**
     * 吸边: slides to the left or right edge, whichever is nearer, and keeps the button above the
     * bottom padding
     */
    private void welt() {
        // The left edge wins when the button's centre is left of the screen's centre. Example:
        // screen 1080 wide, button 150 wide at x 400: 400 < 465, so destX is 0; at x 500 it goes
        // to 930.
        int destX = mFloatBallParams.x < (mScreenWidth / 2 - getWidth() / 2) ? 0 : mScreenWidth - getWidth();
        final int maxY = mScreenHeight - mPaddingBottom - getHeight();
        mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, destX);
        // The distance in pixels is used as milliseconds, so a 400 px slide takes 400 ms.
        mValueAnimator.setDuration(Math.abs(destX - mFloatBallParams.x));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFloatBallParams.x = (Integer) animation.getAnimatedValue();
                // y is clamped to 0..maxY on each frame, so a button dropped too low rises above
                // the bottom margin while it slides.
                mFloatBallParams.y = Math.max(0, Math.min(mFloatBallParams.y, maxY));
                updateWindowManager();
            }
        });
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();
    }

    /**
     * Shows the button where it was left, the first time at the bottom right.
     */
    public void showFloat() {
        if (mIsShow) {
            return;
        }
        mIsShow = true;
        // -1 marks never shown; afterwards the last position recorded by updateWindowManager is
        // reused.
        if (mFloatBallParamsX != -1) {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        } else {
            // Measured here because the view has not been laid out yet, so getWidth would still be
            // 0.
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            mFloatBallParams.x = mScreenWidth - getMeasuredWidth() - mPaddingRight;
            mFloatBallParams.y = mScreenHeight - getMeasuredHeight() - mPaddingBottom;
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        }
        mWindowManager.addView(this, mFloatBallParams);
    }

    public void dismissFloatView() {
        if (!mIsShow) {
            return;
        }
        mIsShow = false;
        // A snap still running would otherwise keep changing the saved position after the window
        // is gone.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        // removeViewImmediate detaches the view synchronously, so showFloat can add it again at
        // once.
        mWindowManager.removeViewImmediate(this);
    }

    private void updateWindowManager() {
        if (mIsShow) {
            mWindowManager.updateViewLayout(this, mFloatBallParams);
        }
        // Recorded even while hidden, so showFloat restores the last dragged or snapped spot.
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }

    public void setOnDragButtonSeedingClickListener(OnDragButtonSeedingClickListener listener) {
        mOnDragButtonSeedingClickListener = listener;
    }
}
