/*
 * Horizontally scrolling tab strip. Each tab is inflated from a layout holding two TextViewSpace
 * titles, one plain and one selected, plus a selection line. setTabView builds one tab per title
 * inside a TabViewLinearLayout and marks the tab at mSelectedPosition. A click reaches
 * TabViewLinearLayout.onClick, which calls setSelectedPositionView to restyle every tab, notify
 * the OnTabClickListener and scroll. lastView remembers the selected tab so clicks on it are
 * ignored. scrollToFocus centres a tab on the screen. setSelectedPosition only affects the next
 * setTabView build, so it must be called first.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.TextViewSpace;

import java.util.ArrayList;
import java.util.List;

public class RedCurveTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; scrollToFocus reaches it through getChildAt(0).
     */
    private TabViewLinearLayout tab;
    private OnTabClickListener tabClickListener;
    /**
     * Read only when setTabView builds the tabs.
     */
    private int mSelectedPosition;
    private int selectedTextColor = Color.RED;
    private int normalTextColor = 0xFF333333;

    private Context mContext;
    /**
     * Keeps the tabs in the same order as the children of tab, so an index means the same tab in
     * both.
     */
    private List<ConstraintLayout> viewList = new ArrayList<>();

    public RedCurveTabLayout(Context context) {
        super(context);
        initTabView(context);
    }

    public RedCurveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTabView(context);
    }

    /**
     * The tab last styled as selected. onClick compares against it to ignore taps on the current
     * tab.
     */
    private View lastView;

    private void initTabView(Context context) {
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    /*
     * 设置布局及颜色
     * */
    public RedCurveTabLayout setTabView(List<String> titles, @LayoutRes int layout, int selectedTextColor, int normalTextColor) {
        // The colours are stored before rebuilding, so the new tabs use them.
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        setTabView(titles, layout);
        return this;
    }

    /*
     * 设置布局
     * */
    public RedCurveTabLayout setTabView(List<String> titles, @LayoutRes int layout) {
        // Old tabs are removed even when titles is empty, leaving an empty strip.
        tab.removeAllViews();
        viewList.clear();
        if (ListUtil.isEmpty(titles)) {
            return this;
        }
        // One params object is shared by all tabs; each tab is wrap_content in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < titles.size(); i++) {
            // The layout's root must be a ConstraintLayout containing tabLayoutText,
            // tabLayoutTextSelected and viewLineSelected, or the cast or the text calls below
            // fail.
            ConstraintLayout view = (ConstraintLayout) View.inflate(mContext, layout, null);
            TextViewSpace tvID1 = view.findViewById(R.id.tabLayoutText);
            TextViewSpace tvID2 = view.findViewById(R.id.tabLayoutTextSelected);
            View viewLineSelected = view.findViewById(R.id.viewLineSelected);
            ViewUtil.setText(tvID1, titles.get(i));
            ViewUtil.setText(tvID2, titles.get(i));
            tvID1.setLetterSpacing(2.33f);
            tvID2.setLetterSpacing(2.33f);
            ViewUtil.setText(tvID1, titles.get(i));
            viewList.add(view);
            // The selected tab shows only the selected title and the line; the others show only
            // the plain title.
            if (mSelectedPosition == i) {
                lastView = view;
                tvID1.setTextColor(selectedTextColor);
                tvID2.setTextColor(selectedTextColor);
                ViewUtil.hideViews(tvID1);
                ViewUtil.showViews(tvID2, viewLineSelected);
            } else {
                tvID1.setTextColor(normalTextColor);
                tvID2.setTextColor(normalTextColor);
                ViewUtil.hideViews(tvID2, viewLineSelected);
                ViewUtil.showViews(tvID1);
            }
            if (null != tab) {
                tab.addView(view, params);
            }
            // Runs after each tab is added. It returns early while the selected index has no child
            // yet, and before layout that child's left and width are still 0.
            scrollToFocus(mSelectedPosition);
        }
        return this;
    }


    /**
     * Uses red_curve_tablayout_item as the tab layout.
     */
    public RedCurveTabLayout setTabView(List<String> titlesTemp) {
        setTabView(titlesTemp, R.layout.red_curve_tablayout_item);
        return this;
    }

    /**
     * Only stores the index; use setSelectedPositionView to restyle tabs that already exist.
     */
    public RedCurveTabLayout setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        return this;
    }

    public RedCurveTabLayout setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }

    /**
     * A position with no tab leaves every tab unselected, skips the listener and keeps the old
     * lastView.
     */
    public void setSelectedPositionView(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            ConstraintLayout view = viewList.get(i);
            TextViewSpace tvID1 = view.findViewById(R.id.tabLayoutText);
            TextViewSpace tvID2 = view.findViewById(R.id.tabLayoutTextSelected);
            View viewLineSelected = view.findViewById(R.id.viewLineSelected);
            if (position == i) {
                // The listener is told, and the strip scrolls, only when a listener has been set.
                if (null != tabClickListener) {
                    tabClickListener.onTabClick(position);
                    scrollToFocus(position);
                }
                ViewUtil.hideViews(tvID1);
                tvID1.setTextColor(selectedTextColor);
                tvID2.setTextColor(selectedTextColor);
                ViewUtil.showViews(tvID2, viewLineSelected);
                lastView = view;
            } else {
                ViewUtil.hideViews(tvID2, viewLineSelected);
                tvID1.setTextColor(normalTextColor);
                tvID2.setTextColor(normalTextColor);
                ViewUtil.showViews(tvID1);
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Inner class, so onClick can read lastView and call setSelectedPositionView on the outer
     * layout.
     */
    class TabViewLinearLayout extends LinearLayout implements OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            this.setOrientation(LinearLayout.HORIZONTAL);
            this.setGravity(Gravity.CENTER);
            this.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Click handling is attached on every measure pass, so tabs added after construction also
         * receive it.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(this);
            }
        }

        /**
         * The tapped child's index matches viewList, because both are filled in the same order.
         */
        public void onClick(View view) {
            int selectedIndex = this.indexOfChild(view);
            if (lastView == view) {
                return;
            }
            setSelectedPositionView(selectedIndex);
        }
    }

    /**
     * Puts the tab's centre at the screen centre. With a 1080 px screen and a tab at left 900,
     * width 200, to = 900 - 540 + 100 = 460. smoothScrollTo limits the target to the scrollable
     * range, so tabs near either end stay within it.
     */
    public void scrollToFocus(int selectedIndex) {
        ViewGroup mContentView = (ViewGroup) getChildAt(0);
        View view = mContentView.getChildAt(selectedIndex);
        if (view == null) {
            return;
        }
        int dm = DisplayUtil.getScreenWidth();
        int widthView = view.getWidth();
        int left = view.getLeft();
        int to = left - dm / 2 + widthView / 2;
        smoothScrollTo(to, 0);
    }
}
