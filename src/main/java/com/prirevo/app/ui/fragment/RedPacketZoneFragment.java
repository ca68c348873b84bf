/*
 * Shows red-packet zone products for one category in a two-column grid with pull-to-refresh and
 * paging. newInstance stores the category in the arguments, and initViews reads it back and
 * creates the page cursor and presenter. initData sets up the grid and calls refreshData, which
 * with the load-more listener drives getPrdList. getPrdList moves the shared PageNumBean and calls
 * the presenter. getDataSuccess replaces or appends rows and marks the top grid row, while onError
 * and empty results show the empty view on page 1 and then stop further load more.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.HandbagPrdListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.RedPacketZoneListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 红包专区商品列表
 */
public class RedPacketZoneFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    /**
     * 空数据View
     */
    private FrameLayout flEmptyData;
    private TextView tvRefreshEmptyDataTitle;
    private RecyclerView rvHandbagPrdList;
    private RedPacketZoneListAdapter mAdapter;
    private PageNumBean mPageNumBean;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    /**
     * 分类id
     */
    private String mCategoryId;

    /**
     * Stores the category id under the same key that initViews reads, so the fragment must be
     * created through this method.
     */
    public static RedPacketZoneFragment newInstance(String categoryId) {
        RedPacketZoneFragment fragment = new RedPacketZoneFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    private IAppStringContract.IPresenter mHandbagPrdListPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_red_packet_zone;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mContentView) {
        // Reads the id put into the arguments by newInstance; it goes unchanged into every product
        // request.
        mCategoryId = getArguments().getString("key_category_id");
        mPageNumBean = new PageNumBean();
        mHandbagPrdListPresenter = new HandbagPrdListPresenter(this);
        rvHandbagPrdList = (RecyclerView) mContentView.findViewById(R.id.rvHandbagPrdList);
        tvRefreshEmptyDataTitle = (TextView) mContentView.findViewById(R.id.tvRefreshEmptyDataTitle);
        // Adds top padding to the empty-data title from a dimension resource.
        tvRefreshEmptyDataTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        flEmptyData = (FrameLayout) mContentView.findViewById(R.id.flEmptyData);
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
        ivScrollTop = (AppCompatImageView) mContentView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mContentView;
    }

    @Override
    protected void initData() {
        // Two columns, so items 0 and 1 of a fresh list make up the top row that getDataSuccess
        // marks.
        rvHandbagPrdList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new RedPacketZoneListAdapter();
        rvHandbagPrdList.setAdapter(mAdapter);
        refreshData(true);
    }

    /**
     * 刷新列表
     */
    public void refreshData(boolean loadData) {
        // Load more is re-enabled here because checkShowEmptyDataView turns it off after an empty
        // first page.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        getPrdList(loadData, false);
    }

    @Override
    public void checkListEmpty() {
        //tab切换时列表什么都没有， 那就刷新一下
        if (ViewUtil.isVisible(flEmptyData)) {
            refreshData(true);
        }
    }

    /**
     * 拉取商品列表
     */
    private void getPrdList(boolean loadData, boolean isLoadMore) {
        if (loadData) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // A refresh moves the cursor back with reset(), and load more advances it with loadMore(),
        // before the index and size are sent as strings.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Type 3 is the only case getDataSuccess handles.
        mHandbagPrdListPresenter.getData(3, mCategoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // The empty-view check runs before this rollback, so a failed load of page 2 is judged as
        // page 2 and does not hide rows already shown; only error type -3 steps the index back.
        if (type == -3 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * 第一页没有数据显示空数据界面
     */
    private void checkShowEmptyDataView() {
        // Empty results or errors on later pages are ignored here, so rows already loaded stay
        // visible.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            //第一页没有数据时，不要让该列表继续加载下一页数据
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 3:

                SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
                List<SearchSelfPrdModel.RecordsBean> list = searchSelfPrdModel.getRecords();
                if (ListUtil.isEmpty(list)) {
                    checkShowEmptyDataView();
                } else {
                    // Total is recorded only for non-empty pages; noMoreData() in onLoadMore
                    // relies on it to stop paging.
                    mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
                    ViewUtil.goneViews(flEmptyData);
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(list);
                    } else {
                        // Only a fresh first page marks its first two items, the top row of the
                        // two-column grid; appended pages are added unmarked.
                        if (list.size() > 0) {
                            list.get(0).setGridTopItem(true);
                            if (list.size() > 1) {
                                list.get(1).setGridTopItem(true);
                            }
                        }
                        mAdapter.setList(list);
                    }

                }
                break;
        }
    }

    @Override
    protected void initListener() {
        //如果有回到顶部按钮， 那列表滑动距离大于1个屏幕时需要显示《回到顶部》按钮
        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvHandbagPrdList);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();
                // Without a network connection the pull only closes the header, and the list stays
                // as it was.
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before the noMoreData() check; when it reports the end, the
                // footer is marked finished with no more data and no request is sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }
}
