// Stand-in for FlycoTabLayout with the maker's extra layouts (com.flyco.tablayout, customised; not served):
// the shared part of the tab layouts: one tab view per page of a ViewPager in a horizontal
// strip, the selected one highlighted and underlined; a tap selects its page, and page changes
// select the tab and are reported to OnPageChangeCallBack / OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public abstract class BaseTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** The maker's page-change callback of the tab layouts. */
    public interface OnPageChangeCallBack {
        void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelectedEvent(int position);

        default void onPageScrollStateChangedEvent(int state) {
        }
    }

    protected static final int SELECTED_COLOR = 0xFF222222;
    protected static final int UNSELECTED_COLOR = 0xFF888888;

    protected final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    private int currentTab;
    private boolean tabSpaceEqual;
    private int tabPadding;
    private OnPageChangeCallBack onPageChangeCallBack;
    private OnTabSelectListener onTabSelectListener;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseTabLayout(Context context) {
        this(context, null);
    }

    public BaseTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to the platform view; FlycoTabLayout's own tl_ XML attributes are not
     * read. The stub keeps fixed selected and unselected colours, a 2dp underline and 10dp tab
     * padding, where FlycoTabLayout takes these from the layout.
     */
    public BaseTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        tabPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /** A tab view for this page. */
    protected abstract View createTab(int position);

    /** Shows a tab as selected or not. */
    protected abstract void updateTab(View tab, boolean selected);

    /** Binds to the pager, makes one tab per page and selects currentTab. */
    protected void bind(int currentTab, ViewPager viewPager, int count) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = createTab(i);
            tab.setOnClickListener(v -> {
                if (position == this.currentTab && onTabSelectListener != null) {
                    onTabSelectListener.onTabReselect(position);
                }
                setCurrentTab(position);
            });
            tabsContainer.addView(tab);
        }
        applySpacing();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        setCurrentTab(currentTab);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual, int tabPadding) {
        this.tabSpaceEqual = tabSpaceEqual;
        this.tabPadding = tabPadding;
        applySpacing();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        setTabSpaceEqual(tabSpaceEqual, tabPadding);
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        int count = tabsContainer.getChildCount();
        if (count == 0 || currentTab < 0 || currentTab >= count) {
            this.currentTab = Math.max(currentTab, 0);
            return;
        }
        boolean changed = this.currentTab != currentTab;
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabs();
        if (changed && onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setOnPageChangeCallBack(OnPageChangeCallBack onPageChangeCallBack) {
        this.onPageChangeCallBack = onPageChangeCallBack;
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeCallBack != null) {
            onPageChangeCallBack.onPageScrolledEvent(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
        if (onPageChangeCallBack != null) {
            onPageChangeCallBack.onPageSelectedEvent(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeCallBack != null) {
            onPageChangeCallBack.onPageScrollStateChangedEvent(state);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            updateTab(tabsContainer.getChildAt(i), i == currentTab);
        }
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
        invalidate();
    }

    private void applySpacing() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(selected.getLeft(), getHeight() - height, selected.getRight(), getHeight(), indicatorPaint);
        }
    }

    protected static int center() {
        return Gravity.CENTER;
    }
}
