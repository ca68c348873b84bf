/*
 * Shows a horizontally scrolling row of text tabs tied to a ViewPager. The selected tab is drawn
 * in orange with a marker drawable, and the others in grey with a transparent one. setTabView
 * fills an inner LinearLayout from a list of titles and uses the position from setSelectedPosition
 * for the first highlight, so that setter must be called before it to have any effect. After that,
 * a ViewPager page change restyles the tabs and scrolls to the new one, while a tap restyles the
 * tabs, notifies the OnTabClickListener and scrolls. lastView records the last highlighted tab so
 * a second tap on it is ignored.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class WelfareZoneTabLayout extends HorizontalScrollView {

    private OnTabClickListener tabClickListener;
    private TabViewLinearLayout tab;
    /**
     * Child of tab last highlighted by a page change or a tap; onClick compares against it by
     * identity.
     */
    private View lastView;
    /**
     * Index highlighted when setTabView builds the tabs; it starts at 0, so the first tab is
     * highlighted unless set otherwise.
     */
    private int mSelectedPosition;
    private Context mContext;

    public WelfareZoneTabLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public WelfareZoneTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    protected void setTabViewLinear(Context context) {
        // The inner row added below is this scroll view's only child, and scrollToFocus relies on
        // that by reading getChildAt(0).
        this.setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        mContext = context;
        this.addView(tab);
    }

    public WelfareZoneTabLayout setTabView(List<String> strings, ViewPager viewPager) {
        // Clearing first lets a repeat call replace the row; one params object is shared by every
        // tab, and each tab wraps its content.
        tab.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < strings.size(); i++) {
            // Tabs are added in list order, so a child's index in tab equals its index in strings,
            // and the page and click handlers both rely on that mapping.
            ConstraintLayout tabLayout = (ConstraintLayout) View.inflate(mContext, R.layout.welfare_zone_tablayout_item, null);
            DrawableTextView tabLayoutText = tabLayout.findViewById(R.id.tabLayoutText);
            ViewUtil.setText(tabLayoutText, strings.get(i));

            if (mSelectedPosition == i) {
                tabLayoutText.setTextColor(0xFFFF6D00);
                tabLayoutText.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_tab_selected));
            } else {
                tabLayoutText.setTextColor(0xFF666666);
                tabLayoutText.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
            }

            if (tab != null) {
                tab.addView(tabLayout, params);
            }
        }
        // Page positions are used directly as child indices, so the titles must follow the pager's
        // page order; for a position with no tab, getChildAt gives null, lastView becomes null and
        // scrollToFocus returns early.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                KeyboardUtil.hideKeyboard(tab);
                for (int i = 0; i < tab.getChildCount(); i++) {
                    ConstraintLayout tabLayout = (ConstraintLayout) tab.getChildAt(i);
                    DrawableTextView tabLayoutText = tabLayout.findViewById(R.id.tabLayoutText);
                    if (position == i) {
                        tabLayoutText.setTextColor(0xFFFF6D00);
                        tabLayoutText.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_tab_selected));
                    } else {
                        tabLayoutText.setTextColor(0xFF666666);
                        tabLayoutText.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
                    }
                }
                lastView = tab.getChildAt(position);
                scrollToFocus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    public WelfareZoneTabLayout setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        return this;
    }


    public WelfareZoneTabLayout setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }


    /**
     * Row holding one child per tab; it calls the outer scrollToFocus and shares lastView and
     * tabClickListener with the page listener.
     */
    class TabViewLinearLayout extends LinearLayout implements View.OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            this.setOrientation(LinearLayout.HORIZONTAL);
            this.setGravity(Gravity.CENTER);
            this.setBackgroundColor(Color.TRANSPARENT);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Click listeners are set during measuring rather than in setTabView, so every child
            // present at measure time sends taps to onClick; setting them again on each pass only
            // replaces the same listener.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < this.getChildCount(); i++) {
                this.getChildAt(i).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int index = this.indexOfChild(v);
            // A tap on the tab stored in lastView does nothing, so the listener is not told again
            // about the current tab.
            if (lastView == v) {
                return;
            }

            // Scrolling happens only when a listener is set; the restyling below runs either way.
            if (tabClickListener != null) {
                tabClickListener.onTabClick(index);
                scrollToFocus(index);
            }

            for (int i = 0; i < this.getChildCount(); i++) {
                ConstraintLayout tabLayout = (ConstraintLayout) getChildAt(i);
                DrawableTextView tabLayoutText = tabLayout.findViewById(R.id.tabLayoutText);
                if (index == i) {
                    tabLayoutText.setTextColor(0xFFFF6D00);
                    tabLayoutText.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_tab_selected));
                } else {
                    tabLayoutText.setTextColor(0xFF666666);
                    tabLayoutText.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
                }
            }
            lastView = v;
        }


    }

    public void scrollToFocus(int index) {
        // Center calculation example: with a 1080 px screen and a tab whose left is 900 and width
        // is 200, the target is 900 - 540 + 100 = 460. The screen width is used, not this view's
        // width. HorizontalScrollView clamps a smooth scroll to its scrollable range, so a
        // negative target near the first tab stops at 0.
        View childAt = ((ViewGroup) getChildAt(0)).getChildAt(index);
        if (childAt == null) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidth();
        int width = childAt.getWidth();
        // center the tab horizontally on screen
        this.smoothScrollTo(childAt.getLeft() - screenWidth / 2 + width / 2, 0);
    }

    /**
     * Receives the child index of a tapped tab, and only for taps on a tab other than lastView.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

}
