/*
 * Makes the pager's height follow its current page. onMeasure asks the FlexPagerAdapter for the
 * current page view, measures it at the pager's inner width with no height limit, then measures
 * the pager at exactly that height plus padding. A page change requests a new layout, so this runs
 * again for the new page.
 */
package com.prirevo.app.view.flexpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the current page: it is as tall as the view its
 * {@link FlexPagerAdapter} gives for the current item, and measures again when the page changes.
 */
public class FlexViewPager extends ViewPager {

    public FlexViewPager(Context context) {
        super(context);
        init();
    }

    public FlexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measuring is used when the parent fixes the height exactly, when the adapter
        // is of another type, or when it has no pages.
        if (getAdapter() instanceof FlexPagerAdapter && getAdapter().getCount() > 0
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Keeps the position inside the adapter's range before the page is requested.
            int position = Math.min(getCurrentItem(), getAdapter().getCount() - 1);
            View page = ((FlexPagerAdapter) getAdapter()).getView(position);
            if (page != null) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                // The page gets an exact width and an unspecified height, so it reports its full
                // content height; a negative inner width is raised to 0.
                page.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
