/*
 * Draws a looping buffering bar: in each 800 ms cycle a white band grows from the center to full
 * width while fading out, and every frame schedules the next one. The start time is reset whenever
 * the view is made visible, so a cycle always begins from a thin opaque line.
 */
package com.calrolix.alimarket.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 短视频缓冲中的细线进度条：一条白线从中间向两边展开并渐隐，循环播放，可见时才绘制
 */
public class VideoLoadingProgressbar extends View {

    private static final long CYCLE_MILLIS = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startMillis;

    public VideoLoadingProgressbar(Context context) {
        this(context, null);
    }

    public VideoLoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        startMillis = System.currentTimeMillis();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startMillis = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Elapsed time modulo the cycle gives 0 to 1; e.g. 1000 ms elapsed gives 200/800 = 0.25,
        // so the band spans a quarter of the width at alpha 191.
        float fraction = (System.currentTimeMillis() - startMillis) % CYCLE_MILLIS / (float) CYCLE_MILLIS;
        float halfWidth = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - halfWidth, 0, getWidth() / 2f + halfWidth, getHeight(), paint);
        // The next frame is requested only after drawing while visible; once hidden, the early
        // return ends the loop until setVisibility(VISIBLE) starts it again.
        postInvalidateOnAnimation();
    }
}
