/*
 * Shows a pageable, searchable product list for one category, fetching pages through a
 * PaymentZonePrdListPresenter and closing the list with a no-more-data footer. categoryId and
 * keyword go with every request, and startSearchPrd changes the keyword and reloads page 1 once
 * initial data has loaded. mPageNumBean carries the page cursor between the load-more listener,
 * the request builder and the result handlers, while allDataEmpty, set each time a footer is
 * added, decides whether checkListEmpty reloads. A first page replaces the rows and flags the
 * first two, a later page is appended, and an empty or failed first page clears the list and shows
 * the empty footer.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PaymentZonePrdListPresenter;
import com.prirevo.app.databinding.FragmentPaymentZonePrdListBinding;
import com.prirevo.app.ui.adapter2.PaymentZoneAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentZoneFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private PageNumBean mPageNumBean;
    /**
     * The first request in initData uses whatever value is here at that moment.
     */
    private String categoryId = "";
    private String keyword = "";
    private FragmentPaymentZonePrdListBinding mBinding;
    private IAppStringContract.IPresenter mPaymentZonePrdListPresenterV2;
    private PaymentZoneAdapter mAdapter;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_payment_zone_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // The layout is inflated through data binding and the binding root is returned, so views
        // are reached through mBinding rather than rootView.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        View v = mBinding.getRoot();
        mPaymentZonePrdListPresenterV2 = new PaymentZonePrdListPresenter(this);
        LinearLayoutManager layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvPaymentZonePrdListV2.setLayoutManager(layoutManage);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvPaymentZonePrdListV2);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is turned off while load-more stays on; addFooterNoMoreData later
        // disables load-more and refreshList enables it again.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(true);
        return v;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mAdapter = new PaymentZoneAdapter();
        mBinding.rvPaymentZonePrdListV2.setAdapter(mAdapter);
        refreshList(true);
    }

    /**
     * Stores the keyword without loading, so it is used by the next request, such as the first one
     * made in initData.
     */
    public void setKeyword(String searchContent) {
        keyword = searchContent;
    }

    public void startSearchPrd(String searchContent) {
        keyword = searchContent;
        // While hasInitData() is false only the keyword is stored and the first load picks it up;
        // after that the keyboard is hidden and page 1 is reloaded with a dialog.
        if (hasInitData()) {
            KeyboardUtil.hideKeyboard(mBinding.ivScrollTop);
            refreshList(true);
        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvPaymentZonePrdListV2);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Bumps the index before the no-more-data check so the check sees the next page;
                // searchPrdList's loadMore only marks the request as a load-more.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    // With no page left the end-of-list footer, not the empty one, is added, which
                    // also disables load-more.
                    addFooterNoMoreData(false);
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }

            }
        });
    }

    /**
     * Set only by addFooterNoMoreData: true after the empty-list footer, false after the
     * end-of-list footer; refreshList does not reset it.
     */
    private boolean allDataEmpty;

    @Override
    public void checkListEmpty() {
        // Reloads page 1 with a dialog only when the list was last shown empty.
        if (allDataEmpty) refreshList(true);
    }

    public void refreshList(boolean showDialog) {
        // Clears every end-of-list state before a fresh page-1 request (the layout's no-more-data
        // flag, running animations, disabled load-more and any footer), so the next result starts
        // from a bare list.
        mBinding.refreshLayout.resetNoMoreData();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.finishLoadMore();
        removeAllHeader1Footer();
        searchPrdList(showDialog, false);
    }

    private void searchPrdList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) LibApplication.getInstance().showLoadingDialog(getContext());
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Event type 3 tags this request; onError steps back a page only for -3.
        mPaymentZonePrdListPresenterV2.getData(3, categoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), keyword);
    }

    @Override
    public void onError(int eventType) {
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // The empty check runs before the index is stepped back, so a failed page-2 load (index 2)
        // does not empty the list.
        checkShowEmptyDataView();
        // For event type -3 past page 1 the index is stepped back one, so the next load-more asks
        // for the failed page again; page 1 is left as it is.
        if (eventType == -3 && mPageNumBean.pageIndex > 1) {
            // For example, a failed request for page 3 leaves pageIndex at 2, and the next
            // onLoadMore raises it to 3 and asks again.
            mPageNumBean.pageIndex--;
        }
    }

    private void checkShowEmptyDataView() {
         if (1L == mPageNumBean.pageIndex) {
            // On page 1 the rows are replaced with an empty list and the empty-state footer is
            // added, which sets allDataEmpty so checkListEmpty will reload.
            mAdapter.setList(new ArrayList<>());
            addFooterNoMoreData(true);
        }
    }

    @Override
    public void getDataSuccess(Object o, int eventType) {
        dismissLoadingDialog();
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) o;
        // eventType is not checked here, and the total is stored before the records are looked at,
        // even for an empty page.
        mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
        if (ListUtil.isNotEmpty(searchSelfPrdModel.getRecords())) {
            //有数据，正常显示rvPaymentZonePrdListV2。
            ViewUtil.showViews(mBinding.rvPaymentZonePrdListV2);
            // Appends for a load-more; otherwise the new first page replaces the list.
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(searchSelfPrdModel.getRecords());
            } else {
                List<SearchSelfPrdModel.RecordsBean> records = searchSelfPrdModel.getRecords();
                // Only a fresh first page is flagged: its first two rows get setGridTopItem(true),
                // a one-record page flags just that row, and appended pages are never flagged.
                if (records.size() > 0) {
                    records.get(0).setGridTopItem(true);
                    if (records.size() > 1)
                        records.get(1).setGridTopItem(true);
                }
                mAdapter.setList(records);
                if (mPageNumBean.justOnePageData()) {
                    //就一页数据，无更多直接无更多，停止滑动到底监听事件。
                    addFooterNoMoreData(false);
                }
            }
        } else {
            //为空的情况
            checkShowEmptyDataView();
        }
    }

    private void addFooterNoMoreData(boolean allDataEmpty) {
        // The flag is recorded before the null check, so it changes even when no footer can be
        // added.
        this.allDataEmpty = allDataEmpty;
        if (mAdapter != null) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_footet_no_more_data, null, false);
            TextView footerTextView = footerView.findViewById(R.id.footerNoMoreData);
            footerTextView.setTextColor(Color.WHITE);
            // refreshList removes all footers before each page-1 request, so each fresh list
            // starts without one.
            mAdapter.addFooterView(footerView);
            // The empty-list text gets a larger top padding (sw_px_150) than the end-of-list text
            // (sw_px_10), pushing it further down; bottom padding is sw_px_10 either way.
            ViewUtil.setText(footerTextView, allDataEmpty ? "~暂无更多数据~" : "没有更多咯~");
            footerTextView.setPadding(0,
                    allDataEmpty ? ResourceUtil.getPx(R.dimen.sw_px_150) : ResourceUtil.getPx(R.dimen.sw_px_10),
                    0,
                    ResourceUtil.getPx(R.dimen.sw_px_10));
            // Disabling load-more stops onLoadMore from firing until refreshList enables it again.
            mBinding.refreshLayout.setEnableLoadMore(false);
        }
    }

    private void removeAllHeader1Footer() {
        if (mAdapter != null) {
            mAdapter.removeAllFooterView();
        }
    }

}
