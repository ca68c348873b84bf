/*
 * Horizontally scrolling tab strip tied to a ViewPager. Each tab comes from
 * red_custom_tablayout_item and shows a title plus an indicator image: a selected tab is red at
 * 16dp with the image shown, the others are grey at 14dp with it gone. setTabView builds the tabs
 * and registers a page listener, so swiping restyles the tabs and centres the selected one. A tap
 * goes through TabViewLinearLayout.onClick, which notifies the OnTabClickListener, scrolls and
 * restyles. lastView holds the current tab so repeat taps do nothing.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class RedCustomTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; scrollToFocus reaches it through getChildAt(0).
     */
    private TabViewLinearLayout tab;
    private OnTabClickListener tabClickListener;
    /**
     * Read only while setTabView builds the tabs, so set it beforehand.
     */
    private int mSelectedPosition;

    private Context mContext;

    public RedCustomTabLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public RedCustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    /**
     * The tab last styled as selected, updated by both a page change and a tap. It stays null
     * until one of them happens.
     */
    private View lastView;

    protected void setTabViewLinear(Context context) {
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    /**
     * titles must not be null. Each call rebuilds the tabs and registers one more page listener on
     * vp.
     */
    public RedCustomTabLayout setTabView(List<String> titles, ViewPager vp) {
        tab.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < titles.size(); i++) {
            // The item layout's root must be a LinearLayout holding tabLayoutText and
            // tabLayoutImage, or the casts and style calls fail.
            LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.red_custom_tablayout_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tabLayoutText);
            AppCompatImageView imageView = view.findViewById(R.id.tabLayoutImage);
            ViewUtil.setText(textView, titles.get(i));
            // The tab at mSelectedPosition gets the selected style when built; the others get the
            // normal style.
            if (mSelectedPosition == i) {
                textView.setTextColor(Color.RED);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                ViewUtil.showViews(imageView);
            } else {
                textView.setTextColor(0xFF666666);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                ViewUtil.goneViews(imageView);
            }
            if (null != tab) {
                tab.addView(view, params);
            }
        }
        // Swiping the pager restyles the tabs, so the strip follows page changes that were not tab
        // taps.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The keyboard is hidden on every page change.
                KeyboardUtil.hideKeyboard(tab);
                for (int i = 0; i < tab.getChildCount(); i++) {
                    LinearLayout view = (LinearLayout) tab.getChildAt(i);
                    TextView textView = (TextView) view.findViewById(R.id.tabLayoutText);
                    AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.tabLayoutImage);
                    if (position == i) {
                        textView.setTextColor(Color.RED);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                        ViewUtil.showViews(imageView);
                    } else {
                        textView.setTextColor(0xFF666666);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                        ViewUtil.goneViews(imageView);
                    }
                }
                // Recording the new tab makes a later tap on it a no-op. For a position with no
                // tab, getChildAt gives null.
                lastView = tab.getChildAt(position);
                scrollToFocus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    public RedCustomTabLayout setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        return this;
    }

    public RedCustomTabLayout setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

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
         * The tap only restyles tabs and reports the index; nothing here changes the ViewPager
         * page.
         */
        public void onClick(View view) {
            int selectedIndex = this.indexOfChild(view);
            if (lastView == view) {
                return;
            }
            // The listener is told, and the strip scrolls, only when a listener has been set.
            if (null != tabClickListener) {
                tabClickListener.onTabClick(selectedIndex);
                scrollToFocus(selectedIndex);
            }
            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                TextView textView = (TextView) linearLayout.findViewById(R.id.tabLayoutText);
                AppCompatImageView imageView = (AppCompatImageView) linearLayout.findViewById(R.id.tabLayoutImage);
                if (selectedIndex == i) {
                    textView.setTextColor(Color.RED);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                    ViewUtil.showViews(imageView);
                } else {
                    textView.setTextColor(0xFF666666);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    ViewUtil.goneViews(imageView);
                }
            }
            lastView = view;
        }
    }

    /**
     * Puts the tab's centre at the screen centre. With a 1080 px screen and a tab at left 300,
     * width 120, to = 300 - 540 + 60 = -180. smoothScrollTo limits that to 0, the start of the
     * strip.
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
