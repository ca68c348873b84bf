/*
 * Shows one category's goods as a vertical list that grows page by page through load-more, with
 * pull-to-refresh turned off. initViews reads the category id and builds the page counter and
 * presenter. initData attaches the adapter and asks for the first page. Every request goes through
 * getPrdList to the presenter under api index 3. The replies land in getDataSuccess or onError,
 * which append to or replace the list, switch between the list and the empty-data frame, and set
 * the hasMoreData flag that the load-more listener checks before it asks again.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.DyGoodsPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.activity.DyIndexActivity;
import com.prirevo.app.ui.adapter2.DyGoodsAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品列表
 */
public class DyGoodsFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {


    private RecyclerView rvDyGoods;

    private DyGoodsAdapter mAdapter;
    private IAppStringContract.IPresenter mDyGoodsPresenter;
    private TextView tvRefreshEmptyDataTitle;
   /**
    * Category id from the fragment arguments, sent unchanged with every page request.
    */
   private String mCategoryId;
    private PageNumBean mPageNumBean;
    private FrameLayout flEmptyData;
    /**
     * Set false when a load-more returns nothing while the network is up, or when the whole list
     * is empty. Only a non-empty reply sets it back to true; refreshData does not.
     */
    private boolean hasMoreData = true;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Fragment-side copy of all loaded goods. Whether this list is empty, not whether the latest
     * reply was, decides if the empty frame is shown.
     */
    private List<DyGoodsBean>  mGoodsList = new ArrayList<>();

    private AppCompatImageView ivScrollTop;

    /**
     * Stores the category id under the key that initViews reads back. A fragment created any other
     * way has no arguments, and initViews fails on getArguments().
     */
    public static DyGoodsFragment newInstance(String categoryId) {
        DyGoodsFragment briefIntroFragment = new DyGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id",categoryId);
        briefIntroFragment.setArguments(bundle);
        return briefIntroFragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mCategoryId = getArguments().getString("key_category_id");

        mPageNumBean = new PageNumBean();
        mDyGoodsPresenter = new DyGoodsPresenter(this);
        rvDyGoods = (RecyclerView) rootView.findViewById(R.id.rvDyGoods);
        tvRefreshEmptyDataTitle = (TextView)rootView.findViewById(R.id.tvRefreshEmptyDataTitle);
        tvRefreshEmptyDataTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50),0,0);
        flEmptyData = (FrameLayout) rootView.findViewById(R.id.flEmptyData);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        ivScrollTop =(AppCompatImageView) rootView.findViewById(R.id.ivScrollTop);

        // 一进来数据空的时加载
        mRefreshLayout.setEnableAutoLoadMore(true);
        // 不需要刷新
        mRefreshLayout.setEnableRefresh(false);
        // 需要加载更多
        mRefreshLayout.setEnableLoadMore(true);


        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_dy_goods;
    }


    @Override
    protected void initData() {
        // 列表设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDyGoods.setLayoutManager(layoutManager);

        // 配置adapter
        mAdapter = new DyGoodsAdapter();
        rvDyGoods.setAdapter(mAdapter);

        // The adapter must exist before this first request, because its reply is written into
        // mAdapter.
        refreshData(true);
    }

    /**
     * 刷新
     */
    public void refreshData(boolean isShowLoadingDialog) {
        // 需要加载更多
        mRefreshLayout.setEnableLoadMore(true);
        // Clears the no-more-data footer left by an earlier noMoreData, so load-more works again
        // once paging restarts from the first page.
        mRefreshLayout.resetNoMoreData();

        // 加载商品列表
        getPrdList(isShowLoadingDialog, false);

    }


    @Override
    public void checkListEmpty() {
        if (ViewUtil.isVisible(flEmptyData)) {
            // 数据为空，则刷新，
            refreshData(true);
        }
    }

    /**
     * Either resets the page counter or marks it as a load-more, then sends the category id, page
     * index and page size as strings. getDataSuccess later reads isLoadMore off the same
     * PageNumBean to choose between appending and replacing.
     */
    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mDyGoodsPresenter.getData(3, mCategoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int apiIndex) {
        // Both finish calls are made, so whichever gesture is running ends, marked as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();

        // This runs before the page step-back below. So the empty frame appears only when the
        // failed request was for page 1; a failure on page 2 steps back to 1 without showing it.
        checkShowEmptyDataView();
        // For api index -3 the page number is stepped back only above 1, so a failed load-more is
        // retried on the same page and the index never falls below the first page.
        if (apiIndex == -3) {
            if (mPageNumBean.pageIndex > 1L) {
                // 无数据时回退页码
                mPageNumBean.pageIndex--;
            }
        }

    }

    /**
     * Acts only on page 1. There it shows the empty frame and closes load-more, leaving rvDyGoods
     * as it is; on later pages the loaded list stays in place.
     */
    private void checkShowEmptyDataView() {
        if (1L == mPageNumBean.pageIndex) {
            // 首页
            ViewUtil.showViews(flEmptyData);
            // 不需要加载更多
            mRefreshLayout.setEnableLoadMore(false);

        }
    }

    /**
     * 获取列表成功
     */
    @Override
    public void getDataSuccess(Object object, int apiIndex) {
        dismissLoadingDialog();
        // Only api index 3 is handled. Its payload is cast to a list of DyGoodsBean, and other
        // indexes do nothing beyond dismissing the dialog.
        switch (apiIndex) {
            case 3:
                List<DyGoodsBean> list = (List<DyGoodsBean>) object;
                if (ListUtil.isNotEmpty(list)) {
                    // A load-more appends to both the local list and the adapter. A first-page
                    // reply replaces the local list, hands it to the adapter and scrolls back to
                    // the top.
                    if (mPageNumBean.isLoadMore) {
                        mGoodsList.addAll(list);
                        mAdapter.addData(list);
                    } else {
                        mGoodsList.clear();
                        mGoodsList.addAll(list);
                        mAdapter.setList(mGoodsList);
                        AliUtil.scrollListTop(null, rvDyGoods);
                    }
                    hasMoreData = true;
                    // 隐藏空数据页面
                    ViewUtil.goneViews( flEmptyData);
                    ViewUtil.showViews(rvDyGoods);
                } else {
                    // An empty first-page reply changes nothing here and is handled by the
                    // emptiness check below. An empty load-more with no network keeps hasMoreData,
                    // so the next load-more tries again.
                    if (mPageNumBean.isLoadMore) {
                        if (AliUtil.isNetworkConnected()) {
                            // 服务端无更多数据
                            hasMoreData = false;
                            noMoreData();
                        }
                        // 隐藏空数据页面
                        ViewUtil.goneViews( flEmptyData);
                        ViewUtil.showViews(rvDyGoods);
                    }
                }

                // Example: a first page that returns no items leaves mGoodsList empty. The adapter
                // is then cleared, the empty frame replaces the list and load-more is closed.
                if (ListUtil.isEmpty(mGoodsList)) {
                    mAdapter.setList(mGoodsList);
                    AliUtil.scrollListTop(null, rvDyGoods);
                    // 显示空白页面
                    ViewUtil.showViews( flEmptyData);
                    ViewUtil.goneViews(rvDyGoods);

                    hasMoreData = false;
                    noMoreData();
                }
                dismissLoadingDialog();

                break;
        }

    }

    /**
     * Ends the running load-more and puts the footer into its no-more-data state, which
     * refreshData later clears.
     */
    private void noMoreData() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void initListener() {
        // 显示滚动到顶部按钮
        AliUtil.showScrollTopImage4List(ivScrollTop,rvDyGoods, DyIndexActivity.class.getName());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The gesture is finished at once, and the new first page arrives later through
                // getDataSuccess without the loading dialog. With no network, nothing is
                // requested.
                mRefreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()) {
                    // 加载商品
                    refreshData(false);
                }
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is advanced here; getPrdList's loadMore only marks the request as
                // a load-more.
                mPageNumBean.pageIndex++;
                // With no more data, the footer goes straight to its no-more-data state and no
                // request is sent.
                if (!hasMoreData) {
                    noMoreData();
                } else {
                    // The footer is finished before the request goes out, so its spinner does not
                    // wait for the reply.
                    mRefreshLayout.finishLoadMore();
                    // 加载更多
                    getPrdList(false, true);
                }
            }
        });

    }

}
