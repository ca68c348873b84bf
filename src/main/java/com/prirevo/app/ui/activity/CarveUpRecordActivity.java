/*
 * Shows a paged list of subsidy record product rows with three summary amounts, using a presenter
 * that answers through getDataSuccess and onError by request type. Request type 2 fetches one page
 * of records, with page number and size sent as strings, and type 1 fetches the await, finished
 * and wallet totals; refreshList sends both. Paging state is kept in pageNum, mTotalPage and
 * isLoadMore: pull-down goes back to page 1, and pull-up advances pageNum until it passes
 * mTotalPage. Each page is flattened into product rows and handed to the item binder, which is
 * told whether the page replaces or extends its rows and when there is no more data.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.GrabTotalAndWalletBean;
import com.prirevo.app.bean.model.CarveUpRecordListBean;
import com.prirevo.app.contract.CarveUpRecordPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.itembinder.CarveUpRecordListItemBinder;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CarveUpRecordActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Rows asked for per page, and also the divisor that turns the server's total count into
     * mTotalPage.
     */
    private static final long PAGE_SIZE = 10;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvGrabAwaitAmount, tvGrabFinishAmount, tvGrabWalletTotal;
    private TextView tvWithdrawal;
    private RecyclerView rvCarveUpRecordList;
    private SmartRefreshLayout mRefreshLayout;

    private IAppStringContract.IPresenter mCarveUpRecordPresenter;
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private CarveUpRecordListItemBinder mCarveUpRecordListItemBinder;

    /**
     * Wallet total passed in by the opening screen; it is shown only until the type 1 response
     * overwrites the same view.
     */
    private String mGrabWalletTotal;

    private long pageNum = 1; //页码  默认第一页
    /**
     * Last page number, recomputed from every type 2 response; it starts at 1, so a pull-up before
     * any response stops without sending a request.
     */
    private long mTotalPage = 1;
    /**
     * Set for each type 2 request so the response can tell whether to append to or replace the
     * binder's rows; onError clears it after a failed page.
     */
    private boolean isLoadMore;

    @Override
    protected int initLayoutId() {
        //初始化状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_carve_up_record;
    }

    @Override
    public void initBundleData(Intent intent) {
        mGrabWalletTotal = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvGrabAwaitAmount = findViewById(R.id.tvGrabAwaitAmount);
        tvGrabFinishAmount = findViewById(R.id.tvGrabFinishAmount);
        tvGrabWalletTotal = findViewById(R.id.tvGrabWalletTotal);
        tvWithdrawal = findViewById(R.id.tvWithdrawal);
        tv_header_title.setText("补贴记录");
        rvCarveUpRecordList = findViewById(R.id.rvCarveUpRecordList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // A missing or empty extra leaves the wallet view as laid out until the totals arrive.
        if (!TextUtils.isEmpty(mGrabWalletTotal)) {
            ViewUtil.adaptPriceTextSize(tvGrabWalletTotal,
                    mGrabWalletTotal,
                    ResourceUtil.getPx(R.dimen.sw_px_120));
        }

        rvCarveUpRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvCarveUpRecordList.setAdapter(adapter);

        //上拉加载,下拉刷新
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        // The binder must be registered and the presenter built before refreshList, because
        // refreshList sends the requests at once.
        initRv();
        mCarveUpRecordPresenter = new CarveUpRecordPresenter(this);
        refreshList(true);
    }

    private void initRv() {
        mCarveUpRecordListItemBinder = new CarveUpRecordListItemBinder();
        // Registers the binder for product row beans and seeds the adapter with one empty bean of
        // that type; record data then goes through the binder's setData, addAll and noMoreData
        // rather than through the adapter's list.
        adapter.addItemBinder(CarveUpRecordListBean.RecordsBean.OrderProductListBean.class, mCarveUpRecordListItemBinder);

        //先放入一条占位数据
        List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> temp = new ArrayList<>();
        temp.add(new CarveUpRecordListBean.RecordsBean.OrderProductListBean());
        adapter.setList(temp);
    }

    // 请求补贴记录分页数据
    private void getGroupPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        // Stored before the request because getDataSuccess and onError receive only the request
        // type, and they need this flag to tell an appended page from a reload.
        this.isLoadMore = isLoadMore;
        mCarveUpRecordPresenter.getData(2, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvWithdrawal.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on and the refresh spinner closed straight away; the
                // reload itself runs without a loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is bumped before the check, so the check compares the page about to be
                // asked for: with mTotalPage 3, two pulls fetch pages 2 and 3, and the third turns
                // on the no-more-data footer without a request.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    mCarveUpRecordListItemBinder.noMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getGroupPrdList(false, true);
                    mCarveUpRecordListItemBinder.hasMoreData();
                }
            }
        });
    }

    //刷新列表
    private void refreshList(boolean showLoadingDialog) {
        // Back to page 1, and the footer's no-more-data state is cleared so pull-up works again
        // after it reached the end.
        pageNum = 1;
        mRefreshLayout.resetNoMoreData(); //重置没有更多数据的状态
        getGroupPrdList(showLoadingDialog, false);

        // The summary totals are reloaded with every list refresh, as request type 1 with no
        // paging arguments.
        mCarveUpRecordPresenter.getData(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_header_back:
                finish();
                break;

            case R.id.tvWithdrawal:
                // Repeated taps on the withdraw button within ButtonUtil's interval are dropped.
                if(ButtonUtil.isFastDoubleClick(v.getId())){
                    return;
                }
                //提现
                ARouterUtils.navigation("/app/yyl/WithdrawActivity");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        // The dialog is dismissed for both request types, so whichever response arrives first
        // closes it.
        dismissLoadingDialog();
        if (requestType == 2) { //获取补贴记录
            CarveUpRecordListBean netBean = (CarveUpRecordListBean) data;
            List<CarveUpRecordListBean.RecordsBean> mRecords = netBean.getRecords();
            long total = ParseUtil.parseLong(netBean.getTotal());
            // Ceiling of total divided by PAGE_SIZE: a total of 25 gives 24/10+1 = 3 pages and 10
            // gives 1; 0 gives -1/10+1 = 1, because Java integer division truncates toward zero.
            mTotalPage = (total - 1) / PAGE_SIZE + 1;
            //从Record中获取
            List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> orderProductListBeansList = new ArrayList<>();
            // Each record's product list is flattened into one row list, and every product bean
            // gets its parent record's grabBonus; two records with 2 and 3 products give 5 rows.
            if (ListUtil.isNotEmpty(mRecords)) {
                for (int i = 0; i < mRecords.size(); i++) {
                    List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> orderProductList = mRecords.get(i).getOrderProductList();
                    String grabBonus = mRecords.get(i).getGrabBonus();

                    if (!ListUtil.isEmpty(orderProductList)) {
                        //不为空的话, 合并每一个result
                        for (int j = 0; j < orderProductList.size(); j++) {
                            CarveUpRecordListBean.RecordsBean.OrderProductListBean bean = orderProductList.get(j);
                            bean.grabBonus = grabBonus;
                            orderProductListBeansList.add(bean);
                        }
                    }
                }
                // A page with no product rows, or with no records at all, leaves the existing rows
                // in place and only sets the binder's no-more-data state.
                if (ListUtil.isNotEmpty(orderProductListBeansList)) {
                    if (isLoadMore) {
                        mCarveUpRecordListItemBinder.addAll(orderProductListBeansList);
                    } else {
                        mCarveUpRecordListItemBinder.setData(orderProductListBeansList);
                    }
                } else {
                    mCarveUpRecordListItemBinder.noMoreData();
                }
            } else {
                mCarveUpRecordListItemBinder.noMoreData();
            }
        } else if (requestType == 1) {
            // All three amounts go through adaptPriceTextSize with the same size dimension, and
            // the wallet total replaces the value taken from the intent extra.
            GrabTotalAndWalletBean netBean = (GrabTotalAndWalletBean) data;
            //累计待提现奖励金额
            ViewUtil.adaptPriceTextSize(tvGrabAwaitAmount,
                    netBean.getAwaitAmount(),
                    ResourceUtil.getPx(R.dimen.sw_px_120));
            //累计抢单已完成金额
            ViewUtil.adaptPriceTextSize(tvGrabFinishAmount,
                    netBean.getFinishAmount(),
                    ResourceUtil.getPx(R.dimen.sw_px_120));
            //累计可提现金额
            ViewUtil.adaptPriceTextSize(tvGrabWalletTotal,
                    netBean.getWalletTotal(),
                    ResourceUtil.getPx(R.dimen.sw_px_120));
        }
    }

    @Override
    public void onError(int requestType) {
        // Both the refresh and load-more indicators are closed as failed, whichever request
        // failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // A failed load-more steps pageNum back so the same page is requested on the next pull-up.
        if (isLoadMore && requestType == -2) {
            pageNum--;
            isLoadMore = false;
        }
        if (requestType == -2) {    //没有更多数据
            // The no-more-data view is shown only when the binder holds no rows, so a failure
            // after data has loaded keeps the list on screen.
            if (ListUtil.isEmpty(mCarveUpRecordListItemBinder.getDataList())) {
                mCarveUpRecordListItemBinder.noMoreData();
            }
        }
    }
}
