/*
 * Shows a vertical, paged list of products for the material id passed in the arguments, loaded
 * through a presenter with request type 3. initViews builds the presenter and a shared ApiParams
 * object, initData attaches the adapter and asks for page 1, and the load-more listener advances
 * pageNo before each further request. The presenter answers through getDataSuccess or onError.
 * getDataSuccess turns models into adapter rows and either replaces or appends them, according to
 * the isLoadMore flag stored on the params. onError closes the refresh states and may step pageNo
 * back. hasMoreData, set from the last response, decides whether load-more asks the server again.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.bean.model.WphPrdDetailModel;
import com.prirevo.app.bean.msg.RefreshWphIconDataEvent;
import com.prirevo.app.contract.IWphIndexPrdListContract;
import com.prirevo.app.contract.WphIndexPrdListPresenter;
import com.prirevo.app.ui.adapter2.WphIndexPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WphIndexPrdListFragment extends LazyFragment implements IWphIndexPrdListContract.IView {
    /**
     * Ten rows per request, copied into ApiParams.pageSize once in initViews.
     */
    private static final long PAGE_SIZE = 10;
    private String materialId = "";
    private RecyclerView rvWphIndexList;
    private FrameLayout flRefreshEmptyData;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private IWphIndexPrdListContract.IPresenter mWphIndexPrdListPresenter;
    private WphIndexPrdListAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private WphIndexPrdListPresenter.ApiParams mApiParams;
    /**
     * Only the size of the last converted page changes this flag. An empty result sets it false,
     * so the next load-more ends with the no-more-data footer, and only a later non-empty response
     * sets it back to true. refreshData does not reset it.
     */
    private boolean hasMoreData = true;

    /**
     * Use this factory so materialId reaches initViews through the arguments Bundle, which
     * initViews reads without a null check.
     */
    public static WphIndexPrdListFragment newInstance(String param1) {
        WphIndexPrdListFragment fragment = new WphIndexPrdListFragment();
        Bundle args = new Bundle();
        args.putString("materialId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wph_index_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The presenter and params are built here, before initData runs, so the null check in
        // getPrdList only skips calls made before the views exist.
        materialId = getArguments().getString("materialId");
        mWphIndexPrdListPresenter = new WphIndexPrdListPresenter(this);
        mApiParams = new WphIndexPrdListPresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.materialId = materialId;
        rvWphIndexList = view.findViewById(R.id.rvWphIndexList);
        flRefreshEmptyData = view.findViewById(R.id.flRefreshEmptyData);

        llEmptyList = view.findViewById(R.id.llEmptyList);
        ViewUtil.showViews(llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is switched off here, so new pages come only from load-more, which also
        // fires automatically when the list reaches its end.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        // The layout manager and adapter must be in place before refreshData, because
        // getDataSuccess writes straight into mAdapter.
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvWphIndexList.setLayoutManager(layoutManage);
        mAdapter = new WphIndexPrdListAdapter();
        rvWphIndexList.setAdapter(mAdapter);
        refreshData(true);
    }

    public void refreshData(boolean showLoading) {
        if (mRefreshLayout != null) {
            // Clears the no-more-data footer so load-more can run again after a fresh first page.
            mRefreshLayout.resetNoMoreData();
        }
        getPrdList(showLoading, false);
    }

    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (mWphIndexPrdListPresenter == null) {
            return;
        }
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // A fresh load restarts at page 1, while a load-more keeps the pageNo already advanced by
        // onLoadMore. Example: after pages 1 and 2 are shown, refreshData resets to 1 and the next
        // load-more asks for 2 again.
        if (!isLoadMore) {
            mApiParams.pageNo = 1;
        }
        // Stored on the shared params because getDataSuccess reads it back to choose between
        // addData and setList.
        mApiParams.isLoadMore = isLoadMore;
        mWphIndexPrdListPresenter.getData(3, mApiParams);
    }

    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // Rolls back the increment from onLoadMore so the next load-more asks for the same page
        // again, but only when the page is above 1.
        if (type == -3 && mApiParams.pageNo > 1) {
            mApiParams.pageNo = mApiParams.pageNo - 1;
        }
    }

    /**
     * Runs after every error and hides the list only when the adapter exists and holds no
     * items, so earlier loaded pages stay on screen.
     */
    private void checkShowEmptyDataView() {
        if (mAdapter != null && mAdapter.getData().isEmpty()) {
            ViewUtil.goneViews(rvWphIndexList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (3 == type) {
            // Null entries are dropped before conversion, so each remaining model yields one row
            // in the same order.
            List<WphPrdDetailModel> list = ListUtil.removeNull(((List<WphPrdDetailModel>) data));
            List prdDatas = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object searchPrdData = GoodsDetailModelToData.wphModelToData(list.get(i));
                prdDatas.add(searchPrdData);
            }
            // An empty page leaves the current rows and views untouched and only records that
            // there is nothing more to load.
            if (!ListUtil.isEmpty(prdDatas)) {
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvWphIndexList);
                if (mApiParams.isLoadMore) {
                    mAdapter.addData(prdDatas);
                } else {
                    mAdapter.setList(prdDatas);
                }
                hasMoreData = true;
            } else {
                hasMoreData = false;
            }
        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImage4List(ivScrollTop, rvWphIndexList);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and closes the refresh header at once, before any data
                // returns, then reloads page 1 without the dialog. The icon refresh event is
                // posted only when a network is available.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshData(false);
                if (AliUtil.isNetworkConnected()) {
                    RefreshWphIconDataEvent event = new RefreshWphIconDataEvent();
                    EventBus.getDefault().post(event);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before hasMoreData is checked, and onError undoes this only
                // for type -3 errors.
                mApiParams.pageNo  = mApiParams.pageNo+1;
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer is closed right away; the new rows arrive later through
                    // getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }
}
