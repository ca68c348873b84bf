package com.prirevo.app.view.flexpager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of a {@link FlexViewPager}: besides the pages it hands out the view of each page, which
 * the pager measures to take that page's height.
 */
public abstract class FlexPagerAdapter extends PagerAdapter {

    /**
     * The view shown for the page at position.
     */
    public abstract View getView(int position);
}
