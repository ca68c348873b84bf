/*
 * Shows a paged list of handbag member detail records under a header whose count comes from
 * getActualOwnUserNumber, and refreshes that header when a payment succeeds. initView registers
 * with EventBus and sets up the binding and layout manager. initData relies on that binding: it
 * builds the paging state, presenter and adapter, then loads the first page. Every list fetch
 * sends two presenter requests, type 2 for the header info and type 1 for the page, and
 * getDataSuccess splits the replies by that type. Pull-to-refresh restarts from the first page,
 * load-more advances the shared PageNumBean, and onError steps it back.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.HandbagMemberDetailPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityCloudsBuyFeBinding;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.ui.adapter2.HandbagMemberDetailAdapter;
import com.prirevo.app.ui.view.HeaderHandbagMemberDetail;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudsBuyFeDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyFeBinding mBinding;
    private LinearLayoutManager layoutManage;
    private HandbagMemberDetailAdapter mAdapter;
    /**
     * Paging state shared by four places: getApiDataList, the load-more listener, getDataSuccess
     * (which reads isLoadMore to choose append or replace) and onError (which rolls pageIndex
     * back).
     */
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mHandbagMemberDetailPresenter;
    private HeaderHandbagMemberDetail mHeaderHandbagMemberDetail;


    /**
     * Launches nothing: it only calls showExpect on the shared toast helper, so this activity is
     * not opened through this method.
     */
    public static void start(Context context) {
        ToastUtils.getInstance().showExpect();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_fe;
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onPaySuccessOrderEvent only runs while
        // the activity exists.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("我的份额");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mHandbagMemberDetailPresenter = new HandbagMemberDetailPresenter(this);
        mAdapter = new HandbagMemberDetailAdapter();
        mHeaderHandbagMemberDetail = new HeaderHandbagMemberDetail(this);
        // The header is added before the adapter is attached and stays as the first row above the
        // records.
        mAdapter.addHeaderView(mHeaderHandbagMemberDetail);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
    }

    private void refreshList(boolean isShowProgressDialog) {
        // Clears the no-more-data state set by finishLoadMoreWithNoMoreData, so load-more works
        // again after a list that had reached its end is reloaded.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShowProgressDialog, false);
    }

    private void getApiDataList(boolean isShowProgressDialog, boolean isLoadMore) {
        // Only the first load in initData passes true; refresh and load-more fetch without the
        // dialog.
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The header info request is repeated on every refresh and every load-more, not only on
        // the first load.
        mHandbagMemberDetailPresenter.getData(2);
        mHandbagMemberDetailPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is bumped before noMoreData is checked; loadMore in getApiDataList only
                // marks the request as a load-more, so the index advances once.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    // Stops the spinner and marks the end of the list, so automatic load-more
                    // stops firing until refreshList resets it.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The spinner is closed before the request is sent, not when the page arrives.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is enabled again and the refresh indicator closed at once; when offline
            // nothing is refetched, so the old list stays.
            mBinding.refreshLayout.setEnableLoadMore(true);
            mBinding.refreshLayout.finishRefresh();
            if (AliUtil.isNetworkConnected()) {
                refreshList(false);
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
    public void getDataSuccess(Object result, int resultType) {
        // Either reply type closes the loading dialog, so it closes as soon as the first of the
        // two requests succeeds.
        dismissLoadingDialog();
        if (resultType == 1) {
            HandbagDetailListBean handbagDetailListBean = (HandbagDetailListBean) result;
            // Stores the reply's total on the paging state before the records are handled.
            mPageNumBean.setTotalPage(handbagDetailListBean.getTotal());
            List<HandbagDetailListBean.RecordsDTO> recordsDTOS = handbagDetailListBean.getRecords();
            // An empty or null load-more page changes nothing; an empty or null first page clears
            // the list and shows the empty view.
            if (!ListUtil.isEmpty(recordsDTOS)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(recordsDTOS);
                } else {
                    mAdapter.setList(recordsDTOS);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(new ArrayList<HandbagDetailListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }else if (resultType == 2) {
            HandbagInfoBean dataBean = (HandbagInfoBean) result;
            // A null wallet object leaves the header's count as it was.
            if (dataBean.getNewBagWalletsPO()!=null){
                mHeaderHandbagMemberDetail.setHandbagNum(dataBean.getNewBagWalletsPO().getActualOwnUserNumber());
            }
        }
    }

    @Override
    public void onError(int resultType) {
        dismissLoadingDialog();
        // Only result type -1 rolls the page back, and never below 1, so a failed first page
        // leaves the index alone.
        if (resultType == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex -= 1;
        }
    }


    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        // A null event or no network drops the event; otherwise only the header info is requested
        // again after 1000 ms, and the list is not reloaded.
        if (event != null && AliUtil.isNetworkConnected()) {
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                  mHandbagMemberDetailPresenter.getData(2);
                }
            }, 1000);
        }
    }
}
