/*
 * Settings screen for a logged-in user. It shows the avatar, nickname and phone, and sends each
 * row tap to an edit dialog, another routed page, a close-account popup, an update check or
 * logout. All server work goes through one SettingPresenter, and results return through
 * getDataSuccess keyed by api type, so edits chain there. An avatar upload returns an address that
 * is saved as a setting, and any saved setting starts a fresh user-info load that repaints the
 * views and syncs the login profile. The activity registers with EventBus in initData and must
 * unregister in onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshSettingEvent;
import com.prirevo.app.bean.msg.UpdateUserInfoEvent;
import com.prirevo.app.contract.IAppIntStringContract;
import com.prirevo.app.contract.SettingPresenter;
import com.prirevo.app.dialog.CloseAccountPopup;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.util.AppUpdateUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PictureSelectorUtils;
import com.prirevo.app.util.PlatformUtil;
import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 设置：个人信息、修改密码、绑定支付宝、注销账号、关于我们、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, IAppIntStringContract.IView {

    /** updateUserInfoType：修改的是头像还是昵称 */
    private static final int UPDATE_AVATAR = 1;
    private static final int UPDATE_NICKNAME = 2;

    private FrameLayout flHeaderBack;
    private AppCompatImageView ivUserAvatar;
    private TextView tvUserNickName;
    private TextView tvUserPhone;
    /**
     * Created in initData, so no click or event handler may run before it. Every request, whether
     * load, upload, save or close-account, goes through it and comes back to getDataSuccess or
     * onError.
     */
    private IAppIntStringContract.IPresenter mSettingPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        flHeaderBack = findViewById(R.id.flHeaderBack);
        ((TextView) findViewById(R.id.tvHeaderTitle)).setText("设置");
        ivUserAvatar = findViewById(R.id.ivUserAvatar);
        tvUserNickName = findViewById(R.id.tvUserNickName);
        tvUserPhone = findViewById(R.id.tvUserPhone);
        LogStatisticsUtils.pageLog(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy. The subscription lets other pages make this
        // screen reload by posting RefreshSettingEvent.
        EventBus.getDefault().register(this);
        mSettingPresenter = new SettingPresenter(this);
        // Initial load. The -1 marks a request that is neither an avatar edit (1) nor a nickname
        // edit (2).
        mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
    }

    @Override
    public void initListener() {
        flHeaderBack.setOnClickListener(this);
        ivUserAvatar.setOnClickListener(this);
        tvUserNickName.setOnClickListener(this);
        findViewById(R.id.llModifyPwd).setOnClickListener(this);
        findViewById(R.id.llBindZfb).setOnClickListener(this);
        findViewById(R.id.llCloseAccount).setOnClickListener(this);
        findViewById(R.id.llAboutOurs).setOnClickListener(this);
        findViewById(R.id.llCheckUpdate).setOnClickListener(this);
        findViewById(R.id.tvLogout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Throttles repeat taps per view id, so a quick double tap cannot open two pickers or send
        // two requests.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.flHeaderBack:
                finish();
                break;
            case R.id.ivUserAvatar:
                // The chosen image is uploaded first, and the upload result then goes through
                // updateSettings. An avatar change therefore costs an upload, a save and a reload.
                PictureSelectorUtils.chooseImage(this, 1, new OnImageResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onImageResult(List<LocalMedia> result) {
                        // Only the first picked item is used.
                        LocalMedia media = result.get(0);
                        // The loading dialog spans the chain: getDataSuccess dismisses it after
                        // the upload, but updateSettings shows it again for the save step.
                        showLoadingDialog();
                        // Sends the compressed file when the picker produced one, otherwise the
                        // original path.
                        mSettingPresenter.getData(SettingPresenter.TYPE_UPLOAD_IMAGE, UPDATE_AVATAR,
                                media.isCompressed() ? media.getCompressPath() : media.getRealPath());
                    }

                    @Override
                    public void onImageCancel() {
                    }
                });
                break;
            case R.id.tvUserNickName:
                showEditNickName();
                break;
            case R.id.llModifyPwd:
                ARouterUtils.navigation("/app/yyl/ModifyPwdActivity");
                break;
            case R.id.llBindZfb:
                ARouterUtils.navigation("/app/yyl/BindZFBActivity");
                break;
            case R.id.llCloseAccount:
                new CloseAccountPopup(this, new CloseAccountPopup.OnCloseAccountCallBack() {
                    @Override
                    public void closeAccount() {
                        // Sent without a loading dialog. On success getDataSuccess shows a toast,
                        // logs out and finishes this screen.
                        mSettingPresenter.getData(SettingPresenter.TYPE_CLOSE_ACCOUNT, 0);
                    }
                }).showPopupWindow();
                break;
            case R.id.llAboutOurs:
                ARouterUtils.navigation("/app/yyl/AboutOursActivity");
                break;
            case R.id.llCheckUpdate:
                new AppUpdateUtil(this).checkUpdateApp(DownloadManager.getInstance(this), true);
                break;
            case R.id.tvLogout:
                // finish also closes this screen after handing off to the logout flow.
                PlatformUtil.logoutToMain(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 修改昵称：输入框弹窗，确定后提交
     */
    private void showEditNickName() {
        final EditText etNickName = new EditText(this);
        // Prefilled with the nickname currently shown, which is the last value loaded from the
        // server.
        etNickName.setText(tvUserNickName.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(etNickName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String nickName = etNickName.getText().toString().trim();
                    // Input is trimmed first, so a whitespace-only name such as "   " is rejected
                    // with a toast and nothing is sent. The dialog still closes, because
                    // AlertDialog buttons dismiss it.
                    if (TextUtils.isEmpty(nickName)) {
                        ToastUtils.getInstance().show("请输入昵称");
                        return;
                    }
                    updateSettings(UPDATE_NICKNAME, "nickname", nickName);
                })
                .show();
    }

    private void updateSettings(int updateUserInfoType, String key, String value) {
        // Builds a one-key JSON body; for example, key "nickname" and value "abc" give
        // {"nickname":"abc"}. put only throws for a null key, and the callers always pass a
        // constant key.
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        mSettingPresenter.getData(SettingPresenter.TYPE_UPDATE_SETTINGS, updateUserInfoType, params.toString());
    }

    /**
     * 绑定支付宝等修改后刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        // Runs on the main thread and reloads user info the same way as after a save, so the views
        // and the login profile refresh together.
        mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
    }

    @Override
    public void getDataSuccess(int apiType, Object data, int updateUserInfoType) {
        // Dismissed for every api type, including steps that immediately start another request.
        dismissLoadingDialog();
        switch (apiType) {
            case SettingPresenter.TYPE_MINE_INFO:
                // The cast relies on the presenter delivering MineInfoBean.DataBean for this type;
                // any other object throws ClassCastException.
                MineInfoBean.DataBean dataBean = (MineInfoBean.DataBean) data;
                ViewUtil.setText(tvUserNickName, dataBean.getNickname());
                ViewUtil.setText(tvUserPhone, dataBean.getPhone());
                GlideUtil.load(this, dataBean.getAvatar(), ivUserAvatar, R.drawable.bg_avatar_group_member);
                //头像、昵称改后同步到登录信息，我的页随之刷新
                TCUserMgr.getInstance().updateUserAvatar(dataBean.getAvatar());
                TCUserMgr.getInstance().updateUserNickName(dataBean.getNickname());
                // Posted on every user-info load, including the first one when the screen opens,
                // not only after an edit.
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                break;
            case SettingPresenter.TYPE_UPLOAD_IMAGE:
                //头像已上传，保存到用户属性
                updateSettings(UPDATE_AVATAR, "avatar", (String) data);
                break;
            case SettingPresenter.TYPE_UPDATE_SETTINGS:
                //已保存，重新读取用户信息显示
                mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
                break;
            case SettingPresenter.TYPE_CLOSE_ACCOUNT:
                //注销成功，退出登录回到首页
                ToastUtils.getInstance().show("账号已注销");
                PlatformUtil.logoutToMain(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorType) {
        // Every failure only closes the loading dialog, and the error type is not shown. A chain
        // that fails midway, such as a failed upload, simply stops there.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Must match the register in initData; otherwise EventBus keeps a reference to the
        // finished activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
