/*
 * Builds a horizontal row in code from two TextViews: a title that takes all spare width and a
 * fixed arrow glyph at the end. The title comes from android:text in the layout attributes, read
 * through a one-entry attribute array.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置条: one row with a title on the left (the layout's android:text) and an arrow on the right
 */
public class SettingBar extends LinearLayout {

    /**
     * With a single attribute, index 0 of the TypedArray is android:text.
     */
    private static final int[] ATTRS = {android.R.attr.text};

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Stays null when built from code without attributes, leaving the title empty.
        CharSequence title = null;
        if (attrs != null) {
            android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
            title = array.getText(0);
            // Recycled at once, since the value has already been read out.
            array.recycle();
        }
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Width 0 with weight 1 lets the title take the remaining space and pushes the arrow to
        // the right edge.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tvArrow = new TextView(context);
        tvArrow.setText(">");
        tvArrow.setTextColor(0xFF999999);
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
