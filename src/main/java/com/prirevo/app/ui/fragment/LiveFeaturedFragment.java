/*
 * Shows one scrolling list with live rooms first and past-broadcast playbacks after them, both
 * held as live-room records. initData builds the list and starts a refresh, and the presenter
 * answers through getDataSuccess or onError. A type 1 result (live rooms) is always followed by a
 * type 10 request (playbacks), and a failed type 1 request also goes on to type 10, so the two
 * parts are merged in mFeaturedList before the adapter gets them. The loading dialog stays up
 * across this chain. An EventBus subscriber, registered in initViews and removed in onDestroyView,
 * drops rooms whose broadcast has ended, and a tap opens a preview, live or playback screen chosen
 * by room status.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.LiveEndEvent;
import com.prirevo.app.contract.ILiveIndexContract;
import com.prirevo.app.contract.LiveIndexPresenter;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.live.TCPlaybackActivity;
import com.prirevo.app.ui.adapter2.LiveFeaturedAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFeaturedFragment extends BaseCheckListEmptyFragment implements ILiveIndexContract.IView, LiveFeaturedAdapter.Callback {

    /**
     * Request code handed to PlatformUtil.goPlayLive when a room that is live is opened.
     */
    public static final int REQUEST_CODE_100 = 100;
    private RecyclerView rvLiveFeatured;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;
    private ILiveIndexContract.IPresenter mLiveIndexPresenter;
    /**
     * Holds the merged list passed to the adapter: it is cleared and refilled on each type 1
     * result, and playback rows are appended after the live rooms.
     */
    private List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> mFeaturedList = new ArrayList<>();
    // Number of live rooms at the front of mFeaturedList; playback records follow them.
    private int mLiveCount;
    private LiveFeaturedAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;

    public static LiveFeaturedFragment newInstance() {
        Bundle args = new Bundle();
        LiveFeaturedFragment fragment = new LiveFeaturedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Registration must stay paired with the unregister in onDestroyView, or a recreated view
        // would register the fragment a second time.
        EventBus.getDefault().register(this);
        rvLiveFeatured = contentView.findViewById(R.id.rvLiveFeatured);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);
        llEmptyList = contentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled, because the playback part is fetched whole, with no
        // paging parameters.
        mRefreshLayout.setEnableAutoLoadMore(false);
        // 刷新
        mRefreshLayout.setEnableRefresh(true);
        // 加载
        mRefreshLayout.setEnableLoadMore(false);
        return contentView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvLiveFeatured.setLayoutManager(layoutManage);
        mAdapter = new LiveFeaturedAdapter(this);
        rvLiveFeatured.setAdapter(mAdapter);
        mLiveIndexPresenter = new LiveIndexPresenter(this);
        // The first load shows the loading dialog; pull-to-refresh later reloads without it.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLiveFeatured);
    }

    /**
     * Reports the mode to mPageNumBean and then starts the type 1 request with its page index and
     * size, which sets off the type 1 then type 10 chain in getDataSuccess.
     */
    private void getOrderList(boolean showProgress, boolean isLoadMore) {
        if (showProgress) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        //默认是刷新页面数据
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // 1: 直播列表
        mLiveIndexPresenter.getData(1, new LiveIndexPresenter.ApiParams(mPageNumBean.pageIndex, mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        // 下拉刷新 刷新数据且不显示进度
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once, so the user sees no spinner while the two
                // requests run.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
    }

    private void refreshList(boolean showLoading) {
        getOrderList(showLoading, false);
    }

    /**
     * Refetches only while the empty view is showing, so a list that already has rows is not
     * reloaded.
     */
    @Override
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        switch (type) {
            case 1:
                // Type 1 carries the live rooms; they replace everything, playbacks included,
                // until the type 10 answer adds the playbacks back.
                List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> list = ((LiveRoomListBean.LiveRoomListInfo) obj).getRecords();
                mFeaturedList.clear();
                if (!ListUtil.isEmpty(list)) {
                    mFeaturedList.addAll(list);
                }
                mLiveCount = mFeaturedList.size();
                // 10: 回放列表
                mLiveIndexPresenter.getData(10, null);
                break;
            case 10:
                dismissLoadingDialog();
                List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> playbackList = new ArrayList<>();
                List<LivePlaybackPrdBean.RecordsBean> dataList = (List<LivePlaybackPrdBean.RecordsBean>) obj;
                for (int i = 0; i < dataList.size(); i++) {
                    LivePlaybackPrdBean.RecordsBean item = dataList.get(i);
                    // Each playback record is copied field by field into the live-room record
                    // type, so one adapter and one click handler serve both kinds of row.
                    LiveRoomListBean.LiveRoomListInfo.RecordsBean data = new LiveRoomListBean.LiveRoomListInfo.RecordsBean(item.getId(), item.getLiveId(), item.getNickname(), item.getAvatar(),
                            item.getRoomId(), item.getRoomName(), "", item.getNoticeTheVideo(), item.getLiveStartTimePlayBack(), item.getRoomTheme(), item.getCover(),
                            item.getWatchNum(), item.getLikeNum());
                    playbackList.add(data);
                }
                // Cuts the list back to the live rooms before the playbacks are added, so a
                // repeated type 10 result replaces the old playback rows instead of adding them a
                // second time. For example, with mLiveCount 3 and 5 rows, subList(3, 5) is cleared
                // and 3 rows stay. Math.min keeps the start index within the list size.
                mFeaturedList.subList(Math.min(mLiveCount, mFeaturedList.size()), mFeaturedList.size()).clear();
                mFeaturedList.addAll(playbackList);
                setList();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the list, then hands mFeaturedList to the adapter, adding to it or replacing its data
     * depending on isLoadMore, and finally switches to the empty view if nothing was merged.
     */
    private void setList() {
        ViewUtil.showViews(rvLiveFeatured);
        ViewUtil.goneViews(llEmptyList);
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(mFeaturedList);
        } else {
            mAdapter.setList(mFeaturedList);
        }
        checkShowEmptyDataView();
    }

    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // A failed type 1 request still asks for playbacks, with no live rooms and mLiveCount 0,
        // so the screen can show playbacks alone. A failed type 10 request shows whatever live
        // rooms were already merged.
        if (type == -1) {
            mFeaturedList.clear();
            mLiveCount = 0;
            mLiveIndexPresenter.getData(10, null);
        } else if (type == -10) {
            setList();
        }
    }

    // 列表为空时显示空视图
    private void checkShowEmptyDataView() {
        // Unlike the second fragment, this depends only on whether the merged list is empty, not
        // on the page index.
        if (ListUtil.isEmpty(mFeaturedList)) {
            ViewUtil.goneViews(rvLiveFeatured);
            ViewUtil.showViews(llEmptyList);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_featured;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onListItemClick(int position, String logo, LiveRoomListBean.LiveRoomListInfo.RecordsBean data) {
        // Rows go by room status: preview rooms open the preview screen, live rooms open live play
        // with REQUEST_CODE_100, and any other status, including the playback rows built from type
        // 10, opens the playback screen.
        if (PrdUtil.isLivePreview(data.getRoomStatus())) {
            TCLivePreviewActivity.start(getActivity(), data.getRoomId(), data.getLiveRoomId(), data.getId(), logo, data.getAvatar(), data.getLiveId());
        } else if (PrdUtil.isLiving(data.getRoomStatus())) {
            PlatformUtil.goPlayLive(data.getRoomId(), data.getLiveRoomId(), data.getId(), logo, data.getAvatar(), getActivity(), REQUEST_CODE_100, data.getLiveId());
        } else {
            TCPlaybackActivity.start(getActivity(), data.getRoomId(), data.getLiveRoomId(), data.getId(), logo, data.getAvatar(), data.getLiveId());
        }
    }

    @Subscribe
    public void onEventLiveEnd(LiveEndEvent data) {
        // Works directly on the adapter's own data list, removing the matching rows from it and
        // telling the adapter about each removal.
        List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> grid = mAdapter.getData();
        if (data == null || TextUtils.isEmpty(data.getLiveId()) || ListUtil.isEmpty(grid)) {
            return;
        }
        for (int i = 0; i < grid.size(); i++) {
            String id = grid.get(i).getLiveId();
            if (data.getLiveId().equals(id)) {
                grid.remove(i);
                mAdapter.notifyItemRemoved(i);
                // Rebinds the rows from the removed position onward so that their positions line
                // up with the shortened list.
                mAdapter.notifyItemRangeChanged(i, grid.size());
                if (grid.size() <= 0) {
                    checkShowEmptyDataView();
                }
            }
        }
    }
}
