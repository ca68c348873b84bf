/*
 * Shows the business-college screen: a vertical list with a banner as its header, pull-to-refresh
 * and load-more. The presenter answers with getDataSuccess or onError, tagged by type. initData
 * builds the list, adapter and banner and starts the first load. Refresh and load-more gestures go
 * through refreshList and getPrdList, which update the shared PageNumBean and request the banner
 * (type 2) and one list page (type 1). A list page either replaces or extends the adapter's rows,
 * and the empty view is only shown while the first page is current.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BusinessCollegeDataBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.BusinessCollegePresenter;
import com.prirevo.app.databinding.ActivityBusinessCollegeBinding;
import com.prirevo.app.ui.adapter2.BusinessCollegeListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.BusinessCollegeBanner;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 商学院
 */
public class BusinessCollegeActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Created in initData; every network request goes through it, and results return to this
     * activity through the IView callbacks.
     */
    private IAppStringContract.IPresenter mBusinessCollegePresenter;
    private ActivityBusinessCollegeBinding mBinding;
    /**
     * Paging state read and written by both the request path (getPrdList, onLoadMore) and the
     * result path (getDataSuccess, onError, checkShowEmptyDataView); it is only created in
     * initData, so none of these may run before that.
     */
    private PageNumBean mPageNumBean;
    private BusinessCollegeListAdapter mAdapter;
    private BusinessCollegeBanner mBannerView;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_business_college;
    }

    @Override
    protected void initView() {
        // Every other method reaches views through mBinding, so nothing that touches views can run
        // before this assignment.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载
        mBinding.mRefreshLayout.setEnableRefresh(true);
        mBinding.mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        mBinding.includeHeader.tvHeaderTitle.setText("商学院");
        mPageNumBean = new PageNumBean();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvBusinessCollegeList.setLayoutManager(layoutManager);
        mBusinessCollegePresenter = new BusinessCollegePresenter(this);
        mAdapter = new BusinessCollegeListAdapter();
        mBinding.rvBusinessCollegeList.setAdapter(mAdapter);
        mBannerView = new BusinessCollegeBanner(this);
        mAdapter.removeHeaderView(mBannerView);
        // The banner becomes the adapter's header, so it scrolls above the records.
        mAdapter.addHeaderView(mBannerView);
        //显示滚动到顶部图标
        AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvBusinessCollegeList);

        // The first load shows the loading dialog, while gesture-driven loads do not.
        refreshList(true);
    }

    //刷新界面刷新数据
    private void refreshList(boolean shouldShowProgress) {
        // Clears the no-more-data mark that onLoadMore sets with finishLoadMoreWithNoMoreData, so
        // load-more works again after a refresh.
        mBinding.mRefreshLayout.resetNoMoreData();
        getPrdList(shouldShowProgress, false);
    }

    //重新刷新数据接口
    private void getPrdList(boolean shouldShowProgress, boolean isLoadMore) {
        if (shouldShowProgress) {
            showLoadingDialog();
        }

        // reset starts again from the first page on refresh, while loadMore keeps the index for
        // the next page; the flag left here is what getDataSuccess later reads to choose append or
        // replace.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // 2: Banner, 1: 商学院列表
        mBusinessCollegePresenter.getData(2);
        // Index and size go to the presenter as strings; for example, index 2 is sent as "2".
        mBusinessCollegePresenter.getData(1,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.tvHeaderTitle.setOnClickListener(this);
        mBinding.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //设置是否可以通过手势滑动拉出加载更多
                mBinding.mRefreshLayout.setEnableLoadMore(true);
                // The refresh header is closed at once rather than when data arrives; when
                // offline, nothing is reloaded and the current rows stay.
                mBinding.mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mBinding.mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised here; loadMore inside getPrdList only marks the request as a
                // load-more, so one load-more moves it one step.
                mPageNumBean.pageIndex += 1;
                // Decided from the total stored by setTotalPage in getDataSuccess; at the end the
                // footer is marked with no more data until refreshList clears it.
                if (mPageNumBean.noMoreData()) {
                    // 完成刷新
                    refreshLayout.finishLoadMore();
                    // 完成加载并标记没有更多数据
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.tvHeaderTitle.getId()) {
            BusinessCollegeActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDataSuccess(@NonNull Object obj, int type) {
        dismissLoadingDialog();
        //商学院列表
        if (type == 1) {
            BusinessCollegeDataBean bean = (BusinessCollegeDataBean) obj;
            // Stores the server total on each list response, so noMoreData can tell when paging
            // has reached the end.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<BusinessCollegeDataBean.RecordsBean> result = bean.getRecords();
            if (ListUtil.isNotEmpty(result)) {
                //布局显示隐藏调整
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                ViewUtil.showViews(mBinding.rvBusinessCollegeList);

                // 列表赋值
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(result);
                } else {
                    mAdapter.setList(result);
                }
            } else {
                // An empty page only swaps in the empty view when it is page 1 (see
                // checkShowEmptyDataView).
                checkShowEmptyDataView();
            }
        } else if (type == 2) {
            //Banner
            mBannerView.setBanner((List) obj);
        }
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        // -1 is a failed list request and -2 a failed banner request; a banner failure clears the
        // banner by passing null.
        if (code == -1) {
            checkShowEmptyDataView();
            // A failed list request moves the index back one, but never below 1.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        } else if (code == -2) {
            mBannerView.setBanner(null);
        }
    }

    private void checkShowEmptyDataView() {
        // Limited to page 1, so an empty or failed later page leaves the rows already loaded
        // visible.
        if ((1 == mPageNumBean.pageIndex)) {
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList); // 空视图显示
            ViewUtil.goneViews(mBinding.rvBusinessCollegeList);
        }
    }
}
