/*
 * Supplies a ViewPager with one PreviewBigImagePathFragment per image path string, in list order.
 * It forwards the current page position to an optional listener.
 */
package com.prirevo.app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigImagePathPagerAdapter extends FragmentPagerAdapter {

    /**
     * Paths in page order, so page i shows mItems.get(i).
     */
    private ArrayList<String> mItems = new ArrayList<String>();
    private OnPrimaryItemSetListener mListener;

    public PreviewBigImagePathPagerAdapter(
            FragmentManager fragmentManager, OnPrimaryItemSetListener listener) {
        super(fragmentManager);
        mListener = listener;
    }


    @Override
    public Fragment getItem(int position) {
        // The fragment is created empty and then handed its path below.
        PreviewBigImagePathFragment previewBigImagePathFragment = PreviewBigImagePathFragment.newInstance();
        // The fragment keeps the path in its arguments, so a fragment the system recreates shows
        // it again.
        previewBigImagePathFragment.setImageUri(ListUtil.getItem(mItems, position));
        return previewBigImagePathFragment;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return mItems.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager can report the same primary position on repeated layout passes, so the
        // listener may see duplicates.
        super.setPrimaryItem(container, position, object);

        if (mListener != null) {
            mListener.onPrimaryItemSet(position);
        }
    }

    public void addAll(List<String> data) {
        // The new paths are appended after the existing ones. The pager sees them only after
        // notifyDataSetChanged is called.
        mItems.addAll(data);
    }

    public interface OnPrimaryItemSetListener {
        void onPrimaryItemSet(int position);
    }
}
