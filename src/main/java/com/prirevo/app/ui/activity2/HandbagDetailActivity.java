/*
 * Shows a VIP detail screen: a header view holding a count from the VIP info request, above a
 * paged list of detail records. Each refresh or load-more calls getApiDataList, which sends two
 * presenter requests, tag 2 for the header info and tag 1 for the page. getDataSuccess routes each
 * reply by its tag. Paging state lives in a shared PageNumBean whose isLoadMore flag decides
 * whether rows replace or extend the list. The activity also listens on EventBus for
 * PaySuccessOrderEvent and refetches only the header info one second after it arrives.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.HandbagDetailPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityHandbagDetailBinding;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.ui.adapter2.HandbagDetailAdapter;
import com.prirevo.app.ui.view.HeaderHandbagDetail;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HandbagDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private LinearLayoutManager layoutManage;
    private ActivityHandbagDetailBinding mBinding;
    private HandbagDetailAdapter mAdapter;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mHandbagDetailPresenter;
    private HeaderHandbagDetail mHeaderHandbagDetail;

    public static void start(Context context) {
        Intent intent = new Intent(context, HandbagDetailActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_detail;
    }

    @Override
    protected void initView() {
        // Registered before the binding is built and paired with unregister in onDestroy, so the
        // subscriber goes away with the screen.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("VIP明细");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // Uses the default PageNumBean constructor, so the page size comes from the bean itself
        // and is not set here.
        mPageNumBean = new PageNumBean();
        mHandbagDetailPresenter = new HandbagDetailPresenter(this);
        mAdapter = new HandbagDetailAdapter();
        mHeaderHandbagDetail = new HeaderHandbagDetail(this);
        // The header is added before the adapter is attached, so it is in place as the first row
        // from the first layout.
        mAdapter.addHeaderView(mHeaderHandbagDetail);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
    }

    private void refreshList(boolean showLoadingDialog) {
        //刷新重置状态
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoadingDialog, false);
    }

    /**
     * Each call sends both requests, so load-more also refetches the header count; whichever reply
     * arrives first closes the loading dialog.
     */
    private void getApiDataList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // 获取VIP信息
        mHandbagDetailPresenter.getData(2);
        // 获取VIP明细
        mHandbagDetailPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index moves forward before noMoreData runs, so the check covers the
                // page about to be fetched; past the end the footer shows no more data and nothing
                // is requested.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                boolean noMoreData = mPageNumBean.noMoreData();
                if (noMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The spinner is closed straight away, and new rows arrive later through
                    // getDataSuccess.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh re-enables load-more and ends the spinner at once; with no
                // network nothing is reloaded.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            HandbagDetailListBean listBean = (HandbagDetailListBean) result;
            // The total is stored first, so the next noMoreData check uses the latest count.
            mPageNumBean.setTotalPage(listBean.getTotal());
            List<HandbagDetailListBean.RecordsDTO> records = listBean.getRecords();
            // An empty load-more result keeps the current rows; an empty first page clears the list
            // and shows the empty view.
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else if (!mPageNumBean.isLoadMore) {
                // An empty list is set explicitly, so rows from an earlier load do not remain
                // behind the empty view.
                mAdapter.setList(new ArrayList<HandbagDetailListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }

        } else if (type == 2) {
            HandbagInfoBean handbagInfoBean = (HandbagInfoBean) result;
            HandbagInfoBean.NewBagWalletsPOBean newBagWalletsPOBean = handbagInfoBean.getNewBagWalletsPO();
            // A reply without the wallet object leaves the header count unchanged.
            if (newBagWalletsPOBean != null) {
                mHeaderHandbagDetail.setHandbagNum(newBagWalletsPOBean.getPackageNumber());
            }
        }

    }

    @Override
    public void onError(int type) {
        // Errors close the dialog but leave the list and the empty view as they are.
        dismissLoadingDialog();
        if (type == -1) {
            // A failed load-more rolls the page index back by one, but never below 1.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            }
        }
    }


    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        // @Subscribe with no thread mode delivers on the posting thread; the work is posted
        // through UIHandlerUtil with a 1000 ms delay and refreshes only the header count under tag
        // 2, not the list, and events that arrive while offline are dropped.
        if (event != null && AliUtil.isNetworkConnected()) {
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    mHandbagDetailPresenter.getData(2);
                }
            }, 1000L);
        }
    }
}
