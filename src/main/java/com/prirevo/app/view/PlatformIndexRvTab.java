/*
 * Horizontal RecyclerView strip of tab items. setTabView and setDataContent build a fresh
 * BaseRVAdapter with one VhPlatformIndexTabItem per title, passing each item the current click
 * listener and whether its index equals the stored selected position. viewHolders keeps the same
 * item objects, so setSelected and setDefaultSelected can flip each item's selected flag and
 * refresh the adapter. The listener and the selected position are copied into the items when they
 * are built, so setSelectedPosition and setOnTabClickListener must be called before setTabView to
 * take effect.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.home.viewholder.VhPlatformIndexTabItem;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatformIndexRvTab extends RecyclerView {
    private Context mContext;
    private int mSelectedPosition;
    private View lastView;
    private OnTabClickListener tabClickListener;
    /**
     * Holds the same item objects as the adapter, in list order, so index i here matches adapter
     * position i.
     */
    private List<VhPlatformIndexTabItem> viewHolders = new ArrayList<>();
    private BaseRVAdapter mBaseAdapter;

    public PlatformIndexRvTab(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public PlatformIndexRvTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    /**
     * The horizontal manager set last is the one in effect, and padding is applied on the left,
     * top and right but not the bottom.
     */
    protected void setTabViewLinear(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        setLayoutManager(manager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_10), 0);

    }

    public PlatformIndexRvTab setTabView(List<String> list) {
        // Clearing viewHolders first keeps setSelected from touching items of an earlier list.
        removeAllViews();
        viewHolders.clear();
        setDataContent(list);
        return this;
    }

    public void setDataContent(List<String> list) {
        // Each call makes a new adapter that drops the old items, and an empty list gives an empty
        // strip.
        BaseRVAdapter baseAdapter = new BaseRVAdapter();
        mBaseAdapter = baseAdapter;
        setAdapter(baseAdapter);
        for (int i = 0; i < list.size(); i++) {
            // For example, with mSelectedPosition 2 and titles A, B, C, D, only C is built as
            // selected.
            VhPlatformIndexTabItem holderItem = new VhPlatformIndexTabItem(list.get(i), getContext(), tabClickListener, i == mSelectedPosition);
            viewHolders.add(holderItem);
            baseAdapter.add(holderItem);
        }
    }

    public PlatformIndexRvTab setSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        return this;
    }

    /**
     * Must follow setTabView, which creates mBaseAdapter; a position outside the list leaves every
     * item unselected.
     */
    public void setSelected(int position) {
        for (int i = 0; i < viewHolders.size(); i++) {
            viewHolders.get(i).setSelect(position == i);
        }
        mBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Like setSelected, but it also scrolls the chosen tab into view; an offset of 0 aligns its
     * start with the list's start padding.
     */
    public void setDefaultSelected(int position) {
        for (int i = 0; i < viewHolders.size(); i++) {
            viewHolders.get(i).setSelect(position == i);
        }
        mBaseAdapter.notifyDataSetChanged();
        scrollToPosition(position);
        // The cast depends on the manager set in setTabViewLinear, and any failure here is only
        // logged.
        try {
            ((LinearLayoutManager)getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PlatformIndexRvTab setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }

    /**
     * This class only hands the listener to each item and never calls onTabClick itself.
     */
    public interface OnTabClickListener {
        void onTabClick(int tab);
    }

}
