/*
 * Prepares a live broadcast by chaining presenter requests, whose results all come back through
 * getDataSuccess by type. The room lookup prefills the id, cover and title. A picked picture is
 * uploaded and its link kept as the cover. Tapping start creates or updates the room, then asks
 * for a pusher room before opening TCCameraAnchorActivity. One loading dialog spans the start
 * chain and is hidden on its last success or on any error.
 */
package com.prirevo.app.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.prirevo.app.R;
import com.prirevo.app.bean.CreatePusherRoomBean;
import com.prirevo.app.bean.RoomInfoBean;
import com.prirevo.app.bean.UpdateRoomInfoBean;
import com.prirevo.app.contract.ILiveRoomPreContract;
import com.prirevo.app.contract.LiveRoomPrePresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PictureSelectorUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * 主播开播准备：设置封面和标题，创建（或更新）直播间，再创建推流房间后进入 TCCameraAnchorActivity
 */
public class TCAnchorPrepareActivity extends BaseActivity implements View.OnClickListener, ILiveRoomPreContract.IView {

    private AppCompatImageView ivLiveCover;
    private EditText etLiveTitle;
    private ILiveRoomPreContract.IPresenter mLiveRoomPrePresenter;
    //已有直播间时为其id
    private String roomId;
    /**
     * Remote cover link, taken from the loaded room or the latest upload. While it is empty, start
     * is refused, so a newly picked picture counts only once its upload has succeeded.
     */
    private String coverUrl;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_anchor_prepare;
    }

    @Override
    protected void initView() {
        ivLiveCover = findViewById(R.id.ivLiveCover);
        etLiveTitle = findViewById(R.id.etLiveTitle);
    }

    @Override
    protected void initData() {
        mLiveRoomPrePresenter = new LiveRoomPrePresenter(this);
        // Empty params: the room lookup needs no input, and its result arrives in getDataSuccess
        // under TYPE_GET_ROOM_INFO.
        mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_GET_ROOM_INFO, new LiveRoomPrePresenter.ApiParams());
    }

    @Override
    public void initListener() {
        findViewById(R.id.ivLiveClose).setOnClickListener(this);
        ivLiveCover.setOnClickListener(this);
        findViewById(R.id.tvStartLive).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When ButtonUtil reports a fast repeat for this view id, the tap is dropped before any
        // branch runs.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivLiveClose:
                finish();
                break;
            case R.id.ivLiveCover:
                PictureSelectorUtils.chooseImage(this, 1, new OnImageResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onImageResult(List<LocalMedia> result) {
                        // Only the first picked item is used. The compressed file is uploaded when
                        // compression ran, otherwise the original path.
                        LocalMedia media = ListUtil.getItem(result, 0);
                        if (media != null) {
                            LiveRoomPrePresenter.ApiParams apiParams = new LiveRoomPrePresenter.ApiParams();
                            apiParams.uploadImagePath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                            showLoadingDialog();
                            mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_UPLOAD_IMAGE, apiParams);
                        }
                    }

                    @Override
                    public void onImageCancel() {
                    }
                });
                break;
            case R.id.tvStartLive:
                String title = etLiveTitle.getText().toString().trim();
                if (TextUtils.isEmpty(coverUrl)) {
                    ToastUtils.getInstance().show("请设置直播封面");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.getInstance().show("请输入直播标题");
                    return;
                }
                showLoadingDialog();
                // An empty roomId means the lookup found no room, so one is created; otherwise the
                // known room is updated with the new title and cover. The empty strings fill the
                // remaining ApiParams slots.
                if (TextUtils.isEmpty(roomId)) {
                    mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_CREATE_LIVE_ROOM_INFO, new LiveRoomPrePresenter.ApiParams(title, "", coverUrl, ""));
                } else {
                    mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_UPDATE_ROOM_INFO, new LiveRoomPrePresenter.ApiParams(roomId, title, "", coverUrl, ""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        switch (type) {
            case LiveRoomPrePresenter.TYPE_GET_ROOM_INFO:
                // Unchecked cast: the presenter must deliver a RoomInfoBean for this type. No
                // dialog is dismissed here, since none was shown for the lookup.
                RoomInfoBean roomInfoBean = (RoomInfoBean) data;
                roomId = roomInfoBean.getRoomId();
                coverUrl = roomInfoBean.getCover();
                ViewUtil.setText(etLiveTitle, roomInfoBean.getRoomName());
                GlideUtil.load(this, coverUrl, ivLiveCover, R.drawable.bg_avatar_group_member);
                break;
            case LiveRoomPrePresenter.TYPE_UPLOAD_IMAGE:
                dismissLoadingDialog();
                coverUrl = (String) data;
                GlideUtil.load(this, coverUrl, ivLiveCover, R.drawable.bg_avatar_group_member);
                break;
            case LiveRoomPrePresenter.TYPE_CREATE_LIVE_ROOM_INFO:
            case LiveRoomPrePresenter.TYPE_UPDATE_ROOM_INFO:
                // Create and update share this branch. The returned id replaces roomId only when
                // it is non-empty, so an update that returns no id keeps the loaded one.
                if (!TextUtils.isEmpty(((UpdateRoomInfoBean) data).getRoomId())) {
                    roomId = ((UpdateRoomInfoBean) data).getRoomId();
                }
                LiveRoomPrePresenter.ApiParams apiParams = new LiveRoomPrePresenter.ApiParams();
                apiParams.roomId = roomId;
                // The loading dialog stays up across this second request; it is hidden only when
                // TYPE_CREATE_ROOM succeeds or a request fails.
                mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_CREATE_ROOM, apiParams);
                break;
            case LiveRoomPrePresenter.TYPE_CREATE_ROOM:
                dismissLoadingDialog();
                CreatePusherRoomBean pusherRoomBean = (CreatePusherRoomBean) data;
                // Passes the app room id and the pusher room id, the title read again from the
                // field at this moment, the cover link and the push url, followed by two true
                // flags.
                TCCameraAnchorActivity.start(this, roomId, pusherRoomBean.getRoomId(), etLiveTitle.getText().toString().trim(),
                        coverUrl, pusherRoomBean.getPushUrl(), true, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Every failure type only hides the dialog and leaves roomId, coverUrl and the title as
        // they were, so the same step can be tried again.
        dismissLoadingDialog();
    }

    @Override
    public void shelvesPrdSuccess(int type, long liveRecordId) {
    }
}
