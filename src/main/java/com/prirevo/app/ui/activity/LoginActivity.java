/*
 * Drives the sign-in screen, where a privacy-agreement checkbox gates three ways in: WeChat,
 * one-tap phone verification through the JVerification SDK, and username/password. Every network
 * step goes through one presenter, and each reply returns to getDataSuccess keyed by its request
 * code. WeChat sign-in sends an auth request and then waits on EventBus for the code, which it
 * exchanges as request 4; the reply either yields a token or, on code 403, starts phone
 * verification that carries the WeChat data along. Phone verification produces a token that is
 * sent as request 8. Any login token leads to a user-info fetch (request 7), whose result is
 * merged into the stored login bean and broadcast. This activity also listens for that broadcast
 * so it can close itself and the verification page.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LoginPresenter;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.WxLoginBean;
import com.prirevo.app.mine.bean.WxLoginJsonBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.UserLoginUtil;
import com.prirevo.app.view.ResizableCheckBox;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.wxapi.WxGetCodeSuccessEvent;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xujiaji.happybubble.BubbleLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements the click listener for every button wired in initListener. It is also the presenter's
 * view and the target of its own weak handler.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, HandlerUtils.OnReceiveMessageListener {

    private FrameLayout flLoginTypeWx;

    private TextView tvPrivacyPolicy;
    private TextView tvServiceAgreement;
    private TextView tvSettingTourist;

    private ResizableCheckBox cbAgreePrivacyPolicy;
    private View btnAgreePrivacyPolicy;
    private BubbleLayout bLAgreePrivacyPolicy;

    private FrameLayout flLoginTypePhoneCode;
    private FrameLayout flLoginTypeUserPwd;

    private AppCompatImageView ivBackImage;

    private IWXAPI wxApi;

    private IAppStringContract.IPresenter mLoginPresenterV2;

    /**
     * Mirrors the privacy checkbox on the SDK's auth page and is updated by the page-event
     * listener. The custom alternate-number link reads it before leaving that page.
     */
    private boolean jVerificationIsChecked;

    /**
     * Set on each call to jVerificationLoginAuth. When true, goPhoneCodeLogin forwards openId and
     * wxMpUser to the phone-code screen.
     */
    private boolean isWxAuthLogin;
    /**
     * Raw data string from a WeChat login reply with code 403. It is null unless such a reply has
     * arrived, and it is sent with request 8 and passed on to registration.
     */
    private String wxMpUser;
    /**
     * Starts from the key_open_id extra and is replaced by the open id parsed out of wxMpUser when
     * that parse yields a bean.
     */
    private String openId;

    /**
     * Created in initView and released in onDestroy; here it only schedules hiding the agreement
     * bubble.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    public void initBundleData(Intent intent) {
        openId = intent.getStringExtra("key_open_id");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initView() {
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // Registered here and unregistered in onDestroy, so the WeChat-code and login-success
        // subscribers run only while this activity exists.
        EventBus.getDefault().register(this);
        // The handle must exist before any click, because onClick checks whether WeChat is
        // installed and sends the auth request through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        ivBackImage = findViewById(R.id.ivBackImage);

        flLoginTypeWx = findViewById(R.id.flLoginTypeWx);

        flLoginTypePhoneCode = findViewById(R.id.flLoginTypePhoneCode);
        flLoginTypeUserPwd = findViewById(R.id.flLoginTypeUserPwd);

        tvServiceAgreement = findViewById(R.id.tvServiceAgreement);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);

        tvSettingTourist = findViewById(R.id.tvSettingTourist);
        tvSettingTourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingNoLoginActivity.start(LoginActivity.this);
            }
        });

        cbAgreePrivacyPolicy = findViewById(R.id.cbAgreePrivacyPolicy);
        btnAgreePrivacyPolicy = findViewById(R.id.btnAgreePrivacyPolicy);
        bLAgreePrivacyPolicy = findViewById(R.id.bLAgreePrivacyPolicy);

        // Tapping this larger area toggles the checkbox and hides any reminder bubble left by
        // checkAgreePrivacyPolicy.
        btnAgreePrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.goneViews(bLAgreePrivacyPolicy);
                if (cbAgreePrivacyPolicy.isChecked()) {
                    cbAgreePrivacyPolicy.setChecked(false);
                }
                else {
                    cbAgreePrivacyPolicy.setChecked(true);
                }
            }
        });

        tvServiceAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        // Every request below goes through this presenter and returns on getDataSuccess or onError
        // with the same request code.
        mLoginPresenterV2 = new LoginPresenter(this);
    }

    @Override
    public void initListener() {
        ivBackImage.setOnClickListener(this);

        flLoginTypeWx.setOnClickListener(this);

        flLoginTypePhoneCode.setOnClickListener(this);
        flLoginTypeUserPwd.setOnClickListener(this);

        tvServiceAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
    }

    /**
     * Returns the checkbox state. When it is unchecked, the method shows the reminder bubble and
     * hides it 1500 ms later. Pending callbacks are cleared first, so a second tap 1 s after the
     * first restarts the timer, and the bubble stays up until 1.5 s after that tap instead of
     * vanishing 0.5 s later.
     */
    private boolean checkAgreePrivacyPolicy() {
        boolean isChecked = cbAgreePrivacyPolicy.isChecked();
        if (!isChecked) {
            ViewUtil.showViews(bLAgreePrivacyPolicy);
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
            mWeakReferenceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.goneViews(bLAgreePrivacyPolicy);
                }
            }, 1500);
        }
        return isChecked;
    }

    /**
     * The three login entries run their guards in the same order: a per-id debounce, then the
     * agreement check, which shows the bubble, and then, for WeChat and phone, a capability check.
     * The password entry skips that last step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flLoginTypeWx:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (!checkAgreePrivacyPolicy()) {
                    return;
                }
                if (!AliUtil.checkInstallWx(wxApi)) {
                    return;
                }

                // The login continues in onEventWxGetCodeSuccess once a WxGetCodeSuccessEvent
                // carrying the auth code arrives.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_yyl_app";
                wxApi.sendReq(req);

                break;
            case R.id.flLoginTypePhoneCode:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (!checkAgreePrivacyPolicy()) {
                    return;
                }

                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                // Passing false marks a plain phone login, so a later fallback to phone-code login
                // forwards no WeChat ids.
                jVerificationLoginAuth(false);
                break;
            case R.id.flLoginTypeUserPwd:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (!checkAgreePrivacyPolicy()) {
                    return;
                }

                goUserPwdLogin();
                break;
            case R.id.ivBackImage:
                onClickBack();
                break;
            case R.id.tvServiceAgreement:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                PlatformUtil.goUserAgreement();
                break;
            case R.id.tvPrivacyPolicy:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                PlatformUtil.goPrivacyPolicy();
                break;
        }
    }

    /**
     * Opens the phone-code screen. After a WeChat-started verification it also passes openId and
     * wxMpUser so that screen can link the WeChat identity.
     */
    private void goPhoneCodeLogin() {
        if (isWxAuthLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("key_open_id", openId);
            bundle.putString("key_wx_mp_user", wxMpUser);
            ARouterUtils.navigation("/app/yyl/PhoneCodeLoginActivity", bundle);
        }
        else {
            ARouterUtils.navigation("/app/yyl/PhoneCodeLoginActivity");
        }
    }

    private void goUserPwdLogin() {
        ARouterUtils.navigation("/app/yyl/UserPwdLoginActivity");
    }

    /**
     * The back key hides the keyboard and finishes the activity before the default key handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(ivBackImage);
        finish();
    }

    /**
     * Sets the shared PlatformUtil.IS_NO_EXIT_LOGIN_ACTIVITY flag to true. It then drops the
     * EventBus registration and any pending bubble-hide runnable, so neither fires after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformUtil.IS_NO_EXIT_LOGIN_ACTIVITY = true;
        EventBus.getDefault().unregister(this);
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
            mWeakReferenceHandler = null;
        }
    }

    /**
     * Required by the handler listener interface. The handler here only runs posted runnables and
     * never sends messages.
     */
    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Dismissed for every reply. Branches that chain another request show the dialog again
        // themselves.
        dismissLoadingDialog();

        switch (requestCode) {
            case 4: // WeChat login
                WxLoginJsonBean wxLoginJsonBean = (WxLoginJsonBean) data;
                // On code 403, the data is a JSON string for WxLoginBean. The raw string is kept
                // as wxMpUser, openId is taken from it when it parses, and one-tap verification
                // starts in WeChat mode.
                if (wxLoginJsonBean.getCode() == 403) {
                    wxMpUser = wxLoginJsonBean.getData();
                    WxLoginBean wxLoginBean = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);
                    if (wxLoginBean != null) {
                        openId = wxLoginBean.getOpenId();
                    }
                    jVerificationLoginAuth(true);
                }
                else {
                    // Any other code means the data parses as a LoginBean, and its token drives
                    // the user-info fetch.
                    LoginBean loginBean = FastJsonUtils.parseObject(wxLoginJsonBean.getData(), LoginBean.class);
                    tokenGetUserInfo(loginBean.getToken());
                }
                break;
            case 7: // user info
                tokenGetUserInfoSuccess((MineInfoBean.DataBean) data);
                break;
            case 8: // phone quick login
                HttpResult httpResult = (HttpResult) data;
                // Code 0 with a non-empty string logs in with that string as the token. Code
                // 500203 with a non-empty string treats it as the phone number and opens
                // registration with the phone and any WeChat ids. Every other case, including an
                // empty payload, falls back to phone-code login.
                if (httpResult.getCode() == 0 && !TextUtils.isEmpty((String) httpResult.getData())) {
                    tokenGetUserInfo((String) httpResult.getData());
                }
                else if (httpResult.getCode() == 500203 && !TextUtils.isEmpty((String) httpResult.getData())) {
                    String phone = (String) httpResult.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_open_id", openId);
                    bundle.putString("key_wx_mp_user", wxMpUser);
                    bundle.putString("key_phone", phone);
                    ARouterUtils.navigation("/app/yyl/RegisterActivity", bundle);
                }
                else {
                    goPhoneCodeLogin();
                }
                break;
        }
    }

    /**
     * Stores the token in TCUserMgr and then issues request 7. The reply comes back through
     * getDataSuccess to tokenGetUserInfoSuccess.
     */
    private void tokenGetUserInfo(String token) {

        TCUserMgr.getInstance().setUserToken(token);
        showLoadingDialog();
        mLoginPresenterV2.getData(7);
    }

    /**
     * Copies the fetched profile into a new MemberBean on the login bean that TCUserMgr already
     * holds, updates its phone, and broadcasts it through UserLoginUtil. With a null profile or no
     * stored login bean, no login event is posted from here.
     */
    private void tokenGetUserInfoSuccess(MineInfoBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        LoginBean oldLoginBean = TCUserMgr.getInstance().getLoginBean();
        if (oldLoginBean != null) {
            oldLoginBean.setPhone(dataBean.getPhone());

            LoginBean.MemberBean memberBean = new LoginBean.MemberBean();
            memberBean.setId(dataBean.getId());
            memberBean.setReferrerId(dataBean.getReferrerId());
            memberBean.setPhone(dataBean.getPhone());
            memberBean.setWeChatNum(dataBean.getWeChatNum());
            memberBean.setAddress(dataBean.getAddress());
            memberBean.setMemberFeeRuleId(dataBean.getMemberFeeRuleId());
            memberBean.setNickname(dataBean.getNickname());
            memberBean.setSpecialId(dataBean.getSpecialId());
            memberBean.setChannelId(dataBean.getChannelId());
            memberBean.setAvatar(dataBean.getAvatar());
            memberBean.setLevelName(dataBean.getLevelName());
            memberBean.setSn(dataBean.getSn());

            oldLoginBean.setMember(memberBean);

            UserLoginUtil.postLoginSuccessEvent(oldLoginBean);

        }
    }

    /**
     * Only the dialog is dismissed, with no message or retry, so the user can simply tap a login
     * option again.
     */
    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
    }

    /**
     * Exchanges the WeChat auth code for a login as request 4; a null event is ignored.
     */
    @Subscribe
    public void onEventWxGetCodeSuccess(WxGetCodeSuccessEvent wxGetCodeSuccessEvent) {
        if (wxGetCodeSuccessEvent != null) {
            showLoadingDialog();
            mLoginPresenterV2.getData(4, wxGetCodeSuccessEvent.getCode());
        }
    }

    /**
     * Fires for a login success from any flow. It closes the SDK auth page if it is showing, then
     * closes this activity through the same path as the back button.
     */
    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent != null) {
            JVerificationInterface.dismissLoginAuthActivity();
            onClickBack();
        }
    }

    /**
     * Records which flow started verification, clears the SDK's pre-login cache, applies the
     * custom page config and opens the auth page. Results arrive in onResult, and privacy checkbox
     * changes arrive in onEvent.
     */
    private void jVerificationLoginAuth(boolean isWxAuthLogin) {
        this.isWxAuthLogin = isWxAuthLogin;

        showLoadingDialog();
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(this));
        JVerificationInterface.loginAuth(this, true,
                new VerifyListener() {
                    @Override
                    public void onResult(final int code, final String token, final String operator, JSONObject jsonObject) {
                        dismissLoadingDialog();
                        LogUtils.e("jPushLoginAuth",
                                   "onResult: code=" + code
                                       + ",operator=" + operator);
                        // The branch is posted to the UI thread because it shows a dialog, starts
                        // a request and navigates.
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (code) {
                                    case 6000://success
                                        showLoadingDialog();
                                        // wxMpUser is sent with the token; it is null unless an
                                        // earlier WeChat reply with code 403 set it.
                                        mLoginPresenterV2.getData(8, token, wxMpUser);
                                        break;
                                    case 6002://cancel
                                        break;
                                    // Every code other than success or cancel falls back to the
                                    // phone-code screen, which keeps the WeChat ids when
                                    // isWxAuthLogin is set.
                                    default:
                                        goPhoneCodeLogin();
                                        break;
                                }
                            }
                        });
                    }
                },
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        if (cmd == 6) {//已选中隐私
                            jVerificationIsChecked = true;
                        }
                        else if (cmd == 7) {//取消隐私选中
                            jVerificationIsChecked = false;
                        }
                    }
                });
    }

    /**
     * Builds the look of the SDK auth page. A white nav bar with a dark status bar and no logo
     * sits above the number, slogan and login button, which stack top to bottom at Y offsets 160,
     * 190 and 255 in the SDK's units.
     */
    private JVerifyUIConfig getPortraitConfig(Activity activity) {

        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        uiConfigBuilder.setLogoHidden(true);//隐藏logo
        uiConfigBuilder.setNavColor(Color.WHITE);
        uiConfigBuilder.setNavText("");
        uiConfigBuilder.setStatusBarColorWithNav(true);//状态栏是否跟随导航栏背景色变化
        uiConfigBuilder.setStatusBarDarkMode(true);//使用黑色字体
        uiConfigBuilder.setNavReturnImgPath("ic_j_push_login_back");


        //电话
        uiConfigBuilder.setNumFieldOffsetY(160)
                       .setNumberColor(Color.BLACK)
                       .setNumberSize(20);//字号

        //slogan
        uiConfigBuilder.setSloganOffsetY(190);
        uiConfigBuilder.setSloganTextSize(10);
        uiConfigBuilder.setSloganTextColor(0xFF6356A1);

        //隐私协议栏
        uiConfigBuilder.setPrivacyOffsetY(15);
        uiConfigBuilder.setCheckedImgPath("j_verify_cb_chosen");
        uiConfigBuilder.setUncheckedImgPath("j_verify_cb_unchosen");


        //登录按钮
        uiConfigBuilder.setNumberColor(0xFF403D57);//号码栏字体颜色
        uiConfigBuilder.setLogBtnImgPath("j_verify_bg_radius_25_red");//登录按钮图片
        // Together with jVerificationIsChecked, which defaults to false, this makes the user tick
        // the box on every opening before the alternate-number link proceeds.
        uiConfigBuilder.setPrivacyState(false);//授权页默认的是否勾选
        uiConfigBuilder.setLogBtnText("本机号码登录");//登录按钮文字
        uiConfigBuilder.setLogBtnOffsetY(255);
        uiConfigBuilder.setLogBtnHeight(50);//登录按钮高度
        uiConfigBuilder.setLogBtnWidth(300);

        //勾选框提示
        uiConfigBuilder.enableHintToast(true, Toast.makeText(this, "请同意并授权悦月领获取手机号", Toast.LENGTH_SHORT));
        uiConfigBuilder.setPrivacyCheckboxSize(15);
        uiConfigBuilder.setAppPrivacyColor(0xFF666666, 0xFFFF0000);
        //同意并授权悦月领获取手机号
        uiConfigBuilder.setPrivacyText("同意", "并授权悦月领获取手机号");
        uiConfigBuilder.setPrivacyCheckboxHidden(false);//显示勾选框
        uiConfigBuilder.setPrivacyWithBookTitleMark(true);//协议名称带书名号

        //设置协议内容文字居中对齐
        uiConfigBuilder.setPrivacyTextCenterGravity(true);
        uiConfigBuilder.setPrivacyTextWidth(230);

        uiConfigBuilder.setPrivacyNavColor(Color.WHITE);//隐私导航栏背景色
        uiConfigBuilder.setPrivacyNavTitleTextColor(Color.BLACK);//导航栏文字色
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);//状态栏是否跟随导航栏背景色变化
        uiConfigBuilder.setPrivacyStatusBarDarkMode(true);//使用黑色字体

        //隐私页导航栏 返回
        FrameLayout navReturnLayout = new FrameLayout(activity);
        // Custom back button for the SDK's privacy page: a full-height frame sized from sw_px_71
        // and padded from the left by sw_px_25, holding an sw_px_40 square icon centred
        // vertically.
        navReturnLayout.setLayoutParams(new ViewGroup.LayoutParams(ResourceUtil.getPx(R.dimen.sw_px_71), ViewGroup.LayoutParams.MATCH_PARENT));
        navReturnLayout.setPadding(ResourceUtil.getPx(R.dimen.sw_px_25), 0, 0, 0);

        AppCompatImageView ivNavReturn = new AppCompatImageView(activity);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ResourceUtil.getPx(R.dimen.sw_px_40), ResourceUtil.getPx(R.dimen.sw_px_40));
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        ivNavReturn.setLayoutParams(frameLayoutParams);
        ivNavReturn.setImageResource(R.drawable.ic_j_push_login_back);
        navReturnLayout.addView(ivNavReturn);

        uiConfigBuilder.setPrivacyNavReturnBtn(navReturnLayout);
        uiConfigBuilder.setPrivacyTextSize(12);//协议文字大小

        //手机登录
        ConstraintLayout constraintLayout = (ConstraintLayout) View.inflate(activity, R.layout.layout_jpush_login_auth, null);
        // This link leaves the SDK page for phone-code login only when the page's own privacy box
        // is ticked. Otherwise it shows the same hint text as the SDK's toast.
        TextView tvOtherPhoneLogin = constraintLayout.findViewById(R.id.tvOtherPhoneLogin);
        tvOtherPhoneLogin.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                if (jVerificationIsChecked) {
                    goPhoneCodeLogin();
                }
                else {
                    ToastUtils.getInstance().show("请同意并授权悦月领获取手机号");
                }
            }
        });

        // Adds the inflated layout with no SDK click callback, since the link handles its own
        // click.
        uiConfigBuilder.addCustomView(constraintLayout, false, null);

        return uiConfigBuilder.build();
    }
}
