/*
 * Supplies a ViewPager with one PreviewBigImageFragment per PhotoImgInfo in an internal list. It
 * reports the current page position to an optional listener.
 */
package com.prirevo.app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigImagePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<PhotoImgInfo> mItems = new ArrayList<PhotoImgInfo>();
    private OnPrimaryItemSetListener mListener;

    public PreviewBigImagePagerAdapter(
            FragmentManager fragmentManager, OnPrimaryItemSetListener listener) {
        super(fragmentManager);
        mListener = listener;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when it has no fragment for the position yet.
        // Fragments it already has are reused.
        return PreviewBigImageFragment.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls setPrimaryItem on each layout pass, not only on page changes, so the
        // listener can get the same position several times.
        super.setPrimaryItem(container, position, object);

        if (mListener != null) {
            mListener.onPrimaryItemSet(position);
        }
    }

    public void addAll(List<PhotoImgInfo> data) {
        // This only appends. The caller must call notifyDataSetChanged before the pager reads the
        // new count.
        mItems.addAll(data);
    }

    public interface OnPrimaryItemSetListener {
        void onPrimaryItemSet(int position);
    }
}
