/*
 * Wraps a TabLayout, taken from this layout's first child, binds it to a NoScrollViewPager through
 * a fragment adapter, and gives each titled tab a HomeTabItemWhite view showing its title.
 * setAdapter has to run first: it stores the TabLayout that setBlackStyle and setSelectedPosition
 * need, and both return early without it. Tab selection changes reach checkTabView through
 * MyOnTabSelectedListener, which updates the item's selected look and, for a selected tab, calls
 * the OnTabClickListener. blackStyle is read when items are built and pushed to existing items
 * when it changes, while upDataTabLayoutStyle switches the indicator by a numeric state that is
 * cached to skip repeats.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prirevo.app.R;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

public class HomeTabLayoutWhite extends LinearLayout {
    private TabLayout mTabLayout;

    private MyFragmentStatePagerAdapter mAdapter;

    /**
     * Last state applied by upDataTabLayoutStyle, compared against each new call to skip work.
     */
    private int mCurrentState;
    /**
     * Style handed to each new tab item in getItemTextView; defaults to true.
     */
    private boolean blackStyle = true;
    private OnTabClickListener tabClickListener;

    public boolean isBlackStyle() {
        return blackStyle;
    }

    /**
     * Before setAdapter this only stores the flag, which items built later pick up; afterwards
     * each tab's item is restyled and keeps its own current selected state.
     */
    public void setBlackStyle(boolean blackStyle) {
        this.blackStyle = blackStyle;
        if (mTabLayout == null) {
            return;
        }
        if (mTabLayout.getTabCount() > 0) {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                HomeTabItemWhite tabItem = (HomeTabItemWhite) mTabLayout.getTabAt(i).getCustomView();
                if (tabItem != null) {
                    tabItem.setItemBlackStyle(tabItem.isSelected(), blackStyle);
                }
            }
        }
    }

    public HomeTabLayoutWhite(Context context) {
        this(context, null);
    }

    public HomeTabLayoutWhite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayoutWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // -1 matches no state passed in practice (0 or 1), so upDataTabLayoutStyle applies its
        // first call.
        mCurrentState = -1;
    }

    /**
     * 设置适配器的方法
     *
     * @param fragmentManager
     * @param vp
     */
    public void setAdapter(FragmentManager fragmentManager, NoScrollViewPager vp, List<String> tabTitles
            , List<Fragment> fragments) {
        mAdapter = new MyFragmentStatePagerAdapter(fragmentManager, fragments);
        vp.setAdapter(mAdapter);
        // A limit equal to the fragment count keeps every page alive once created, so switching
        // tabs does not destroy and recreate fragments; an empty list gives 0, which ViewPager
        // raises to its minimum of 1.
        vp.setOffscreenPageLimit(fragments.size());
        // The cast requires the first child, usually declared in XML, to be a TabLayout.
        mTabLayout = (TabLayout) getChildAt(0);
        if (mTabLayout != null) {
            // setupWithViewPager builds one tab per adapter page, titled by getPageTitle, and
            // keeps tab selection and the current page in step.
            mTabLayout.setupWithViewPager(vp);
        }
        // Runs after the tabs exist and indexes them by title position, so tabTitles must not hold
        // more entries than there are fragments; its entries replace the page titles.
        setTabView(tabTitles);
        // Tab 0 is selected before the listener is added, so this selection does not reach
        // checkTabView.
        if (mTabLayout.getTabAt(0) != null) {
            Objects.requireNonNull(mTabLayout.getTabAt(0)).select();
        }
        mTabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
        // Marks tab 0 as selected in its custom view with isClickViewPager true, so the initial
        // selection styles the tab without calling the OnTabClickListener.
        checkTabView(Objects.requireNonNull(mTabLayout.getTabAt(0)), true, true);
    }

    /**
     * Example: with tab 2 already selected, setSelectedPosition(2) calls checkTabView directly,
     * because select() on a selected tab only reaches onTabReselected, which does nothing; either
     * path ends in onTabClick(2). A position at or past the tab count is ignored.
     */
    public void setSelectedPosition(int position) {
        if (mTabLayout == null) {
            return;
        }
        if (mTabLayout.getTabCount() > position) {
            TabLayout.Tab tab = Objects.requireNonNull(mTabLayout.getTabAt(position));
            if (tab.isSelected()) {
                checkTabView(tab, true, false);
            } else {
                tab.select();
            }
        }
    }

    /**
     * For each title index, a tab that already has a custom view gets its text replaced, read as a
     * TextView; any other tab gets a new item from getItemTextView.
     */
    private void setTabView(List<String> tabTitles) {
        for (int i = 0; i < tabTitles.size(); i++) {
            if (mTabLayout.getTabAt(i) != null) {
                if (Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView() != null) {
                    TextView textView = (TextView) mTabLayout.getTabAt(i).getCustomView();
                    textView.setText(tabTitles.get(i));
                    continue;
                }
            }
            mTabLayout.getTabAt(i).setCustomView(getItemTextView(tabTitles.get(i)));
        }
    }

    /**
     * Builds one tab item with the current blackStyle, wrap-content size centred in its parent,
     * and sw_px_8 of padding on the left and right.
     */
    private View getItemTextView(String text) {
        HomeTabItemWhite tabItem = new HomeTabItemWhite(getContext(), blackStyle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tabItem.setPadding(ResourceUtil.getPx(R.dimen.sw_px_8), 0, ResourceUtil.getPx(R.dimen.sw_px_8), 0);
        tabItem.setLayoutParams(params);
        tabItem.setItemText(text);
        return tabItem;
    }

    /**
     * State 1 shows a 10-pixel selected-tab indicator; any other value hides it and animates the
     * vertical scale back to 1.
     */
    public void upDataTabLayoutStyle(int state) {
        if (mCurrentState == state) {
            return;
        }
        // Lets this method work even before setAdapter has stored the TabLayout.
        if (mTabLayout == null) {
            mTabLayout = (TabLayout) getChildAt(0);
        }
        if (state == 1) {
            mTabLayout.setSelectedTabIndicatorHeight(10);
        } else {
            mTabLayout.setSelectedTabIndicatorHeight(0);
            mTabLayout.animate().scaleY(1f).start();
        }
        mCurrentState = state;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public MyFragmentStatePagerAdapter getSamplePagerAdapter() {
        return mAdapter;
    }

    /**
     * Tabs without a custom view are skipped. Unselecting only restyles the item; selecting also
     * calls the OnTabClickListener with the tab position unless isClickViewPager is true, which
     * setAdapter passes for the initial tab.
     */
    public void checkTabView(TabLayout.Tab tab, boolean isSelected, boolean isClickViewPager) {
        HomeTabItemWhite tabItem = (HomeTabItemWhite) tab.getCustomView();
        if (tabItem == null) {
            return;
        }
        tabItem.setItemSelected(isSelected);
        if (isSelected) {
            if (tabClickListener != null && !isClickViewPager) {
                tabClickListener.onTabClick(tab.getPosition());
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    public interface OnTabClickListener {
        void onTabClick(int position);
    }


    /**
     * Serves the fragment list given to setAdapter, keeping that same list object.
     */
    class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragmentList;

        public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // The empty check only matters for an empty list, where getCount is 0 and no position
            // is requested.
            return mFragmentList.size() > 0 ? mFragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from LazyFragment.getTitle; other fragments fall back to the default
            // title, which is null.
            if (getItem(position) instanceof LazyFragment) {
                return ((LazyFragment) getItem(position)).getTitle();
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every item as unchanged means notifyDataSetChanged keeps existing
            // fragments in place instead of removing or reordering them.
            return POSITION_UNCHANGED;
        }

        /**
         * Returning null leaves the adapter's fragment states out of the ViewPager's saved
         * instance state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Both callbacks pass isClickViewPager false, so any selection change after setAdapter,
     * whether from a tap, a swipe or setSelectedPosition, reaches the OnTabClickListener.
     */
    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            checkTabView(tab, true, false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            checkTabView(tab, false, false);
        }

        /**
         * Left empty, which is why setSelectedPosition handles an already selected tab itself.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
