// Stand-in for FlycoTabLayout with the maker's extra layouts (com.flyco.tablayout, customised; not served):
// the maker's tab strip with a title and a subtitle per tab, each tab made from the layout
// given to setLayoutResource (its first TextView shows the title, its second the subtitle).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeSubTitleTabLayout extends BaseTabLayout {

    private String[] titles = new String[0];
    private String[] subTitles = new String[0];
    private int layoutResource;
    private boolean hideTitleView;

    public HomeSubTitleTabLayout(Context context) {
        super(context);
    }

    public HomeSubTitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSubTitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    /** Hides the title of each tab, so only the subtitle shows. */
    public void setHideTitleView(boolean hideTitleView) {
        this.hideTitleView = hideTitleView;
    }

    public void setViewPager(int currentTab, ViewPager viewPager, String[] titles) {
        setViewPager(currentTab, viewPager, titles, new String[0]);
    }

    public void setViewPager(int currentTab, ViewPager viewPager, String[] titles, String[] subTitles) {
        this.titles = titles == null ? new String[0] : titles;
        this.subTitles = subTitles == null ? new String[0] : subTitles;
        bind(currentTab, viewPager, this.titles.length);
    }

    @Override
    protected View createTab(int position) {
        View tab;
        if (layoutResource != 0) {
            tab = LayoutInflater.from(getContext()).inflate(layoutResource, tabsContainer, false);
        } else {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(center());
            column.addView(new TextView(getContext()));
            column.addView(new TextView(getContext()));
            tab = column;
        }
        List<TextView> texts = textViews(tab);
        if (texts.size() > 0) {
            texts.get(0).setText(titles[position]);
            texts.get(0).setVisibility(hideTitleView ? View.GONE : View.VISIBLE);
        }
        if (texts.size() > 1) {
            texts.get(1).setText(position < subTitles.length ? subTitles[position] : "");
        }
        return tab;
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        tab.setSelected(selected);
        for (TextView text : textViews(tab)) {
            text.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            text.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private static List<TextView> textViews(View view) {
        List<TextView> result = new ArrayList<>();
        if (view instanceof TextView) {
            result.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result.addAll(textViews(group.getChildAt(i)));
            }
        }
        return result;
    }
}
