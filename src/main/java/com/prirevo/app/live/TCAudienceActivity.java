/*
 * Plays a live stream for a viewer and runs the room's chat, likes, follow state, product list and
 * red packets around it. Video is pulled by TXLivePlayer, but only after the room-info request
 * (presenter type 6) reports the room as live. A separate WebSocket carries room messages:
 * incoming frames are parsed on the UI thread and dispatched in doWebSocketMsg, and outgoing ones
 * are built by the sendWebSocket helpers. HTTP work goes through mLiveAnchorPresenter.getData with
 * a numeric type, and each answer comes back to getDataSuccess under the same type. Red packets
 * move through shared fields: a type-110 message or the room info stores the claim parameters, an
 * animation carries the packet to the claim button, and the claim response picks the open or lost
 * dialog. onDestroy and a live-end message both stop the player, the timers and the socket.
 */
package com.prirevo.app.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.bean.LivePlayUrls;
import com.prirevo.app.bean.LiveRoomDetailInfo;
import com.prirevo.app.bean.LiveSendRedPacketBean;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.ThumbUpBean;
import com.prirevo.app.bean.msg.LiveEndEvent;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LiveAnchorPresenter;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.aljs.res.WebSocketBean;
import com.calrolix.aljs.res.WebSocketParam;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.JWebSocketClient;
import com.calrolix.livelib.MaxHeightListView;
import com.calrolix.livelib.live.audience.TCFrequeControl;
import com.calrolix.livelib.live.common.msg.TCChatEntity;
import com.calrolix.livelib.live.common.msg.TCChatMsgListAdapter;
import com.calrolix.livelib.live.common.ui.ErrorDialogFragment;
import com.calrolix.livelib.live.common.utils.RxDelayedTimer;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.common.widget.InputDialogFragment;
import com.calrolix.livelib.live.common.widget.LiveEndForAudienceFragment;
import com.calrolix.livelib.live.common.widget.TCSwipeAnimationController;
import com.calrolix.livelib.live.common.widget.like.TCHeartLayout;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.livelib.liveroom.IMLVBLiveRoomListener;
import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.calrolix.livelib.liveroom.roomutil.commondef.AudienceInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Module:   TCAudienceActivity
 * <p>
 * Function: 1.用于观看直播画面
 * <p>
 * 2.将视频流和消息流分开，视频流采用TXLivePlayer拉流,消息流采用websocket
 */
public class TCAudienceActivity extends AppCompatActivity implements IMLVBLiveRoomListener,
        View.OnClickListener, InputDialogFragment.InputDialogSendListener, ITXLivePlayListener,
        IAppStringContract.IView, Animator.AnimatorListener, LiveRedAnimView.OnAnimViewClickListener, DialogFragmentDismissListener {

    private final static String TAG = TCAudienceActivity.class.getSimpleName();
    /**
     * Shared play config: setCacheStrategy writes the auto cache bounds into it and startPlay
     * turns on message delivery, and each time it is handed to mLivePlayer again.
     */
    private TXLivePlayConfig mPlayConfig;

    private MaxHeightListView   mListViewMsg;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * The same list object is held by mChatMsgListAdapter; notifyMsg appends to it and trims it on
     * the UI thread, then notifies the adapter.
     */
    private ArrayList<TCChatEntity>    mArrayListChatEntity = new ArrayList<>();

    private LinearLayout         ll_live_not_start;
    protected TCSwipeAnimationController        mTCSwipeAnimationController;//管理动画效果的类
    /**
     * Every HTTP request goes through getData with a numeric request type as first argument;
     * successes return to getDataSuccess with that type and failures to onError(int).
     */
    private   IAppStringContract.IPresenter     mLiveAnchorPresenter;
    private   MvpController                     mvpController;
    /**
     * Last type-10 claim response; openRedPacketSuccess reads its data, so it must only run after
     * such a response has arrived.
     */
    private   HttpResult<LiveGetRedPacketBean>  redPacketResult;
    private   LiveGetRedPacketBean.RedPacketInfoPOBean mRedPacketInfoPOBean;
    public static final int ACTIVITY_TYPE_LIVE_PLAY = 2;

    private static final int  CACHE_STRATEGY_AUTO = 3;
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    /**
     * Starts at 0 so the first setCacheStrategy(CACHE_STRATEGY_AUTO) call from onCreate passes the
     * equality check and applies the config.
     */
    private              int   mCacheStrategy = 0;

    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private int mActivityType;
    /**
     * Room-wide like total shown in tvLikeCount: seeded from room info, replaced by type-104
     * socket messages and raised by one for each accepted local tap.
     */
    private long                mHeartCount;
    private AppCompatImageView  ivIsFocusPusher, ivOpenRedEnveloper;

    private TCHeartLayout mHeartLayout;

    private LivePrdListDialog mLivePrdListDialog;

    private String mCover   = "";
    private String mRoomId  = "";
    private String mRoomName  = "";
    private String mId      = "";
    private String mWatchNum   = "";
    private String mLiveId  = "";
    private String mLiveRoomId  = "";
    /**
     * Rewritten by type-101 and type-102 socket messages and handed to LivePrdListDialog whenever
     * the product dialog is opened.
     */
    private String mBindingProductId;/*绑定商品Id，多个以逗号隔开*/
    /**
     * Request body for the type-10 claim call: built from member id and packet id in setData, or
     * taken verbatim from the content of a type-110 socket message.
     */
    private String openRedEnveloperParams  = "";
    private String redPacketId;

    /**
     * Set when the claim was started by tapping a packet animation view, so a successful claim
     * skips the open dialog and goes straight to the result screen; cleared after that use.
     */
    private boolean         fromAnimOpenRedPacket;
    /**
     * Tells startAnimView that the user already tapped the centred packet during its 2000 ms
     * display, so the fly-to-button animation is skipped once and the flag reset.
     */
    private boolean         isClickAnimOpenRedPacket;
    private LiveRedAnimView redPacketAnimView;
    private LiveRedAnimView showAnimView;

    /**
     * Likes tapped locally since the last successful upload; startUploadLikeNum sends it and the
     * type-2 response resets it to 0 when it carries a like count.
     */
    private long mHeartNum;
    private TCFrequeControl mLikeFrequeControl;
    private RxDelayedTimer mLikeTimer;
    private RxIntervalTimer mHeartRateTimer;
    private String myNickName;

    /**
     * Guards resume so repeated onResume calls without an onPause in between resume the player
     * only once.
     */
    private boolean mIsResume;
    private long mStartPlayPts;

    private TXCloudVideoView mTXCloudVideoView;// 腾讯直播播放的View
    private TXLivePlayer     mLivePlayer = null;
    private boolean          mHWDecode   = false; // 是否使用硬解
    /**
     * True only after startPlay got a zero result from the player and until stopPlay; pause and
     * resume touch the player only while it is set.
     */
    private boolean          mIsPlaying = false; // 是否正在播放中
    /**
     * Chosen by checkPlayUrl from the URL scheme and passed to mLivePlayer.startPlay.
     */
    private int              mPlayType = 0;

    private TextView tvPusherName, tvWatchNum, tvLikeCount, tvJumpLiveRoom;
    private String mPusherNickname;
    private String mPusherAvatar;
    private ImageView ivPusherImg;
    private FrameLayout fl_anim_container;
    private FrameLayout flOpenRedEnveloper;

    private View   vStartAnim;

    /**
     * Also called from dismissInputDialog and dialogFragmentDismiss, so the transparent status bar
     * and white navigation bar styling is restored each time a dialog closes.
     */
    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)    //使用该属性,必须指定状态栏颜色
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, (float) 1.0)
                .statusBarDarkFont(true, (float) 0.4)//设置状态栏的文字颜色
                .init();
    }

    /**
     * Order matters: views are bound before anything uses them, the player exists before
     * setCacheStrategy configures it, and the presenter is registered with mvpController before
     * the first requests. Room info (type 6) and pusher info (type 9) are requested together, and
     * playback starts only when the type-6 answer says the room is live.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogStatisticsUtils.pageLog(this);
        // FLAG_TURN_SCREEN_ON lets the activity light up a dark screen when it is launched;
        // FLAG_KEEP_SCREEN_ON keeps the display awake while watching.
        int flag = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON; // 黑屏可以拉起
        getWindow().addFlags(flag);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHeartRateTimer = new RxIntervalTimer();
        mLikeTimer = new RxDelayedTimer();
        setDefaultImmersionBar();
        mStartPlayPts = System.currentTimeMillis();
        setTheme(R.style.BeautyTheme);
        setContentView(R.layout.activity_audience);
        Intent intent = getIntent();
        // The intent ids are only starting values: setData later replaces mRoomId, mLiveId and
        // mLiveRoomId with the values from the room-info response.
        mRoomId = intent.getStringExtra("room_id");
        mLiveId = intent.getStringExtra("live_id");
        mId = intent.getStringExtra("_id");
        mLiveRoomId = intent.getStringExtra("live_room_id");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        mPusherNickname = intent.getStringExtra("pusher_nickname");

        initView();

        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
        // Defaults to ACTIVITY_TYPE_LIVE_PLAY; checkPlayUrl rejects every URL for any other type.
        mActivityType = getIntent().getIntExtra("TYPE", ACTIVITY_TYPE_LIVE_PLAY);
        mPlayConfig = new TXLivePlayConfig();
        // The player must exist before setCacheStrategy below, which calls mLivePlayer.setConfig.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(12, 12, 110, 60);
        mTXCloudVideoView.showLog(false);
        // 设置腾讯视频的缓存策略
        setCacheStrategy(CACHE_STRATEGY_AUTO);
        // Clicks on the root view reach onClick, which dispatches by view id.
        mTXCloudVideoView.getRootView().setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLiveAnchorPresenter = new LiveAnchorPresenter(this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLiveAnchorPresenter);
        mLiveAnchorPresenter.getData(6, mRoomId);/*获取直播房间信息*/
        mLiveAnchorPresenter.getData(9, mRoomId);/*获取主播用户信息*/
        initWebSocket();/*初始化WebSocket*/

        // Shows the name and avatar from the intent at once; the type-9 response overwrites both
        // later.
        ViewUtil.setText(tvPusherName, mPusherNickname);/*设置主播昵称*/
        GlideUtil.loadCircle(this, mPusherAvatar, ivPusherImg, R.drawable.bg_default_user_icon);/*设置主播头像*/

    }

    /***
     * 视频流地址有效性检测
     *
     * @param playUrl
     * @return true, 有效的播放地址
     */
    private boolean checkPlayUrl(final String playUrl) {
        if (mActivityType == ACTIVITY_TYPE_LIVE_PLAY) {
            if (playUrl.startsWith("rtmp://")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else {
                ToastUtils.getInstance().show("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                return false;
            }
            return true;
        }
        ToastUtils.getInstance().show("播放地址不合法，目前仅支持rtmp,flv播放方式!");
        return false;
    }

    // --------------- 缓存策略 --------------------

    /**
     * 设置腾讯视频的缓存策略
     * CACHE_STRATEGY_AUTO    = 3;  // 设置缓动策略为：自动调整缓动时间
     */
    public void setCacheStrategy(int nCacheStrategy) {
        // A repeated call with the current strategy returns early, so the config is applied only
        // when the strategy changes.
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }

        mCacheStrategy = nCacheStrategy;

        switch (nCacheStrategy) {
            // Auto mode lets the player vary its cache time between CACHE_TIME_FAST (1.0) and
            // CACHE_TIME_SMOOTH (5.0). Any other value only records mCacheStrategy.
            case CACHE_STRATEGY_AUTO:  // 自动模式
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化列表数据
     */
    private void initView() {
        mListViewMsg = findViewById(R.id.im_msg_listview);
        ll_live_not_start = findViewById(R.id.ll_live_not_start);
        fl_anim_container = findViewById(R.id.fl_anim_container);
        flOpenRedEnveloper = findViewById(R.id.flOpenRedEnveloper);
        tvJumpLiveRoom = findViewById(R.id.tvJumpLiveRoom);
        mListViewMsg.setVisibility(View.VISIBLE);
        mHeartLayout = findViewById(R.id.heart_layout);
        tvPusherName = findViewById(R.id.tvPusherName);
        tvWatchNum = findViewById(R.id.tvWatchNum);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        ivOpenRedEnveloper = findViewById(R.id.ivOpenRedEnveloper);
        GlideUtil.load(this, R.drawable.icon_live_red_envelope_audience, ivOpenRedEnveloper);
        ivIsFocusPusher = findViewById(R.id.ivIsFocusPusher);
        ivPusherImg = findViewById(R.id.ivPusherImg);
        vStartAnim = findViewById(R.id.vStartAnim);
        ConstraintLayout live_layout = findViewById(R.id.audience_root);
        // The listener reads mTCSwipeAnimationController only when a touch arrives, after initView
        // has created it a few lines below. The return value of processEvent decides whether the
        // touch is consumed.
        live_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });

        LinearLayout ll_audience_msg = findViewById(R.id.ll_audience_msg);//用于控制直播间消息显示的容器
        mTCSwipeAnimationController = new TCSwipeAnimationController(TCAudienceActivity.this);//滑动效果控制器初始化
        mTCSwipeAnimationController.setAnimationView(ll_audience_msg);//传可移动的View为ll_audience_msg

        // The adapter holds mArrayListChatEntity itself, so notifyMsg only changes the list and
        // calls notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(TCAudienceActivity.this, mListViewMsg,
                mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    /**
     * Returns early when already resumed. The player is resumed only if startPlay succeeded
     * earlier, and mIsResume is set either way.
     */
    private void resume() {
        if (mIsResume) {
            return;
        }
        if (mIsPlaying && mLivePlayer != null) {
            mLivePlayer.resume();
        }
        mIsResume = true;
    }


    /**
     * Unlike resume, there is no guard here: it always clears mIsResume so the next onResume
     * resumes again.
     */
    private void pause() {
        if (mIsPlaying && mLivePlayer != null) {
            mLivePlayer.pause();
        }
        mIsResume = false;
    }

    @Override
    protected void onDestroy() {
        // Tears down everything that can call back into the activity: the player and its listener,
        // both Rx timers (covering a pending like upload or delayed finish), the WebSocket and the
        // presenter.
        super.onDestroy();
        stopPlay();
        mHeartRateTimer.cancel();
        mLikeTimer.cancel();
        closeWebSocket();
        mvpController.onDestroy();
    }

    /**
     * 开始播放
     */
    private boolean startPlay(final String playUrl) {
        // checkPlayUrl must run first because it sets mPlayType, which startPlay below uses.
        if (!checkPlayUrl(playUrl)) {
            return false;
        }

        mLivePlayer.setPlayerView(mTXCloudVideoView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        // Turning messages on makes the player deliver PLAY_EVT_GET_MESSAGE events to onPlayEvent.
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        int result = mLivePlayer.startPlay(playUrl, mPlayType);
        // A non-zero result leaves mIsPlaying false, and setData then shows the not-started
        // layout.
        if (result != 0) {
            return false;
        }

        mIsPlaying = true;
        return true;
    }

    private void stopPlay() {
        if (mLivePlayer != null) {
            // The listener is cleared before stopping so no further events reach onPlayEvent,
            // which itself calls stopPlay on disconnect or end. mIsPlaying is cleared even when
            // there is no player.
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    private void startSendWebSocket(String sendMsg) {
        // A message is dropped without notice when the socket is null after closeWebSocket, not
        // open yet, or the text is empty; nothing is queued for later.
        if (socketClient != null && socketClient.isOpen() && !TextUtils.isEmpty(sendMsg)) {
            socketClient.send(sendMsg);
            LogUtils.e("JWebSocketClient", "发送消息....." + sendMsg);
        }
    }

    private void sendWebSocketWelComeMsg() {
        // Sent from onSocketIsOpen, so it carries whatever mRoomId holds when the connection
        // opens, which can still be the intent value if room info has not returned. Every sender
        // below has this shape: a WebSocketParam with type, content, room id and current user id,
        // serialized with Gson.
        WebSocketParam websocketParam = new WebSocketParam();
        websocketParam.setMsgContext("欢迎来到直播间");
        websocketParam.setMsgType(100);
        websocketParam.setRoomId(mRoomId);
        websocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        Gson gson = new Gson();
        String sendMsg = gson.toJson(websocketParam);
        startSendWebSocket(sendMsg);
    }

    /*点击软键盘发送聊天信息*/
    private void sendWebSocketChatMsg(String msg) {
        WebSocketParam websocketParam = new WebSocketParam();
        websocketParam.setMsgContext(msg);
        // Nothing is added to the local chat list here; chat lines appear only through incoming
        // type-109 messages handled in doWebSocketMsg.
        websocketParam.setMsgType(109);
        websocketParam.setRoomId(mRoomId);
        websocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        Gson gson = new Gson();
        String sendMsg = gson.toJson(websocketParam);
        startSendWebSocket(sendMsg);
    }

    /*发送观看人数*/
    private void sendWebSocketWatchNum(String watchNum) {
        WebSocketParam websocketParam = new WebSocketParam();
        websocketParam.setMsgContext(watchNum);
        // Called from setData with the raw watch count from room info, not the shortened display
        // text.
        websocketParam.setMsgType(103);
        websocketParam.setRoomId(mRoomId);
        websocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        Gson gson = new Gson();
        String sendMsg = gson.toJson(websocketParam);
        startSendWebSocket(sendMsg);
    }

    /*发送点赞数*/
    private void sendWebSocketLikeNum(String likeNum) {
        WebSocketParam websocketParam = new WebSocketParam();
        websocketParam.setMsgContext(likeNum);
        // Called from getDataSuccess case 2 with the like count the server returned after an
        // upload.
        websocketParam.setMsgType(104);
        websocketParam.setRoomId(mRoomId);
        websocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        Gson gson = new Gson();
        String sendMsg = gson.toJson(websocketParam);
        startSendWebSocket(sendMsg);
    }

    /*发送关注人数*/
    private void sendWebSocketAttention() {
        WebSocketParam websocketParam = new WebSocketParam();
        websocketParam.setMsgContext("关注数");
        // Sent by isFocusLiveView when a follow or unfollow request succeeds; the content is a
        // fixed label and only the type sets it apart from the other senders.
        websocketParam.setMsgType(105);
        websocketParam.setRoomId(mRoomId);
        websocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        Gson gson = new Gson();
        String sendMsg = gson.toJson(websocketParam);
        startSendWebSocket(sendMsg);
    }

    private void addBindingProductIds(String msgContext) {
        // Moves or appends one product id at the end of the comma list. Example: "a,b,c" with "b"
        // takes b out to give [a,c], appends it to get [a,c,b] and joins to "a,c,b"; with "d" the
        // result is "a,b,c,d". Empty content changes nothing.
        if (!TextUtils.isEmpty(msgContext)) {
            /*获取之前的商品id*/
            String[] bindingList = ListUtil.doSplit(mBindingProductId, ",");
            List<String> addingList = ListUtil.getList(bindingList);
            /*已存在该商品id时先移除*/
            if (addingList.contains(msgContext)) {
                ListUtil.saveRemoveItem(addingList, msgContext);
            }
            addingList.add(msgContext);/*添加最新的商品id*/
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < addingList.size(); i++) {
                builder.append(addingList.get(i));
                builder.append(",");
            }/*重新拼接商品id*/
            // Drops the trailing comma left by the loop; each id adds at least one character plus
            // a comma, so a non-empty list always gives a length above 1.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mBindingProductId = builder.toString();
            /*刷新商品列表*/
            if (mLivePrdListDialog != null && mLivePrdListDialog.isShowing()) {
                mLivePrdListDialog.refreshProductByLiveId();
            }
        }
    }


    private void deleteBindingProductIds(String msgContext) {
        // Removes one id from the comma list. Example: "a,b,c" without "b" becomes "a,c"; an id
        // that is not present leaves the same ids joined again. Empty content changes nothing.
        if (!TextUtils.isEmpty(msgContext)) {
            /*获取之前的商品id*/
            String[] bindingList = ListUtil.doSplit(mBindingProductId, ",");
            List<String> deletingList = ListUtil.getList(bindingList);
            /*移除该商品id*/
            if (deletingList.contains(msgContext)) {
                ListUtil.saveRemoveItem(deletingList, msgContext);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < deletingList.size(); i++) {
                builder.append(deletingList.get(i));
                builder.append(",");
            }/*重新拼接商品id*/
            // When the last id has been removed the builder is empty, so mBindingProductId becomes
            // the empty string.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mBindingProductId = builder.toString();
            /*刷新商品列表*/
            if (mLivePrdListDialog != null && mLivePrdListDialog.isShowing()) {
                mLivePrdListDialog.refreshProductByLiveId();
            }
        }
    }

    /*根据WebSocket返回信息，更新数据显示*/
    private void doWebSocketMsg(WebSocketBean data) {
        // Runs on the UI thread, posted by onMessage. The message types are the ones labelled in
        // the cases; any other type is ignored.
        switch (data.getMsgType()) {
            case 100:/*欢迎*/
                String name = data.getSender().getNickname();
                String phone = data.getSender().getPhone();
                // The join banner reuses one TextView, so each arrival replaces the previous text;
                // the name is built from the same arguments as chat lines in handleSocketTextMsg.
                String fullName = StringUtil.getLiveWsShowName1Star(TCUserMgr.getInstance().getUserPhone(), name,
                        phone, StringUtil.equals(TCUserMgr.getInstance().getUserId(), data.getUserId()));
                tvJumpLiveRoom.setVisibility(View.VISIBLE);
                tvJumpLiveRoom.setText(fullName.concat(" 加入了直播间"));
                break;
            case 101:/*添加某个商品id*/
                addBindingProductIds(data.getMsgContext());
                break;
            case 102:/*删除商品id*/
                deleteBindingProductIds(data.getMsgContext());
                break;
            case 103:/*更新观看人数*/
                // A count that parses to 0 or less is ignored, so the shown value stays as it was.
                if (ParseUtil.parseLong(data.getMsgContext()) > 0) {
                    // mWatchNum keeps the shortened display text, which is also what the share
                    // dialog receives.
                    mWatchNum = com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(data.getMsgContext());
                    ViewUtil.setText(tvWatchNum, mWatchNum);
                }
                break;
            case 104:/*更新点赞数*/
                if (ParseUtil.parseLong(data.getMsgContext()) > 0) {
                    // The server total replaces the local count, including local taps that have
                    // not yet been uploaded.
                    mHeartCount = ParseUtil.parseLong(data.getMsgContext());
                    ViewUtil.setText(tvLikeCount, com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(mHeartCount));
                }
                break;
            case 109:/*聊天信息*/
                handleSocketTextMsg(data);
                break;
            case 108:/*直播结束*/
                // Repeats onDestroy's teardown but keeps the activity open, hides the not-started
                // layout, posts LiveEndEvent with mLiveId on the EventBus and shows the end
                // fragment with the pusher's name and avatar.
                stopPlay();
                mHeartRateTimer.cancel();
                mLikeTimer.cancel();
                closeWebSocket();
                ViewUtil.goneViews(ll_live_not_start);
                EventBus.getDefault().post(new LiveEndEvent(mLiveId));
                LiveEndForAudienceFragment dialog = LiveEndForAudienceFragment.newInstance(mPusherNickname, mPusherAvatar);
                // showAllowingStateLoss lets the fragment be shown even if the activity state has
                // already been saved when the message arrives.
                dialog.showAllowingStateLoss(getSupportFragmentManager(), "LiveEndForAudienceFragment");
                break;
            case 110:/*红包*/
                // The content is JSON for RedPacketInfoPOBean; it is kept raw as the claim request
                // body and parsed for the packet id and the data shown in the animation views.
                openRedEnveloperParams = data.getMsgContext();
                Gson gson = new Gson();
                mRedPacketInfoPOBean = gson.fromJson(openRedEnveloperParams, LiveGetRedPacketBean.RedPacketInfoPOBean.class);
                redPacketId = mRedPacketInfoPOBean.getRedPacketId();
                // vStartAnim marks where the flying packet starts after the 2000 ms centred
                // display.
                showRedPacketAnimView(vStartAnim);
                break;
        }
    }


    /**
     * Null after closeWebSocket; startSendWebSocket checks for that before every send.
     */
    private JWebSocketClient socketClient;

    //初始化WebSocket
    private void initWebSocket() {
        // The endpoint is fixed; each message names its room through roomId rather than through
        // the URI.
        URI uri = URI.create("ws://ws.live.example:8088/ws");
        socketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(final String message) {
                LogUtils.e("JWebSocketClient", "接受的消息....." + message);
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            WebSocketBean data = gson.fromJson(message, WebSocketBean.class);
                            if (data != null) {
                                doWebSocketMsg(data);
                            }
                        } catch (Exception e) {
                            LogUtils.e("JWebSocketClient", "接受的消息额鹅鹅鹅....." + e);
                        }
                    }
                });
            }
        };
        // The welcome message waits for the open callback because startSendWebSocket drops
        // anything sent before isOpen is true.
        socketClient.setOnInitSocketCallBack(new JWebSocketClient.OnInitSocketCallBack() {
            @Override
            public void onSocketIsOpen() {
                sendWebSocketWelComeMsg();
            }
        });

        // A connect failure is only printed; later sends are then dropped by startSendWebSocket.
        try {
            socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every 60000 ms sends a type-106 message whose content is the timer's tick number. It
        // starts here whether or not the connection succeeded, and is cancelled in onDestroy and
        // on live end.
        mHeartRateTimer.interval(60000, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                WebSocketParam param = new WebSocketParam();
                param.setMsgContext(String.valueOf(number));
                param.setMsgType(106);
                param.setRoomId(mRoomId);
                param.setUserId(TCUserMgr.getInstance().getUserId());
                Gson gson = new Gson();
                String message = gson.toJson(param);
                startSendWebSocket(message);
            }
        });
    }

    private void closeWebSocket() {
        // socketClient is nulled in finally even when close throws, so later sends and a second
        // call (live end, then onDestroy) find null and do nothing.
        try {
            if (socketClient != null) {
                socketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClient = null;
        }
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAnchorEnter(final AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        onDoAnchorExit(anchorInfo);
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
        ToastUtils.getInstance().show("不好意思，您被主播踢开");
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // Room destruction and player errors both stop playback and show the error dialog through
        // showErrorAndQuit.
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        showErrorAndQuit("视频流播放失败，Error:");
    }

    @Override
    public void onDebugLog(String log) {
        LogUtils.d(TAG, log);
    }

    private void onDoAnchorExit(AnchorInfo anchorInfo) {
    }

    /**
     * Builds one chat entry from a type-109 message. Sender name, phone and content are each read
     * inside their own try, so a missing sender leaves name and phone null instead of aborting the
     * entry.
     */
    public void handleSocketTextMsg(WebSocketBean data) {
        if (data == null) {
            return;
        }
        TCChatEntity entity = new TCChatEntity();
        String name = null;
        try {
            name = data.getSender().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phone = null;
        try {
            phone = data.getSender().getPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last argument is true when the sender's user id equals the signed-in user's id; the
        // local phone, sender name and sender phone go in as well.
        String fullName = StringUtil.getLiveWsShowName1Star(TCUserMgr.getInstance().getUserPhone(), name,
                phone, StringUtil.equals(TCUserMgr.getInstance().getUserId(), data.getUserId()));

        entity.setSenderName(fullName);
        try {
            entity.setContent(data.getMsgContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * All list changes happen on the UI thread, so the list and the adapter stay in step. Above
     * 1000 entries the oldest are removed down to 900 before adding: at 1001 entries, 101 are
     * removed and the new one makes 901.
     */
    private void notifyMsg(final TCChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TCAudienceActivity.this.mArrayListChatEntity.size() > 1000) {
                    while (TCAudienceActivity.this.mArrayListChatEntity.size() > 900) {
                        TCAudienceActivity.this.mArrayListChatEntity.remove(0);
                    }
                }
                TCAudienceActivity.this.mArrayListChatEntity.add(entity);
                TCAudienceActivity.this.mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stops playback, sets result code 100 with the message under activity_result, and shows a
     * non-cancelable ErrorDialogFragment tagged loading. The isAdded and isFinishing checks keep a
     * second error from adding the same fragment again or adding it to a closing activity;
     * commitAllowingStateLoss allows the commit after state has been saved.
     */
    private void showErrorAndQuit(String errorMsg) {
        stopPlay();
        Intent rotateIntent = new Intent();
        rotateIntent.putExtra("activity_result", errorMsg);
        setResult(100, rotateIntent);
        setResult(100, rotateIntent);
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {
            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(mErrDlgFragment, "loading");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Every tap adds a floating heart, but only taps that mLikeFrequeControl allows count: they
     * raise the pending mHeartNum and the shown mHeartCount and schedule an upload. The control is
     * created on the first tap.
     */
    private void doClickLike() {
        if (mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            mLikeFrequeControl.init(2, 1);
        }
        //控制手动点赞的频率，避免飞出的心太多挤爆屏幕
        if (mLikeFrequeControl.canTrigger()) {
            mHeartNum++;
            mHeartCount++;
            ViewUtil.setText(tvLikeCount, com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(mHeartCount));
            startUploadLikeNum();/*上传点赞数据*/
        }
    }

    /*动画效果*/
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * Reused result object: evaluate returns this same PointF on every call and overwrites it
         * each frame, so a caller must read it before the next call.
         */
        PointF mPointF = new PointF();

        /**
         * Fixed control point of the quadratic curve, set once by the constructor.
         */
        PointF control;

        public PointFTypeEvaluator(PointF controllPoint) {
            control = controllPoint;
        }

        /**
         * The animator supplies the fraction; the start and end points come from the animator's
         * value pair.
         */
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            /*startValue是开始的位置信息，endValue是结束的位置信息*/
            return getBezierPoint(startValue, endValue, control, fraction);
        }

        /*二阶贝塞尔曲线上的点，结果写入复用的mPointF*/
        private PointF getBezierPoint(PointF startPoint, PointF endPoint, PointF controlPoint, float fraction) {
            // Computes B(t) = (1-t)²·start + 2t(1-t)·control + t²·end for x and y. Example: start
            // (0,0), control (100,0), end (100,100) and fraction 0.5 give time 0.5, so x = 0.25·0
            // + 0.5·100 + 0.25·100 = 75 and y = 0 + 0 + 0.25·100 = 25. Fraction 0 returns the
            // start and fraction 1 the end.
            PointF leftTopPoint = mPointF;
            float time = 1f - fraction;
            float timePow = time * time;/*time的平方*/
            float fractionPow = fraction * fraction;/*fraction的平方*/
            float x = timePow * startPoint.x + 2 * fraction * time * controlPoint.x + fractionPow * endPoint.x;
            leftTopPoint.x = x;
            float y = timePow * startPoint.y + 2 * fraction * time * controlPoint.y + fractionPow * endPoint.y;
            leftTopPoint.y = y;
            return leftTopPoint;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the root view and any other view with this activity as listener
        // land here.
        int i = view.getId();
        if (i == R.id.btn_back) {
            // Playback stops as soon as back is pressed rather than waiting for onDestroy.
            stopPlay();
            finish();
        } else if (i == R.id.btn_like) {
            doClickLike();
        } else if (i == R.id.tv_live_input) {
            showInputMsgDialog();
        } else if (i == R.id.btn_share) {
            if (PlatformUtil.checkNetworkIsOk()) {
                myNickName = TCUserMgr.getInstance().getNickname();
                // Falls back to the user's phone when no nickname is set, so the invitation text
                // has a sender name.
                myNickName = TextUtils.isEmpty(myNickName) ? TCUserMgr.getInstance().getUserPhone() : myNickName;
                // The share link carries room id, live id, the _id extra and the user's sn number
                // as query parameters.
                final String shareUrl = "http://share.live.example/livePlayer?roomId=" + mRoomId + "&liveId=" + mLiveId +
                        "&Id=" + mId + "&sn=" + TCUserMgr.getInstance().getSnNo();
                // Without a cover the dialog opens at once with no image. With one, a loading
                // dialog covers the bitmap load, and both the success and error paths dismiss it
                // and open the dialog, the error path with no image.
                if (TextUtils.isEmpty(mCover)) {
                    new ShareDialog(this, mRoomName, myNickName + "邀请你观看" + mPusherNickname + "的直播",
                            null, shareUrl, mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, mCover, true);
                } else {
                    LibApplication.getInstance().showLoadingDialog(this);
                    GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            new ShareDialog(TCAudienceActivity.this, mRoomName, myNickName + "邀请你观看"
                                    + mPusherNickname + "的直播",
                                    BitmapUtil.copyBitmap(bitmap), shareUrl, mPusherAvatar,
                                    mPusherNickname, mRoomName, mWatchNum, mCover, true);
                            LibApplication.getInstance().dismissLoadingDialog(TCAudienceActivity.this);
                        }

                        @Override
                        public void onLoadError() {
                            LibApplication.getInstance().dismissLoadingDialog(TCAudienceActivity.this);
                            new ShareDialog(TCAudienceActivity.this, mRoomName, myNickName + "邀请你观看"
                                    + mPusherNickname + "的直播",
                                    null, shareUrl, mPusherAvatar,
                                    mPusherNickname, mRoomName, mWatchNum, mCover, true);
                        }
                    });
                }
            }
        } else if (i == R.id.ivQueryLiveProduct) {
            if (PlatformUtil.checkNetworkIsOk()) {
                showLivePrdDialog();
            }
        } else if (i == R.id.ivOpenRedEnveloper) {
            // Claims the packet whose parameters were last stored in openRedEnveloperParams,
            // either from the room info or from a type-110 message.
            startGetRedEnvelope();
        }
    }


    private void startUploadLikeNum() {/*点赞信息*/
        // After 6000 ms sends the current mHeartNum with the live and live-room ids as request
        // type 2; the count is read when the timer fires, so taps made during the wait are
        // included. The response, handled in getDataSuccess case 2, broadcasts the new total and
        // resets mHeartNum.
        mLikeTimer.postDelayed(6000, new RxDelayedTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                mLiveAnchorPresenter.getData(2, mLiveId, mLiveRoomId, String.valueOf(mHeartNum));
            }
        });
    }


    private void showInputMsgDialog() {
        // Entered text comes back through sendMessage, and closing the dialog calls
        // dismissInputDialog.
        InputDialogFragment inputDialog = InputDialogFragment.newInstance("");
        inputDialog.showAllowingStateLoss(getSupportFragmentManager(), "InputDialogFragment", this);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        LogUtils.d(TAG, "onPlayEvent event " + event);// 视频事件
        // Loading shows the app-wide loading dialog, while play begin or the first decoded I-frame
        // dismisses it. Disconnect and end stop the player, which also removes this listener.
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN://视频播放开始
                LibApplication.getInstance().dismissLoadingDialog(this);
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT://视频播放失败
            case TXLiveConstants.PLAY_EVT_PLAY_END://视频播放结束
                stopPlay();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING://视频播放loading
                LibApplication.getInstance().showLoadingDialog(this);
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME://解码器第一个视频I帧解码器成功
                LibApplication.getInstance().dismissLoadingDialog(this);
                break;
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION://视频分辨率改变
                int videoWidth = param.getInt(TXLiveConstants.EVT_PARAM1);
                int videoHeight = param.getInt(TXLiveConstants.EVT_PARAM2);
                LogUtils.d(TAG, "size " + videoWidth + "x" + videoHeight);
                break;
            case TXLiveConstants.PLAY_EVT_CHANGE_ROTATION://播放流中旋转角度改变
                break;
            case TXLiveConstants.PLAY_EVT_GET_MESSAGE://视频媒体流中的状态反馈信息
                if (param != null) {
                    byte[] data = param.getByteArray(TXLiveConstants.EVT_GET_MSG);
                    if (data != null && data.length > 0) {
                        try {
                            new String(data, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Negative event codes show the event's message text as a toast, in addition to anything a
        // case above did.
        if (event < 0) {/*视频播放提示*/
            String msg = param.getString(TXLiveConstants.EVT_MSG);
            ToastUtils.getInstance().show(msg);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {// 网络状态
    }

    @Override
    public void sendMessage(InputDialogFragment dialog, String msg) {
        // Empty input is ignored; any other text goes out as a type-109 chat message.
        if (TextUtils.isEmpty(msg)) {
            return;
        }/*发送聊天信息*/
        sendWebSocketChatMsg(msg);
    }

    @Override
    public void dismissInputDialog() {
        setDefaultImmersionBar();
    }

    /*当前用户是否在红包领取记录中*/
    private boolean isGetRedPacket(List<LiveGetRedPacketBean.RedPacketRecordPOSBean> getList) {
        // Scans the claim records for the signed-in member's id; an empty list counts as not
        // found.
        if (ListUtil.isEmpty(getList)) {
            return false;
        }
        for (int i = 0; i < getList.size(); i++) {
            if (StringUtil.equals(getList.get(i).getMemberId(), TCUserMgr.getInstance().getMemberId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Every response first dismisses the loading dialog that the click handlers show before
        // their requests.
        LibApplication.getInstance().dismissLoadingDialog(this);
        switch (type) {
            case 1:/*直播间详情*/
                if (data instanceof LiveRoomDetailInfo) {
                    // Only requested when setData found no live-room id in the room info and asked
                    // for the room detail by mId.
                    mLiveRoomId = ((LiveRoomDetailInfo) data).getLiveRoomId();
                }
                break;
            case 2:/*点赞*/
                if (data instanceof ThumbUpBean) {
                    ThumbUpBean o = (ThumbUpBean) data;
                    // An empty like count returns before mHeartNum is reset, so those taps are
                    // counted again in the next upload.
                    if (TextUtils.isEmpty(o.getLikeNum())) {
                        return;
                    }/*如果点赞数不为空则上传点赞数*/
                    sendWebSocketLikeNum(o.getLikeNum());
                    mHeartNum = 0;
                }/*点赞成功则发送点赞消息*/
                break;
            case 3:/*关注*/
                // Type 3 is the follow-state check from setData: success shows the followed icon
                // without broadcasting, while an error of -3 in onError shows the unfollowed icon.
                if (data instanceof HttpResult) {
                    isFocusLiveView(true, false);
                }
                break;
            case 4:/*添加关注*/
                // Follow and unfollow results switch the icon and broadcast the change over the
                // socket, since isSend is true.
                isFocusLiveView(true, true);
                break;
            case 5:/*取消关注*/
                isFocusLiveView(false, true);
                break;
            case 6:/*直播房间信息*/
                RoomBaseInfoBean bean = (RoomBaseInfoBean) data;
                // Any status other than "1" is treated as not live: a long toast, then after 2000
                // ms a LiveEndEvent and finish. The delay reuses mLikeTimer, so onDestroy's cancel
                // also drops it.
                if (!"1".equals(bean.getStatus())) {
                    ToastUtils.getInstance().showLong("直播已结束");/*未开播或是直播已结束时，关闭界面*/
                    mLikeTimer.postDelayed(2000, new RxDelayedTimer.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            EventBus.getDefault().post(new LiveEndEvent(mLiveId));
                            mLikeTimer.cancel();
                            finish();
                        }
                    });
                } else {
                    setData(bean);
                }
                break;
            case 9:/*主播用户信息*/
                PusherInfoBean infoBean = (PusherInfoBean) data;
                // Replaces the intent-provided pusher name and avatar, which the share and
                // live-end dialogs use from then on.
                mPusherNickname = infoBean.getNickname();
                mPusherAvatar = infoBean.getAvatar();
                ViewUtil.setText(tvPusherName, mPusherNickname);
                GlideUtil.loadCircle(this, infoBean.getAvatar(), ivPusherImg, R.drawable.bg_default_user_icon);
                break;
            case 10:/*领取红包*/
                redPacketResult = (HttpResult) data;
                // A successful response with packet info stores the packet and id, then picks a
                // dialog by whether the signed-in member appears in the claim records.
                if (redPacketResult.getCode() == 0 && redPacketResult.getData() != null
                        && redPacketResult.getData().getRedPacketInfoPO() != null) {
                    mRedPacketInfoPOBean = redPacketResult.getData().getRedPacketInfoPO();/*获取红包信息*/
                    redPacketId = mRedPacketInfoPOBean.getRedPacketId();
                    boolean isGetRedPacket = isGetRedPacket(redPacketResult.getData().getRedPacketRecordPOS());
                    if (isGetRedPacket) {
                        // A claim started from a packet animation view goes straight to the result
                        // screen; one started from the button shows the open dialog first, whose
                        // open button leads to the same result.
                        if (fromAnimOpenRedPacket) {
                            openRedPacketSuccess();
                            fromAnimOpenRedPacket = false;
                        } else {
                            showOpenRedEnvelopeDialog();/*显示开启红包的dialog*/
                        }
                    } else {
                        showLostRedEnvelopeDialog();/*显示错失红包的dialog*/
                    }
                    // The claim button is hidden once the server has answered with packet info,
                    // whichever dialog appears.
                    ViewUtil.goneViews(ivOpenRedEnveloper);
                } else if (redPacketResult.getCode() == 500801 && redPacketResult.getData() != null
                        && redPacketResult.getData().getRedPacketInfoPO() != null) {
                    // Code 500801 with packet info is handled like a missing claim record: packet
                    // stored, lost dialog shown, claim button hidden.
                    mRedPacketInfoPOBean = redPacketResult.getData().getRedPacketInfoPO();/*获取红包信息*/
                    redPacketId = mRedPacketInfoPOBean.getRedPacketId();/*显示错失红包的dialog*/
                    showLostRedEnvelopeDialog();
                    ViewUtil.goneViews(ivOpenRedEnveloper);
                } else {
                    // Any other response shows the server's message and leaves the button and
                    // dialogs as they were.
                    ToastUtils.getInstance().showApiMsg(redPacketResult.getMsg());
                }
                break;
        }
    }

    /*显示商品列表的dialog*/
    private void showLivePrdDialog() {
        // A new dialog is created each time with the current id list and kept in a field, so
        // socket updates can refresh it while it is open.
        mLivePrdListDialog = LivePrdListDialog.newInstance(mBindingProductId, mLiveId);
        mLivePrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LivePrdListDialogFragment", this);
    }

    /*关注或是是否关注*/
    private void isFocusLiveView(boolean isFocus, boolean isSend) {
        // The icon always becomes visible. In the followed state a tap sends request 5 to
        // unfollow, otherwise request 4 to follow, both behind the loading dialog; their results
        // call back here with isSend true.
        ViewUtil.showViews(ivIsFocusPusher);
        if (isFocus) {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_is_focus);
            ivIsFocusPusher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LibApplication.getInstance().showLoadingDialog(TCAudienceActivity.this);
                    mLiveAnchorPresenter.getData(5, mLiveId);/*取消关注*/
                }
            });
        } else {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_save_focus);
            ivIsFocusPusher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LibApplication.getInstance().showLoadingDialog(TCAudienceActivity.this);
                    mLiveAnchorPresenter.getData(4, mLiveId);/*添加关注*/
                }
            });
        }
        if (isSend) {
            sendWebSocketAttention();
        }
    }

    /*通过获取的房间信息列表去设置本地数据对象*/
    private void setData(RoomBaseInfoBean data) {
        // The assignment inside the check stores the room-info id as mLiveRoomId; only when it is
        // empty is the room detail (type 1) requested by mId to fill it.
        if (TextUtils.isEmpty(mLiveRoomId = data.getId())) {
            mLiveAnchorPresenter.getData(1, mId);
        }
        // From here on, the intent ids are replaced by the server's values, which later socket
        // messages and requests use.
        mRoomId = data.getRoomId();
        mRoomName = data.getRoomName();
        mCover = data.getCover();
        mWatchNum = com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(data.getWatchNum());
        mLiveId = data.getLiveId();
        mBindingProductId = data.getBindingProductId();
        mHeartCount = ParseUtil.parseLong(data.getLikeNum());
        ViewUtil.setText(tvLikeCount, com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(mHeartCount));
        ViewUtil.setText(tvWatchNum, mWatchNum);
        // The raw count, not the shortened text, is broadcast as type 103.
        if (!TextUtils.isEmpty(data.getWatchNum())) {
            sendWebSocketWatchNum(data.getWatchNum());
        }/*当观看人数不为空时就发送观看人数信息*/
        // Only the FLV address from the parsed play URLs is used; a missing address or a failed
        // start shows the not-started layout instead of video.
        LivePlayUrls playUrls = FastJsonUtils.parseObject(data.getPlayUrls(), LivePlayUrls.class);
        if (playUrls == null || TextUtils.isEmpty(playUrls.getFlv())) {
            playError();
        } else if (!startPlay(playUrls.getFlv())) {
            playError();
        }

        mLiveAnchorPresenter.getData(8, mRoomId);
        // Type 3 asks for the follow state; its outcome reaches isFocusLiveView through
        // getDataSuccess or onError.
        mLiveAnchorPresenter.getData(3, mLiveId);
        // A packet id in the room info means a packet is active on entry: the claim body is built
        // from member id and packet id, and the claim button is shown without the flying
        // animation.
        if (!TextUtils.isEmpty(redPacketId = data.getRedPacketId())) {
            LiveSendRedPacketBean.RedPacketInfoVOBean redPacketVoBean = new LiveSendRedPacketBean.RedPacketInfoVOBean(
                    TCUserMgr.getInstance().getMemberId(), redPacketId);
            Gson gson = new Gson();
            openRedEnveloperParams = gson.toJson(redPacketVoBean);
            ViewUtil.showViews(ivOpenRedEnveloper);
        }/*当房间里有红包时，则显示开红包按钮*/
    }

    private void playError() {
        // Only reveals the not-started layout; the socket and the timers keep running.
        ViewUtil.showViews(ll_live_not_start);
    }


    @Override
    public void onError(int error) {
        LibApplication.getInstance().dismissLoadingDialog(this);
        // Whichever request failed, an error of -3 shows the follow icon in its unfollowed state
        // without broadcasting; every other error only closes the loading dialog.
        if (error == -3) {
            isFocusLiveView(false, false);
        }
    }


    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    private void dismissOpenRedEnvelopeDialog() {
        // The field is nulled only when the dialog was showing, so a dialog closed another way
        // stays referenced until the next show replaces it.
        if (mOpenRedEnvelopeDialog != null && mOpenRedEnvelopeDialog.isShow) {
            mOpenRedEnvelopeDialog.doDismiss();
            mOpenRedEnvelopeDialog = null;
        }
    }

    /**
     * Binds the open-packet layout from mRedPacketInfoPOBean; an empty bean is put in when none is
     * set, so the getters below have an object.
     */
    private void setOpenRedEnveloperView(View view) {
        if (view == null) {
            return;
        }
        if (mRedPacketInfoPOBean == null) {
            mRedPacketInfoPOBean = new LiveGetRedPacketBean.RedPacketInfoPOBean();
        }
        AppCompatImageView ivCloseRedEnvelopeDialog = view.findViewById(R.id.ivCloseRedEnvelopeDialog);/*关闭Dialog*/
        YLCircleImageView ivRedEnvelopeImage = view.findViewById(R.id.ivRedEnvelopeImage);/*开红包图标*/
        View btnOpenLiveRedEnvelope = view.findViewById(R.id.btnOpenLiveRedEnvelope);/*开红包按钮*/
        AppCompatImageView iv_live_red_envelope_avatar = view.findViewById(R.id.iv_live_red_envelope_avatar);
        TextView tv_live_red_envelope_name = view.findViewById(R.id.tv_live_red_envelope_name);
        TextView tv_live_red_envelope_desc = view.findViewById(R.id.tv_live_red_envelope_desc);
        ViewUtil.setText(tv_live_red_envelope_name, mRedPacketInfoPOBean.getLiveNickName(), "的红包");
        ViewUtil.setText(tv_live_red_envelope_desc, mRedPacketInfoPOBean.getRedPacketContent());
        GlideUtil.loadCircle(this, mRedPacketInfoPOBean.getLiveImgUrl(), iv_live_red_envelope_avatar,
                R.drawable.bg_default_user_icon);
        GlideUtil.load(this, R.drawable.img_live_open_red_envelope_v2, ivRedEnvelopeImage);
        ivCloseRedEnvelopeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenRedEnvelopeDialog != null) {
                    mOpenRedEnvelopeDialog.doDismiss();
                }
            }
        });

        // The open button goes to openRedPacketSuccess, which dismisses this dialog and opens the
        // result screen.
        btnOpenLiveRedEnvelope.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                openRedPacketSuccess();
            }
        });
    }

    /**
     * 打开红包成功
     */
    private void openRedPacketSuccess() {
        // Needs redPacketResult from a type-10 response: its data is passed on through
        // FlashIntentUtils before navigating with redPacketId, and RefreshMineApiEvent is posted
        // on the EventBus.
        if (mOpenRedEnvelopeDialog != null) {
            mOpenRedEnvelopeDialog.doDismiss();
        }
        FlashIntentUtils.getInstance().putExtra(redPacketResult.getData());
        PlatformUtil.goLiveRedEnvelopeResult(redPacketId);/*跳转红包结果界面*/
        EventBus.getDefault().post(new RefreshMineApiEvent());
    }

    /**
     * Held so the open dialog can be dismissed from outside its own views and so a new one
     * replaces any that is still showing.
     */
    private FragmentCustomDialog mOpenRedEnvelopeDialog, mLostRedEnvelopeDialog;/*开红包和错失红包弹窗*/

    /*添加打开红包的dialog*/
    private void showOpenRedEnvelopeDialog() {/*显示点击开红包的dialog*/
        // Removes any packet animation and any showing open dialog first, so only one open dialog
        // exists at a time; the layout is bound in onBind through setOpenRedEnveloperView.
        closeRedPacketAnimView();
        if (mRedPacketInfoPOBean == null) {
            mRedPacketInfoPOBean = new LiveGetRedPacketBean.RedPacketInfoPOBean();
        }
        dismissOpenRedEnvelopeDialog();
        (mOpenRedEnvelopeDialog = FragmentCustomDialog.build((AppCompatActivity) TCAudienceActivity.this, R.layout.layout_live_open_red_envelope_dialog, new FragmentCustomDialog.OnBindView() {
            /*绑定的View*/
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {/*返回所绑定的View*/
                setOpenRedEnveloperView(v);
            }
        })).setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                mOpenRedEnvelopeDialog.doDismiss();
                return false;
            }
        });
        mOpenRedEnvelopeDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        // Not cancelable, so it closes only through its close button, the open button or the back
        // handler.
        mOpenRedEnvelopeDialog.setCancelable(false);
        mOpenRedEnvelopeDialog.show();
    }

    /*开始领取红包*/
    private void startGetRedEnvelope() {
        // Without network nothing is sent and no loading dialog appears; otherwise the answer
        // arrives in getDataSuccess case 10.
        if (PlatformUtil.checkNetworkIsOk()) {
            LibApplication.getInstance().showLoadingDialog(this);
            mLiveAnchorPresenter.getData(10, openRedEnveloperParams);
        }
    }

    /**
     * Same pattern as the open dialog: animations removed, any open dialog and any earlier lost
     * dialog dismissed, then a new non-cancelable lost dialog built from mRedPacketInfoPOBean.
     */
    private void showLostRedEnvelopeDialog() {
        closeRedPacketAnimView();
        if (mRedPacketInfoPOBean == null) {
            mRedPacketInfoPOBean = new LiveGetRedPacketBean.RedPacketInfoPOBean();
        }
        dismissOpenRedEnvelopeDialog();/*显示错过红包的dialog*/
        if (mLostRedEnvelopeDialog != null && mLostRedEnvelopeDialog.isShow) {
            mLostRedEnvelopeDialog.doDismiss();
        }
        (mLostRedEnvelopeDialog = FragmentCustomDialog.build((AppCompatActivity) TCAudienceActivity.this, R.layout.layout_live_red_envelope_lost_dialog, new FragmentCustomDialog.OnBindView() {
            /*绑定的View*/
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {/*返回所绑定的View*/
                AppCompatImageView ivCloseRedEnvelopeDialog = v.findViewById(R.id.ivCloseRedEnvelopeDialog);/*关闭Dialog*/
                YLCircleImageView ivRedEnvelopeImage = v.findViewById(R.id.ivRedEnvelopeImage);/*错过红包图标*/
                AppCompatImageView iv_live_red_envelope_avatar = v.findViewById(R.id.iv_live_red_envelope_avatar);
                TextView tv_live_red_envelope_name = v.findViewById(R.id.tv_live_red_envelope_name);
                LinearLayout llGoRedEnvelopeDetail = v.findViewById(R.id.llGoRedEnvelopeDetail);/*跳转到红包详情*/
                ViewUtil.setText(tv_live_red_envelope_name, mRedPacketInfoPOBean.getLiveNickName(), "的红包");
                GlideUtil.load(TCAudienceActivity.this, R.drawable.img_live_look_red_envelope_v2, ivRedEnvelopeImage);
                GlideUtil.loadCircle(TCAudienceActivity.this, mRedPacketInfoPOBean.getLiveImgUrl(), iv_live_red_envelope_avatar,
                        R.drawable.bg_default_user_icon);
                ivCloseRedEnvelopeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                // The detail link also needs network before it closes the dialog and opens the
                // result screen for redPacketId.
                llGoRedEnvelopeDetail.setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (PlatformUtil.checkNetworkIsOk()) {
                            dialog.doDismiss();
                            PlatformUtil.goLiveRedEnvelopeResult(redPacketId);/*跳转红包结果界面*/
                        }
                    }
                });
            }
        })).setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                mLostRedEnvelopeDialog.doDismiss();
                return false;
            }
        });
        mLostRedEnvelopeDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        mLostRedEnvelopeDialog.setCancelable(false);
        mLostRedEnvelopeDialog.show();
    }

    /**
     * Shows the packet full-size in the centre of fl_anim_container, with this activity as its
     * click listener. Any earlier animation views are removed first, so a second type-110 message
     * restarts the sequence.
     */
    private void showRedPacketAnimView(final View view) {
        closeRedPacketAnimView();
        showAnimView = new LiveRedAnimView(this);
        showAnimView.setOnAnimViewClickListener(this);
        showAnimView.setData(mRedPacketInfoPOBean);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        fl_anim_container.addView(showAnimView, layoutParams);
        // After 2000 ms the centred view is removed and the flying copy starts from the given
        // view, unless the user tapped the packet in the meantime (see startAnimView).
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                // 动画开完后，移除
                fl_anim_container.removeView(showAnimView);
                startAnimView(view);
            }
        }, 2000);
    }

    private void startAnimView(View view) {
        // The flag is consumed here, so a later packet animates normally.
        if (isClickAnimOpenRedPacket) {
            isClickAnimOpenRedPacket = false;
            return;
        }
        int[] startPosition = new int[2];
        int[] parentPosition = new int[2];
        int[] endPosition = new int[2];
        // Positions are window coordinates; subtracting the container's position puts them in
        // fl_anim_container's own space, which setX and setY use. Example: a start view at
        // (540,1200) and a container at (0,80) place the packet at (540,1120).
        view.getLocationInWindow(startPosition);
        fl_anim_container.getLocationInWindow(parentPosition);
        flOpenRedEnveloper.getLocationInWindow(endPosition);/*结束位置为开红包按钮*/
        if (redPacketAnimView != null) {
            fl_anim_container.removeView(redPacketAnimView);
        }
        redPacketAnimView = new LiveRedAnimView(this);
        redPacketAnimView.setOnAnimViewClickListener(this);
        redPacketAnimView.setData(mRedPacketInfoPOBean);
        redPacketAnimView.setX(startPosition[0] - parentPosition[0]);
        redPacketAnimView.setY(startPosition[1] - parentPosition[1]);
        fl_anim_container.addView(redPacketAnimView);
        PointF startPointF = new PointF();
        PointF endPointF = new PointF();
        PointF controlPointF = new PointF();/*设置开始点，控制点，以及结束点*/
        // The curve points are offset by the view sizes, and the control point takes the end's x
        // and the start's y, so the path bends like a corner between a horizontal and a vertical
        // move. Example: start (500,1100) and end (900,300) give control (900,1100).
        startPointF.x = startPosition[0] - parentPosition[0] - redPacketAnimView.getWidth();
        startPointF.y = startPosition[1] - parentPosition[1] - redPacketAnimView.getHeight();
        endPointF.x = endPosition[0] - parentPosition[0] - flOpenRedEnveloper.getWidth();
        endPointF.y = endPosition[1] - parentPosition[1];
        controlPointF.x = endPointF.x;
        controlPointF.y = startPointF.y;
        /*属性动画集合*/
        AnimatorSet animatorSet = new AnimatorSet();
        redPacketAnimView.setPivotX(redPacketAnimView.getWidth());
        redPacketAnimView.setPivotY(redPacketAnimView.getHeight());/*缩放锚点为右下角*/
        // With the pivot at the bottom-right, scaleX held at 1 and scaleY going from 0.6 to 0.3
        // over 1000 ms squash the view toward its bottom edge.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(redPacketAnimView, "scaleX", 1f, 1f).setDuration(1000);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(redPacketAnimView, "scaleY", 0.6f, 0.3f).setDuration(1000);
        animatorSet.playTogether(oa1, oa2);
        animatorSet.start();
        // 设置贝塞尔曲线动画
        ObjectAnimator valueAnimator = ObjectAnimator.ofObject(redPacketAnimView, "mPointF", new PointFTypeEvaluator(controlPointF), startPointF, endPointF);
        valueAnimator.setDuration(300);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // A finished flight removes the flying view and reveals the claim button; a cancelled one
        // removes it and hides the button instead.
        closeRedPacketAnimView();
        ViewUtil.showViews(ivOpenRedEnveloper);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        closeRedPacketAnimView();
        ViewUtil.goneViews(ivOpenRedEnveloper);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Hides both animation views, detaches them from the container and nulls the fields; null
     * views are skipped, so calling it with nothing showing does nothing.
     */
    private void closeRedPacketAnimView() {
        ViewUtil.goneViews(redPacketAnimView, showAnimView);
        if (redPacketAnimView != null) {
            fl_anim_container.removeView(redPacketAnimView);
            redPacketAnimView = null;
        }
        if (showAnimView != null) {
            fl_anim_container.removeView(showAnimView);
            showAnimView = null;
        }
    }

    @Override
    public void onClickAnimOpenRed() {
        // Both flags are set before the request: one makes a successful claim skip the open
        // dialog, the other stops startAnimView from launching the flying copy.
        fromAnimOpenRedPacket = true;
        isClickAnimOpenRedPacket = true;
        startGetRedEnvelope();
    }

    @Override
    public void dialogFragmentDismiss() {
        // Reapplies the system-bar styling when a dialog fragment reports that it was dismissed.
        setDefaultImmersionBar();
    }
}
