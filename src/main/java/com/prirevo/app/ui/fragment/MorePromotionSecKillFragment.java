/*
 * Shows a paged, pull-to-refresh list of promotion items for one hour slot. The slot type and a
 * start/end time come from the fragment arguments. initViews reads the arguments and binds the
 * views. initData then attaches an adapter built with the time window and sends the first request
 * with a loading dialog. Every request goes through searchPrdList, which sends load type 1, the
 * page index and hourType. getDataSuccess and onError handle the outcome and choose whether to
 * replace the rows, append them or show the empty view. hasMoreData is set by each result and
 * gates the load-more listener.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MorePromotionSecKillPresenter;
import com.prirevo.app.ui.adapter2.MorePromotionSecKillAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MorePromotionSecKillFragment extends LazyFragment implements IAppStringContract.IView {

    /**
     * Passed unchanged as the third argument of every presenter request.
     */
    private String hourType;
    /**
     * startTime and endTime are read from the arguments and go only to the adapter constructor.
     */
    private long startTime;
    private long endTime;
    private RecyclerView rvCommonList;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mMorePromotionSecKillPresenter;
    private MorePromotionSecKillAdapter mAdapter;
    /**
     * Starts true so the first load-more is allowed before any response arrives. An empty page
     * sets it to false; a non-empty page or a pull-to-refresh sets it back to true.
     */
    private boolean hasMoreData = true;

    /**
     * The values go into a Bundle under the keys initViews reads back, so they survive the
     * framework recreating the fragment.
     */
    public static MorePromotionSecKillFragment newInstance(String hourType, long startTime, long endTime) {
        MorePromotionSecKillFragment fragment = new MorePromotionSecKillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hourType", hourType);
        bundle.putLong("startTime", startTime);
        bundle.putLong("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable View contentView) {
        // Created here, before initData sends the first request, because searchPrdList and both
        // callbacks read it.
        mPageNumBean = new PageNumBean();
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance. A missing long reads as 0.
        hourType = getArguments().getString("hourType");
        startTime = getArguments().getLong("startTime");
        endTime = getArguments().getLong("endTime");
        mMorePromotionSecKillPresenter = new MorePromotionSecKillPresenter(this);
        rvCommonList = contentView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        llEmptyList = contentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);
        // Turns on pull-to-refresh, load-more, and automatic load-more when the list reaches its
        // end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return contentView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new MorePromotionSecKillAdapter(startTime,endTime);
        rvCommonList.setAdapter(mAdapter);
        // The first load resets paging and shows the loading dialog. Pull-to-refresh later uses
        // the same path without the dialog.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    private void refreshList(boolean showLoadingFlag) {
        searchPrdList(showLoadingFlag, false);
    }

    /**
     * The isLoadMore flag decides whether mPageNumBean is reset or moved to load-more before its
     * pageIndex is read. That state later tells getDataSuccess, through isLoadMore, whether to
     * replace or append rows.
     */
    private void searchPrdList(boolean showLoadingFlag, boolean isLoadMore) {
        if (showLoadingFlag) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Load type 1 tags the request, and getDataSuccess handles only that type. The page index
        // is sent as a string.
        mMorePromotionSecKillPresenter.getData(1,String.valueOf(mPageNumBean.pageIndex),hourType);
    }

    @Override
    public void onError(int loadType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // The empty-view check runs before the index is stepped back. A failure while on page 2
        // therefore does not show the empty view, even though the index then becomes 1.
        checkShowEmptyDataView();
        // A failed load-more request reports loadType -1 here. The page index is stepped back only
        // when it is above 1, so the next load-more asks for the same page again. For example, if
        // page 3 fails, the index returns to 2 and the next swipe raises it to 3 again. A failure
        // on page 2 returns the index to 1.
        if (loadType == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex -= 1;
        }
    }

    /**
     * The empty view replaces the list only while the index is 1, so an empty or failed later page
     * leaves the rows already shown in place.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object data, int loadType) {
        dismissLoadingDialog();
        // Responses with any other load type are ignored, but the loading dialog has already been
        // dismissed.
        if (1 == loadType) {
            // The result is cast to a raw List with no type check, so a non-list result throws
            // ClassCastException.
            List list = (List) data;
            if (ListUtil.isNotEmpty(list)) {
                ViewUtil.showViews(rvCommonList);
                ViewUtil.goneViews(llEmptyList);
                // isLoadMore reflects the last searchPrdList call: a load-more appends, a refresh
                // replaces the whole list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
                hasMoreData = true;
            } else {
                // An empty page blocks further load-more requests until a refresh. On page 1 it
                // also swaps in the empty view.
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled and hasMoreData is reset so a list that reached its end
                // can page again. The refresh spinner closes at once rather than on the response.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                hasMoreData = true;
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before hasMoreData is checked, so it advances even when no
                // request is sent. searchPrdList's loadMore only marks the request as a load-more.
                mPageNumBean.pageIndex += 1;
                // Example: page 2 came back empty, so hasMoreData is false. The next swipe raises
                // the index to 3 and shows the no-more-data footer without sending a request.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes before the request is sent, so it does not wait for the
                    // response.
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
