/*
 * Shows a paged, vertical product list for one category key passed in as "cid1", fetched through a
 * presenter and shown by an adapter. initViews builds the views and a single request-parameter
 * object, initData attaches the adapter and requests the first page, and initListener wires
 * pull-to-refresh and scroll-triggered load-more. Every request goes through getPrdList, which
 * writes the page index and load-more flag into that shared object and sends it as JSON with
 * action 3. Results come back through getDataSuccess or onError, which read the same object to
 * choose between appending and replacing and to decide whether the empty view appears.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.JdIndexPrdListPresenter;
import com.prirevo.app.ui.adapter2.JdIndexPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class JdIndexPrdListFragment extends LazyFragment implements IAppStringContract.IView {

    private RecyclerView rvJdIndexList;
    private FrameLayout flRefreshEmptyData;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private JdIndexPrdListAdapter mAdapter;
    /**
     * Used both as the requested page size and as the divisor when getDataSuccess derives the page
     * count.
     */
    private static final long PAGE_SIZE = 10;
    /**
     * Stays 0 until the first successful response, so a load-more before then finds pageIndex 2
     * greater than 0 and stops with no more data.
     */
    private long mTotalPage;

    private SmartRefreshLayout mRefreshLayout;

    private LinearLayoutManager layoutManage;

    private IAppStringContract.IPresenter mJdPrdListPresenter;
    private String cid1 = "";
    private JdIndexPrdListPresenter.ApiParams mApiParams;


    public void setCid1(String par){
        this.cid1 = par;
    }

    public static JdIndexPrdListFragment newInstance(String cid1) {
        JdIndexPrdListFragment fragment = new JdIndexPrdListFragment();
        Bundle args = new Bundle();
        args.putString("cid1",cid1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        // Requires the arguments bundle that newInstance sets; the category key is copied into the
        // request parameters just below.
        cid1 = getArguments().getString("cid1");
        mJdPrdListPresenter = new JdIndexPrdListPresenter(this);
        // This one object is mutated and reused by every request for the fragment's lifetime.
        mApiParams = new JdIndexPrdListPresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.cid1 = cid1;
        rvJdIndexList = rootView.findViewById(R.id.rvJdIndexList);
        //关闭默认动画
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvJdIndexList);
        flRefreshEmptyData = rootView.findViewById(R.id.flRefreshEmptyData);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        ViewUtil.showViews(llEmptyList);
        mRefreshLayout= rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        // With auto load-more on, reaching the end of the list fires onLoadMore without a pull
        // gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);//默认禁止刷新
        mRefreshLayout.setEnableLoadMore(true);//默认允许加载更多
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_jd_index_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * resetNoMoreData clears the no-more-data state left by finishLoadMoreWithNoMoreData, so
     * load-more works again after the list is reloaded from page 1.
     */
    public void refreshData(boolean isDialog){
        if(mRefreshLayout!=null){
            mRefreshLayout.resetNoMoreData();
        }
        getPrdList(isDialog,false);
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvJdIndexList.setLayoutManager(layoutManage);
        mAdapter = new JdIndexPrdListAdapter();
        rvJdIndexList.setAdapter(mAdapter);
        refreshData(true);
    }

    /**
     * boo only controls the loading dialog. A first-page load resets pageIndex to 1, while a
     * load-more sends whatever index the load-more listener has already advanced to.
     */
    private void getPrdList(boolean boo,boolean loadMore){
        // Stays silent until initViews has created the presenter.
        if(mJdPrdListPresenter==null){
            return;
        }
        if(boo)LibApplication.getInstance().showLoadingDialog(getContext());
        if(!loadMore){
            mApiParams.pageIndex = 1;
        }
        // Stored so getDataSuccess can tell whether the response should be appended or should
        // replace the list.
        mApiParams.isLoadMore = loadMore;
        String json = new Gson().toJson(mApiParams);
        mJdPrdListPresenter.getData(3, json);
    }


    @Override
    public void onError(int errType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // A failed load-more has already incremented pageIndex, so it steps back and the same page
        // is asked for again next time. Page 1 is never stepped back, so the index never drops
        // below 1.
        if(errType == -3 && mApiParams.pageIndex > 1){
            mApiParams.pageIndex--;
        }
    }

    /**
     * 当数据为空时显示空白页面
     */
    private void checkShowEmptyDataView(){
        // Only a first-page result hides the list; an empty or failed later page leaves the items
        // already loaded on screen.
        if(1 == mApiParams.pageIndex){
            ViewUtil.goneViews(rvJdIndexList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object data, int action) {
        dismissLoadingDialog();
        switch (action) {
            case 3:
                SearchJdPrdModel model = (SearchJdPrdModel) data;
                // Ceiling division of the total count by PAGE_SIZE. For example, 25 gives 24/10+1
                // = 3 and 10 gives 9/10+1 = 1. A total of 0 gives -1/10+1 = 1, because Java
                // integer division truncates toward zero.
                mTotalPage = (ParseUtil.parseLong(model.getTotalCount()) - 1) / PAGE_SIZE + 1;
                List searchJdPrdList = ListUtil.removeNull(model.getData());
                if (!ListUtil.isEmpty(searchJdPrdList)) {
                    ViewUtil.showViews(rvJdIndexList);
                    ViewUtil.goneViews(flRefreshEmptyData);
                    // This flag reflects the most recent request, which getPrdList set.
                    if(mApiParams.isLoadMore) {
                        mAdapter.addData(searchJdPrdList);
                    }else{
                        mAdapter.setList(searchJdPrdList);
                    }
                }else{
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImage4List(ivScrollTop,rvJdIndexList);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on and the spinner is closed at once; the fresh data
                // arrives later through getDataSuccess.
                JdIndexPrdListFragment.this.mRefreshLayout.setEnableLoadMore(true);
                JdIndexPrdListFragment.this.mRefreshLayout.finishRefresh();
                refreshData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index advances before the bound check. With mTotalPage 3 and pageIndex 3, it
                // becomes 4, the check fails, and no request is sent. The index stays at 4 until
                // refreshData resets it to 1.
                mApiParams.pageIndex++;
                if(mApiParams.pageIndex>mTotalPage){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The load-more spinner closes immediately, and the next page is appended when its
                // response arrives.
                JdIndexPrdListFragment.this.mRefreshLayout.finishLoadMore();
                getPrdList(false,true);
            }
        });


    }
}
