/*
 * Lets a finger drag an overlay view sideways between shown (translationX 0) and hidden
 * (translationX equal to its width). The host hands over the view with setAnimationView and
 * forwards every touch to processEvent. processEvent records where the press started and moves the
 * view once the drag passes the touch slop. On release it either flips the hidden state or keeps
 * it, then snaps into place through animateTo. The moving flag goes up when dragging starts and
 * comes down when the snap animation ends.
 */
package com.calrolix.livelib.live.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 左右滑动隐藏/显示直播间的浮层：向右滑过浮层宽度的三分之一就移出屏幕，向左滑回来
 */
public class TCSwipeAnimationController {

    private static final long ANIMATION_MILLIS = 200;

    /**
     * Distance in pixels a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    private View animationView;
    private float downX;
    private boolean dragging;
    /**
     * The resting position; it changes only on release.
     */
    private boolean hidden;
    private boolean moving;

    public TCSwipeAnimationController(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimationView(View animationView) {
        this.animationView = animationView;
    }

    /**
     * 浮层正在跟手或动画中
     */
    public boolean isMoving() {
        return moving;
    }

    /**
     * 处理触摸；滑动被本控制器处理时返回 true
     */
    public boolean processEvent(MotionEvent event) {
        // Without a view nothing is consumed, not even ACTION_DOWN.
        if (animationView == null) {
            return false;
        }
        // A drag starts from the current resting offset: 0 when shown, the view width when hidden.
        float base = hidden ? animationView.getWidth() : 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moving = true;
                    // Clamped to 0..width. With width 300 and hidden, base is 300: a dx of -120
                    // gives 180, and a dx of +50 gives 350, clamped to 300.
                    animationView.setTranslationX(Math.max(0, Math.min(animationView.getWidth(), base + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap or a move within the slop returns false, so the caller can treat it as a
                // click.
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float moved = event.getRawX() - downX;
                // The swipe must exceed a third of the width to change state; width 300 needs more
                // than 100px. Rightward hides and leftward shows; shorter swipes animate back to
                // the current resting spot.
                if (Math.abs(moved) > animationView.getWidth() / 3f) {
                    hidden = moved > 0;
                }
                animateTo(hidden ? animationView.getWidth() : 0);
                return true;
            default:
                return false;
        }
    }

    private void animateTo(float translationX) {
        // Starts from the offset the finger left, so the snap continues without a jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, "translationX", animationView.getTranslationX(), translationX);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only here, so isMoving stays true through the 200 ms snap.
                moving = false;
            }
        });
        animator.start();
    }
}
