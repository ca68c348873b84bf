/*
 * Streamer personal-center screen. Each load fires three presenter requests: room info (type 3),
 * the first page of up to 10 upcoming rooms (type 2), and a page of playback records (type 1).
 * Upcoming rooms appear in a header view above the playback list in one RecyclerView, and the
 * playback list is paged through PageNumBean by pull-to-refresh and load-more. mAtomic counts how
 * many of the two list requests have finished, success or failure, so the empty view is decided
 * only after both are done. onError undoes a page step for a failed playback page and clears the
 * upcoming list when that request fails.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.RoomInfoBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.LivePersonalCenterPresenter;
import com.prirevo.app.databinding.ActivityLivePersonalCenterBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter2.LivePcPlaybackListAdapter;
import com.prirevo.app.ui.view.LivePcPrepareListView;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主播个人中心界面
 */

public class LivePersonalCenterActivity extends BaseActivity implements View.OnClickListener,
    IAppStringContract.IView {

  public static void start(Context currentActivity) {
    Intent intent = new Intent(currentActivity, LivePersonalCenterActivity.class);
    currentActivity.startActivity(intent);
  }

  private ActivityLivePersonalCenterBinding mBinding;
  private LivePcPlaybackListAdapter mAdapter;
  /**
   * Added as the adapter's header, so the upcoming-room list scrolls together with the playback
   * items.
   */
  private LivePcPrepareListView mLivePcPrepareListView;

  private PageNumBean mPageNumBean;
  private IAppStringContract.IPresenter mLivePersonalCenterPresenter;
  /**
   * Both are filled from the room-info response in setData.
   */
  private String mRoomId;
  //已完成的列表请求数，两个列表都返回后再判断是否显示空页面
  private AtomicInteger mAtomic;
  private List<LivePlaybackPrdBean.RecordsBean> mPlaybackList = new ArrayList<>();
  private List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> mPrepareList = new ArrayList<>();

  private String mCover = "";

  @Override
  protected int initLayoutId() {
    return R.layout.activity_live_personal_center;
  }

  private void setDefaultImmersionBar() {
    // Content is drawn under the status bar, with dark status-bar text and a white navigation bar
    // with dark icons.
    ImmersionBar.with(this).fitsSystemWindows(false)
        .navigationBarColorInt(Color.WHITE)
        .navigationBarDarkIcon(true, 1.0f)
        .statusBarDarkFont(true, 0.4f)
        .init();
  }

  @Override
  protected void initView() {
    mBinding = DataBindingUtil.setContentView(this, layoutRes);
    LogStatisticsUtils.pageLog(this);

    setDefaultImmersionBar();

    mAdapter = new LivePcPlaybackListAdapter();
    mLivePcPrepareListView = new LivePcPrepareListView(this);
    mBinding.rvLivePcList.setLayoutManager(new LinearLayoutManager(this));
    // The header must be added before setAdapter so the first layout already includes it.
    mAdapter.addHeaderView(mLivePcPrepareListView);
    mBinding.rvLivePcList.setAdapter(mAdapter);

    // Auto load-more fires as the list nears its end, which leads to the load-more listener in
    // initListener.
    mBinding.refreshLayout.setEnableAutoLoadMore(true);
    mBinding.refreshLayout.setEnableRefresh(true);
    mBinding.refreshLayout.setEnableLoadMore(true);
    // Links the scroll-to-top button to the list.
    AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvLivePcList);
  }

  @Override
  protected void initData() {
    mAtomic = new AtomicInteger();
    mPageNumBean = new PageNumBean();
    mLivePersonalCenterPresenter = new LivePersonalCenterPresenter(this);
    refreshList(true);
  }

  private void refreshList(boolean showDialog) {
    // Clears any earlier no-more-data state so load-more works again after a refresh.
    mBinding.refreshLayout.resetNoMoreData();
    getApiData(showDialog, false);
  }

  private void getApiData(boolean showDialog, boolean isLoadMore) {
    if (showDialog) {
      showLoadingDialog();
    }

    if (isLoadMore) {
      mPageNumBean.loadMore();
    } else {
      //请求第一页的数据开始
      mPageNumBean.reset();
    }

    // The counter is reset before the batch goes out. checkShowEmptyDataView then counts the two
    // list replies from zero.
    mAtomic.set(0);
    mLivePersonalCenterPresenter.getData(3);
    // Upcoming rooms are always requested as page "1" of size "10", even on load-more; only the
    // playback request uses the pager.
    mLivePersonalCenterPresenter.getData(2, "1", "10");
    mLivePersonalCenterPresenter.getData(1,
            String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));

  }


  @Override
  protected void initListener() {
    mBinding.includeBack.flHeaderBack.setOnClickListener(this);

    mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh spinner is closed at once. Without a network connection nothing is requested
        // and the current data stays on screen.
        mBinding.refreshLayout.finishRefresh();
        if (AliUtil.isNetworkConnected()) {
          refreshList(false);
        }
      }
    });

    mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised here only; loadMore in getApiData just marks the request as a
        // load-more.
        mPageNumBean.pageIndex += 1;
        // The check runs after the index has been raised. With no page left, the footer is
        // switched to its no-more-data state and no request is sent.
        if (mPageNumBean.noMoreData()) {
          refreshLayout.finishLoadMore();
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          mBinding.refreshLayout.finishLoadMore();
          getApiData(false, true);
        }

      }
    });
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == mBinding.includeBack.flHeaderBack.getId()) {
      onClickBack();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onClickBack();
    }
    return super.onKeyDown(keyCode, event);
  }

  private void onClickBack() {
    KeyboardUtil.hideKeyboard(mBinding.includeBack.flHeaderBack);
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void getDataSuccess(Object data, int type) {
    dismissLoadingDialog();
    // The type numbers match the getData calls in getApiData: 1 is playback, 2 is upcoming rooms
    // and 3 is room info.
    switch (type) {
      case 2:
      LiveRoomListBean.LiveRoomListInfo listPage = (LiveRoomListBean.LiveRoomListInfo) data;
      List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> pageRecords = listPage.getRecords();

      mPrepareList.clear();
      mPrepareList = ListUtil.addAll(mPrepareList, pageRecords);
      // The first item is flagged as first, and the last item is flagged as last only when there
      // are at least two. A single room gets only the first flag.
      if (mPrepareList.size() >= 1) {
        mPrepareList.get(0).setFirstItem(true);
        if (mPrepareList.size() >= 2) {
          LiveRoomListBean.LiveRoomListInfo.RecordsBean recordsBean =
              ListUtil.getItem(mPrepareList, mPrepareList.size() - 1);
          if (recordsBean != null) {
            recordsBean.setLastItem(true);
          }
        }
      }
      mLivePcPrepareListView.setDataList(mPrepareList);

      checkShowEmptyDataView();
      break;
      case 1:
        LivePlaybackPrdBean livePlaybackPrdBean = (LivePlaybackPrdBean) data;
        List<LivePlaybackPrdBean.RecordsBean> records = livePlaybackPrdBean.getRecords();

        mPlaybackList.clear();
        mPlaybackList = ListUtil.addAll(mPlaybackList, records);
        // When a page comes back empty, the adapter and page total are left as they were, but the
        // reply still counts toward the empty-view check.
        if (ListUtil.isNotEmpty(mPlaybackList)) {
          if (mPlaybackList.size() >= 1) {
            mPlaybackList.get(0).setFirstItem(true);
            if (mPlaybackList.size() >= 2) {
              LivePlaybackPrdBean.RecordsBean recordsBean =
                  ListUtil.getItem(mPlaybackList, mPlaybackList.size() - 1);
              if (recordsBean != null) {
                recordsBean.setLastItem(true);
              }
            }
          }

          //设置分页个数
          mPageNumBean.setTotalPage(livePlaybackPrdBean.getTotal());
          // A load-more page is appended after the rows already shown, while a first page replaces
          // the whole list.
          if (mPageNumBean.isLoadMore) {
            mAdapter.addData(mPlaybackList);
          } else {
            mAdapter.setList(mPlaybackList);
          }

        }
        checkShowEmptyDataView();

        break;
      case 3:
        RoomInfoBean roomInfoBean = (RoomInfoBean) data;
        setData(roomInfoBean);
        break;
    }
  }

  private void checkShowEmptyDataView() {
    // Only the two list requests call this. The empty layout can show only on the second call, and
    // only when both lists are empty; on the first call the list stays visible.
    int finishChild = mAtomic.addAndGet(1);
    if (finishChild == 2) {
      if (ListUtil.isEmpty(mPlaybackList) && ListUtil.isEmpty(mPrepareList)) {
        ViewUtil.goneViews(mBinding.rvLivePcList);
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
      } else {
        ViewUtil.showViews(mBinding.rvLivePcList);
        ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
      }
    } else {
      ViewUtil.showViews(mBinding.rvLivePcList);
      ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
    }
  }

  @Override
  public void onError(int type) {
    dismissLoadingDialog();
    // -1 is the playback-list failure and -2 is the upcoming-list failure. Any other type only
    // closes the loading dialog.
    if (type == -1) {
      if (mPageNumBean.pageIndex > 1) {
        // Past page 1 a failed load-more takes the index back one, so the next load-more asks for
        // the same page again.
        mPageNumBean.pageIndex -= 1;
      } else {
        // On page 1 the playback list is cleared only when PageNumBean's isOnePageData is set;
        // then the reply is counted toward the empty-view check.
        if (mPageNumBean.isOnePageData) {
          mPlaybackList.clear();
          checkShowEmptyDataView();
        }
      }
    } else if (type == -2) {
      mPrepareList.clear();
      // The header view is given null rather than the cleared list.
      mLivePcPrepareListView.setDataList(null);
      checkShowEmptyDataView();
    }
  }

  private void setData(RoomInfoBean roomData) {
    // The room id and cover are stored from the response, and the name and level are set through
    // setTextEmptyGone.
    mRoomId = roomData.getRoomId();
    mCover = roomData.getCover();

    ViewUtil.setTextEmptyGone(mBinding.tvLiveUserName, roomData.getNickname());
    ViewUtil.setTextEmptyGone(mBinding.tvLiveLevelName, roomData.getLevelName());

    // The avatar comes from the signed-in user in TCUserMgr rather than from the room response,
    // with a default icon as placeholder.
    GlideUtil.loadCircle(this, TCUserMgr.getInstance().getAvatar(),
        mBinding.ivUserHeader, R.drawable.bg_default_user_icon);
  }

}
