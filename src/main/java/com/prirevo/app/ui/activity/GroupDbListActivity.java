/*
 * Shows a paged product list under a fixed title, with a banner at the top and a spacer row at the
 * bottom, using pull to refresh and automatic load more. initRv puts three fixed items in the
 * adapter. Fetched records are handed to mGroupDbListItemBinder through setData or addAll rather
 * than added to the adapter list. mPageNumBean carries the paging state: refresh resets it, load
 * more raises pageIndex in the listener, and getDataSuccess and onError read it to decide between
 * replacing, appending, showing empty, or stepping the page back.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LastSpaceLineBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.contract.GroupDbPrdListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.itembinder.GroupDbListBannerItemBinder;
import com.prirevo.app.itembinder.GroupDbListItemBinder;
import com.prirevo.app.itembinder.LastSpaceLineDataBinder;
import com.prirevo.app.itembinder.bean.MoreGroupPrdBannerBean;
import com.prirevo.app.util.AliUtil;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupDbListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private RecyclerView rvGroupDbList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop; // 顶部

    /**
     * The adapter picks a binder by the item's class, so every class passed to setList must be
     * registered in initRv first.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private GroupDbListBannerItemBinder mGroupDbListBannerItemBinder;
    private GroupDbListItemBinder mGroupDbListItemBinder;

    private PageNumBean mPageNumBean;

    private IAppStringContract.IPresenter mGroupDbPrdListPresenter;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_group_db_list;
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        ivScrollTop = findViewById(R.id.ivScrollTop);

        tv_header_title.setText("拼团夺宝");
        rvGroupDbList = findViewById(R.id.rvGroupDbList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();

        rvGroupDbList.setLayoutManager(new LinearLayoutManager(this));
        rvGroupDbList.setAdapter(adapter);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        initRv();
        mGroupDbPrdListPresenter = new GroupDbPrdListPresenter(this);
        // The first load runs with the loading dialog. Pull to refresh calls refreshList(false)
        // and shows no dialog.
        refreshList(true);

        AliUtil.showScrollTopImage4List(ivScrollTop, rvGroupDbList);
    }


    private void initRv() {
        mGroupDbListBannerItemBinder = new GroupDbListBannerItemBinder(this);
        mGroupDbListItemBinder = new GroupDbListItemBinder();

        // Exactly three classes are registered, one for each fixed item added below.
        adapter.addItemBinder(MoreGroupPrdBannerBean.class, mGroupDbListBannerItemBinder)
                .addItemBinder(LastSpaceLineBean.class, new LastSpaceLineDataBinder())
                .addItemBinder(GroupPrdBean.RecordsBean.class, mGroupDbListItemBinder);

        // The banner, the record placeholder and the spacer row keep this order, so records always
        // show between the banner and the bottom spacer.
        List<Object> mDataList = new ArrayList<>();

        // 添加banner
        mDataList.add(new MoreGroupPrdBannerBean());

        // 拼团商品数据
        mDataList.add(new GroupPrdBean.RecordsBean());

        mDataList.add(new LastSpaceLineBean());

        // 设置数据
        adapter.setList(mDataList);
    }

    /**
     * isFirstRequest only controls the loading dialog. isLoadMore chooses between loadMore and
     * reset before the page values are read.
     */
    private void getGroupPrdList(boolean isFirstRequest, boolean isLoadMore) {
        if (isFirstRequest) {
            LibApplication.getInstance().showLoadingDialog(this);
        }

        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Page index and size are sent as strings; reset just above puts the index back to 1,
        // while loadMore leaves the one onLoadMore raised.
        mGroupDbPrdListPresenter.getData(1, "277", String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load more may have been stopped by finishLoadMoreWithNoMoreData, so it is
                // enabled again. The refresh animation ends at once, before the reply arrives.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData is checked, so the check judges the page
                // about to be requested. getGroupPrdList then calls loadMore without resetting it.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // The footer is put into its no-more-data state, and no request is sent.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getGroupPrdList(false, true);
                }
            }
        });


    }

    private void refreshList(boolean isFirstRequest) {
        // Clears the footer's no-more-data state, so load more can fire again after a refresh.
        mRefreshLayout.resetNoMoreData();
        getGroupPrdList(isFirstRequest, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object response, int type) {
        // The dialog is dismissed here even when no dialog was shown, as after a pull to refresh.
        dismissLoadingDialogDelayed();
        if (type == 1) {
            GroupPrdBean groupPrdBean = (GroupPrdBean) response;
            List<GroupPrdBean.RecordsBean> mRecords = groupPrdBean.getRecords();
            // The total is stored on every reply, so the next onLoadMore's noMoreData check uses
            // the newest value.
            mPageNumBean.setTotalPage(groupPrdBean.getTotal());
            if (ListUtil.isNotEmpty(mRecords)) {
                // Appending keeps rows already shown when a later page arrives. A refresh replaces
                // them with page 1.
                if (mPageNumBean.isLoadMore) {
                    mGroupDbListItemBinder.addAll(mRecords);
                } else {
                    mGroupDbListItemBinder.setData(mRecords);
                }
            } else {
                checkShowEmptyDataView();
            }
        }

    }

    /**
     * Only page 1 clears the binder with null. An empty later page keeps the rows already loaded.
     */
    private void checkShowEmptyDataView() {
        // 第一次请求并且没有数据,显示空布局
        if (1 == mPageNumBean.pageIndex) {
            mGroupDbListItemBinder.setData(null);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Both indicators are finished as failed, because the error may come from either a refresh
        // or a load more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialogDelayed();
        // On page 1 this also empties the list after an error. For example, if loading page 3
        // fails with code -1, the index goes back to 2 and the next onLoadMore asks for 3 again.
        checkShowEmptyDataView();
        // For error code -1 past page 1, pageIndex is stepped back so a later load more asks for
        // the same page again. Page 1 is left as it is.
        if (errorCode == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
    }

}
