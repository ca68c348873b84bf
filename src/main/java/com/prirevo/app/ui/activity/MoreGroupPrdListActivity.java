/*
 * Shows a paged product list for one fixed category, placed between a banner row and a spacer row,
 * with pull-to-refresh, load-more and a scroll-to-top button. refreshList resets pageNum to 1 and
 * requests the first page. onLoadMore increments pageNum and requests the next page only while it
 * does not exceed mTotalPage. getDataSuccess recomputes mTotalPage from the total and then either
 * replaces or appends the records in moreGroupPrdListItemBinder, depending on the isLoadMore flag
 * of the request. onError rolls pageNum back so that the same page is asked for again.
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
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MoreGroupPrdListPresenter;
import com.prirevo.app.itembinder.LastSpaceLineDataBinder;
import com.prirevo.app.itembinder.MoreGroupPrdBannerDataBinder;
import com.prirevo.app.itembinder.MoreGroupPrdListDataBinder;
import com.prirevo.app.itembinder.bean.MoreGroupPrdBannerBean;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoreGroupPrdListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private IAppStringContract.IPresenter mMoreGroupPrdListPresenter;
    private MoreGroupPrdBannerDataBinder moreGroupPrdBannerItemBinder;
    private MoreGroupPrdListDataBinder moreGroupPrdListItemBinder;
    private RecyclerView rvMoreGroupPrdList;
    private AppCompatImageView ivScrollTop;
    /**
     * Picks a binder by each item's class, so the adapter needs one row object per section.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as the page size; the page count at getDataSuccess divides by the literal 10 instead.
     */
    private static final long PAGE_SIZE = 10L;
    private long pageNum = 1;
    /**
     * Starts at 1, so a load-more before the first response sees pageNum 2 > 1 and reports no more
     * data.
     */
    private long mTotalPage = 1;
    /**
     * Set by each request and read when it answers; one field is shared, so overlapping refresh
     * and load-more requests see whichever was set last.
     */
    private boolean isLoadMore;

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        ivScrollTop = (AppCompatImageView) findViewById(R.id.ivScrollTop);
        tv_header_title.setText("一起拼团");

        rvMoreGroupPrdList = (RecyclerView) findViewById(R.id.rvMoreGroupPrdList);
        mRefreshLayout =(SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        rvMoreGroupPrdList.setLayoutManager(new LinearLayoutManager(this));
        rvMoreGroupPrdList.setAdapter(adapter);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        initRv();

        mMoreGroupPrdListPresenter = new MoreGroupPrdListPresenter(this);
        refreshList(true);
    }

    private void initRv() {
        moreGroupPrdBannerItemBinder = new MoreGroupPrdBannerDataBinder();
        moreGroupPrdListItemBinder = new MoreGroupPrdListDataBinder();
        adapter.addItemBinder(MoreGroupPrdBannerBean.class, moreGroupPrdBannerItemBinder)
                .addItemBinder(LastSpaceLineBean.class, new LastSpaceLineDataBinder())
                .addItemBinder(GroupPrdBean.RecordsBean.class, moreGroupPrdListItemBinder);
        // Three adapter rows: banner, one RecordsBean row and the spacer. Product records go to
        // moreGroupPrdListItemBinder through setData and addAll, not into this list.
        List<Object> list = new ArrayList<>();
        list.add(new MoreGroupPrdBannerBean());
        list.add(new GroupPrdBean.RecordsBean());
        list.add(new LastSpaceLineBean());
        adapter.setList(list);
    }

    private void getGroupPrdList(boolean isShowDialog, boolean isLoadMore) {
        if(isShowDialog){
            LibApplication.getInstance().showLoadingDialog(this);
        }
        this.isLoadMore = isLoadMore;
        // Fixed category id sent with every page request.
        String categoryId = "276";
        // Request code 3 with category, page and size as strings, e.g. page 2 sends "2" and "10".
        mMoreGroupPrdListPresenter.getData(3, categoryId, pageNum + "", PAGE_SIZE + "");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollToPositionWithOffset(0, 0) then aligns item 0's top with the top of the
                // list.
                rvMoreGroupPrdList.scrollToPosition(0);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) rvMoreGroupPrdList.getLayoutManager());
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        rvMoreGroupPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //监听RecyclerView的滚动事件，判断是否到了顶部
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    LogUtils.i("addOnScrollListener", position + "");

                    // Scrolling up shows the button once the first visible row is past 0;
                    // scrolling down hides it only while row 0 is first.
                    if(dy < 0){
                        //向上滚动
                        ivScrollTop.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                    }else {
                        //向下滚动
                        ivScrollTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    }


                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, and finishRefresh closes the header at once, before the
                // data arrives.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the check, so after the last page pageNum can run past
                // mTotalPage until refreshList resets it to 1.
                pageNum++;

                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    // Sets the footer to no-more-data; resetNoMoreData in refreshList clears it.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Closes the footer at once; the new page is added later in getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    getGroupPrdList(false,true);
                }

            }
        });
    }

    private void refreshList(boolean isShowDialog) {
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        getGroupPrdList(isShowDialog,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            case 3:
                GroupPrdBean groupPrdBean = (GroupPrdBean) result;
                List<GroupPrdBean.RecordsBean> recordsBeans = groupPrdBean.getRecords();
                // Ceiling division by 10, e.g. total 25 gives 24/10+1 = 3, total 20 gives 2, and
                // total 0 gives -1/10+1 = 1 because integer division truncates toward zero.
                mTotalPage = (ParseUtil.parseLong(groupPrdBean.getTotal()) - 1) / 10 + 1;
                if(ListUtil.isNotEmpty(recordsBeans)){
                    if(isLoadMore){
                        moreGroupPrdListItemBinder.removeEmptyItem();
                        // Counts the binder's list after removeEmptyItem plus the new page, and
                        // pads an odd sum with a RecordsBean(true), e.g. 10 + 5 = 15 adds one.
                        // recordsBeans must be a mutable list.
                        if((moreGroupPrdListItemBinder.getDataList().size() + recordsBeans.size())%2 != 0){
                            recordsBeans.add(new GroupPrdBean.RecordsBean(true));
                        }
                        moreGroupPrdListItemBinder.addAll(recordsBeans);
                    }else {
                        // A first page of 7 records gets an eighth placeholder before replacing
                        // the binder's data.
                        if(recordsBeans.size()%2 != 0){
                            recordsBeans.add(new GroupPrdBean.RecordsBean(true));
                        }
                        moreGroupPrdListItemBinder.setData(recordsBeans);
                    }
                }
                else {
                    showEmptyDataView();
                }
                break;
        }
    }

    private void showEmptyDataView() {
        // Clears the list only for page 1 while the binder holds nothing, so an empty or failed
        // later page keeps what is already shown.
        if (1L == pageNum && null != moreGroupPrdListItemBinder) {
            if (ListUtil.isEmpty(moreGroupPrdListItemBinder.getDataList())) {
                moreGroupPrdListItemBinder.setData(null);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // false marks the refresh or load-more as failed rather than finished normally.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
        // e.g. a failed load of page 3 sets pageNum back to 2, so the next pull requests page 3
        // again.
        if (isLoadMore && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more_group_prd_list;
    }
}
