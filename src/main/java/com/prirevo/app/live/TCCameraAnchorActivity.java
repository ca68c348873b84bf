/*
 * Runs the anchor's camera broadcast screen on top of TCBaseAnchorActivity. It wires up the
 * preview view, viewer avatar strip, timer, beauty panel and buttons, then asks
 * LivePusherPresenter for the room's base info. When that info arrives in getDataSuccess, it fills
 * in the live id, cover, counts and bound product ids, then chains a fans request whose answer
 * fills the fans count and up to two avatars. onResume and onPause pause and resume the preview,
 * pusher and background music through the shared mIsResume flag, and isGoSendRedEnveloper lets one
 * pause be skipped while the red-envelope screen is open. EventBus events for red-packet payment
 * and product shelving become websocket messages, and the three list dialogs report their
 * dismissal back so the status bar styling is re-applied.
 */
package com.prirevo.app.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveFansBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.msg.CloseLiveEvent;
import com.prirevo.app.bean.msg.LiveEndEvent;
import com.prirevo.app.bean.msg.LiveRedPacketPaySuccess;
import com.prirevo.app.bean.msg.ShelvesPrdSuccessEvent;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.contract.ILivePusherContract;
import com.prirevo.app.contract.LivePusherPresenter;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.aljs.res.ToastUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.anchor.TCBaseAnchorActivity;
import com.calrolix.livelib.live.common.msg.TCSimpleUserInfo;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.common.widget.TCUserAvatarListAdapter;
import com.calrolix.livelib.live.common.widget.beauty.LiveRoomBeautyKit;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TCCameraAnchorActivity extends TCBaseAnchorActivity implements ILivePusherContract.IView, DialogFragmentDismissListener {

    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private ImageView mHeadIcon;
    private RecyclerView mUserAvatarList;
    private TextView mBroadcastTime;
    /**
     * Set only after super.startPublish has run and cleared in stopPublish. resume and pause touch
     * the pusher only while it is true, so a preview without a granted record permission is never
     * paused or resumed as a push.
     */
    private boolean mIsPushing;
    private TXCloudVideoView mTXCloudVideoView;
    private BeautyPanel mBeautyControl;
    private ILivePusherContract.IPresenter mLivePusherPresenter;
    private AppCompatImageView ivQueryLiveProduct;
    private AppCompatImageView ivSendRedEnveloper;
    private LiveFansListDialog mLiveFansListDialog;
    private LivePutAwayPrdListDialog mLivePutAwayPrdListDialog;
    private LivePrdListDialog mLivePrdListDialog;
    /**
     * Comma-separated bound product ids. It is seeded from the room info and then edited by
     * addBindingProductIds and deleteBindingProductIds before being handed to LivePrdListDialog.
     */
    private String mBindingProductId;
    private MvpController mvpController;
    /**
     * Set just before launching the red-envelope screen. The next pause() consumes it and returns
     * early, so leaving for that screen does not stop the broadcast.
     */
    private boolean isGoSendRedEnveloper;

    /**
     * Request code passed with the red-envelope navigation.
     */
    public static final int REQUEST_CODE_SEND_RED_ENVELOPE = 10;

    /**
     * Packs the room, push and camera settings into extras; the avatar and nickname are read from
     * TCUserMgr at launch time. The caller is finished right after starting this screen, so back
     * from here does not return to it.
     */
    public static void start(Activity context,
                             String roomId,
                             String roomDetailId,
                             String roomName,
                             String coverPic,
                             String pushUrl,
                             boolean isSendRedPacket,
                             boolean isFrontCamera) {
        Intent intent = new Intent(context, TCCameraAnchorActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_detail_id", roomDetailId);
        intent.putExtra("room_name", roomName);
        intent.putExtra("pusher_cover", coverPic);
        intent.putExtra("push_url", pushUrl);
        intent.putExtra("is_send_red_packet", isSendRedPacket);
        intent.putExtra("user_headpic", TCUserMgr.getInstance().getAvatar());
        intent.putExtra("user_nick", TCUserMgr.getInstance().getNickname());
        intent.putExtra("front_camera", isFrontCamera);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Transparent status bar with dark icons and dark text. It is called again from
     * dialogFragmentDismiss because dialogs can leave the bar styling changed.
     */
    private void setDefaultImmersionBar() {
        //状态栏透明和间距处理
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1f)//虚拟按键白底需要把图标调成深色，不然看不见图标
                .statusBarDarkFont(true, 0.4f)//状态栏字体白底加深颜色，不然会看不见字体
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the @Subscribe handlers below receive events for the whole life of
        // the screen. onDestroy unregisters.
        EventBus.getDefault().register(this);
        setDefaultImmersionBar();
        setTheme(R.style.BeautyTheme);
        LiveRoomBeautyKit mLiveRoomBeautyKit = new LiveRoomBeautyKit(mLiveRoom);
        // mBeautyControl is only assigned in initView, so initView must have run by this point or
        // this line throws.
        mBeautyControl.setProxy(mLiveRoomBeautyKit);
    }

    @Override
    protected void initView() {
        // The layout has to be in place before any of the findViewById calls below.
        setContentView(R.layout.activity_camera_anchor);
        super.initView();
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        mUserAvatarList = findViewById(R.id.anchor_rv_avatar);
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(linearLayoutManager);

        mBroadcastTime = findViewById(R.id.anchor_tv_broadcasting_time);
        // Starts at zero; onBroadcasterTimeUpdate later overwrites it with the elapsed time.
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));

        mHeadIcon = findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, TCUserMgr.getInstance().getAvatar());

        mMemberCount = findViewById(R.id.tvWatchNum);
        tvPusherName = findViewById(R.id.tvPusherName);
        tvLikeNum = findViewById(R.id.tvLikeNum);

        mBeautyControl = (BeautyPanel) findViewById(R.id.beauty_panel);
        ivQueryLiveProduct = findViewById(R.id.ivQueryLiveProduct);
        ivSendRedEnveloper = findViewById(R.id.ivSendRedEnveloper);
        // isSendRedPacket comes from the launch extras, so the red-envelope button only appears
        // for rooms opened with it set.
        if (isSendRedPacket) {
            ViewUtil.showViews(ivSendRedEnveloper);
        } else {
            ViewUtil.goneViews(ivSendRedEnveloper);
        }

        ivQueryLiveProduct.setOnClickListener(this);
        ivSendRedEnveloper.setOnClickListener(this);

        mLivePusherPresenter = new LivePusherPresenter(this);
        mvpController = new MvpController();
        // Registering the presenter with the controller lets onDestroy tear it down through
        // mvpController.onDestroy.
        mvpController.savePresenter(mLivePusherPresenter);
        //根据直播间id获取直播间基本信息
        LivePusherPresenter.ApiParams params = new LivePusherPresenter.ApiParams();
        params.roomId = mRoomId;
        // Type 1 is the room-info request; its result is handled under case 1 of getDataSuccess,
        // which in turn issues the type 2 fans request.
        mLivePusherPresenter.getData(1, params);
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
     * The mIsResume guard makes a repeated resume a no-op. After pause() skipped its work for the
     * red-envelope screen, mIsResume is still true, so the matching resume also returns early and
     * the push continues untouched.
     */
    private void resume() {
        Log.i(TAG, "resume: mIsResume -> " + mIsResume);
        if (mIsResume) {
            return;
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mIsPushing && mLiveRoom != null) {
            mLiveRoom.resumePusher();
        }
        mIsResume = true;
        // Unlike the pusher call above, this runs without a null check on mLiveRoom.
        mLiveRoom.resumeBGM();
    }

    /**
     * Mirror of resume(). On the first pause after the red-envelope button, it only clears the
     * flag and returns, so later pauses behave normally again.
     */
    private void pause() {
        if (isGoSendRedEnveloper) {
            isGoSendRedEnveloper = false;
            return;
        }
        Log.i(TAG, "pause: mIsResume -> " + mIsResume);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mIsPushing && mLiveRoom != null) {
            mLiveRoom.pausePusher();
        }
        mIsResume = false;
        mLiveRoom.pauseBGM();
    }

    private void showHeadIcon(ImageView view, String headImg) {
        TCUtils.showPicWithUrl(this, view, headImg, R.drawable.bg_default_user_icon);
    }


    /**
     * Fired after a red packet is paid. The payload JSON is forwarded over the websocket only when
     * it is non-empty.
     */
    @Subscribe
    public void onEventLiveRedPacketPaySuccess(LiveRedPacketPaySuccess event) {
        if (event != null && !TextUtils.isEmpty(event.getWsJson())) {
            //发送红包成功，直播间解析json发送到服务器
            sendWebSocketType110(event.getWsJson());
        }
    }

    /**
     * isPutAway picks between the put-away message and the type-102 message for the same product
     * id.
     */
    @Subscribe
    public void onShelvesPrdSuccessEvent(ShelvesPrdSuccessEvent event) {
        if (event != null) {
            if (event.isPutAway) {
                sendWebSocketTypePutAway(event.id);
            } else {
                sendWebSocketType102(event.id);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CloseLiveEvent carries mRoomDetailId and is posted before this screen unregisters, so
        // other subscribers learn the room is closing.
        EventBus.getDefault().post(new CloseLiveEvent(mRoomDetailId));
        EventBus.getDefault().unregister(this);
        if (mMainHandler != null) {
            // A null token removes every pending callback and message on the handler, so no queued
            // work runs against a destroyed activity.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mvpController != null) mvpController.onDestroy();
    }

    @Override
    protected void startPublish() {
        // The local preview and the default BeautyParams levels are applied before the permission
        // check. Without record permission, the camera preview still shows but nothing is
        // published and mIsPushing stays false.
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        mLiveRoom.startLocalPreview(frontCamera, mTXCloudVideoView);
        BeautyParams params = new BeautyParams();
        mLiveRoom.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
        mLiveRoom.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
        mLiveRoom.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
        mLiveRoom.getBeautyManager().setRuddyLevel(params.mRuddyLevel);
        mLiveRoom.getBeautyManager().setFaceSlimLevel(params.mFaceSlimLevel);
        mLiveRoom.getBeautyManager().setEyeScaleLevel(params.mBigEyeLevel);
        if (TCUtils.checkRecordPermission(this)) {
            super.startPublish();
            mIsPushing = true;
        }
    }

    @Override
    protected void stopPublish() {
        super.stopPublish();
        // Announces the end of the live using mLiveId, then clears mIsPushing so pause and resume
        // stop driving the pusher.
        EventBus.getDefault().post(new LiveEndEvent(mLiveId));
        mIsPushing = false;
    }

    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();
    }

    private void onDoAnchorExit(AnchorInfo info) {

    }

    @Override
    public void onAnchorEnter(AnchorInfo info) {
        if (info != null && info.userID == null) {
            return;
        }
    }

    @Override
    public void onAnchorExit(AnchorInfo info) {
        onDoAnchorExit(info);
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo info, String reason) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBroadcasterTimeUpdate(long time) {
        super.onBroadcasterTimeUpdate(time);
        // The timer label is left alone while the swipe animation is moving, and it catches up on
        // the next tick.
        if (!mTCSwipeAnimationController.isMoving()) {
            mBroadcastTime.setText(TCUtils.formattedTime(time));
        }
    }

    /**
     * mBindingProductId is passed as it stands at the moment of opening, so the dialog sees every
     * add and delete made since the room info arrived.
     */
    private void showLivePrdDialog() {
        mLivePrdListDialog = LivePrdListDialog.newInstance(mBindingProductId, mLiveId, true);
        mLivePrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LivePrdListDialogFragment", this);
    }

    /**
     * Keeps each id once and puts the newest at the end. With the string "a,b", adding "a" removes
     * it from the list and appends it, giving "b,a"; adding "c" gives "a,b,c". An empty incoming
     * id is ignored.
     */
    @Override
    protected void addBindingProductIds(String bindingProductId) {
        if (!TextUtils.isEmpty(bindingProductId)) {
            if (TextUtils.isEmpty(mBindingProductId)) {
                mBindingProductId = bindingProductId;
                return;
            }
            List<String> listData = ListUtil.getList(ListUtil.doSplit(mBindingProductId, ","));
            if (listData.contains(bindingProductId)) ListUtil.saveRemoveItem(listData, bindingProductId);
            listData.add(bindingProductId);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < listData.size(); i++) {
                builder.append(listData.get(i)).append(",");
            }
            // Drops the trailing comma added by the loop. For a single id "x" the builder holds
            // "x," (length 2), so it becomes "x".
            if (builder.length() > 1) builder.deleteCharAt(builder.length() - 1);
            mBindingProductId = builder.toString();
        }
    }

    /**
     * Removes one id from the comma-separated string. With "a,b", deleting "a" leaves "b", and
     * deleting the last id leaves an empty builder and so an empty string. A null or empty current
     * value is normalised to "".
     */
    @Override
    protected void deleteBindingProductIds(String bindingProductId) {
        if (!TextUtils.isEmpty(bindingProductId)) {
            if (TextUtils.isEmpty(mBindingProductId)) {
                mBindingProductId = "";
                return;
            }
            List<String> listData = ListUtil.getList(ListUtil.doSplit(mBindingProductId, ","));
            if (listData.contains(bindingProductId)) ListUtil.saveRemoveItem(listData, bindingProductId);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < listData.size(); i++) {
                builder.append(listData.get(i)).append(",");
            }
            if (builder.length() > 1) builder.deleteCharAt(builder.length() - 1);
            mBindingProductId = builder.toString();
        }
    }

    @Override
    protected void showExitDialog() {
        super.showExitDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.switch_cam) {
            if (mLiveRoom != null) {
                mLiveRoom.switchCamera();
            }
        } else if (id == R.id.beauty_btn) {
            // Toggles the beauty panel between shown and gone on each tap.
            if (mBeautyControl.isShown()) {
                mBeautyControl.setVisibility(View.GONE);
            } else {
                mBeautyControl.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.share_btn) {
            if (PlatformUtil.checkNetworkIsOk()) {
                String shareLinkUrl = "http://share.example/livePlayer?roomId=" + mRoomId + "&liveId=" + mLiveId
                        + "&sn=" + TCUserMgr.getInstance().getSnNo();
                // Without a cover, the share dialog opens at once with no image. Otherwise a
                // loading dialog covers the asynchronous cover load.
                if (TextUtils.isEmpty(mCover)) {
                    new ShareDialog(this, mRoomName, mNickName + "邀请你观看TA的直播",
                            null, shareLinkUrl, mAvatarPicUrl, mNickName, mRoomName, mWatchNum, mCover, true);
                } else {
                    LibApplication.getInstance().showLoadingDialog(this);
                    GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            // The loaded bitmap is copied through BitmapUtil before being handed
                            // to the share dialog.
                            new ShareDialog(TCCameraAnchorActivity.this, mRoomName, mNickName + "邀请你观看TA的直播",
                                    BitmapUtil.copyBitmap(bitmap), shareLinkUrl, mAvatarPicUrl, mNickName,
                                    mRoomName, mWatchNum, mCover, true);
                            LibApplication.getInstance().dismissLoadingDialog(TCCameraAnchorActivity.this);
                        }

                        @Override
                        public void onLoadError() {
                            // If the cover fails to load, sharing still goes ahead, with no image,
                            // just as in the no-cover case.
                            LibApplication.getInstance().dismissLoadingDialog(TCCameraAnchorActivity.this);
                            new ShareDialog(TCCameraAnchorActivity.this, mRoomName, mNickName + "邀请你观看TA的直播",
                                    null, shareLinkUrl, mAvatarPicUrl, mNickName, mRoomName, mWatchNum, mCover, true);
                        }
                    });
                }
            }
        } else if (id == R.id.btn_more) {
            ToastUtils.getInstance(getApplication()).show("更多");
        } else if (id == R.id.tvFansCount || id == R.id.ivFans1 || id == R.id.ivFans2) {
            showLiveFansListDialog();
        } else if (id == R.id.goods_btn) {
            showPutAwayPrdListDialog();
        } else if (id == R.id.ivQueryLiveProduct) {
            showLivePrdDialog();
        } else if (id == R.id.ivSendRedEnveloper) {
            // The flag must be set before navigating, because navigating triggers onPause, which
            // reads it.
            isGoSendRedEnveloper = true;//发红包取消后不要暂停场景
            ARouterUtils.navigation("/app/yyl/LiveSendRedEnvelopeActivity", null, this, REQUEST_CODE_SEND_RED_ENVELOPE);
        } else {
            // Any view id not matched above falls back to the base class handler.
            super.onClick(v);
        }
    }

    private void showLiveFansListDialog() {
        mLiveFansListDialog = LiveFansListDialog.newInstance(mLiveId);
        mLiveFansListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LiveFansListDialog", this);
    }

    private void showPutAwayPrdListDialog() {
        // Opened with an empty string argument.
        mLivePutAwayPrdListDialog = LivePutAwayPrdListDialog.newInstance("");
        mLivePutAwayPrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "PutAwayPrdListDialog", this);
    }

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // The base class is only told about the join when the avatar adapter accepts the user.
        // When addItem returns false, super.handleMemberJoinMsg is skipped.
        if (mAvatarListAdapter.addItem(userInfo)) {
            super.handleMemberJoinMsg(userInfo);
        }
    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // On quit, the avatar is removed by user id and the base class is always notified.
        mAvatarListAdapter.removeItem(userInfo.userid);
        super.handleMemberQuitMsg(userInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled here. Any grant result other than 0
        // (PERMISSION_GRANTED) quits with error -1314. If all results are granted, or the array is
        // empty, publishing starts.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != 0) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
            startPublish();
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The loading dialog is dismissed for every response type before the data is inspected.
        LibApplication.getInstance().dismissLoadingDialog(this);
        switch (type) {
            case 1:
                if (data instanceof RoomBaseInfoBean) {
                    RoomBaseInfoBean mRoomBaseInfoBean = (RoomBaseInfoBean) data;
                    // mLiveId must be set here before refreshLiveFansPage below, because the fans
                    // request is keyed by it.
                    mLiveId = mRoomBaseInfoBean.getLiveId();
                    mCover = mRoomBaseInfoBean.getCover();
                    mRoomName = mRoomBaseInfoBean.getRoomName();
                    mWatchNum = mRoomBaseInfoBean.getWatchNum();
                    mLikeNum = mRoomBaseInfoBean.getLikeNum();
                    mBindingProductId = mRoomBaseInfoBean.getBindingProductId();

                    ViewUtil.setText(tvPusherName, mNickName);
                    // Counts go through StringUtil.showNumMaxThousand before the suffix is added.
                    ViewUtil.setText(mMemberCount, StringUtil.showNumMaxThousand(mWatchNum), "人观看");
                    ViewUtil.setText(tvLikeNum, StringUtil.showNumMaxThousand(mLikeNum), "个点赞");

                    refreshLiveFansPage();
                }
                break;
            case 2:
                if (data instanceof LiveFansBean) {
                    LiveFansBean mLiveFansBean = (LiveFansBean) data;
                    // The total is parsed with ParseUtil.parseLong and shown as a plain number.
                    tvFansCount.setText(String.valueOf(ParseUtil.parseLong(mLiveFansBean.getTotal())));
                    if (!ListUtil.isEmpty(mLiveFansBean.getRecords())) {
                        // Two or more records fill both avatar slots with the first two entries.
                        // Exactly one record hides the second slot. An empty or missing list
                        // leaves both slots as they were.
                        if (mLiveFansBean.getRecords().size() > 1) {
                            ViewUtil.showViews(ivFans1, ivFans2);
                            GlideUtil.loadCircle(this, mLiveFansBean.getRecords().get(0).getAvatar(), ivFans1, R.drawable.bg_default_user_icon);
                            GlideUtil.loadCircle(this, mLiveFansBean.getRecords().get(1).getAvatar(), ivFans2, R.drawable.bg_default_user_icon);
                        } else if (mLiveFansBean.getRecords().size() > 0) {
                            ViewUtil.goneViews(ivFans2);
                            ViewUtil.showViews(ivFans1);
                            GlideUtil.loadCircle(this, mLiveFansBean.getRecords().get(0).getAvatar(), ivFans1, R.drawable.bg_default_user_icon);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void refreshLiveFansPage() {
        // Type 2 fetches fans for mLiveId with the two fixed values 1L and 4L, and the result
        // lands in case 2 of getDataSuccess.
        mLivePusherPresenter.getData(2,
                new LivePusherPresenter.ApiParams(mLiveId, 1L, 4L));
    }

    @Override
    public void onError(int code) {
        // Errors only dismiss the loading dialog, so the views keep whatever they last showed.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void dialogFragmentDismiss() {
        // Each of the three list dialogs is shown with this activity as its dismiss listener, and
        // closing any of them re-applies the status and navigation bar styling.
        setDefaultImmersionBar();
    }
}
