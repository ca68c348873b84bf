/*
 * Shows a paged list of subsidy products for the id passed to newInstance, which only grows by
 * load-more. initViews reads that id and wires the views. initData sets up the adapter and asks
 * for the first page, and the load-more listener requests each later page. Requests go through the
 * presenter with type code 3 and come back either to getDataSuccess, which replaces or appends
 * rows, or to onError, which may show the empty-data frame and step the page number back. The
 * shared PageNumBean carries the page number and the isLoadMore flag that link these callbacks.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.bean.BillionsSubsidiesInfo;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.BillionsSubsidiesPrdListPresenter;
import com.prirevo.app.ui.adapter2.BillionsSubsidiesPrdListAdapter;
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

public class BillionsSubsidiesPrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private IAppStringContract.IPresenter mBillionsSubsidiesListPresenter;
    private RecyclerView rvBillionsSubsidiesList;
    private BillionsSubsidiesPrdListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData and read by getPrdList, onError, checkShowEmptyDataView and the
     * load-more listener, so none of these should run before initData.
     */
    private PageNumBean mPageNumBean;
    /**
     * Replaced in initViews by the argument that newInstance stored, then sent as the second
     * argument of every list request.
     */
    private String switchId = "";
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;
    private FrameLayout flRefreshEmptyData;
    private TextView tvDataEmptyTip;

    /**
     * Stores contractId under the "switchId" key, which initViews reads back into switchId.
     */
    public static BillionsSubsidiesPrdListFragment newInstance(String contractId) {
        BillionsSubsidiesPrdListFragment fragment = new BillionsSubsidiesPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("switchId", contractId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_billions_subsidies_prd_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        switchId = getArguments().getString("switchId");
        mBillionsSubsidiesListPresenter = new BillionsSubsidiesPrdListPresenter(this);
        rvBillionsSubsidiesList = rootView.findViewById(R.id.rvBillionsSubsidiesList);
        flRefreshEmptyData = rootView.findViewById(R.id.flRefreshEmptyData);
        tvDataEmptyTip = rootView.findViewById(R.id.tvDataEmptyTip);
        tvDataEmptyTip.setTextColor(Color.WHITE);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        ViewUtil.showViews(llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        // Pull-to-refresh is off and load-more is on, so new pages come only from the load-more
        // listener, which auto load-more starts when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvBillionsSubsidiesList);
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new BillionsSubsidiesPrdListAdapter();
        rvBillionsSubsidiesList.setLayoutManager(manager);
        rvBillionsSubsidiesList.setAdapter(mAdapter);
        // The adapter is set before this first request because getDataSuccess writes the response
        // into it; this is the only call that shows the loading dialog.
        refreshData(true);
    }

    public void refreshData(boolean showLoading) {
        // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so the footer can
        // load again after the list restarts from the first page.
        mRefreshLayout.resetNoMoreData();
        getPrdList(showLoading, false);
    }

    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        // The presenter is created in initViews, so this returns early only if a request is made
        // before that.
        if (mBillionsSubsidiesListPresenter == null) {
            return;
        }
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            // pageIndex is set before the request (reset puts it back to 1, loadMore keeps it),
            // so the number sent is the page being asked for.
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Type code 3 comes back as the type argument of getDataSuccess; the page number and page
        // size are sent as strings.
        mBillionsSubsidiesListPresenter.getData(3, switchId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int errorCode) {
        // Both the refresh header and the load-more footer are closed as failed, whichever of them
        // was active.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // Shows the empty-data frame only when pageIndex is 1; a failed later page keeps the rows
        // already shown.
        checkShowEmptyDataView();
        // On error -3 past page 1 the page number steps back by one so the next load-more asks for
        // the same page again. For example, a failure at page 4 leaves pageIndex at 3.
        if (errorCode == -3 && (mPageNumBean.pageIndex > 1)) {
            mPageNumBean.pageIndex -= 1;
        }
    }

    private void checkShowEmptyDataView() {
        if (mPageNumBean.pageIndex == 1) {
            ViewUtil.goneViews(rvBillionsSubsidiesList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // Only type 3 responses are handled. An empty list only clears isLoadMore and leaves the
        // rows and the empty-data frame as they were.
        if (type == 3) {
            List<BillionsSubsidiesInfo> responseVOList = ((BillionsSubsidiesBean) data).getResponseVOList();
            if (!ListUtil.isEmpty(responseVOList)) {
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvBillionsSubsidiesList);

                // isLoadMore is set true below after every non-empty page, so once a page has
                // arrived the next one is appended instead of replacing the list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(responseVOList);
                } else {
                    mAdapter.setList(responseVOList);
                }
                mPageNumBean.isLoadMore = true;
            } else {
                // With isLoadMore false, the next load-more scroll ends with the no-more-data
                // footer instead of sending a request.
                mPageNumBean.isLoadMore = false;
            }
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String titleStr) {

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more and closes the refresh header at once, then restarts from
                // the first page without the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex goes up one page per scroll here; loadMore() only marks the request
                // as a load-more.
                mPageNumBean.pageIndex += 1;
                // When no more pages are expected, the footer is closed and marked as having no
                // more data, which stops further load-more triggers until refreshData calls
                // resetNoMoreData.
                if (!mPageNumBean.isLoadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer is closed before the request goes out, so it does not wait for
                    // the response; the rows arrive later in getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }

            }
        });
    }

}
