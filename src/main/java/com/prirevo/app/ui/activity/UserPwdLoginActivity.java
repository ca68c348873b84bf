/*
 * Lets a user sign in with a password, using either a phone number or an account name, and two
 * tabs switch which input field is shown. Every click goes through the single onClick dispatcher.
 * Its login branch validates the input, builds a JSON body from a string resource format and hands
 * it to the presenter with request type 2 for phone or 9 for account. The presenter answers
 * through getDataSuccess or onError, and both close the loading dialog. A returned LoginBean is
 * posted as a login-success event, which this activity receives while it is registered with
 * EventBus, from initView until onDestroy, and it then closes itself.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LoginPresenter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.UserLoginUtil;
import com.prirevo.app.view.ResizableCheckBox;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.LoginBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 用户密码登陆页面
 */
public class UserPwdLoginActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private AppCompatImageView ivBackBtn;
    private FrameLayout flUserPwdLogin;
    private TextView tvUserPwdRegister;
    private EditText etPhone;
    private EditText etAccount;
    private EditText etUserPwd;
    private AppCompatImageView ivShowPwd;
    private TextView tvForgetPwd;
    private TextView tvServiceAgreement;
    private TextView tvPrivacyPolicy;

    /**
     * Set in initData; results come back through getDataSuccess or onError, tagged with the type
     * number passed to getData.
     */
    private IAppStringContract.IPresenter mLoginPresenterV2;
    private ResizableCheckBox cbPhoneLogin;
    private ResizableCheckBox cbAccountLogin;
    /**
     * Tab views for the two login modes; a click calls showPhoneView or showAccountView.
     */
    private View btnPhoneLogin;
    private View btnAccountLogin;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without this registration
        // onEventLoginMessageEvent would never be called.
        EventBus.getDefault().register(this);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        flUserPwdLogin = findViewById(R.id.flUserPwdLogin);
        tvUserPwdRegister = findViewById(R.id.tvUserPwdRegister);
        etPhone = findViewById(R.id.etPhone);
        etAccount = findViewById(R.id.etAccount);
        etUserPwd = findViewById(R.id.etUserPwd);
        ivShowPwd = findViewById(R.id.ivShowPwd);
        cbPhoneLogin = findViewById(R.id.cbPhoneLogin);
        cbAccountLogin = findViewById(R.id.cbAccountLogin);
        btnPhoneLogin = findViewById(R.id.btnPhoneLogin);
        btnAccountLogin = findViewById(R.id.btnAccountLogin);

        // The password starts masked; the ivShowPwd branch of onClick toggles between this type
        // and the visible-password variation.
        etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvForgetPwd = findViewById(R.id.tvForgetPwd);
        tvServiceAgreement = findViewById(R.id.tvServiceAgreement);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        tvServiceAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    protected void initData() {
        mLoginPresenterV2 = new LoginPresenter(this);
    }

    @Override
    public void initListener() {
        ivBackBtn.setOnClickListener(this);
        tvServiceAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        flUserPwdLogin.setOnClickListener(this);
        tvUserPwdRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
        btnPhoneLogin.setOnClickListener(this);
        btnAccountLogin.setOnClickListener(this);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activty_user_pwd_login;
    }

    /**
     * Checks the phone tab, shows etPhone and hides etAccount; the login branch tests whether
     * etPhone is visible, so this mode sends request type 2.
     */
    private void showPhoneView() {
        cbPhoneLogin.setChecked(true);
        cbAccountLogin.setChecked(false);
        ViewUtil.showViews(etPhone);
        ViewUtil.goneViews(etAccount);
    }

    /**
     * Mirror of showPhoneView: with etPhone gone, validation checks the account field and the
     * login branch sends request type 9.
     */
    private void showAccountView() {
        cbPhoneLogin.setChecked(false);
        cbAccountLogin.setChecked(true);
        ViewUtil.goneViews(etPhone);
        ViewUtil.showViews(etAccount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBackBtn) {
            onClickBack();
        } else if (id == R.id.ivShowPwd) {
            // The revealed state is stored as the bare visible-password variation, so an exact
            // match means the text is currently shown and this branch masks it again; any other
            // value falls to the else branch, which reveals it.
            if (etUserPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                ivShowPwd.setImageResource(R.drawable.ic_show_pwd);
                etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = etUserPwd.getText();
                // Puts the cursor back after the last character once the input type has changed.
                Selection.setSelection(etable, etable.length());
            } else {
                ivShowPwd.setImageResource(R.drawable.ic_hide_pwd);
                etUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable etable = etUserPwd.getText();
                Selection.setSelection(etable, etable.length());
            }
        } else if (id == R.id.tvForgetPwd) { // 忘记密码
            // Repeated fast taps on the same view id are dropped, so one double tap cannot open
            // the page twice.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yyl/RetrievePwdActivity");
        } else if (id == R.id.tvServiceAgreement) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            PlatformUtil.goUserAgreement();
        } else if (id == R.id.tvPrivacyPolicy) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            PlatformUtil.goPrivacyPolicy();
        } else if (id == R.id.flUserPwdLogin) { // 登陆
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // checkPwdInputContent shows its own toast when a field is empty, so a false result
            // needs no further handling here.
            if (checkPwdInputContent()) {
                KeyboardUtil.hideKeyboard(v);
                LibApplication.getInstance().showLoadingDialog(this);
                if (ViewUtil.isVisible(etPhone)) {
                    String pwd_login_param_format = getString(R.string.pwd_login_param_format);
                    // JSONObject.quote wraps each trimmed value in double quotes and escapes
                    // quotes, backslashes and control characters, so the format receives ready
                    // JSON string literals, password first and phone second; for example the input
                    // a"b becomes "a\"b".
                    String jsonString = String.format(pwd_login_param_format, JSONObject.quote(etUserPwd.getText().toString().trim()),
                            JSONObject.quote(etPhone.getText().toString().trim()));
                    // Type 2 marks a phone login; getDataSuccess acts only on types 2 and 9.
                    mLoginPresenterV2.getData(2, jsonString);
                } else {
                    String pwd_login_param_format = getString(R.string.account_login_param_format);
                    String jsonString = String.format(pwd_login_param_format, JSONObject.quote(etUserPwd.getText().toString().trim()),
                            JSONObject.quote(etAccount.getText().toString().trim()));
                    mLoginPresenterV2.getData(9, jsonString);
                }
            }
        } else if (id == R.id.tvUserPwdRegister) { // 注册
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yyl/RegisterActivity");
        } else if (id == R.id.btnPhoneLogin) {
            showPhoneView();
        } else if (id == R.id.btnAccountLogin) {
            showAccountView();
        }
    }

    /**
     * Checks in this order: network, the identifier in whichever field is visible, then the
     * password; it stops at the first failure. Values are trimmed first, so a field holding only
     * spaces counts as empty.
     */
    private boolean checkPwdInputContent() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return false;
        }
        if (ViewUtil.isVisible(etPhone)) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtils.getInstance().show("请输入手机号");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                ToastUtils.getInstance().show("请输入账号");
                return false;
            }
        }
        if (TextUtils.isEmpty(etUserPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page through onClickBack, which hides the keyboard first, and
        // the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Hides the soft keyboard before the activity finishes.
        KeyboardUtil.hideKeyboard(etPhone);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView, so the bus keeps no reference to this activity
        // after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object rsp, int type) {
        // Runs for every type, so the dialog opened in onClick closes whatever the request was.
        dismissLoadingDialog();
        if (type == 2 || type == 9) {
            if (rsp instanceof LoginBean) {
                LoginBean loginBean = (LoginBean) rsp;
                // The posted event reaches onEventLoginMessageEvent on this activity, which then
                // closes the page.
                UserLoginUtil.postLoginSuccessEvent(loginBean);
            }
        }
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent != null) {
            onClickBack();
        }
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }
}
