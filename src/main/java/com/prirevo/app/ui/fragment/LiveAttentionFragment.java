/*
 * Shows, in one RecyclerView, the live rooms of followed hosts together with recommended live
 * rooms. The adapter holds only two placeholder items, one per row type, and each type has its own
 * binder; the binders receive the real lists through setData. Each refresh sends two presenter
 * requests, action 3 for followed hosts (paged) and action 4 for recommendations. Each result or
 * matching error (-3, -4) calls checkEmptyData, which counts responses since the last refresh and
 * shows the empty view only once both lists have come back empty. EventBus registration in
 * initViews is paired with unregistration in onDestroyView.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.RecommendLiveInfo;
import com.prirevo.app.bean.msg.LiveEndEvent;
import com.prirevo.app.bean.msg.LiveFocusEvent;
import com.prirevo.app.callback.OnListItemClickCallBack;
import com.prirevo.app.contract.ILiveIndexContract;
import com.prirevo.app.contract.LiveIndexPresenter;
import com.prirevo.app.itembinder.LiveAttentionDataBinder;
import com.prirevo.app.itembinder.LiveRecommendAttentionDataBinder;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:关注的直播列表
 */
public class LiveAttentionFragment extends BaseCheckListEmptyFragment implements ILiveIndexContract.IView, OnListItemClickCallBack {
    private ILiveIndexContract.IPresenter mLiveIndexPresenter;
    private AppCompatImageView ivScrollTop;
    private LinearLayoutManager layoutManage;
    /**
     * Created with the fragment; initData registers the item binders and the placeholder rows on
     * it.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private RecyclerView rvLiveAttentionList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    /**
     * Counts the responses received since the last refreshList. refreshList replaces it with a
     * fresh counter, so each refresh starts from 0.
     */
    private AtomicInteger count = new AtomicInteger();
    private LiveAttentionDataBinder mLiveAttentionItemBinder;
    private LiveRecommendAttentionDataBinder mLiveRecommendAttentionItemBinder;
    /**
     * Passed to goPlayLive along with the activity when a followed room is opened.
     */
    public static final int REQUEST_CODE_100 = 100;
    /**
     * Created in initData, so getDataList can only run once initData has started.
     */
    private PageNumBean mPageNumBean;

    /**
     * 关注的直播列表
     */
    private List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> mAttentionList = new ArrayList();

    /**
     * 推荐的直播列表
     */
    private List<RecommendLiveInfo> mRecommendAttentionList = new ArrayList();

    public static LiveAttentionFragment newInstance() {
        final Bundle args = new Bundle();
        final LiveAttentionFragment fragment = new LiveAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        EventBus.getDefault().register(this);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvLiveAttentionList = rootView.findViewById(R.id.rvLiveAttentionList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);//允许下拉刷新
        mRefreshLayout.setEnableLoadMore(false);//默认禁止加载更多
        initItemView();
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_attention;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvLiveAttentionList.setLayoutManager(layoutManage);
        rvLiveAttentionList.setAdapter(adapter);
        //添加后展示
        List<Object> items = new ArrayList<>();
        mLiveAttentionItemBinder = new LiveAttentionDataBinder(this);
        mLiveRecommendAttentionItemBinder = new LiveRecommendAttentionDataBinder();
        // The adapter picks a binder by item class, so each bean class maps to exactly one row
        // type.
        adapter.addItemBinder(LiveRoomListBean.LiveRoomListInfo.RecordsBean.class,mLiveAttentionItemBinder)
                .addItemBinder(RecommendLiveInfo.class, mLiveRecommendAttentionItemBinder);
        // These empty instances only choose which binder draws each row, and their order puts the
        // followed section above the recommendations. The content comes from the lists given to
        // the binders in getDataSuccess and onError.
        items.add(new LiveRoomListBean.LiveRoomListInfo.RecordsBean());
        items.add(new RecommendLiveInfo());
        adapter.setList(items);
        // Created before refreshList below, because getDataList calls the presenter directly with
        // no null check.
        mLiveIndexPresenter = new LiveIndexPresenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop,rvLiveAttentionList);
    }

    /**获取关注及推荐的直播列表
     * @param isDialog 是否显示加载框
     * @param isLoadMore 是否加载更多
     */
    private void getDataList(boolean isDialog, boolean isLoadMore){
        if(isDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            // Every current caller passes isLoadMore false, so the followed request always starts
            // from a reset page index.
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        //我关注的主播
        mLiveIndexPresenter.getData(3,
                new LiveIndexPresenter.ApiParams(mPageNumBean.pageIndex,mPageNumBean.pageSize));
        //推荐列表
        mLiveIndexPresenter.getData(4,
                new LiveIndexPresenter.ApiParams());
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes at once; the two responses update the rows later.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
    }

    /**
     * 刷新列表数据
     *
     * @param dialog
     */
    private void refreshList(boolean dialog) {
        count = new AtomicInteger();
        getDataList(dialog,false);
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is showing, with a loading dialog.
        if(ViewUtil.isVisible(llEmptyList)){
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 直播结束时刷新对应的条目
     * @param liveEndEvent
     */
    @Subscribe
    public void onEventLiveEnd(LiveEndEvent liveEndEvent){
        // Events without a live id are ignored, and only the followed-rooms binder is told about
        // the ended live.
        if(liveEndEvent!=null && !TextUtils.isEmpty(liveEndEvent.getLiveId())){
            if(mLiveAttentionItemBinder!=null){
                mLiveAttentionItemBinder.refreshAdapter(liveEndEvent.getLiveId());
            }
        }
    }

    /**
     * 关注或者取消关注主播会触发该方法
     * @param liveFocusEvent
     */
    @Subscribe
    public void onEventLiveFocus(LiveFocusEvent liveFocusEvent){
        // A follow change reloads both lists quietly, with no dialog, and only when the network is
        // connected.
        if(liveFocusEvent!=null && AliUtil.isNetworkConnected()){
            refreshList(false);
        }
    }

    @Override
    public void getDataSuccess(Object data, int action) {
        dismissLoadingDialog();
        switch (action) {
            //关注的主播列表
            case 3:
                LiveRoomListBean.LiveRoomListInfo model =  (LiveRoomListBean.LiveRoomListInfo) data;
                // The reported total goes into the paging helper for the followed list.
                mPageNumBean.setTotalPage(model.getTotal());
                mAttentionList.clear();
                if(ListUtil.isNotEmpty(model.getRecords())){
                    mAttentionList.addAll(model.getRecords());
                }
                // The binder gets the list even when it is empty, so rows from an earlier response
                // disappear.
                mLiveAttentionItemBinder.setData(mAttentionList);
                checkEmptyData();
                break;
            //推荐主播列表
            case 4:
                List<RecommendLiveInfo> list = (List<RecommendLiveInfo>) data;
                mRecommendAttentionList.clear();
                if(ListUtil.isNotEmpty(list)){
                    mRecommendAttentionList.addAll(list);
                }
                mLiveRecommendAttentionItemBinder.setData(mRecommendAttentionList);
                checkEmptyData();
                break;
        }
    }

    /**
     * 当关注的主播列表和推荐关注列表都为空时显示为空的View
     */
    private void checkEmptyData(){
        count.addAndGet(1);
        // Example: followed rooms come back empty first, so the count is 1 and the list stays
        // visible. Recommendations then come back empty, so the count is 2 with both lists empty,
        // and the empty view replaces the list. Any response that is not the second, or that
        // leaves either list non-empty, shows the list again.
        if(count.get()==2 && ListUtil.isEmpty(mRecommendAttentionList) && ListUtil.isEmpty(mAttentionList)){
            ViewUtil.goneViews(rvLiveAttentionList);
            ViewUtil.showViews(llEmptyList);
        }else{
            ViewUtil.showViews(rvLiveAttentionList);
            ViewUtil.goneViews(llEmptyList);
        }
    }

    @Override
    public void onError(int errType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // -3 and -4 mirror actions 3 and 4: the failed list is cleared and counted as an empty
        // response. Other error codes do not advance the counter, so that refresh cannot reach the
        // count of 2 that the empty view needs.
        switch (errType){
            case -3:
                mAttentionList.clear();
                mLiveAttentionItemBinder.setData(mAttentionList);
                checkEmptyData();
                break;
            case -4:
                mRecommendAttentionList.clear();
                mLiveRecommendAttentionItemBinder.setData(mRecommendAttentionList);
                checkEmptyData();
                break;
        }
    }

    @Override
    public void onListItemClick(int position, String... params) {
        //进入视频直播
        PlatformUtil.goPlayLive(
                StringUtil.getString(0,params),
                StringUtil.getString(1,params),
                StringUtil.getString(2,params),
                StringUtil.getString(3,params),
                StringUtil.getString(4,params),
                getActivity(),REQUEST_CODE_100,StringUtil.getString(5,params));

    }

    private void initItemView(){
    }


}
