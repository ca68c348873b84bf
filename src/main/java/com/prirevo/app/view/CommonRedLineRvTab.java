/*
 * Shows a horizontal strip of tabs as a RecyclerView whose rows come from CommonRedLineRvAdapter.
 * setTabView copies the given list and builds a fresh adapter each time, handing it the click
 * listener held at that moment, so setOnTabClickListener must be called first for clicks to reach
 * it. The selection methods only forward the index to the current adapter, rebind every row and
 * scroll the chosen tab to the left edge.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.view.adapter.CommonRedLineRvAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述  自定义recyclerview实现的通用tab
 *
 */
public class CommonRedLineRvTab extends RecyclerView {

    private CommonRedLineRvAdapter mCommonRedLineRvAdapter;
    private List<TabStringBean> mList = new ArrayList<>();
    private OnTabClickListener tabClickListener;

    public CommonRedLineRvTab(Context context) {
        super(context);
        setTabViewLinear();
    }

    public CommonRedLineRvTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabViewLinear();
    }

    /**
     * The vertical layout manager set first is replaced at once by the horizontal one. The strip
     * gets equal left, top and right padding and none at the bottom.
     */
    protected void setTabViewLinear() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_10), 0);

    }

    public CommonRedLineRvTab setTabView(List<TabStringBean> list) {
        // Clears the old data, takes the merged list as the new backing list and rebuilds the
        // adapter. Selection calls made before this do nothing, because no adapter exists yet.
        this.removeAllViews();
        mList.clear();
        mList = ListUtil.addAll(mList, list);
        setDataContent();

        return this;
    }

    private void setDataContent() {
        mCommonRedLineRvAdapter = new CommonRedLineRvAdapter(tabClickListener, 0);
        mCommonRedLineRvAdapter.setList(mList);
        setAdapter(mCommonRedLineRvAdapter);
    }

    public void setSelectedPosition(int selectedPosition) {
        if (mCommonRedLineRvAdapter != null) {
            mCommonRedLineRvAdapter.setSelectPosition(selectedPosition);
            mCommonRedLineRvAdapter.notifyDataSetChanged();
            setScrollPosition(selectedPosition);

        }
    }

    /**
     * 设置 默认选中的tab
     */
    public void setDefaultSelected(int selected) {
        if (mCommonRedLineRvAdapter != null) {
            mCommonRedLineRvAdapter.setSelectPosition(selected);
            mCommonRedLineRvAdapter.notifyDataSetChanged();
            setScrollPosition(selected);

        }
    }

    /**
     * 设置切换到哪个条目的滚动
     *
     * @param selectedPosition
     */
    private void setScrollPosition(int selectedPosition) {
        // scrollToPosition only brings the item into view. scrollToPositionWithOffset with offset
        // 0 then pins its left edge to the start of the list. A layout manager of another type
        // fails the cast and is only logged.
        scrollToPosition(selectedPosition);
        try {
            LinearLayoutManager  linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(selectedPosition,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public CommonRedLineRvTab setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }


    public interface OnTabClickListener {
        /**
         * 点击tab时返回索引
         *
         * @param position 索引
         */
        void onTabClick(int position);
    }
}
