/*
 * Shows a paged, pull-to-refresh list of fans and keeps it in step with a presenter. initData
 * builds the list and asks for the first page, and the refresh and load-more listeners both go
 * through getApiList, which sets the page state in mPageNum and calls the presenter. Results come
 * back through getDataSuccess, which stores the total, posts fan totals on EventBus and either
 * replaces or appends rows. onError closes the refresh footer and header and steps the page back.
 * mPageNum is the shared state: its pageIndex decides when the empty view appears, and its
 * isLoadMore flag decides append versus replace.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.YjgFansListBean;
import com.prirevo.app.bean.msg.HandbagFansNumEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.YjgTjFansPresenter;
import com.prirevo.app.ui.adapter2.YgjFansListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 逸极购-分销粉丝列表
 */
public class YjgTjFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    /**
     * @return A new instance of fragment YjgTjFansListFragment.
     */
    public static YjgTjFansListFragment newInstance() {
        // The arguments bundle is left empty; the fragment takes no parameters.
        YjgTjFansListFragment fragment = new YjgTjFansListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout llEmptyList;
    private RecyclerView rvYjgFansList;
    private LinearLayoutManager layoutManage;
    private YgjFansListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state shared by the request, load-more, success and error paths; it is created in
     * initData.
     */
    private PageNumBean mPageNum;
    private IAppStringContract.IPresenter mYjgTjFansPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_yjg_fans_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvYjgFansList = view.findViewById(R.id.rvYjgFansList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // 设置列表自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        // 设置下拉刷新可用
        mRefreshLayout.setEnableRefresh(true);
        // 设置上拉加载更多可用
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvYjgFansList.setLayoutManager(layoutManage);
        mAdapter = new YgjFansListAdapter();
        rvYjgFansList.setAdapter(mAdapter);
        // The presenter must exist before refreshList runs, because the first request goes
        // straight to it.
        mYjgTjFansPresenter = new YjgTjFansPresenter(this);
        refreshList(true);
    }

    /**
     * Clears the no-more-data state first, so load-more works again after an earlier load reached
     * the last page, then requests with the page state reset.
     */
    private void refreshList(boolean showDialog) {
        //刷新数据
        mRefreshLayout.resetNoMoreData();
        getApiList(showDialog, false);
    }

    private void getApiList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        //请求页数以 加载更多为基准
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            //刷新重置页数
            mPageNum.reset();
        }
        // getDataSuccess only handles results whose command is 1, the same value passed here as
        // the first argument; the page index and size are sent as strings.
        mYjgTjFansPresenter.getData(1, String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 启用加载更多
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is bumped before the noMoreData check; loadMore in getApiList only
                // marks a load-more, so the check sees the page actually requested.
                mPageNum.pageIndex += 1;
                // When mPageNum reports no more data, the footer is closed in its no-more-data
                // state and no request is sent.
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is showing, so a list that already has rows is not
        // fetched again.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object data, int handlerCmd) {
        dismissLoadingDialog();
        if (handlerCmd == 1) {
            YjgFansListBean bean = (YjgFansListBean) data;
            // The total from this response is stored so that the next noMoreData check in
            // onLoadMore works against it.
            mPageNum.setTotalPage(bean.getTotal());
            //列表页中增加粉丝用户总数 显示
            EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(bean.getTotalFans())),
                    String.valueOf(ParseUtil.parseLong(bean.getTotal())),true));
            List<YjgFansListBean.YjgFansListResponseDTOSDTO> fansList = bean.getYjgFansListResponseDTOS();
            if (!ListUtil.isEmpty(fansList)) {
                ViewUtil.showViews(rvYjgFansList);
                ViewUtil.goneViews(llEmptyList);

                // getApiList set isLoadMore for this request. A load-more appends to the current
                // rows, while a refresh builds a new adapter, so rows from earlier pages are
                // dropped.
                if (mPageNum.isLoadMore) {
                    //加载更多 追加数据
                    mAdapter.addData(fansList);
                } else {
                    mAdapter = new YgjFansListAdapter();
                    rvYjgFansList.setAdapter(mAdapter);
                    mAdapter.setList(fansList);
                }

            } else {
                // An empty page shows the empty view only when it is page 1; an empty later page
                // leaves the loaded rows visible.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int handlerCmd) {
        dismissLoadingDialog();
        // Only errors with command -1 are handled. Both refresh and load-more are closed as
        // failed, since either one may have started the request.
        if (handlerCmd == -1) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            // The empty check runs before the rollback. A failed page 2 sees index 2, so the
            // loaded rows stay; the index then drops to 1, and the next load-more asks for page 2
            // again.
            checkShowEmptyDataView();
            // 请求失败时,当前请求的页数大于第1页,则回退一页
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex -= 1;
            }
        }
    }


    private void checkShowEmptyDataView() {
        //第一页加载失败时 显示空数据
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvYjgFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
