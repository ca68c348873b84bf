/*
 * Shows a paged, pull-to-refresh red-packet list for one tab. The tab is chosen by a position
 * passed in the arguments. As a BaseCheckListEmptyFragment it also exposes checkListEmpty, which
 * reloads only while the empty view is showing. refreshData is the public reset point: it restores
 * the paging flags and footer state, then requests the first page. Requests use load type 3, and
 * failures of load-more requests report -3. hasMoreData, set by each response, gates the load-more
 * listener.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RedPacketListPresenter;
import com.prirevo.app.ui.adapter2.MyRedPacketAdapter;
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

public class MyRedPacketFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView{

    private RecyclerView rvHandbagPrdList;
    private TextView tvRefreshEmptyDataTitle;
    private FrameLayout flEmptyData;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mRedPacketListPresenter;
    private PageNumBean mPageNumBean;
    private MyRedPacketAdapter mAdapter;
    /**
     * Defaults to false, but refreshData sets it to true before every first-page request,
     * including the one from initData.
     */
    private boolean hasMoreData;
    /**
     * Read from the arguments in initViews. Only the values 1 and 2 change the request, by being
     * sent as its type filter.
     */
    private int position;

    /**
     * The position is stored under "key_value", the key initViews reads. getArguments() is not
     * null-checked there, so the fragment must be built through this method.
     */
    public static MyRedPacketFragment newInstance(int position){
        MyRedPacketFragment mrpf = new MyRedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_value",position);
        mrpf.setArguments(bundle);
        return mrpf;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_red_packet;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable View contentView) {
        position = getArguments().getInt("key_value");
        mPageNumBean = new PageNumBean();
        mRedPacketListPresenter = new RedPacketListPresenter(this);
        rvHandbagPrdList = contentView.findViewById(R.id.rvHandbagPrdList);
        tvRefreshEmptyDataTitle = contentView.findViewById(R.id.tvRefreshEmptyDataTitle);
        // Pushes the empty-state title down by the sw_px_50 dimension as top padding.
        tvRefreshEmptyDataTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        flEmptyData = contentView.findViewById(R.id.flEmptyData);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Enables pull-to-refresh, load-more, and automatic load-more at the list's end.
        mRefreshLayout.setEnableLoadMore(true);
        return contentView;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHandbagPrdList.setLayoutManager(layoutManager);
        mAdapter = new MyRedPacketAdapter();
        rvHandbagPrdList.setAdapter(mAdapter);
        refreshData(true);
    }

    /**
     * Public so other code can force a reload. resetNoMoreData clears the footer state left by
     * finishLoadMoreWithNoMoreData, and load-more is re-enabled because checkShowEmptyDataView may
     * have disabled it.
     */
    public void refreshData(boolean flag) {
        hasMoreData = true;
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        getPrdList(flag, false);
    }

    /**
     * Reloads with the loading dialog only while the empty view is visible. A list that already
     * shows rows is left alone.
     */
    @Override
    public void checkListEmpty() {
        if (ViewUtil.isVisible(flEmptyData)) {
            refreshData(true);
        }
    }

    /**
     * loadMore chooses between a reset and a load-more on mPageNumBean before pageIndex is read.
     * getDataSuccess then uses isLoadMore to append rows or replace the list.
     */
    private void getPrdList(boolean flag, boolean loadMore) {
        if (flag) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // only positions 1 and 2 filter by type; any other tab requests all
        mRedPacketListPresenter.getData(3, position == 1 || position == 2 ? String.valueOf(position) : "", String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int flag) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // Runs before the index is stepped back, so a failure on page 2 does not show the empty
        // view.
        checkShowEmptyDataView();
        // A failed load-more request reports flag -3. The page index is stepped back only above 1,
        // so a failure on page 2 returns the index to 1 and the retry fetches page 2 again.
        if (flag == -3 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex -= 1;
        }
    }

    /**
     * The RecyclerView is not hidden here; the empty FrameLayout is drawn over it. Load-more stays
     * disabled until the next refreshData call.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        dismissLoadingDialog();
        // Only load type 3 results are handled. The dialog is dismissed for every response.
        if (flag==3) {
            // The result is cast to a raw List with no type check.
            List list = (List) data;
            if (ListUtil.isNotEmpty(list)) {
                // Rows arriving after an empty state hide the empty view again. Load-more is not
                // re-enabled here, only in refreshData.
                ViewUtil.goneViews(flEmptyData);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
                hasMoreData = true;
            } else {
                // Further swipes then end with the no-more-data footer. On page 1 the empty view
                // also appears and load-more is disabled.
                hasMoreData = false;
                checkShowEmptyDataView();
            }

        }
    }

    @Override
    protected void initListener() {
        // Links the scroll-to-top button to the list's scrolling.
        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvHandbagPrdList);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();
                // Without a network connection the spinner closes and nothing is requested, so the
                // current rows and paging state stay as they were.
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before hasMoreData is checked, so it moves even when no
                // request follows. getPrdList's loadMore only marks the request as a load-more.
                mPageNumBean.pageIndex += 1;
                // Example: page 3 came back empty, so hasMoreData is false. The next swipe raises
                // the index to 4 and shows the no-more-data footer without a request.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
