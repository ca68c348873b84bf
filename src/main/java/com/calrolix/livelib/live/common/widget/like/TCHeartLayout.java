/*
 * Animates like hearts inside a RelativeLayout. Every addFavor call adds a 24dp colored circle at
 * the bottom center. It then runs a two-second AnimatorSet that lifts the circle, drifts it
 * sideways and fades it, removing the view when done. Several hearts can be in flight at once,
 * since each call owns its own view and animator.
 */
package com.calrolix.livelib.live.common.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心：每次 addFavor 从底部中间飘起一颗彩色的心，向上飘并淡出后移除
 */
public class TCHeartLayout extends RelativeLayout {

    /**
     * One of these five colors is picked at random for each heart.
     */
    private static final int[] COLORS = {Color.parseColor("#FF5A5F"), Color.parseColor("#FFB400"),
            Color.parseColor("#00A699"), Color.parseColor("#7B0051"), Color.parseColor("#3D9BE9")};
    private static final long DURATION_MILLIS = 2000;

    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        final View heart = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(drawable);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // The heart rises to the top edge but never less than one heart size. In a 400px tall
        // layout with 60px hearts it rises 340px; before layout, a height of 0 gives 60px.
        float rise = Math.max(getHeight() - size, size);
        // Sideways drift ranges from minus size to plus size; nextFloat 0.75 with size 60 gives
        // +30px.
        float drift = (random.nextFloat() - 0.5f) * size * 2;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION_MILLIS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart keeps finished animations from leaving views behind in the
                // layout.
                removeView(heart);
            }
        });
        set.start();
    }
}
