// Stand-in for FlycoTabLayout with the maker's extra layouts (com.flyco.tablayout, customised; not served):
// the sliding text tab strip (with the maker's OnPageChangeCallBack and setTabSpaceEqual(boolean,int)): one text tab per page.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends BaseTabLayout {

    private String[] titles = new String[0];

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One tab per title, bound to the pager, with currentTab selected. */
    public void setViewPager(int currentTab, ViewPager viewPager, String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        bind(currentTab, viewPager, this.titles.length);
    }

    @Override
    protected View createTab(int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(center());
        tab.setText(titles[position]);
        return tab;
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        TextView text = (TextView) tab;
        text.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        text.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
