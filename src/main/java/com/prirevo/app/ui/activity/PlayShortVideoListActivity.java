/*
 * Plays a vertically paged list of short videos. The video handed over through FlashIntentUtils is
 * shown first, and presenter requests with mark 1 and the differentiate extra append more items.
 * Paging comes from VideoPlayRecyclerView's load-more callback. SmartRefreshLayout supplies only
 * pull-down refresh, which a ShortVideoPullDownEvent on EventBus can switch on or off. Playback
 * follows the activity lifecycle through the adapter, and the EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.prirevo.app.R;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.bean.msg.ShortVideoPullDownEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PlayShortVideoPresenter;
import com.prirevo.app.ui.adapter.PlayShortVideoListAdapter;
import com.calrolix.alimarket.shortvideo.view.VideoPlayRecyclerView;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayShortVideoListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private VideoPlayRecyclerView mRvVideo;
    private PlayShortVideoListAdapter adapter;
    private IAppStringContract.IPresenter mPlayShortVideoPresenter;

    private String differentiate;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // Passed unchanged to every list request, so each page uses the same filter value given at
        // launch.
        differentiate = intent.getStringExtra("key_differentiate");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvVideo = (VideoPlayRecyclerView) findViewById(R.id.rvVideo);
        // Raises the recycler's load-more flag before asking for more items; getDataSuccess or
        // onError later clears it with loadMoreFinish.
        mRvVideo.setOnLoadMoreListener(new VideoPlayRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreData() {
                mRvVideo.setLoadMore(true);
                getShortVideoList();
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Load more stays off here because paging is driven by the recycler's own callback, not by
        // the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once, before the request returns; the response
                // reaches the adapter through addAll in getDataSuccess.
                refreshLayout.finishRefresh();
                getShortVideoList();

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取短视频制定列表
     */
    private void getShortVideoList() {
        mPlayShortVideoPresenter.getData(1, differentiate);
    }

    @Override
    protected void initData() {
        adapter = new PlayShortVideoListAdapter(this);
        mRvVideo.setAdapter(adapter);
        // Puts the tapped video first so it can play before the request finishes; without it the
        // list starts empty until the response arrives.
        ShortVideoInfo shortVideoInfo = FlashIntentUtils.getInstance().getExtraData(ShortVideoInfo.class);
        if (shortVideoInfo != null) {
            List<ShortVideoInfo> shortVideoInfoList = new ArrayList<>();
            shortVideoInfoList.add(shortVideoInfo);
            adapter.addAll(shortVideoInfoList);
        }
        // The presenter must exist before getShortVideoList runs, since that method calls it; the
        // load-more and refresh callbacks depend on this too.
        mPlayShortVideoPresenter = new PlayShortVideoPresenter(this);
        getShortVideoList();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_play_short_video_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.pausePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventBoolean(ShortVideoPullDownEvent event) {
        if (event != null) {
            // The flag carried by the event directly enables or disables pull-down refresh.
            mRefreshLayout.setEnableRefresh(event.isCanPullDown());
        }
    }

    @Override
    public void getDataSuccess(Object obj, int apiMark) {
        // Only mark 1 is handled, and the object is cast unchecked to a list of ShortVideoInfo.
        if (apiMark == 1) {
            List<ShortVideoInfo> list = (List<ShortVideoInfo>) obj;
            adapter.addAll(list);
            mRvVideo.loadMoreFinish();
        }
    }

    @Override
    public void onError(int apiMark) {
        // Clears every pending indicator so a failed request leaves neither a spinner nor the
        // recycler's load-more flag set.
        mRvVideo.loadMoreFinish();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }
}
