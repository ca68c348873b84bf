/*
 * Shows a paged list of records from request code 1, topped by a HeaderPriceView that shows the
 * amount string the caller passed to start. getApiDataList either resets mPageNumBean (first load
 * and pull-to-refresh) or marks it as load-more, then sends pageIndex and pageSize. getDataSuccess
 * records the total and then replaces or appends rows depending on isLoadMore, switching between
 * the list and the empty view. onError steps the page back for request code -1.
 */
package com.prirevo.app.ui.activity2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyXfqListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.CloudsBuyXfqPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityCloudsBuyXfqBinding;
import com.prirevo.app.ui.adapter2.CloudBuyXfqAdapter;
import com.prirevo.app.ui.view.HeaderPriceView;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyXfqDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyXfqBinding mBinding;
    private IAppStringContract.IPresenter mCloudsBuyXfqPresenter;
    private LinearLayoutManager layoutManage;
    private HeaderPriceView mHeaderPriceView;
    private PageNumBean mPageNumBean;
    /**
     * Read from the "amount" extra in initBundleData; it is null if the launching intent lacks
     * that extra.
     */
    private String amount;
    /**
     * In this file, rows change only through addData and setList.
     */
    private CloudBuyXfqAdapter mAdapter;

    /**
     * 跳转
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyXfqDetailActivity.class);
        // This key must match the one initBundleData reads.
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        amount = bundle.getStringExtra("amount");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_xfq;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("消费券明细");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyXfqPresenter = new CloudsBuyXfqPresenter(this);
        mAdapter = new CloudBuyXfqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header is added before the adapter is attached, so it is there from the first layout
        // pass.
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
        // The header text does not depend on the reply, so it can be set right after the request
        // goes out.
        mHeaderPriceView.setPriceItemInfo(amount, "当前剩余消费券：");
    }

    private void refreshList(boolean showLoading) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoading, false);
    }

    private void getApiDataList(boolean showLoading, boolean isloadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        // The branch taken here decides how getDataSuccess treats the reply, because
        // getDataSuccess reads isLoadMore when the data comes back.
        if (isloadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Paging values go out as strings; with pageIndex 3 and pageSize 10 the request carries
        // "3" and "10".
        mCloudsBuyXfqPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        //上拉加载更多
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        //加载更多时监听
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised here before noMoreData() is checked; loadMore() in
                // getApiDataList only marks the request as a load-more.
                mPageNumBean.pageIndex += 1;
                boolean isNoMoreData = mPageNumBean.noMoreData();
                if (isNoMoreData) {
                    //设置全没更多数据
                    refreshLayout.finishLoadMore();
                    // The footer stays in its no-more-data state until refreshList calls
                    // resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes before the request is sent, so it does not wait for the
                    // reply.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        //下拉刷新监听
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // This goes through refreshList, which resets paging, so the reply replaces
                    // the rows instead of being appended.
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Closed for every request code before the reply is examined.
        dismissLoadingDialog();
        if (requestCode == 1) {
            CloudsBuyXfqListBean bean = (CloudsBuyXfqListBean) data;
            // Recorded on every code-1 reply, including empty ones.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<CloudsBuyXfqListBean.RecordsDTO> list = bean.getRecords();
            // An empty page on load-more leaves the list as it was; an empty first page clears the
            // list and shows the empty view.
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // isLoadMore is read on arrival, so it reflects the last request sent, not
                // necessarily the one this reply answers.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                // A fresh empty list leaves no rows from an earlier page behind the empty view.
                mAdapter.setList(new ArrayList<>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        // Only request code -1 rolls the page back. The floor of 1 keeps pageIndex from falling
        // below 1 through this path.
        if (requestCode == -1) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

}
