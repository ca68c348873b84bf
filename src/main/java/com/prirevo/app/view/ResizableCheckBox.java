/*
 * A CheckBox whose compound drawables are all drawn at one fixed size read from XML, not at each
 * drawable's own size. The three-argument constructor reads up to four drawables and a width and
 * height, stores the size in two fields, then passes the drawables through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which applies that shared size.
 */
package com.prirevo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class ResizableCheckBox extends CheckBox {
    public void setCbClickable() {
        this.setClickable(true);
    }

    /**
     * Pixel size given to every compound drawable; each stays 0 when its attribute is not set,
     * which gives the drawables empty bounds.
     */
    private int mDrawableWidth, mDrawableHeight;

    public ResizableCheckBox(Context context) {
        this(context, null);
    }

    public ResizableCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public ResizableCheckBox(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ResizableRadioButton);
        int itemCount = array.getIndexCount();
        Drawable left = null;
        Drawable right = null;
        Drawable top = null;
        Drawable bottom = null;
        // getIndex returns only attributes that were set, so each case runs at most once and
        // drawables that were not set stay null; index 0 fills right, 2 left, 3 bottom, 4 top, 1
        // height and 5 width.
        for (int i = 0; i < itemCount; i++) {
            int itemId = array.getIndex(i);
            switch (itemId) {
                case 0:
                    right = array.getDrawable(itemId);
                    break;
                case 1:
                    mDrawableHeight = array.getDimensionPixelSize(1, 50);
                    break;
                case 2:
                    left = array.getDrawable(itemId);
                    break;
                case 3:
                    bottom = array.getDrawable(itemId);
                    break;
                case 4:
                    top = array.getDrawable(itemId);
                    break;
                case 5:
                    mDrawableWidth = array.getDimensionPixelSize(5, 50);
                    break;
            }
        }
        array.recycle();
        // Runs after both size fields are filled, because the override reads them.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Each non-null drawable gets bounds from 0,0 to width,height whatever its own size, e.g.
     * width 40 and height 40 gives a 40 by 40 box; later callers get the same sizing.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top,
                                                        @Nullable Drawable right, @Nullable Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }

        setCompoundDrawables(left, top, right, bottom);
    }
}
