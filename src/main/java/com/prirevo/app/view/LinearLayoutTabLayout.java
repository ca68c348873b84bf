/*
 * Builds one TextView per string in a horizontal LinearLayout and styles the one at
 * mSelectedPosition with selectedTextColor and bold. setTabView replaces all tabs, a tab click
 * updates the selection and then tells the listener, and setSelectedPosition changes it from code
 * without a callback; updateTabViews restyles every child after each of these. Setters return this
 * so calls can be chained.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Horizontal row of equal-weight text tabs where exactly one tab is shown selected; the text
 * counterpart of {@link SecKillTabLayout}, with the same fluent API.
 */
public class LinearLayoutTabLayout extends LinearLayout {

    /**
     * Fixed colours; no setter changes them.
     */
    private int selectedTextColor = 0xffff0000;
    private int normalTextColor = 0xff333333;
    /**
     * Kept across setTabView calls, so rebuilding the tabs re-selects the same position.
     */
    private int mSelectedPosition;
    private OnTabClickListener tabClickListener;

    public LinearLayoutTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public LinearLayoutTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public LinearLayoutTabLayout setTabView(List<String> list) {
        // Old tabs go first, so a null or empty list leaves the layout empty while
        // mSelectedPosition keeps its value.
        this.removeAllViews();
        if (list == null || list.isEmpty()) {
            return this;
        }
        for (int i = 0; i < list.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(list.get(i));
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // Copied into a final local because the click listener captures it.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected tab does nothing.
                    if (position == mSelectedPosition) {
                        return;
                    }
                    // The selection changes before the listener runs, so the listener already sees
                    // the new getSelectedPosition.
                    setSelectedPosition(position);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs whatever their text
            // length.
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.gravity = Gravity.CENTER;
            addView(tabView, lp);
        }
        updateTabViews();
        return this;
    }

    /**
     * Selects the tab without telling the listener (the pager calls this when it is swiped).
     */
    public LinearLayoutTabLayout setSelectedPosition(int position) {
        // Not range-checked: a position outside the tabs leaves every tab unselected.
        mSelectedPosition = position;
        updateTabViews();
        return this;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public LinearLayoutTabLayout setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
        return this;
    }

    private void updateTabViews() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tabView = (TextView) getChildAt(i);
            boolean selected = i == mSelectedPosition;
            // The View selected state is set too, so selector drawables on the tabs follow the
            // selection.
            tabView.setSelected(selected);
            tabView.setTextColor(selected ? selectedTextColor : normalTextColor);
            tabView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
