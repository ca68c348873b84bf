/*
 * Lists the reviews of one product, identified by the key_prd_id extra, in pages of 10 fetched
 * through the presenter with mark 2. pageNum, mTotalPage and isLoadMore are shared between the
 * refresh and load-more listeners and the result callbacks. Refresh resets to page 1 and gets a
 * fresh adapter, while load more advances the page and appends to the current one. Each record
 * becomes an EvaluateGridViewHolder in a BaseRVAdapter, and an empty first page switches to the
 * empty view.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.CommentListBean;
import com.prirevo.app.contract.IPrdEvaluateListContract;
import com.prirevo.app.contract.PrdEvaluateListPresenter;
import com.prirevo.app.viewholder.EvaluateGridViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价列表
 */
public class PrdEvaluateListActivity extends BaseActivity implements View.OnClickListener, IPrdEvaluateListContract.IView {

    /** 顶部返回按钮 */
    private FrameLayout fl_header_back;
    /** 顶部标题文字 */
    private TextView tv_header_title;

    private String actTitle;

    private RecyclerView rvEvaluateList;

    private IPrdEvaluateListContract.IPresenter mPrdEvaluateListPresenter;

    private BaseRVAdapter mBaseAdapter;

    private LinearLayout llEmptyList;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index sent with each request; mTotalPage stays 1 until a non-empty response
     * sets it, so a load more before that stops at once.
     */
    private long pageNum = 1;
    private long pageSize = 10;
    private long mTotalPage = 1;
    private String goodsId;
    /**
     * Records the mode of the request in flight, because getDataSuccess must know whether to
     * append rows or start over.
     */
    private boolean isLoadMore;

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        goodsId = intent.getStringExtra("key_prd_id");
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        rvEvaluateList = (RecyclerView) findViewById(R.id.rvEvaluateList);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEvaluateList.setLayoutManager(mRecyclerViewLayoutManager);
        mBaseAdapter = new BaseRVAdapter();
        rvEvaluateList.setAdapter(mBaseAdapter);
    }

    @Override
    protected void initData() {
        mPrdEvaluateListPresenter = new PrdEvaluateListPresenter(this);
        refreshList(true);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load more so paging can resume after an earlier no-more-data end.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With total 25, mTotalPage is 3; loading more from page 3 raises pageNum to 4,
                // which exceeds it, so the footer shows no more data and nothing is requested.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getDataList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void refreshList(boolean isShowLoading) {
        pageNum = 1;
        getDataList(isShowLoading, false);
    }

    private void getDataList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        // Stored before the request so the callback sees the mode of this call.
        this.isLoadMore = isLoadMore;
        mPrdEvaluateListPresenter.getData(2, new PrdEvaluateListPresenter.ApiParams(goodsId, pageNum, pageSize));
    }


    private void showEmptyDataView() {
        // Only an empty first page with no rows shows the empty view; an empty later page keeps
        // the rows already listed.
        if (1 == pageNum) {
            if (mBaseAdapter != null) {
                if (ListUtil.isEmpty(mBaseAdapter.getData())) {
                    ViewUtil.goneViews(rvEvaluateList);
                    ViewUtil.showViews(llEmptyList);
                }
            }
        }
    }

    @Override
    public void getDataSuccess(Object obj, int apiMark) {
        dismissLoadingDialog();
        CommentListBean.CommentListInfo infoBean = (CommentListBean.CommentListInfo) obj;

        // Outside load more, the old rows are dropped by swapping in a new adapter; mBaseAdapter
        // is reassigned too because showEmptyDataView and later appends use that field.
        if (!isLoadMore) {
            mBaseAdapter = new BaseRVAdapter();
            rvEvaluateList.setAdapter(mBaseAdapter); //下拉刷新需要重置适配器
        }

        if (!ListUtil.isEmpty(infoBean.getRecords())) {
            ViewUtil.showViews(rvEvaluateList);
            ViewUtil.goneViews(llEmptyList);
            long total = ParseUtil.parseLong(infoBean.getTotal());
            // Ceiling division: total 25 with pageSize 10 gives 24 / 10 + 1 = 3 pages, and total
            // 10 gives 9 / 10 + 1 = 1.
            mTotalPage = (total - 1) / pageSize + 1;
            List bienViewHolderList = new ArrayList<>();
            for (int index = 0; index < infoBean.getRecords().size(); index++) {
                bienViewHolderList.add(new EvaluateGridViewHolder(this, infoBean.getRecords().get(index)));
            }
            mBaseAdapter.addAll(bienViewHolderList);
        } else {
            showEmptyDataView();
        }
    }

    @Override
    public void onError(int apiMark) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyDataView();
        // Steps back the page that a failed load more advanced, so the next attempt asks for the
        // same page; page 1 is never decremented.
        if (isLoadMore && pageNum > 1) {
            pageNum--;
        }
    }
}
