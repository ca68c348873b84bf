package com.prirevo.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshSettingEvent;
import com.prirevo.app.contract.IAppIntStringContract;
import com.prirevo.app.contract.SettingPresenter;
import com.prirevo.app.dialog.CloseAccountPopup;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.util.AppUpdateUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置：个人信息、修改密码、绑定支付宝、注销账号、关于我们、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, IAppIntStringContract.IView {

    private FrameLayout flHeaderBack;
    private AppCompatImageView ivUserAvatar;
    private TextView tvUserNickName;
    private TextView tvUserPhone;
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
        EventBus.getDefault().register(this);
        mSettingPresenter = new SettingPresenter(this);
        mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
    }

    @Override
    public void initListener() {
        flHeaderBack.setOnClickListener(this);
        findViewById(R.id.llModifyPwd).setOnClickListener(this);
        findViewById(R.id.llBindZfb).setOnClickListener(this);
        findViewById(R.id.llCloseAccount).setOnClickListener(this);
        findViewById(R.id.llAboutOurs).setOnClickListener(this);
        findViewById(R.id.llCheckUpdate).setOnClickListener(this);
        findViewById(R.id.tvLogout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.flHeaderBack:
                finish();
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
                PlatformUtil.logoutToMain(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定支付宝等修改后刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
    }

    @Override
    public void getDataSuccess(int apiType, Object data, int updateUserInfoType) {
        switch (apiType) {
            case SettingPresenter.TYPE_MINE_INFO:
                MineInfoBean.DataBean dataBean = (MineInfoBean.DataBean) data;
                ViewUtil.setText(tvUserNickName, dataBean.getNickname());
                ViewUtil.setText(tvUserPhone, dataBean.getPhone());
                GlideUtil.load(this, dataBean.getAvatar(), ivUserAvatar, R.drawable.bg_avatar_group_member);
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
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
