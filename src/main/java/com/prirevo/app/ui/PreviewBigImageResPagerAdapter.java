/*
 * Pages through a list of image resource ids, giving each page a new PreviewBigImageResFragment.
 * It also reports the page that becomes primary to a listener.
 */
package com.prirevo.app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigImageResPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page source; getCount follows its size.
     */
    private ArrayList<Integer> mItems = new ArrayList<Integer>();
    private OnPrimaryItemSetListener mListener;

    public PreviewBigImageResPagerAdapter(
            FragmentManager fragmentManager, OnPrimaryItemSetListener listener) {
        super(fragmentManager);
        mListener = listener;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for that position,
        // so this creates the page once per position.
        PreviewBigImageResFragment previewBigImageResFragment = PreviewBigImageResFragment.newInstance();
        // The resource is set on the instance, not in arguments, so a fragment the system
        // recreates has no image.
        previewBigImageResFragment.setImageBitmap(ListUtil.getItem(mItems, position));
        return previewBigImageResFragment;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this on every populate pass, so the listener can hear the same position
        // more than once.
        super.setPrimaryItem(container, position, object);

        if (mListener != null) {
            mListener.onPrimaryItemSet(position);
        }
    }

    /**
     * Appends without notifying the pager; the caller must call notifyDataSetChanged for new pages
     * to show.
     */
    public void addAll(List<Integer> data) {
        mItems.addAll(data);
    }

    public interface OnPrimaryItemSetListener {
        void onPrimaryItemSet(int position);
    }
}
