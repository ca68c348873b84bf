/*
 * Plays a recorded live stream in a looping video player and lets the viewer follow or unfollow
 * the streamer, share the replay and open a product list. Startup asks the presenter for room base
 * info (case 6) and streamer info (case 9). The room reply stores the room and live ids and then
 * requests the follow state (case 3) and the replay record (case 13), whose playback URL starts
 * the player. Every presenter reply comes back through getDataSuccess keyed by the same case
 * numbers. The lifecycle callbacks pause, resume and release the shared player.
 */
package com.prirevo.app.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdPlayer;

import com.prirevo.app.R;
import com.prirevo.app.bean.LivePlaybackBean;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.ShareLiveBean;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LivePlayBackPresenter;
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
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

public class TCPlaybackActivity extends BaseActivity implements View.OnClickListener, JzvdPlayer.OnClickBtnListener, IAppStringContract.IView, DialogFragmentDismissListener {

    private static final String TAG = "TCPlaybackActivity";
    /**
     * Empty until the case 13 reply supplies the replay URL, and startPlay only runs once it is
     * non-empty.
     */
    private String mPlayUrl = "";//播放地址
    private String mRoomId = "";
    private String mRoomName = "";
    private String mCover = "";
    private String mWatchNum = "";
    /**
     * mId is the replay id used for the replay lookup, the product list and the share link, while
     * mLiveId is replaced by the room info reply before the follow calls use it.
     */
    private String mId = "", mLiveId = "";
    private String mPusherNickname, mPusherAvatar;
    /**
     * Set only when onPause actually paused a playing video, so onResume never starts a video the
     * user had not been watching.
     */
    private boolean mVideoPause;
    /**
     * Cached follow state that decides whether a tap on the follow icon sends an unfollow (5) or a
     * follow (4) request.
     */
    private boolean mIsFocus;
    private JzvdPlayer mJzvdPlayer;
    private MvpController mvpController;
    private IAppStringContract.IPresenter mLivePlayBackPresenter;
    private AppCompatImageView ivIsFocusPusher;
    private ImageView ivPusherAvatar;
    private TextView tvPusherName;
    private TextView tvWatchNum;
    private LivePlaybackPrdListDialog mLivePlaybackPrdListDialog;
    private String myNickName;

    /**
     * @param pusher_nickname 主播昵称
     * @param pusher_avatar   主播头像
     * @param live_id         第三方直播id
     */
    public static void start(Activity activity, String room_id, String live_room_id, String id, String pusher_nickname, String pusher_avatar, String live_id) {
        // When the network check fails nothing is launched and the caller gets no signal.
        if (PlatformUtil.checkNetworkIsOk()) {
            Bundle bundle = new Bundle();
            //房间Id
            bundle.putString("room_id", room_id);
            //第三方直播id
            bundle.putString("live_id", live_id);
            //直播房间id
            bundle.putString("live_room_id", live_room_id);
            // 回放Id
            bundle.putString("_id", id);
            bundle.putString("pusher_nickname", pusher_nickname);
            bundle.putString("pusher_avatar", pusher_avatar);
            Intent intent = new Intent(activity, TCPlaybackActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void addWindowsFlag() {
        // Turning the screen on and keeping it lit stops the device sleeping during a long replay.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f).init();
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        setDefaultImmersionBar();
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra("room_id");
        mLiveId = intent.getStringExtra("live_id");
        mId = intent.getStringExtra("_id");
        mPusherNickname = intent.getStringExtra("pusher_nickname");
        mPlayUrl = intent.getStringExtra("play_url");
        mPusherNickname = intent.getStringExtra("pusher_name");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        initViews();
    }

    private void initViews() {
        tvPusherName = findViewById(R.id.tvPusherName);
        ivPusherAvatar = findViewById(R.id.ivPusherAvatar);
        ivIsFocusPusher = findViewById(R.id.ivIsFocusPusher);
        // Shows the avatar passed in the intent at once, with a default icon, until the case 9
        // reply reloads it.
        TCUtils.showPicWithUrl(this, ivPusherAvatar, mPusherAvatar, R.drawable.bg_default_user_icon);
        tvWatchNum = findViewById(R.id.tvWatchNum);
        mJzvdPlayer = findViewById(R.id.mJzvdPlayer);
        mJzvdPlayer.setOnClickBtnListener(this);
    }

    @Override
    protected void initListener() {
        ivIsFocusPusher.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter reports back to this activity, and registering it with the controller lets
        // onDestroy tear it down.
        mLivePlayBackPresenter = new LivePlayBackPresenter(this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLivePlayBackPresenter);
        // Only these two requests start the chain, because the replay fetch needs the ids that the
        // case 6 reply returns.
        mLivePlayBackPresenter.getData(6, mRoomId);//房间基础信息
        mLivePlayBackPresenter.getData(9, mRoomId);//主播信息
    }

    private void startPlay() {
        ViewUtil.showViews(mJzvdPlayer);
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("高清", mPlayUrl);
        // A map with a single quality entry, so currentUrlIndex 0 always selects the replay URL.
        JZDataSource jzDataSource = new JZDataSource(linkedHashMap, "");
        // Looping restarts the replay when it ends instead of leaving the player stopped.
        jzDataSource.looping = true;
        jzDataSource.currentUrlIndex = 0;
        jzDataSource.headerMap.put("key", "value");
        mJzvdPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
        mJzvdPlayer.startVideo();
    }

    private void stopPlay() {
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_finish) {
            finish();
        } else if (viewId == R.id.ivIsFocusPusher) {
            // A request goes out only when the network is available and the tap is not rejected as
            // a repeat within the 300 ms window for this view id.
            if (PlatformUtil.checkNetworkIsOk() && !ButtonUtil.isFastDoubleClick(v.getId(), 300L)) {
                if (mIsFocus) {
                    // The loading dialog stays up until getDataSuccess or onError dismisses it.
                    showLoadingDialog();
                    mLivePlayBackPresenter.getData(5, mLiveId);//直播取关
                } else {
                    showLoadingDialog();
                    mLivePlayBackPresenter.getData(4, mLiveId);//直播关注
                }
            }
        }
    }

    private void showPlaybackPrdListDialog() {
        mLivePlaybackPrdListDialog = LivePlaybackPrdListDialog.newInstance(mId);
        mLivePlaybackPrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LivePlaybackPrdListDialogFragment", this);
    }

    private void shareLivePre(Bitmap cover, String webUrl, String cover_url) {
        // The share message joins the sharer's own nickname, or their phone number when no
        // nickname is set, with the streamer's nickname.
        ShareLiveBean mShareLiveBean = new ShareLiveBean(mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, "直播回放");
        ShareDialog mShareLivePreDialog = new ShareDialog(this, mRoomName, myNickName + "邀请你观看" + mPusherNickname + "的回放", cover, webUrl, cover_url, true, mShareLiveBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when onPause recorded a pause, then clears the flag so a later resume does
        // nothing.
        if (mVideoPause) {
            Jzvd.goOnPlayOnResume();
            mVideoPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mJzvdPlayer.isPlaying()) {
            Jzvd.goOnPlayOnPause();
            mVideoPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all videos comes before the presenter teardown, and the null check covers an
        // activity destroyed before initData created the controller.
        stopPlay();
        if (mvpController != null)
            mvpController.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    public void getDataSuccess(Object o, int case_num) {
        // Runs for every reply, including the case 6 and 9 replies that never showed a dialog.
        dismissLoadingDialog();
        switch (case_num) {
            case 3://是否有关注直播
                // The follow check counts as followed only when the payload is an HttpResult, and
                // any other payload leaves the icon state unchanged.
                if (o instanceof HttpResult) {
                    isFocusLiveView(true);
                }
                break;
            case 4://直播关注成功
                isFocusLiveView(true);
                break;
            case 5://直播取关成功
                isFocusLiveView(false);
                break;
            case 6://房间基础信息
                // Only this reply has the room and live ids, so the follow check and the replay
                // fetch start from here.
                setData((RoomBaseInfoBean) o);
                break;
            case 9:
                PusherInfoBean pusherInfoBean = (PusherInfoBean) o;
                // Overwrites the intent values so the share text and share bean use the server's
                // name and avatar.
                mPusherNickname = pusherInfoBean.getNickname();
                mPusherAvatar = pusherInfoBean.getAvatar();
                ViewUtil.setText(tvPusherName, mPusherNickname);
                GlideUtil.loadCircle(this, pusherInfoBean.getAvatar(), ivPusherAvatar, R.drawable.bg_default_user_icon);
                break;
            case 13:
                LivePlaybackBean mLivePlaybackBean = (LivePlaybackBean) o;
                mCover = mLivePlaybackBean.getCover();
                mPlayUrl = mLivePlaybackBean.getPlayBackUrl();
                mRoomName = mLivePlaybackBean.getRoomName();
                // The formatted count is kept in mWatchNum because the share bean reuses the same
                // text.
                mWatchNum = StringUtil.showNumMaxThousand(mLivePlaybackBean.getWatchNum());
                ViewUtil.setText(tvWatchNum, mWatchNum);
                if (!TextUtils.isEmpty(mPlayUrl)) {
                    startPlay();
                } else {
                    // An empty replay URL leaves the player unset and only shows a toast.
                    ToastUtils.show("播放失败");
                }
                break;
        }
    }

    private void isFocusLiveView(boolean isFocus) {
        mIsFocus = isFocus;
        // The icon is shown on every state change, so it appears only after the first follow
        // result arrives.
        ViewUtil.showViews(ivIsFocusPusher);
        if (isFocus) {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_is_focus);
        } else {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_save_focus);
        }
    }

    private void setData(RoomBaseInfoBean mRoomBaseInfoBean) {
        mRoomId = mRoomBaseInfoBean.getRoomId();
        mLiveId = mRoomBaseInfoBean.getLiveId();
        // Both requests depend on the ids stored just above, which is why they are sent here
        // rather than in initData.
        mLivePlayBackPresenter.getData(3, mLiveId);//是否有关注直播
        mLivePlayBackPresenter.getData(13, mId);
    }

    @Override
    public void onError(int error_num) {
        dismissLoadingDialog();
        // Only error code -6 closes the screen, after a 1000 ms delay that leaves time for any
        // message to be seen; other errors just dismiss the loading dialog.
        if (error_num == -6) {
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
        return mvpController;
    }

    @Override
    public void onClickBtn(View v) {
        int id = v.getId();
        if (id == R.id.ic_share) {
            if (PlatformUtil.checkNetworkIsOk()) {
                // Falls back to the phone number when the logged-in user has no nickname.
                myNickName = TCUserMgr.getInstance().getNickname();
                if (TextUtils.isEmpty(myNickName)) {
                    myNickName = TCUserMgr.getInstance().getUserPhone();
                }
                // The link carries the room id, live id, replay id (sent in both playBackId and
                // Id) and the user's sn number, so an empty id still produces a link with a blank
                // value.
                String shareLinkUrl = "http://app.example/livePlayer?roomId=" + mRoomId + "&liveId=" + mLiveId + "&playBackId=" + mId + "&Id=" + mId + "&sn="
                        + TCUserMgr.getInstance().getSnNo();
                // With no cover URL the share goes ahead at once without an image, and no bitmap
                // load is started.
                if (TextUtils.isEmpty(mCover)) {
                    shareLivePre(null, shareLinkUrl, mCover);
                } else {
                    LibApplication.getInstance().showLoadingDialog(this);
                    GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap resource) {
                            dismissLoadingDialog();
                            // The loaded bitmap is copied before it is handed to the share dialog,
                            // and both the success and the error path dismiss the loading dialog
                            // first.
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
        } else if (id == R.id.ic_shopping_bag) {
            // Repeated taps on the bag are dropped so only one product list dialog opens.
            if (!ButtonUtil.noFastDoubleClick(R.id.ic_shopping_bag)) return;
            showPlaybackPrdListDialog();
        }
    }

    @Override
    public void dialogFragmentDismiss() {
        // The product list dialog registered this activity as its dismiss listener, so the status
        // and navigation bar styling is reapplied after the dialog closes.
        setDefaultImmersionBar();
    }
}
