/*
 * Shows one category's promotion products in a two-column grid that loads further pages through
 * load-more, with pull-to-refresh turned off. initViews reads the category id and builds the
 * views. initData then creates the page counter and the presenter and requests page 1. The
 * presenter answers through getDataSuccess with flag 3 or through onError. The load-more listener,
 * both callbacks and checkListEmpty share mPageNumBean, hasMoreData and the inherited
 * checkIsInitData.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.PromotionPrdBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PromotionPrdListPresenter;
import com.prirevo.app.ui.adapter2.PromotionGoodsListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 商品列表页面
 */

public class PromotionGoodsListFragment extends BaseCheckEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvPromotionGoodsList;
    private FrameLayout flEmptyData;

    private PromotionGoodsListAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    //页码bean
    private PageNumBean mPageNumBean;

    //是否还有更多数据
    private boolean hasMoreData;

    // 商品列表类目获取presenter
    private IAppStringContract.IPresenter mPromotionPrdListPresenter;

    //查询商品列表Id
    private String mCategoriesId;

    /**
     * Puts the category id in the argument bundle under the key that initViews reads back; a null
     * id is stored and later passed to the presenter unchanged.
     */
    public static PromotionGoodsListFragment newInstance(String categoriesId) {
        final PromotionGoodsListFragment fragment = new PromotionGoodsListFragment();
        final Bundle args = new Bundle();
        args.putString("key_category_id", categoriesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // getArguments() is null unless newInstance or setArguments supplied a bundle, and this
        // line would then throw.
        mCategoriesId = getArguments().getString("key_category_id");

        rvPromotionGoodsList = rootView.findViewById(R.id.rvPromotionGoodsList);

        flEmptyData = rootView.findViewById(R.id.flEmptyData);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Load more is the only gesture here; with auto load-more on, reaching the end of the list
        // fires the listener set in initListener.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        // Two spans per row, which is why getDataSuccess flags the first two items of a fresh page
        // as top items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvPromotionGoodsList.setLayoutManager(gridLayoutManager);
        mAdapter = new PromotionGoodsListAdapter();
        rvPromotionGoodsList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Makes the next checkListEmpty call return without requesting while this first load is
        // pending; a flag-3 success or a -3 error clears it again.
        checkIsInitData = true;

        mPageNumBean = new PageNumBean();
        mPromotionPrdListPresenter = new PromotionPrdListPresenter(this);

        LibApplication.getInstance().showLoadingDialog(getContext());
        refreshList(true);
    }

    @Override
    public void checkListEmpty() {
        LogUtils.d("checkListEmpty3dddd", "checkListEmpty2222..........");

        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }

        // Reloads page 1 only when the adapter is missing or holds no rows; a list that already
        // has data is left alone.
        if (ListUtil.isEmpty(mAdapter == null ? null : mAdapter.getData())) {
            LogUtils.e("checkListEmpty3dddd", "调接口2222..........");
            refreshList(true);
        }
    }

    /**
     * 获取商品列表
     *
     */
    private void getPrdList(boolean showLoading, boolean loadMore) {
        // Requests made before initData has created the page bean are dropped.
        if (mPageNumBean == null) {
            return;
        }

        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // getDataSuccess reads the bean's isLoadMore to choose between appending and replacing the
        // rows of this request.
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // Flag 3 tags this request, and getDataSuccess handles only responses carrying that flag;
        // page index and size are sent as strings.
        mPromotionPrdListPresenter.getData(3, mCategoriesId,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        //分页加载数据
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the more-data check and before getPrdList calls
                // loadMore(); onError takes it back by one on error -3.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // hasMoreData turns false once a page comes back empty, so later pulls end with
                // the no-more-data footer and send no request.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     */
    private void refreshList(boolean showLoading) {
        // Re-arms load more and clears the no-more-data footer, which an earlier empty page may
        // have set.
        mRefreshLayout.setEnableLoadMore(true);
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
    public void getDataSuccess(Object resModel, int flag) {
        dismissLoadingDialogDelayed();
        if (flag == 3) {
            checkIsInitData = false;
            List<PromotionPrdBean> promotionPrdBeans = (List<PromotionPrdBean>) resModel;
            if (ListUtil.isNotEmpty(promotionPrdBeans)) {
                ViewUtil.goneViews(flEmptyData);
                // Load-more pages are appended; a fresh page replaces the list, and its first two
                // items, the top row of the grid, are flagged before display.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(promotionPrdBeans);
                } else {
                    if (promotionPrdBeans.size() > 0) {
                        promotionPrdBeans.get(0).setGridTopItem(true);

                        if (promotionPrdBeans.size() > 1) {
                            promotionPrdBeans.get(1).setGridTopItem(true);
                        }
                    }

                    mAdapter.setList(promotionPrdBeans);
                    AliUtil.scrollListTop(null, rvPromotionGoodsList);
                }
                hasMoreData = true;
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
        // The empty-view check runs before the rollback below: a failed page 2 keeps the list
        // because the index is still 2, then the index drops back to 1.
        checkShowEmptyDataView();
        if(errNo == -3) {
            checkIsInitData = false;
            //出错时回退页码
            if(mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only an empty or failed first page shows the empty view and switches load more off;
        // later pages keep the rows already listed.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Scrolls the grid back to its first row when called from outside the fragment.
     */
    public void onToTop() {
        AliUtil.scrollListTop(null, rvPromotionGoodsList);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_promotion_goods_list;
    }

}
