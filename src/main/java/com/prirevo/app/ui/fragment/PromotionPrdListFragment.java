/*
 * Shows one category's promotion products in a two-column grid, with load-more paging, a retry
 * panel and a scroll-to-top button. initViews creates the page counter and the presenter as well
 * as the views, so a retry click or checkListEmpty finds them ready. initData then shows the
 * loading dialog and requests page 1. Flag-3 responses reach getDataSuccess, and errors reach
 * onError. Both can end in checkShowEmptyDataView, which words the page-1 panel by network state.
 * The load-more listener and both callbacks share hasMoreData and mPageNumBean.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.PromotionTabEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PromotionPrdListPresenter;
import com.prirevo.app.ui.adapter2.PromotionPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表页面
 */

public class PromotionPrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvPromotionPrdList;
    private FrameLayout flRefreshEmptyData;
    private TextView tvRefreshEmptyData, tvRefreshEmptyDataTitle;

    private PromotionPrdListAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    private AppCompatImageView ivScrollTop;

    //页码bean
    private PageNumBean mPageNumBean;

    //是否还有更多数据
    private boolean hasMoreData;

    private GridLayoutManager layoutManager;

    // 商品列表类目获取presenter
    private IAppStringContract.IPresenter mPromotionPrdListPresenter;

    //查询类目Id
    private String mCategoriesId;

    /**
     * Puts the category id and product type into the argument bundle; initViews reads the category
     * id back under the same key.
     */
    public static PromotionPrdListFragment newInstance(String categoriesId, String prdType) {
        final PromotionPrdListFragment fragment = new PromotionPrdListFragment();
        final Bundle args = new Bundle();
        args.putString("key_category_id", categoriesId);
        args.putString("key_value", prdType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_promotion_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // The page bean and presenter are created before any view lookup, so every later request
        // path finds them set.
        mPageNumBean = new PageNumBean();
        mPromotionPrdListPresenter = new PromotionPrdListPresenter(this);

        mCategoriesId = getArguments().getString("key_category_id");

        rvPromotionPrdList = rootView.findViewById(R.id.rvPromotionPrdList);

        flRefreshEmptyData = rootView.findViewById(R.id.flRefreshEmptyData);
        tvRefreshEmptyData = rootView.findViewById(R.id.tvRefreshEmptyData);
        tvRefreshEmptyDataTitle = rootView.findViewById(R.id.tvRefreshEmptyDataTitle);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        // GridLayoutManager is a subclass of LinearLayoutManager, and both the scroll-top cast and
        // the scroll listener's instanceof check rely on that.
        layoutManager = new GridLayoutManager(getContext(), 2);
        rvPromotionPrdList.setLayoutManager(layoutManager);

        mAdapter = new PromotionPrdListAdapter();
        rvPromotionPrdList.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    protected void initData() {
        LibApplication.getInstance().showLoadingDialog(getContext());
        refreshList(true);
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the retry panel is visible, so a list that already has rows is not
        // fetched again.
        if (ViewUtil.isVisible(flRefreshEmptyData)) {
            refreshList(true);
        }
    }

    /**
     * 获取商品列表
     *
     */
    private void getPrdList(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        mPromotionPrdListPresenter.getData(3, mCategoriesId,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        //重刷数据
        tvRefreshEmptyData.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // A retry reloads page 1 and also posts a PromotionTabEvent on the default
                // EventBus for any subscribers.
                refreshList(true);
                EventBus.getDefault().post(new PromotionTabEvent());
            }
        });

        //分页加载数据
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the more-data check; on error -3, onError takes it
                // back by one but not below 1.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // hasMoreData goes false after an empty page, so later pulls end with the
                // no-more-data footer and send nothing.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });

        ivScrollTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // scrollToPositionWithOffset(0, 0) aligns the top of item 0 with the top of the
                // list; the cast holds because the grid manager is a LinearLayoutManager.
                rvPromotionPrdList.scrollToPosition(0);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager)rvPromotionPrdList.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        //监听滚动
        rvPromotionPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    // Scrolling up (dy < 0) shows the button only past position 1; scrolling down,
                    // or a zero-delta callback, shows it once position 0 is not first. For
                    // example, with position 1 first visible, an upward scroll hides it and a
                    // downward one shows it.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstItemPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     */
    private void refreshList(boolean showLoading) {
        // Clears the no-more-data footer and sets hasMoreData again before page 1 is requested.
        mRefreshLayout.resetNoMoreData();

        // 是否可加载更多数据
        hasMoreData = true;

        getPrdList(showLoading, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void getDataSuccess(Object resModel, int flag) {
        dismissLoadingDialogDelayed();
        if (flag == 3) {
            // Unchecked cast of the presenter's result; a non-empty page is appended on load-more
            // and replaces the list otherwise.
            List promotionPrdBeanList = (List) resModel;
            if (ListUtil.isNotEmpty(promotionPrdBeanList)) {
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(promotionPrdBeanList);
                } else {
                    mAdapter.setList(promotionPrdBeanList);
                }

                // A non-empty page keeps paging on and hides the retry panel; an empty page stops
                // paging.
                hasMoreData = true;
                ViewUtil.goneViews(flRefreshEmptyData);
            } else {
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    /**
     * 处理异常情况
     */
    @Override
    public void onError(int errNo) {
        dismissLoadingDialogDelayed();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // The panel check runs before the rollback: a failed page 2 keeps the rows, then the index
        // returns to 1, while a failed page 1 shows the panel.
        checkShowEmptyDataView();
        //出错时回退页码
        if(errNo == -3 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
        }
    }

    private void checkShowEmptyDataView() {
        // Only page-1 results change the panel. When the network is connected it shows a no-data
        // title and hides the retry button; when it is not, it shows a network-error title with
        // the retry button, whose click reloads page 1.
        if (1 == mPageNumBean.pageIndex) {
            // 调用网络状态判断
            if(AliUtil.isNetworkConnected()) {
                ViewUtil.setText(tvRefreshEmptyDataTitle, "暂无数据");
                // 隐藏重新刷新按钮
                ViewUtil.hideViews(tvRefreshEmptyData);
            } else {
                ViewUtil.setText(tvRefreshEmptyDataTitle, "网络异常，请重新刷新");

                ViewUtil.showViews(tvRefreshEmptyData);
            }

            // The panel is shown in both cases, and checkListEmpty tests this visibility before
            // reloading.
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }
}
