/*
 * Image view from HGifImageView that can clip its drawing to a circle. setStyleType stores the
 * style and repaints. onDraw wraps the superclass drawing in a circular clip only when the style
 * is STYLE_CIRCLE and the view has a size. The two display helpers only forward to display
 * overloads of HGifImageView.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * GIF image view (see {@link HGifImageView}) that can be drawn as a circle.
 */
public class YLCircleGifImageView extends HGifImageView {
    /** 原样显示 */
    public static final int STYLE_NORMAL = 0;
    /** 圆形 */
    public static final int STYLE_CIRCLE = 1;

    private int mStyleType = STYLE_NORMAL;
    private final Path mClipPath = new Path();

    public YLCircleGifImageView(Context context) {
        super(context);
    }

    public YLCircleGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLCircleGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param styleType {@link #STYLE_CIRCLE} clips the image to the largest centred circle; other
     *                  values show it as it is
     */
    public void setStyleType(int styleType) {
        mStyleType = styleType;
        invalidate();
    }

    /**
     * Loads the url with the placeholder as loading and error image, without a callback.
     */
    public void display(String url, int placeholderId) {
        display(url, placeholderId, null);
    }

    /**
     * Loads a drawable resource; the resource itself stands as the placeholder.
     */
    public void displayResource(int resId, DisplayCallBack displayCallBack) {
        display(resId, resId, displayCallBack);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStyleType == STYLE_CIRCLE && getWidth() > 0 && getHeight() > 0) {
            mClipPath.reset();
            // The radius is half the shorter side; a 200 x 120 view gets a circle of radius 60
            // centred at (100, 60). The path is rebuilt on every draw, so a change of size is
            // picked up.
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            // save and restore keep the clip to the superclass drawing, so drawing done on this
            // canvas afterwards is not clipped.
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
