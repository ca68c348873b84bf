/*
 * A bottom-sheet style panel that lists the comments of one short video and lets the user add or
 * reply to them. getCommentData stores the activity, video id and send listener, then fetches the
 * comment list through RxManager and rebuilds the adapter and the count label from the result.
 * Pull-to-refresh and the add-comment button reuse those stored values, so getCommentData has to
 * run first for them to target a real video. The gettingApiData flag blocks a second fetch while
 * one is running, and every path that ends a fetch clears it. Taps on the list items or the add
 * button open a fresh VideoInputDialogFragment wired to the stored listener and to the view passed
 * to setCommentParam.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.ShortVideoCommentBean;
import com.prirevo.app.bean.msg.ShortVideoPullDownEvent;
import com.prirevo.app.callback.OnShortVideoCommentItemCallBack;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.ui.adapter2.ShortVideoCommentListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoCommentView extends FrameLayout implements View.OnClickListener {

    private RecyclerView rvShortCommentList;

    private SmartRefreshLayout mSmartRefreshLayout;

    private TextView tvShortVideoCommentAmount;

    /**
     * Starts empty, so a refresh or add-comment tap before the first getCommentData would use an
     * empty video id.
     */
    private String mShortVideoId = "";

    /**
     * Only set by setCommentParam and otherwise null; it is handed unchanged to every input dialog
     * this view opens.
     */
    private ShortVideoCommentView mShortVideoCommentView;

    private VideoInputDialogFragment mVideoInputDialogFragment;

    private VideoInputDialogFragment.InputDialogSendListener listener;

    private AppCompatImageView ivCloseShortVideoPopup;

    private TextView tvAddShortVideoComment;

    private LinearLayoutManager layoutManage;

    private LinearLayout llCommentBody;

    /**
     * Subscription of the running comment request, captured in onSubscribe and disposed and
     * cleared once a result or an error arrives.
     */
    private Disposable mDisposable;
    private AppCompatActivity mAppCompatActivity;

    /**
     * True while a comment request is in flight; getCommentData returns early while it is set, and
     * _onNext, _onError, a refresh and clearFlag reset it.
     */
    private boolean gettingApiData;

    public ShortVideoCommentView(Context context) {
        super(context);
        initView(context);
    }

    public ShortVideoCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setCommentParam(ShortVideoCommentView shortVideoCommentView) {
        mShortVideoCommentView = shortVideoCommentView;
    }

    public void setInputDialogSendListener(VideoInputDialogFragment.InputDialogSendListener listener) {
        this.listener = listener;
    }

    public void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.mAppCompatActivity = appCompatActivity;
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout becomes a child of this FrameLayout and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.popup_short_video_comment, this, true);
        rvShortCommentList = findViewById(R.id.rvShortCommentList);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // Only pull-down refresh is enabled; each load replaces the whole list, so there is no
        // load-more step.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        tvShortVideoCommentAmount = findViewById(R.id.tvShortVideoCommentAmount);
        ivCloseShortVideoPopup = findViewById(R.id.ivCloseShortVideoPopup);
        tvAddShortVideoComment = findViewById(R.id.tvAddShortVideoComment);
        llCommentBody = findViewById(R.id.llCommentBody);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                // The header is released at once; the loading dialog shown by getCommentData
                // covers the wait instead.
                mSmartRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // Clearing the flag first makes a refresh start a new request even if an
                    // earlier one is still marked as running.
                    gettingApiData = false;
                    // Reloads with the activity, video id and listener saved by the last
                    // getCommentData call; without a network connection, nothing is fetched.
                    getCommentData(mAppCompatActivity, mShortVideoId, listener);
                }
            }
        });

        llCommentBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费点击，不触发外层的关闭
            }
        });

        ivCloseShortVideoPopup.setOnClickListener(this);
        tvAddShortVideoComment.setOnClickListener(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvShortCommentList.setLayoutManager(layoutManage);

        // Taps that reach this view itself, outside llCommentBody which swallows its own, hide the
        // panel and post ShortVideoPullDownEvent; the close icon hides it without posting.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                EventBus.getDefault().post(new ShortVideoPullDownEvent(true));
            }
        });
    }

    public void clearFlag() {
        gettingApiData = false;
    }

    /**
     * An empty or null count shows as "0", so "" gives "0条评论" and "12" gives "12条评论"; a later
     * successful load overwrites this with its own count.
     */
    public void setCommentsCount(String commentCount) {
        tvShortVideoCommentAmount.setText(((TextUtils.isEmpty(commentCount) ? "0" : commentCount) + "条评论"));
    }

    /**
     * The arguments are stored before the busy check, so a call that returns early still updates
     * what the next refresh or comment will use.
     */
    public void getCommentData(AppCompatActivity appCompatActivity,
                               String videoId, VideoInputDialogFragment.InputDialogSendListener listener) {
        mShortVideoId = videoId;
        mAppCompatActivity = appCompatActivity;
        this.listener = listener;

        if (gettingApiData) {
            return;
        }
        gettingApiData = true;
        // Dismissed again in both _onNext and _onError, so every finished request closes it.
        LibApplication.getInstance().showLoadingDialog(getContext());

        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .shortVideoCommentList(videoId, "1"),
                new RxDataSubscriber<List<ShortVideoCommentBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(List<ShortVideoCommentBean> resultData) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                        // Counts each top-level comment plus its replies: two comments, one with 3
                        // replies and one with none, give 1+3+1 = 5, shown as "5条评论".
                        long commentSize = 0;
                        if (ListUtil.isNotEmpty(resultData)) {
                            for (int i = 0; i < resultData.size(); i++) {
                                ShortVideoCommentBean s = resultData.get(i);
                                commentSize++;
                                if (ListUtil.isNotEmpty(s.getCommentsMember())){
                                    commentSize += s.getCommentsMember().size();
                                }
                            }
                            // A new adapter is built on each load; tapping an item opens the input
                            // dialog with that item's reply id, member id and reply-to member id.
                            ShortVideoCommentListAdapter adapter = new ShortVideoCommentListAdapter(
                                    new OnShortVideoCommentItemCallBack() {
                                        @Override
                                        public void onListItemClick(int commentSize, String replyId,
                                                                    String member_id, String replayToMemberId) {
                                            showInputMsgDialog(replyId,
                                                    member_id, replayToMemberId);
                                        }
                                    });
                            adapter.setList(resultData);
                            rvShortCommentList.setAdapter(adapter);
                            RecyclerViewUtil.getInstance().closeDefaultAnimator(rvShortCommentList);
                            ViewUtil.showViews(rvShortCommentList);
                            tvShortVideoCommentAmount.setText((commentSize + "条评论"));
                        } else {
                            // An empty or null result hides the list and shows "0条评论".
                            ViewUtil.goneViews(rvShortCommentList);
                            tvShortVideoCommentAmount.setText((commentSize + "条评论"));
                        }
                        // Cleared only after the list and label are updated.
                        gettingApiData = false;
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        gettingApiData = false;
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }
                }
        );
    }

    /**
     * The close icon only hides the panel and posts no event, unlike a tap on the panel's outer
     * area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseShortVideoPopup:
                this.setVisibility(GONE);
                break;
            case R.id.tvAddShortVideoComment:
                // A new top-level comment has an empty reply id and reply-to, and the current
                // video id goes in the second argument.
                showInputMsgDialog("", mShortVideoId, "");
                break;
        }
    }

    /**
     * A new dialog fragment is created for every call. If show throws, for example because the
     * activity's state has already been saved, the exception is printed and not rethrown.
     */
    private void showInputMsgDialog(String replyId, String videoId, String replyTo) {
        mVideoInputDialogFragment = VideoInputDialogFragment.newInstance(replyId, videoId, replyTo);
        mVideoInputDialogFragment.setDialogListener(listener, mShortVideoCommentView);
        try {
            mVideoInputDialogFragment.show(mAppCompatActivity.getSupportFragmentManager(), "VideoInputDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按下和滑动时禁止父容器拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // DOWN and MOVE both ask the parent not to intercept, so a scroll inside the panel is not
        // taken over mid-gesture; other actions pass through unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
