// Stand-in for FlycoTabLayout with the maker's extra layouts (com.flyco.tablayout, customised; not served):
// the maker's tab strip with a logo image per tab (loaded from its URL with Glide).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

public class ImageTabLayout extends BaseTabLayout {

    private String[] imageUrls = new String[0];

    public ImageTabLayout(Context context) {
        super(context);
    }

    public ImageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One tab per image URL, bound to the pager, with currentTab selected. */
    public void setViewPager(int currentTab, ViewPager viewPager, String[] imageUrls) {
        this.imageUrls = imageUrls == null ? new String[0] : imageUrls;
        bind(currentTab, viewPager, this.imageUrls.length);
    }

    @Override
    protected View createTab(int position) {
        ImageView tab = new ImageView(getContext());
        tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tab.setAdjustViewBounds(true);
        Glide.with(getContext()).load(imageUrls[position]).into(tab);
        return tab;
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        tab.setSelected(selected);
        tab.setAlpha(selected ? 1f : 0.5f);
    }
}
