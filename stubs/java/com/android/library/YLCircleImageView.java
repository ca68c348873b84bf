// Stand-in for YLCircleImageView (com.android.library, not served): an image view that clips its
// image to the shape chosen by setStyleType (0 square, 1 circle, 2 top corners rounded, 3 all
// corners rounded; rounded corners have a 10dp radius).
package com.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class YLCircleImageView extends AppCompatImageView {

    public static final int STYLE_SQUARE = 0;
    public static final int STYLE_CIRCLE = 1;
    public static final int STYLE_TOP_ROUND = 2;
    public static final int STYLE_ROUND = 3;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int styleType = STYLE_SQUARE;

    public YLCircleImageView(Context context) {
        this(context, null);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
        invalidate();
    }

    public int getStyleType() {
        return styleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (styleType == STYLE_SQUARE || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        float radius = 10 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (styleType == STYLE_CIRCLE) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else if (styleType == STYLE_TOP_ROUND) {
            clipPath.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
