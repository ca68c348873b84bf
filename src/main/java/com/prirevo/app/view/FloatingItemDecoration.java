/*
 * Reserves and paints space above each RecyclerView row: a title band for rows whose adapter
 * position is a key in keys, and a divider gap for all others. getItemOffsets makes the gap,
 * onDraw fills it beneath the children, and onDrawOver paints the title of the group the first
 * visible row belongs to over the list, pushed up as the next group's title arrives. All three
 * read the same keys map; offsets only change on the next layout pass after setKeys.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组标题 ItemDecoration: a title bar above every row whose adapter position is a key of
 * {@link #setKeys(HashMap)}, thin dividers between the other rows, and (optionally) the current
 * group's title floating at the top while scrolling.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerHeight;
    private final int mTextPaddingLeft;
    /**
     * Not final: setmTitleHeight changes it in raw pixels, unlike the dp values the constructor
     * converts.
     */
    private int mTitleHeight;
    private boolean showFloatingHeaderOnScrolling = true;
    /**
     * An own copy, so later changes to the caller's map do not affect drawing until setKeys is
     * called again.
     */
    private final HashMap<Integer, String> keys = new HashMap<>();

    /**
     * @param dividerColor    分割线颜色
     * @param dividerWidthDp  分割线宽度(dp); a vertical list draws its dividers across the full width
     * @param dividerHeightDp 分割线高度(dp)
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerWidthDp, float dividerHeightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        mDividerPaint.setColor(dividerColor);
        // At least 1 px. Example: 0.3 dp at density 3 gives (int) 0.9 = 0, which becomes 1.
        mDividerHeight = Math.max(1, (int) (dividerHeightDp * density));
        mTextPaddingLeft = (int) (15 * density);
        mTitleHeight = (int) (30 * density);
        mTitleBgPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * @param keys adapter position -> group title
     */
    public void setKeys(HashMap<Integer, String> keys) {
        this.keys.clear();
        if (keys != null) {
            this.keys.putAll(keys);
        }
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    public void setShowFloatingHeaderOnScrolling(boolean show) {
        this.showFloatingHeaderOnScrolling = show;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report NO_POSITION (-1), which then gets the divider gap unless
        // -1 is a key.
        int position = parent.getChildAdapterPosition(view);
        if (keys.containsKey(position)) {
            // Only the top offset is set, so both the title and the divider sit above their row.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, mDividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String title = keys.get(position);
            if (title != null) {
                // Drawn into the gap getItemOffsets reserved above the child.
                drawTitle(c, left, right, child.getTop() - mTitleHeight, title);
            } else {
                c.drawRect(left, child.getTop() - mDividerHeight, right, child.getTop(), mDividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!showFloatingHeaderOnScrolling || parent.getChildCount() == 0 || keys.isEmpty()) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // Rows before the smallest key belong to no group, so no floating title is drawn for them.
        String title = findTitle(firstPosition);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // the next group's title pushes the floating one up
        View second = parent.getChildAt(1);
        // Only the second child is checked, the one that reaches the top next.
        if (second != null && keys.containsKey(parent.getChildAdapterPosition(second))) {
            int nextTitleTop = second.getTop() - mTitleHeight;
            // Example: title height 90, top padding 0, second child top 150: its title starts at
            // 60, so the floating title is drawn at -30 and slides out; once the second child's
            // top is 180 or more, top stays 0.
            top = Math.min(top, nextTitleTop - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /**
     * The title of the group the position belongs to: the key at or above it.
     */
    private String findTitle(int position) {
        // A linear scan over all keys, since HashMap keeps no order; it keeps the largest key not
        // above position. Example: keys 0, 5 and 12 with position 7 give the title of key 5.
        String title = null;
        int best = -1;
        for (Map.Entry<Integer, String> entry : keys.entrySet()) {
            int key = entry.getKey();
            if (key <= position && key > best) {
                best = key;
                title = entry.getValue();
            }
        }
        return title;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mTitleBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative, so this baseline puts the midpoint of the font's top and bottom at
        // the centre of the band.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2f;
        c.drawText(title, left + mTextPaddingLeft, baseline, mTextPaint);
    }
}
