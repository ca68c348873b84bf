/*
 * Shows a paged list of live-room products whose rows can put a product away, sell it out, or open
 * its detail page. Page fetches go through getOrderList as request type 1, carrying the page
 * values, category and search keyword. A row action is sent as request type 2 with the row
 * position, product id and a 1 or 0 flag. Replies come back through getDataSuccess for pages,
 * shelvesPrdSuccess for row actions and onError for failures. A PageNumBean and the hasMoreData
 * flag, shared by the listeners and reply handlers, control paging, and categoryId is sent only if
 * it is set before a fetch.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.bean.msg.ShelvesPrdSuccessEvent;
import com.prirevo.app.contract.ILivePrdListContract;
import com.prirevo.app.contract.LivePutAwayPrdListPresenter;
import com.prirevo.app.live.LivePutAwayPrdItemViewHolder;
import com.prirevo.app.live.LivePutAwayPrdListDialog;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播下架的商品列表 也包括 出售中的（下架）商品的状态
 * 上架的商品列表 参考 LivePrdListFragment
 */
public class LivePutAwayPrdListFragment extends LazyFragment implements ILivePrdListContract.IView {
    private RecyclerView rvLivePrdList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private BaseRVAdapter mBaseAdapter;
    private PageNumBean mPageNum;
    /**
     * Starts true and follows the last page reply: false after an empty page, true after any rows.
     * onLoadMore tests this flag instead of a total page count.
     */
    private boolean hasMoreData = true;
    private ILivePrdListContract.IPresenter mLivePrdListPresenter;
    private LinearLayout llEmptyList;
    /**
     * Sent with every page request; it is set only through setCategoryId and takes effect on the
     * next fetch.
     */
    private String categoryId;
    private String keyWord;
    private String usedStatus;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvLivePrdList = rootView.findViewById(R.id.rvLivePrdList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_put_away_prd_list;
    }

    @Override
    protected void initData() {
        // A fresh page bean and adapter are set up before refreshList(true) asks for page one.
        mPageNum = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvLivePrdList.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvLivePrdList.setAdapter(mBaseAdapter);
        mLivePrdListPresenter = new LivePutAwayPrdListPresenter(this);

        refreshList(true);
    }

    private void getOrderList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        // ApiParams bundles the page index, page size, category and keyword for request type 1; a
        // category or keyword that was never set is passed on as it stands.
        mLivePrdListPresenter.getData(1, new LivePutAwayPrdListPresenter.ApiParams(mPageNum.pageIndex, mPageNum.pageSize, categoryId, keyWord));
    }

    public void searchPrdList(String keyWord) {
        this.keyWord = keyWord;
        // While hasInitData is false the keyword is only stored, and the next page fetch sends it.
        if (hasInitData()) {
            refreshList(true);
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-enables load more and assumes more data until its reply says
                // otherwise. Unlike the other two lists, it has no network check.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                hasMoreData = true;
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index moves up first. If the previous page came back empty, the footer shows
                // no more data and nothing is requested.
                mPageNum.pageIndex++;
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                mRefreshLayout.finishLoadMore();
                getOrderList(false, true);
            }
        });
    }

    private void refreshList(boolean isShowLoading) {
        mRefreshLayout.resetNoMoreData();
        getOrderList(isShowLoading, false);
    }

    @Override
    protected void setDefaultFragmentTitle(String content) {
    }

    @Override
    public void getDataSuccess(Object obj, int requestType) {
        dismissLoadingDialog();
        if (requestType == 1) {
            List<SearchSelfPrdModel.RecordsBean> data = (List<SearchSelfPrdModel.RecordsBean>) obj;
            // A reply that is not a load more gets a new, empty adapter, so refreshed rows replace
            // the old ones. A load-more reply keeps the adapter, and addAll below appends its
            // rows.
            if (!mPageNum.isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();
                rvLivePrdList.setAdapter(mBaseAdapter);
            }
            if (!ListUtil.isEmpty(data)) {
                ViewUtil.showViews(rvLivePrdList);
                ViewUtil.goneViews(llEmptyList);
                List<RVBaseItemView> itemViewList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Each record gets its own row holder and callback. shelvesPrdSuccess later
                    // finds the row by the position this callback reports.
                    itemViewList.add(new LivePutAwayPrdItemViewHolder(data.get(i),
                            getContext(), new LivePutAwayPrdListDialog.Callback() {
                        @Override
                        public void onPutAwayPrd(int position, String prdId) {
                            LibApplication.getInstance().showLoadingDialog(getContext());
                            // Flag 1 marks the put-away action; onSoldOut sends the same request
                            // with 0.
                            mLivePrdListPresenter.getData(2,
                                    new LivePutAwayPrdListPresenter.ApiParams(position, prdId, 1L));
                        }

                        @Override
                        public void onSoldOut(int position, String prdId) {
                            LibApplication.getInstance().showLoadingDialog(getContext());
                            mLivePrdListPresenter.getData(2,
                                    new LivePutAwayPrdListPresenter.ApiParams(position, prdId, 0L));
                        }

                        @Override
                        public void onPrdDetail(int position, String prdId, String stock) {
                            PlatformUtil.goSelfPrdDetail(prdId);
                        }
                    }));
                }
                // Rows are appended, so on a refresh they fill the adapter that was just created.
                mBaseAdapter.addAll(itemViewList);

                // Any non-empty page keeps load more allowed.
                hasMoreData = true;
            } else {
                // An empty reply on any page stops later load-more requests until a refresh sets
                // the flag again.
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void shelvesPrdSuccess(int position, long type, String prdId) {
        dismissLoadingDialog();

        if (mBaseAdapter != null) {
            // The item is looked up in the current adapter; a null item ends the method without
            // posting any event.
            RVBaseItemView itemView = mBaseAdapter.getItem(position);
            if (itemView == null) {
                return;
            }

            if (itemView instanceof LivePutAwayPrdItemViewHolder) {
                LivePutAwayPrdItemViewHolder holder = (LivePutAwayPrdItemViewHolder) itemView;
                // Type 1 posts the event with true and updates the row to match; any other type
                // posts false. The event carries the product id and its new state to EventBus
                // subscribers.
                if (type == 1) {
                    EventBus.getDefault().post(new ShelvesPrdSuccessEvent(prdId, true));
                    holder.notifyItemStatus(true);
                } else {
                    EventBus.getDefault().post(new ShelvesPrdSuccessEvent(prdId, false));
                    holder.notifyItemStatus(false);
                }
                // Only that one row is redrawn.
                mBaseAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onError(int requestType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // This also runs for row-action errors, while the page step back below applies only to -1.
        checkShowEmptyDataView();
        // -1 is the error for page fetches; a failed page above 1 steps the index back by one.
        if (requestType == -1) {
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex--;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only page one can switch to the empty view; later pages keep the rows already shown.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvLivePrdList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
