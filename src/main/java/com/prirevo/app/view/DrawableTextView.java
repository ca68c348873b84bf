/*
 * TextView that sizes its compound drawables from drawableWidth and drawableHeight, reusing the
 * DrawableButton attribute set. The constructor resizes the drawable set in XML. The setters apply
 * the same size to drawables set later in code, and each one replaces all four slots with a single
 * drawable.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 可设置图片大小的TextView
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Read once in the constructor and reused by the setters; -1 means the attribute was not
     * given, which selects the sw_px_20 square.
     */
    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Drops the font's extra top and bottom padding so the text sits closer to a top or bottom
        // drawable.
        setIncludeFontPadding(false);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableButton);
        //图片实际显示的宽高
        drawableWidth = a.getDimensionPixelOffset(R.styleable.DrawableButton_drawableWidth, -1);
        drawableHeight = a.getDimensionPixelOffset(R.styleable.DrawableButton_drawableHeight, -1);
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = null;
        // Same rule as DrawableButton: only the last non-null drawable in left, top, right, bottom
        // order is resized.
        for (Drawable drawable1 : drawables) {
            if (drawable1 != null) {
                drawable = drawable1;
            }
        }

        if (drawable != null && drawableWidth != -1 && drawableHeight != -1) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        } else if (drawable != null) {
            drawable.setBounds(0, 0, ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        }
        // Re-setting the drawables makes the new bounds take effect, since setCompoundDrawables
        // keeps whatever bounds each drawable already has.
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        a.recycle();
    }

    /**
     * Passing null clears every compound drawable, because the other three slots are always set to
     * null.
     */
    public void setTopDrawable(Drawable drawable) {
        if (drawable != null && drawableWidth != -1 && drawableHeight != -1) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        } else if (drawable != null) {
            drawable.setBounds(0, 0, ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        }

        setCompoundDrawables(null, drawable, null, null);
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null && drawableWidth != -1 && drawableHeight != -1) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        } else if (drawable != null) {
            drawable.setBounds(0, 0, ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        }

        setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Uses the given size as it is, ignoring the XML size; unlike the other setters, drawable must
     * not be null, since setBounds is called on it directly.
     */
    public void setLeftDrawable(Drawable drawable,int width,int height) {
        drawable.setBounds(0, 0, width, height);

        setCompoundDrawables(drawable, null, null, null);
    }
}
