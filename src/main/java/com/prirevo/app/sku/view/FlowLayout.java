/*
 * Measures and places children in rows that wrap when the next child no longer fits. onMeasure and
 * onLayout apply the same wrap rule, so the rows that were measured are the rows that get laid
 * out. Children that are GONE are skipped in both passes. Changing a spacing requests a new
 * layout, which runs both passes again.
 */
package com.prirevo.app.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: children are placed left to right and wrap to a new row when the next one does not fit,
 * childSpacing apart in a row and rowSpacing apart between rows.
 */
public class FlowLayout extends ViewGroup {
    private int mChildSpacing;
    private int mRowSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param childSpacing 同一行两个子 view 的间距(px)
     */
    public void setChildSpacing(int childSpacing) {
        mChildSpacing = childSpacing;
        requestLayout();
    }

    /**
     * @param rowSpacing 行间距(px)
     */
    public void setRowSpacing(int rowSpacing) {
        mRowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit, so every visible child stays in one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedHeight = 0;
        int widestRow = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The rowWidth > 0 test keeps a child wider than the limit from leaving an empty row
            // before it. Example: limit 300, spacing 10, row already 200 wide, next child 100: 200
            // + 10 + 100 = 310 > 300, so the child starts a new row.
            if (rowWidth > 0 && rowWidth + mChildSpacing + childWidth > maxRowWidth) {
                // rowSpacing is counted only above rows after the first, so two rows 40 and 50
                // high with rowSpacing 8 give 40 + (8 + 50) = 98.
                usedHeight += rowHeight + (firstRow ? 0 : mRowSpacing);
                firstRow = false;
                widestRow = Math.max(widestRow, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? mChildSpacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // Adds the last open row. With no visible children usedHeight stays 0, and only padding
        // and the minimum height count.
        if (rowWidth > 0) {
            usedHeight += rowHeight + (firstRow ? 0 : mRowSpacing);
            widestRow = Math.max(widestRow, rowWidth);
        }
        // EXACTLY takes the given width. Otherwise the width is the widest row plus padding, and
        // the next step caps it at the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widestRow + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = Math.max(usedHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in this view's own coordinates, which is where children are laid out.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This matches onMeasure's test because x already includes the trailing spacing: x =
            // paddingLeft + rowWidth + spacing.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mRowSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // Leaves the spacing after the child in x, so the next child needs no extra addition.
            x += childWidth + mChildSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
