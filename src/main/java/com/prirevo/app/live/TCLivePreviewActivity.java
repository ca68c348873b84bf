/*
 * Shows the notice page for a scheduled live broadcast: the anchor's name and avatar, the watch
 * count, the start time, a looping notice video or a cover image, and controls to follow the
 * anchor, book or cancel a start reminder, and share. Every server call goes through one presenter
 * as getData with an integer tag. Each answer returns to getDataSuccess or onError with the same
 * tag, which then updates fields and views. The room info answer (tag 6) drives the rest: setData
 * stores the ids and cover that the follow check, the booking lookup, the button actions and the
 * share link read later. It also chains the follow check (tag 3) and the booking lookup (tag 10),
 * going through the detail lookup (tag 1) first when the room info id is empty.
 */
package com.prirevo.app.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdPreview;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveAppointmentBean;
import com.prirevo.app.bean.LiveRoomDetailInfo;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.ShareLiveBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LivePreViewPresenter;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.JZMediaExo;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.LinkedHashMap;

/**
 * 直播预览
 */
public class TCLivePreviewActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private static final String TAG = TCLivePreviewActivity.class.getSimpleName();

    //获取传递过来的值
    private String mPlayUrl = "";
    /**
     * Starts as the room_id extra and is replaced by the room id from the tag 6 room info. Both
     * requests in initData and the share link read it.
     */
    private String mRoomId = "";
    private String mRoomName = "";
    /**
     * Cover URL from tag 6. When it is empty, sharing skips the bitmap load and opens the dialog
     * with a null image.
     */
    private String mCover = "";
    /**
     * Holds the watch count already formatted by StringUtil.showNumMaxThousand. It is shown in
     * tvWatchNum and passed into the share card.
     */
    private String mWatchNum = "";
    /**
     * The _id extra, used as the key for the tag 1 detail lookup and as the Id parameter of the
     * share link.
     */
    private String mId = "";
    /**
     * Starts from the live_id extra and is then taken from tag 6. The follow requests (tags 3, 4
     * and 5) are sent with it.
     */
    private String mLiveId = "";
    /**
     * Set from the tag 6 room info id, or from the tag 1 detail when that id is empty. The tag 10
     * booking lookup is keyed by it.
     */
    private String mLiveRoomId = "";
    private String mPusherAvatar;
    private String mPusherNickname;
    /**
     * Filled on each share click, falling back to the user's phone number when the nickname is
     * empty. It is used in the invitation text.
     */
    private String myNickName;

    private TextView tvPusherName;
    private ImageView ivPusherAvatar;
    private AppCompatImageView ivIsFocusPusher;
    /**
     * Follow state. It decides whether a click on the follow icon sends tag 5 (unfollow) or tag 4
     * (follow).
     */
    private boolean mIsFocus;
    private AppCompatImageView ivVideoImage;
    private TextView tvWatchNum;
    private TextView tvLiveStartTime;
    private TextView tvLiveStartNotice;

    // 是否预约过
    private boolean isAppointmentLive;
    /**
     * Id of the current booking, from the tag 10 or tag 11 answer. It is sent only when
     * cancelling.
     */
    private String appointmentId;
    /**
     * Room info id from tag 6, sent both when booking and when cancelling a reminder.
     */
    private String appointmentRoomId;

    private JzvdPreview mJzvdPreview;

    /**
     * Set only when onPause paused a video that was playing, so onResume resumes playback only in
     * that case.
     */
    private boolean mVideoPause;

    /**
     * Sends every request. Results come back through getDataSuccess or onError carrying the
     * request's tag.
     */
    private IAppStringContract.IPresenter mLivePreViewPresenter;

    /**
     * Holds the saved presenter so that onDestroy can hand teardown to it.
     */
    private MvpController mvpController;

    /**
     * 启动直播预览界面
     */
    public static void start(final Activity activity, String roomId, String liveRoomId, String id, String pusherNickname, String pusherAvatar, String liveId) {
        // Returns without opening the page when the network check fails.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // The extras stored under these keys are read back in initView.
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putString("live_id", liveId);
        bundle.putString("live_room_id", liveRoomId);
        bundle.putString("_id", id);
        bundle.putString("pusher_nickname", pusherNickname);
        bundle.putString("pusher_avatar", pusherAvatar);
        Intent intent = new Intent(activity, TCLivePreviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_live_preview;
    }

    @Override
    protected void addWindowsFlag() {
        // Turns the screen on when the window is shown. The next flag keeps it from dimming while
        // the preview is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        //获取传递过来的值
        Intent intent = getIntent();
        // These intent values are provisional: setData later overwrites the room id, live id and
        // live room id with the server's values.
        mRoomId = intent.getStringExtra("room_id");
        mLiveId = intent.getStringExtra("live_id");
        mId = intent.getStringExtra("_id");
        mLiveRoomId = intent.getStringExtra("live_room_id");

        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        mPusherNickname = intent.getStringExtra("pusher_nickname");

        initViews();
        mLivePreViewPresenter = new LivePreViewPresenter(this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLivePreViewPresenter);
    }

    private void initViews() {
        tvPusherName = findViewById(R.id.tvPusherName);
        ivPusherAvatar = findViewById(R.id.ivPusherAvatar);
        ivIsFocusPusher = findViewById(R.id.ivIsFocusPusher);
        // Shows the avatar and name passed by the caller at once. The tag 9 answer later replaces
        // both.
        TCUtils.showPicWithUrl(this, ivPusherAvatar, mPusherAvatar, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvPusherName, mPusherNickname);

        tvWatchNum = findViewById(R.id.tvWatchNum);
        tvLiveStartTime = findViewById(R.id.tvLiveStartTime);
        tvLiveStartNotice = findViewById(R.id.tvLiveStartNotice);
        mJzvdPreview = findViewById(R.id.mJzvdPreview);
        ivVideoImage = findViewById(R.id.ivVideoImage);
    }

    @Override
    protected void initListener() {
        ivIsFocusPusher.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Creates a new presenter and controller and assigns them to the fields, so onDestroy and
        // getMvpController use this pair.
        mLivePreViewPresenter = new LivePreViewPresenter(this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLivePreViewPresenter);

        // Tag 6 loads the room's notice info and tag 9 loads the anchor's profile, both keyed by
        // the room id from the intent.
        mLivePreViewPresenter.getData(6, mRoomId);
        mLivePreViewPresenter.getData(9, mRoomId);
    }

    private void startPlay() {
        // Shows the player and hides the still cover, the reverse of the no-video branch in
        // getDataSuccess.
        ViewUtil.showViews(mJzvdPreview);
        ViewUtil.goneViews(ivVideoImage);
        // JZDataSource takes a map from quality label to URL. With the single entry here, index 0
        // below selects mPlayUrl.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("高清", mPlayUrl);
        JZDataSource dataSource2 = new JZDataSource(map, "");
        // Looping replays the notice video each time it ends.
        dataSource2.looping = true;
        dataSource2.currentUrlIndex = 0;
        dataSource2.headerMap.put("key", "value");
        // Sets up playback with JZMediaExo as the media engine, and startVideo begins playing
        // right away.
        mJzvdPreview.setUp(dataSource2, 0, JZMediaExo.class);
        mJzvdPreview.startVideo();
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // Releases every player held by the Jzvd library, not only mJzvdPreview.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        // A branch runs only for a view that has this activity as its click listener. initListener
        // sets the listener on the follow icon.
        int viewId = v.getId();
        if (viewId == R.id.btn_finish) {
            finish();
        } else if (viewId == R.id.llLiveStartNotice) {
            // Runs the network check and then a 300 ms double-click guard per view id before any
            // request is sent.
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            if (ButtonUtil.isFastDoubleClick(v.getId(), 300)) {// 防止重复点击
                return;
            }
            // Tags 10 and 11 set isAppointmentLive to true and tag 12 sets it to false, so
            // successive clicks alternate between booking and cancelling.
            if (isAppointmentLive) {
                // 取消预约直播
                showLoadingDialog();
                // Cancelling needs the appointment id from the tag 10 lookup or the tag 11 booking.
                // Booking only needs the room id and the member id.
                LivePreViewPresenter.ApiParams params = new LivePreViewPresenter.ApiParams(appointmentId, appointmentRoomId, TCUserMgr.getInstance().getMemberId());
                mLivePreViewPresenter.getData(12, FastJsonUtils.object2Json(params));
            } else {
                // 预约直播
                showLoadingDialog();
                // Serialized to JSON. The tag 11 answer carries the new booking, whose id is kept
                // for a later cancel.
                LivePreViewPresenter.ApiParams params = new LivePreViewPresenter.ApiParams(appointmentRoomId, TCUserMgr.getInstance().getMemberId());
                mLivePreViewPresenter.getData(11, FastJsonUtils.object2Json(params));
            }
        } else if (viewId == R.id.ivIsFocusPusher) {
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            if (ButtonUtil.isFastDoubleClick(v.getId(), 300)) {// 防止重复点击
                return;
            }
            // Tag 5 unfollows and tag 4 follows. Their answers update mIsFocus and the icon
            // through isFocusLiveView.
            if (mIsFocus) {
                // 取消关注
                showLoadingDialog();
                mLivePreViewPresenter.getData(5, mLiveId);
            } else {
                // 点击关注
                showLoadingDialog();
                mLivePreViewPresenter.getData(4, mLiveId);
            }
        } else if (viewId == R.id.btn_share_live_pre) {
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // The sharer's display name for the invitation: the nickname, or the phone number when
            // the nickname is empty.
            myNickName = TCUserMgr.getInstance().getNickname();
            if (TextUtils.isEmpty(myNickName)) {
                myNickName = TCUserMgr.getInstance().getUserPhone();
            }

            // Built from the room id and live id as last set by setData, the _id extra, an empty
            // playBackId and the user's sn number.
            final String shareLinkUrl = "http://share.example/livePlayer?roomId=" + mRoomId + "&liveId=" + mLiveId + "&Id=" + mId + "&playBackId=&sn=" + TCUserMgr.getInstance().getSnNo();

            // With no cover URL the dialog opens at once without an image. Otherwise the cover is
            // first loaded as a bitmap behind a loading dialog.
            if (TextUtils.isEmpty(mCover)) {
                shareLivePre(null, shareLinkUrl, mCover);
            } else {
                LibApplication.getInstance().showLoadingDialog(this);
                GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                    // Both load success and load failure dismiss the loading dialog and open the
                    // share dialog. Only success passes an image.
                    @Override
                    public void onLoadSuccess(Bitmap resource) {
                        dismissLoadingDialog();
                        shareLivePre(BitmapUtil.copyBitmap(resource), shareLinkUrl, mCover);
                    }

                    @Override
                    public void onLoadError() {
                        dismissLoadingDialog();
                        shareLivePre(null, shareLinkUrl, mCover);
                    }
                });
            }
        }
    }

    private void shareLivePre(Bitmap bitmap, String shareLinkUrl, String coverUrl) {
        // The card carries the anchor's avatar and name, the room name, the formatted watch count
        // and a notice label. The title reads as the sharer inviting you to watch the anchor's
        // preview.
        ShareLiveBean bean = new ShareLiveBean(mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, "直播预告");
        new ShareDialog(this, mRoomName, myNickName + "邀请你观看" + mPusherNickname + "的预告",
                bitmap, shareLinkUrl, coverUrl, true, bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only playback that onPause paused, then clears the flag.
        if (mVideoPause) {
            Jzvd.goOnPlayOnResume();
            mVideoPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the player is playing. A page showing just the cover leaves mVideoPause
        // false.
        if (mJzvdPreview.isPlaying()) {
            Jzvd.goOnPlayOnPause();
            mVideoPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players, then hands teardown to the controller if one was created.
        stopPlay();
        if (mvpController != null) {
            mvpController.onDestroy();
        }
    }

    /**
     * 查看当前预告是否已经预约过
     */
    private void selectLiveAppointment() {
        // The loading dialog stays up until the tag 10 answer or an error dismisses it.
        showLoadingDialog();
        mLivePreViewPresenter.getData(10, mLiveRoomId);
    }

    @Override
    public void getDataSuccess(Object o, int tag) {
        // Every answer dismisses the loading dialog first, whichever request opened it.
        dismissLoadingDialog();
        switch (tag) {
            case 1:
                // Tag 1 is requested only when the room info had an empty id. It supplies the live
                // room id and then chains into the tag 10 lookup.
                if (o instanceof LiveRoomDetailInfo) {
                    LiveRoomDetailInfo info = (LiveRoomDetailInfo) o;
                    mLiveRoomId = info.getLiveRoomId();
                    // 查看当前预告是否已经预约过
                    selectLiveAppointment();
                }
                break;
            case 10:
                // Tag 10 success means a booking exists. Its id is kept for cancelling, and the
                // reminder label switches to the booked text.
                LiveAppointmentBean liveAppointmentBean = (LiveAppointmentBean) o;
                appointmentId = liveAppointmentBean.getId();
                isAppointmentLive = true;
                ViewUtil.setText(tvLiveStartNotice, "已预约");
                break;
            case 11:
                appointmentId = ((LiveAppointmentBean) o).getId();
                isAppointmentLive = true;
                ViewUtil.setText(tvLiveStartNotice, "已预约");
                break;
            case 12:
                // Cancel confirmed: the next click books again, and the label returns to the start
                // reminder text.
                isAppointmentLive = false;
                ViewUtil.setText(tvLiveStartNotice, "开播提醒");
                break;
            case 6:
                RoomBaseInfoBean roomBaseInfoBean = (RoomBaseInfoBean) o;
                setData(roomBaseInfoBean);
                // With a notice video URL the video plays. Without one, the player is hidden and
                // the notice cover is shown, with a transparent placeholder.
                mPlayUrl = roomBaseInfoBean.getNoticeTheVideo();
                if (!TextUtils.isEmpty(mPlayUrl)) {
                    startPlay();
                } else {
                    ViewUtil.goneViews(mJzvdPreview);
                    ViewUtil.showViews(ivVideoImage);
                    GlideUtil.load(this, roomBaseInfoBean.getNoticeTheCover(), ivVideoImage, R.drawable.bg_image_transparent);
                }
                break;
            case 5:
                isFocusLiveView(false);
                break;
            case 4:
                isFocusLiveView(true);
                break;
            case 3:
                // Tag 3 is the follow check sent by setData. Only an HttpResult answer marks the
                // anchor as followed; any other answer leaves the icon unchanged.
                if (o instanceof HttpResult) {
                    isFocusLiveView(true);
                }
                break;
            case 9:
                // The server profile replaces the avatar and nickname from the intent, so later
                // shares use these values.
                PusherInfoBean infoBean = (PusherInfoBean) o;
                mPusherNickname = infoBean.getNickname();
                mPusherAvatar = infoBean.getAvatar();
                ViewUtil.setText(tvPusherName, mPusherNickname);
                GlideUtil.loadCircle(this, infoBean.getAvatar(), ivPusherAvatar, R.drawable.bg_default_user_icon);
                break;
        }
    }

    /**
     * Stores the follow state, makes the icon visible and picks the followed or the follow
     * drawable.
     */
    private void isFocusLiveView(boolean b) {
        this.mIsFocus = b;
        ViewUtil.showViews(ivIsFocusPusher);
        if (b) {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_is_focus);
        } else {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_save_focus);
        }
    }

    /**
     * 设置页面显示的数据
     */
    private void setData(RoomBaseInfoBean roomBaseInfoBean) {
        mRoomId = roomBaseInfoBean.getRoomId();
        mRoomName = roomBaseInfoBean.getRoomName();
        mCover = roomBaseInfoBean.getCover();
        // mWatchNum keeps the formatted string, not the raw count.
        mWatchNum = StringUtil.showNumMaxThousand(roomBaseInfoBean.getWatchNum());
        mLiveId = roomBaseInfoBean.getLiveId();

        // The same room info id is used as both the booking room id and the live room id.
        appointmentRoomId = roomBaseInfoBean.getId();

        mLiveRoomId = roomBaseInfoBean.getId();

        ViewUtil.setText(tvWatchNum, mWatchNum);

        String noticeTime = roomBaseInfoBean.getNoticeTheTime();
        // An empty formatted date hides the start time label.
        String formatDate = DateUtil.formatDate4LivePreView(noticeTime);
        if (!TextUtils.isEmpty(formatDate)) {
            ViewUtil.showViews(tvLiveStartTime);
            ViewUtil.setText(tvLiveStartTime, formatDate);
        } else {
            ViewUtil.goneViews(tvLiveStartTime);
        }

        // When the id is empty, the tag 1 detail lookup by mId runs before the booking check.
        // Otherwise the booking check runs at once.
        if (TextUtils.isEmpty(mLiveRoomId)) {
            // 获取直播的详细信息
            mLivePreViewPresenter.getData(1, mId);
        } else {
            // 查看当前预告是否已经预约过
            selectLiveAppointment();
        }

        // 查询粉丝是否已经关注过该主播
        mLivePreViewPresenter.getData(3, mLiveId);
    }

    @Override
    public void onError(int tag) {
        dismissLoadingDialog();
        // Only tag -6 closes the page, after a 1000 ms delay. Any other failure just dismisses the
        // loading dialog.
        if (tag == -6) {
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public MvpController getMvpController() {
        // Returns whichever controller was last stored in the field.
        return mvpController;
    }
}
