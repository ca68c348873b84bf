/*
 * Button that gives one compound drawable a fixed size, taken from the drawableWidth and
 * drawableHeight attributes, or a sw_px_20 square when either attribute is missing.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 可设置图片大小的Button
 */
public class DrawableButton extends AppCompatButton {
    public DrawableButton(Context context) {
        this(context, null);
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both sizes default to -1, which marks an attribute as unset.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableButton);
        int width = a.getDimensionPixelOffset(R.styleable.DrawableButton_drawableWidth, -1);
        int height = a.getDimensionPixelOffset(R.styleable.DrawableButton_drawableHeight, -1);
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = null;
        // Scans left, top, right, bottom and keeps the last non-null drawable, so only that one is
        // resized; with both a left and a right icon, only the right one changes.
        for (Drawable drawable1 : drawables) {
            if (drawable1 != null) {
                drawable = drawable1;
            }
        }
        if (drawable != null && width != -1 && height != -1) {
            drawable.setBounds(0, 0, width, height);
        } else if (drawable != null) {
            drawable.setBounds(0, 0, ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        }
        // setCompoundDrawables uses each drawable's current bounds, so setting the array again
        // applies the new size.
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        a.recycle();
    }
}
