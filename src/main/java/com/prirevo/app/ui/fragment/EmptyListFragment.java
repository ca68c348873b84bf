/*
 * A fixed placeholder page: it shows an empty list under a refresh layout whose refresh and paging
 * are disabled, and it always shows the empty-data frame. It implements the presenter view
 * contract, but every callback, data setup and listener hook is empty, so it never loads or reacts
 * to anything.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.EmptyListAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 无数据展示
 */
public class EmptyListFragment extends LazyFragment implements IAppStringContract.IView {
    /**
     * Arguments are an empty Bundle. The fragment reads nothing from them.
     */
    public static EmptyListFragment newInstance() {
        EmptyListFragment fragment = new EmptyListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_empty_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        RecyclerView rvEmptyList = view.findViewById(R.id.rvEmptyList);
        FrameLayout flEmptyData = view.findViewById(R.id.flEmptyData);

        SmartRefreshLayout mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Refresh, paging and auto load-more are all disabled, so the refresh layout never
        // triggers a request.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);//关闭上拉加载

        LinearLayoutManager layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);//设置RecyclerView方向
        rvEmptyList.setLayoutManager(layoutManage);
        // EmptyListAdapter is given no data here. The visible empty state comes from flEmptyData,
        // which is shown unconditionally.
        EmptyListAdapter adapter = new EmptyListAdapter();
        rvEmptyList.setAdapter(adapter);
        ViewUtil.showViews(flEmptyData);
        return view;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {

    }
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
    @Override
    public void onError(int code) {

    }
    @Override
    public void getDataSuccess(Object object, int code) {

    }
}
