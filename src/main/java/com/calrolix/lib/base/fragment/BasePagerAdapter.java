/*
 * Generic state pager adapter over its own copy of the given fragment list; a null list gives zero
 * pages. Page titles come from LazyFragment.getTitle when the page is a LazyFragment, and from the
 * superclass otherwise.
 */
package com.calrolix.lib.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    /**
     * Filled only in the constructor, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<T> fragmentList = new ArrayList<>();
    public BasePagerAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        if (list != null){
            fragmentList.addAll(list);
        }
    }


    @Override
    public Fragment getItem(int i) {
        // An index past the end returns null instead of throwing.
        if (fragmentList != null && i < fragmentList.size()){
            return fragmentList.get(i);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages that are not a LazyFragment fall back to the superclass title.
        if (getItem(position) instanceof LazyFragment){
            return ((LazyFragment) getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }

    /** 返回 POSITION_NONE, 刷新时所有页面都会重建 **/
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }
}
