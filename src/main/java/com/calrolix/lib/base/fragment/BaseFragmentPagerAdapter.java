/*
 * State pager adapter over a fragment list and a title array that the caller supplies; they are
 * indexed in parallel and kept by reference.
 */
package com.calrolix.lib.base.fragment;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    FragmentManager mFragmentManager;
    List<Fragment> mFragmentList;
    String[] mTitleList;

    public BaseFragmentPagerAdapter(FragmentManager fm
            , List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragmentManager = fm;
        mFragmentList = fragments;
        mTitleList = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array needs at least getCount() entries, or this index goes out of bounds.
        return mTitleList[position];
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /** 返回 POSITION_NONE, 刷新时所有页面都会重建 **/
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all pages.
        return POSITION_NONE;
    }

    /** 不保存页面状态 **/
    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no page state.
        return null;
    }
}
