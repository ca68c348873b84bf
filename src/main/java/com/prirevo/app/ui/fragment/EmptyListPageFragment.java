/*
 * A placeholder page for the lazy page-fragment base. It lays out an empty two-column grid and
 * always shows the empty-data frame. Refresh and paging are disabled, and the data and listener
 * hooks are empty, so nothing is ever loaded.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.ui.adapter2.EmptyListAdapter;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 无数据展示
 */
public class EmptyListPageFragment extends AbstractLazyPageFragment {
    /**
     * Arguments are an empty Bundle and are not read anywhere.
     */
    public static EmptyListPageFragment newInstance() {
        EmptyListPageFragment fragment = new EmptyListPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_empty_list;
    }

    @Override
    protected void initViews(View view) {
        RecyclerView rvEmptyList = view.findViewById(R.id.rvEmptyList);
        FrameLayout flEmptyData = view.findViewById(R.id.flEmptyData);

        // All refresh and load-more triggers are disabled, so pulling the list does nothing.
        SmartRefreshLayout mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);//关闭上拉加载

        // A two-column grid holding an adapter given no data. The visible empty state is
        // flEmptyData, which is shown unconditionally.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvEmptyList.setLayoutManager(gridLayoutManager);
        EmptyListAdapter adapter = new EmptyListAdapter();
        rvEmptyList.setAdapter(adapter);
        ViewUtil.showViews(flEmptyData);
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
