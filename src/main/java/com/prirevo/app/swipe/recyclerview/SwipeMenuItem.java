/*
 * Describes one swipe menu button through chained setters. SwipeRecyclerView reads the colours and
 * text when drawing, and the width, height and gravity to work out the button's rectangle for both
 * drawing and hit testing.
 */
package com.prirevo.app.swipe.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * One button of a {@link SwipeMenu}: background colour, text, text colour, and its size in px
 * (height {@link ViewGroup.LayoutParams#MATCH_PARENT} = the row's height, placed by gravity
 * otherwise).
 */
public class SwipeMenuItem {
    private final Context mContext;
    private int backgroundColor;
    private String text;
    /**
     * The default text colour, an ARGB int in the form Paint.setColor takes.
     */
    private int textColor = 0xFFFFFFFF;
    private int gravity = Gravity.CENTER_VERTICAL;
    private int width;
    /**
     * MATCH_PARENT is negative, so the height > 0 test in the button rectangle code fails and the
     * button fills the row's full height.
     */
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.mContext = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Where an item lower than its row sits: {@link Gravity#TOP}, {@link Gravity#BOTTOM}, or centred.
     */
    public SwipeMenuItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * The width in px; an unset width is 80dp.
     */
    public int getWidth() {
        // A width of 0 or less counts as unset. SwipeMenu.getWidth and the hit test sum these
        // values, so every caller sees the same fallback.
        if (width > 0) {
            return width;
        }
        // Worked out again on each call from the display density. Example: density 2.0 gives 160
        // px.
        return (int) (80 * mContext.getResources().getDisplayMetrics().density);
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
