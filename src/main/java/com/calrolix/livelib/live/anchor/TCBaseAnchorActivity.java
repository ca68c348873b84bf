/*
 * Base screen for an anchor's live page. onCreate reads the start parameters from the Intent and
 * registers itself as listener on the shared MLVBLiveRoom. It then calls initView and starts
 * pushing and creating the room. When creation succeeds, a one-second timer reports the elapsed
 * broadcast seconds and a WebSocket is opened. Incoming socket messages are parsed on the UI
 * thread and dispatched by msgType to overridable hooks or to count labels. stopPublish tears down
 * the timer, the socket and the room together. It runs from the exit dialog, from every error path
 * and from onDestroy, so it may run more than once.
 */
package com.calrolix.livelib.live.anchor;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.WebSocketBean;
import com.calrolix.aljs.res.WebSocketParam;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.JWebSocketClient;
import com.calrolix.livelib.live.common.msg.TCSimpleUserInfo;
import com.calrolix.livelib.live.common.ui.ErrorDialogFragment;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.widget.TCSwipeAnimationController;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.livelib.liveroom.IMLVBLiveRoomListener;
import com.calrolix.livelib.liveroom.MLVBLiveRoom;
import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.calrolix.livelib.liveroom.roomutil.commondef.AudienceInfo;
import com.google.gson.Gson;
import com.prirevo.app.R;

import java.net.URI;

/**
 * 主播页的基类：读取开播参数，推流进房后每秒回调直播时长；通过直播间 WebSocket 收发消息
 * （观看人数、点赞数、进房、关注、商品上下架、红包）。子类在 initView 里先 setContentView 再调 super.initView
 */
public abstract class TCBaseAnchorActivity extends AppCompatActivity implements IMLVBLiveRoomListener, View.OnClickListener {

    private static final String TAG = "TCBaseAnchorActivity";
    /**
     * Endpoint opened by initWebSocket after each successful room creation.
     */
    private static final String LIVE_SOCKET_URL = "ws://ws.live.example:8088/ws";

    protected MLVBLiveRoom mLiveRoom;
    protected Handler mMainHandler;
    protected TCSwipeAnimationController mTCSwipeAnimationController;

    protected String mRoomId;
    protected String mRoomDetailId;
    protected String mRoomName;
    protected String mCover;
    protected String mPushUrl;
    protected String mAvatarPicUrl;
    protected String mNickName;
    protected String mLiveId;
    /**
     * Watch count kept as the raw string from message 103, or raised locally on each join.
     * parseLong reads null or junk as 0.
     */
    protected String mWatchNum;
    protected String mLikeNum;
    protected boolean isSendRedPacket;
    protected boolean frontCamera;
    protected boolean mIsResume;

    /**
     * Not looked up by initView, so subclasses must assign it. The base code only writes to it
     * when it is non-null, and the same holds for tvLikeNum.
     */
    protected TextView mMemberCount;
    protected TextView tvPusherName;
    protected TextView tvLikeNum;
    protected TextView tvFansCount;
    protected ImageView ivFans1;
    protected ImageView ivFans2;

    /**
     * A single reused instance; showErrorAndQuit checks isAdded so that several errors show only
     * one dialog.
     */
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    private RxIntervalTimer mBroadcastTimer = new RxIntervalTimer();
    /**
     * Reset on each room creation and pre-incremented, so the first callback, one second in,
     * receives 1.
     */
    private long mSecond;
    /**
     * Null whenever no socket is open; sendWebSocket depends on this to drop outgoing messages.
     */
    private JWebSocketClient mSocketClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra("room_id");
        mRoomDetailId = intent.getStringExtra("room_detail_id");
        mRoomName = intent.getStringExtra("room_name");
        mCover = intent.getStringExtra("pusher_cover");
        mPushUrl = intent.getStringExtra("push_url");
        mAvatarPicUrl = intent.getStringExtra("user_headpic");
        mNickName = intent.getStringExtra("user_nick");
        isSendRedPacket = intent.getBooleanExtra("is_send_red_packet", false);
        // Missing extras leave strings null; the red-packet flag defaults to false and the camera
        // flag to true.
        frontCamera = intent.getBooleanExtra("front_camera", true);

        mMainHandler = new Handler(Looper.getMainLooper());
        mLiveRoom = MLVBLiveRoom.sharedInstance(getApplicationContext());
        // Routes room events such as onError and onRoomDestroy to this activity; onDestroy removes
        // it again.
        mLiveRoom.setListener(this);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        // Views are bound before publishing starts, so room callbacks find subclass views already
        // in place.
        initView();
        startPublish();
    }

    /**
     * 查找各主播页共有的控件；子类先 setContentView
     */
    protected void initView() {
        tvFansCount = findViewById(R.id.tvFansCount);
        ivFans1 = findViewById(R.id.ivFans1);
        ivFans2 = findViewById(R.id.ivFans2);
        // Layouts may lack any of these views, so nulls are skipped. Clicks go to onClick, which
        // does nothing here.
        for (View view : new View[]{tvFansCount, ivFans1, ivFans2}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * 推流进房；成功后回调 onCreateRoomSuccess
     */
    protected void startPublish() {
        mLiveRoom.startPushAndCreateRoom(mPushUrl, mRoomId, new MLVBLiveRoom.CreateRoomCallback() {
            @Override
            public void onSuccess(String roomId) {
                onCreateRoomSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed push or room creation stops everything and shows the error dialog that
                // closes the page.
                showErrorAndQuit(errorCode, errorMsg);
            }
        });
    }

    /**
     * 停止推流、计时和 WebSocket
     */
    protected void stopPublish() {
        // Each step tolerates having already run, which matters because several paths call this
        // method.
        mBroadcastTimer.cancel();
        closeWebSocket();
        if (mLiveRoom != null) {
            mLiveRoom.exitRoom();
        }
    }

    /**
     * 进房成功：开始直播计时，连上直播间 WebSocket
     */
    protected void onCreateRoomSuccess() {
        mSecond = 0;
        // The first callback comes after one full second, not at once.
        mBroadcastTimer.interval(1000, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                onBroadcasterTimeUpdate(++mSecond);
            }
        });
        // The socket opens only after the room exists, so messages sent earlier are dropped by
        // sendWebSocket.
        initWebSocket();
    }

    /**
     * 直播时长（秒）每秒回调一次
     */
    protected void onBroadcasterTimeUpdate(long second) {
    }

    /**
     * 直播间新上架了商品（WebSocket 消息 101）
     */
    protected void addBindingProductIds(String bindingProductId) {
    }

    /**
     * 直播间下架了商品（WebSocket 消息 102）
     */
    protected void deleteBindingProductIds(String bindingProductId) {
    }

    /**
     * 观众进房：观看人数加一
     */
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // Adds one to the last known count between server updates. For example, "9999" becomes
        // 10000 and shows "1w人观看"; a null or unparsable count becomes 1.
        long watchNum = parseLong(mWatchNum) + 1;
        mWatchNum = String.valueOf(watchNum);
        if (mMemberCount != null) {
            mMemberCount.setText(StringUtil.showNumMaxThousand(watchNum) + "人观看");
        }
    }

    /**
     * 有观众关注了主播（WebSocket 消息 105）：重新加载粉丝列表
     */
    public void refreshLiveFansPage() {
    }

    /**
     * 观众退房
     */
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
    }

    protected void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("当前正在直播，是否退出直播？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Stops publishing before it navigates to the end page and finishes, so
                        // nothing keeps pushing after the page closes.
                        stopPublish();
                        ARouterUtils.navigation("/app/yyl/LivePushEndActivity");
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 停止推流并提示错误，点“确定”关闭页面
     */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        LogUtils.e(TAG, "showErrorAndQuit " + errorCode + " " + errorMsg);
        stopPublish();
        // Skips a second dialog when an error dialog is already shown, and skips all dialogs while
        // finishing. commitAllowingStateLoss lets the add go through even after the activity state
        // was saved.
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

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it always asks for confirmation first.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPublish();
        if (mLiveRoom != null) {
            // Detaches from the shared room object so that it no longer holds this destroyed
            // activity as its listener.
            mLiveRoom.setListener(null);
        }
    }

    /**
     * 发红包（WebSocket 消息 110），json 为红包信息
     */
    protected void sendWebSocketType110(String json) {
        sendWebSocket(110, json);
    }

    /**
     * 商品上架（WebSocket 消息 101）
     */
    protected void sendWebSocketTypePutAway(String productId) {
        sendWebSocket(101, productId);
    }

    /**
     * 商品下架（WebSocket 消息 102）
     */
    protected void sendWebSocketType102(String productId) {
        sendWebSocket(102, productId);
    }

    private void sendWebSocket(int msgType, String msgContext) {
        // Quietly drops the message when there is no open socket or the content is empty; nothing
        // is queued or retried.
        if (mSocketClient == null || !mSocketClient.isOpen() || TextUtils.isEmpty(msgContext)) {
            return;
        }
        WebSocketParam param = new WebSocketParam();
        param.setMsgType(msgType);
        param.setMsgContext(msgContext);
        param.setRoomId(mRoomId);
        // Every outgoing message carries the room id and the current user's id along with its type
        // and content.
        param.setUserId(TCUserMgr.getInstance().getUserId());
        mSocketClient.send(new Gson().toJson(param));
    }

    private void initWebSocket() {
        closeWebSocket();
        mSocketClient = new JWebSocketClient(URI.create(LIVE_SOCKET_URL)) {
            @Override
            public void onMessage(final String message) {
                // Parsing and dispatch run on the UI thread because the handlers update views.
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bad JSON, or an exception thrown inside a subclass hook, is logged and
                        // dropped so the page keeps running.
                        try {
                            WebSocketBean data = new Gson().fromJson(message, WebSocketBean.class);
                            if (data != null) {
                                doWebSocketMsg(data);
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "onMessage " + e);
                        }
                    }
                });
            }
        };
        try {
            // A connect failure is only logged; the page keeps streaming without the socket.
            mSocketClient.connect();
        } catch (Exception e) {
            LogUtils.e(TAG, "connect " + e);
        }
    }

    private void closeWebSocket() {
        if (mSocketClient != null) {
            mSocketClient.close();
            mSocketClient = null;
        }
    }

    private void doWebSocketMsg(WebSocketBean data) {
        switch (data.getMsgType()) {
            case 100:/*进房*/
                // The anchor's own join message is ignored, so it never counts itself as a viewer.
                if (!TextUtils.equals(data.getUserId(), TCUserMgr.getInstance().getUserId())) {
                    TCSimpleUserInfo userInfo = new TCSimpleUserInfo();
                    userInfo.userid = data.getUserId();
                    handleMemberJoinMsg(userInfo);
                }
                break;
            case 101:/*上架商品*/
                addBindingProductIds(data.getMsgContext());
                break;
            case 102:/*下架商品*/
                deleteBindingProductIds(data.getMsgContext());
                break;
            case 103:/*观看人数*/
                // Counts that are zero, negative or unparsable are ignored, so the label never
                // falls to 0 because of a bad message.
                if (parseLong(data.getMsgContext()) > 0) {
                    mWatchNum = data.getMsgContext();
                    if (mMemberCount != null) {
                        mMemberCount.setText(StringUtil.showNumMaxThousand(mWatchNum) + "人观看");
                    }
                }
                break;
            case 104:/*点赞数*/
                if (parseLong(data.getMsgContext()) > 0) {
                    mLikeNum = data.getMsgContext();
                    if (tvLikeNum != null) {
                        tvLikeNum.setText(StringUtil.showNumMaxThousand(mLikeNum) + "个点赞");
                    }
                }
                break;
            case 105:/*关注数*/
                // The message content is not read; the hook only reloads the fans list.
                refreshLiveFansPage();
                break;
            // Unknown types, including 110 which this page only sends, are ignored.
            default:
                break;
        }
    }

    private static long parseLong(String value) {
        try {
            // Null, empty, non-numeric or out-of-range text all give 0; surrounding spaces are
            // trimmed.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The base page ignores these room callbacks; subclasses override the ones they need.
     */
    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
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
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // The room ending on the server side takes the same stop-and-close path as an error, with
        // code 0.
        showErrorAndQuit(0, "直播已结束");
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        showErrorAndQuit(errorCode, errorMsg);
    }

    @Override
    public void onDebugLog(String log) {
        LogUtils.d(TAG, log);
    }
}
