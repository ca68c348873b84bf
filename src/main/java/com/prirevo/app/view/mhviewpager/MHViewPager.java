/*
 * Image pager whose height follows the image on each page. setData sizes heightArray to the list
 * and sets an MHPagerAdapter. As each page loads, bindSource scales its bitmap to fit a box and
 * stores its height; the first page's height becomes defHeight and the pager's starting size.
 * While swiping, onPageScrolled blends between the current and next page heights, using defHeight
 * for pages not yet loaded. A fixed-duration scroller is swapped in at construction, so page turns
 * last one second.
 */
package com.prirevo.app.view.mhviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Image ViewPager (pages from {@link MHPagerAdapter}) whose height follows the height of each
 * loaded image and blends between two pages while swiping; the plain-image sibling of
 * {@link MHGifViewPager}.
 */
public class MHViewPager<T> extends ViewPager {
    /** 翻页时长(毫秒) */
    private static final int FIXED_DURATION = 1000;

    private MHViewPageListener<T> mListener;
    /** 每页图片的高度, 0 表示还没有加载 */
    private int[] heightArray;
    /** 第一页的高度, 未加载的页用它 */
    private int defHeight;

    public MHViewPager(Context context) {
        super(context);
        init();
    }

    public MHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScrollerSpeed(FIXED_DURATION);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // the last page has no next page to blend with
                if (heightArray != null && position < heightArray.length - 1 && defHeight != 0) {
                    // defHeight is nonzero here, so a page not yet loaded borrows the first page's
                    // height.
                    int currentHeight = heightArray[position] == 0 ? defHeight : heightArray[position];
                    int nextHeight = heightArray[position + 1] == 0 ? defHeight : heightArray[position + 1];
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Linear blend: current 400, next 600 and offset 0.25 give 400 * 0.75 + 600 *
                    // 0.25 = 450 px.
                    layoutParams.height = (int) (currentHeight * (1 - positionOffset) + nextHeight * positionOffset);
                    setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * An empty list is ignored and the earlier pages stay.
     */
    public void setData(List<T> data, MHViewPageListener<T> listener) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // A new all-zero array marks every page as not loaded, and resetting defHeight lets the
        // new first page set the size again.
        heightArray = new int[data.size()];
        defHeight = 0;
        mListener = listener;
        setAdapter(new MHPagerAdapter<>(data, listener));
    }

    /**
     * Shows the bitmap in the page's image, scaled to fit maxWidth x maxHeight with its aspect
     * ratio kept, and records the page height; the first page also sets the pager's size.
     */
    public void bindSource(int position, ImageView image, Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Zero or negative sizes skip scaling, and the bitmap's own size is used.
        if (width > 0 && height > 0 && maxWidth > 0 && maxHeight > 0) {
            // The larger ratio decides, so the image fits both limits: 1000 x 500 into 500 x 500
            // gives ratios 2 and 1, scale 2, size 500 x 250. A smaller bitmap, such as 200 x 100,
            // has ratios below 1 and is enlarged to 500 x 250.
            float scale = Math.max(width / (float) maxWidth, height / (float) maxHeight);
            width = (int) Math.ceil(width / scale);
            height = (int) Math.ceil(height / scale);
        }
        setSourceHeights(width, height, position);
        // image must already have layout params; they are changed in place.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        image.setLayoutParams(layoutParams);
        image.setImageBitmap(bitmap);
        image.setBackgroundResource(0);
    }

    private void setSourceHeights(int width, int height, int position) {
        // Calls before setData, out-of-range positions and zero heights are ignored.
        if (height <= 0 || heightArray == null || position < 0 || position >= heightArray.length) {
            return;
        }
        heightArray[position] = height;
        // Only page 0 sets the pager's own size, and only once per setData, because defHeight is
        // nonzero afterwards.
        if (position == 0 && defHeight == 0) {
            defHeight = height;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * swaps ViewPager's private scroller for one with a fixed paging duration
     */
    private void setScrollerSpeed(int fixedDuration) {
        try {
            // ViewPager keeps its scroller in a private field named mScroller; replacing it
            // through reflection makes page scrolls use the fixed duration. If the field cannot be
            // found or set, the stack trace is printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(getContext(), fixedDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
