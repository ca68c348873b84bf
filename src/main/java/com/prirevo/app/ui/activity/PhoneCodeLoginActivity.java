/*
 * Logs a user in with a phone number and an SMS code. The send-code button validates the number
 * and calls the presenter with type 3, the phone and countryCode. Success starts a 59-second
 * countdown that disables the button and shows the seconds left, and failure type -3 resets the
 * button. The login button validates phone and code, parses the key_wx_mp_user JSON into a
 * WxLoginBean, serializes phone, code and bean as login parameters and calls type 1. A LoginBean
 * result is posted as a login-success event, which this activity also subscribes to and closes on.
 * The area-code picker loads its list through PhoneAreaCodeUtil and writes the chosen code into
 * countryCode, which the validators and the send request read.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.PhoneAreaCodeBean;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LoginPresenter;
import com.prirevo.app.mine.ChoosePhoneAreaCodeUtil;
import com.prirevo.app.mine.bean.WxLoginBean;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PhoneAreaCodeUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.UserLoginUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.LoginBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneCodeLoginActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener {

    private String openId;
    private AppCompatImageView ivBackBtn;
    private FrameLayout flPhoneCodeLogin;
    private TextView tvSendPhoneCode;
    private TextView tvPhoneCodeRegister;
    private EditText etUserPhone;
    private EditText etPhoneCode;
    private RxJavaCountDown mRxJavaCountDown;
    private TextView tvServiceAgreement;
    private TextView tvPrivacyPolicy;
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    private LinearLayout llChoosePhoneAreaCode;
    private TextView tvChoosePhoneAreaCode;
    /**
     * The 11-digit length rule applies only while this is "86". Any other code accepts any
     * non-empty number.
     */
    private String countryCode = "86";
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    private String wxMpUser;
    private IAppStringContract.IPresenter mLoginPresenterV2;
    /**
     * Code plus Chinese name of the last picked entry, used to reopen the picker on it. It stays
     * null until a pick is made, so the picker starts at index 0.
     */
    private String curCountryCodeFlag;

    @Override
    public void initBundleData(Intent data) {
        openId = data.getStringExtra("key_open_id");
        wxMpUser = data.getStringExtra("key_wx_mp_user");
    }

    @Override
    public boolean supportClipboardSearch() {
        // Returns false to the base activity's clipboard-search hook for this screen.
        return false;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        flPhoneCodeLogin = findViewById(R.id.flPhoneCodeLogin);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        tvPhoneCodeRegister = findViewById(R.id.tvPhoneCodeRegister);
        tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);
        etUserPhone = findViewById(R.id.etUserPhone);
        etPhoneCode = findViewById(R.id.etPhoneCode);
        tvServiceAgreement = findViewById(R.id.tvServiceAgreement);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        llChoosePhoneAreaCode = findViewById(R.id.llChoosePhoneAreaCode);
        tvChoosePhoneAreaCode = findViewById(R.id.tvChoosePhoneAreaCode);
        tvServiceAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    protected void initData() {
        mLoginPresenterV2 = new LoginPresenter(this);
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        // Seeds the list with one entry for the default code so the name list is not empty before
        // the remote list loads.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }
    }


    @Override
    public void initListener() {
        ivBackBtn.setOnClickListener(this);
        tvServiceAgreement.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        flPhoneCodeLogin.setOnClickListener(this);
        tvPhoneCodeRegister.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivBackBtn) {
            // 返回
            onClickBack();
        } else if (i == R.id.tvSendPhoneCode) {
            //发送验证码
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            //检查手机号码
            if (checkInputPhone() && PlatformUtil.checkNetworkIsOk()) {
                // 提交参数
                LibApplication.getInstance().showLoadingDialog(this);
                // Type 3 requests the SMS code. The reply comes back through getDataSuccess with
                // pageType 3, or through onError.
                mLoginPresenterV2.getData(3, etUserPhone.getText().toString().trim(), countryCode);
            }
        } else if (i == R.id.tvServiceAgreement) {
            //用户服务协议
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            PlatformUtil.goUserAgreement();
        } else if (i == R.id.tvPrivacyPolicy) {
            //隐私政策
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            PlatformUtil.goPrivacyPolicy();
        } else if (i == R.id.flPhoneCodeLogin) {
            //登录
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            //检查手机号码
            if (checkPhoneCodeInputContent() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v);
                LibApplication.getInstance().showLoadingDialog(this);
                // The parsed bean is sent inside the login parameters, so the same user JSON
                // received in the intent reaches the server.
                WxLoginBean loginBean = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);
                String loginPhone = etUserPhone.getText().toString().trim();
                // The parameters are serialized to a JSON string and handed to the presenter as
                // request type 1.
                String requestParam = FastJsonUtils.object2Json(new LoginPresenter.LoginApiParams(loginPhone, etPhoneCode.getText().toString().trim(), loginBean));
                mLoginPresenterV2.getData(1, requestParam);
            }
        } else if (i == R.id.tvPhoneCodeRegister) {
            //去注册
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            Bundle bundle = new Bundle();
            // The same user JSON is passed on to registration, so that flow receives the same
            // data.
            bundle.putString("key_wx_mp_user", wxMpUser);
            ARouterUtils.navigation("/app/yyl/RegisterActivity", bundle);
        } else if (i == R.id.llChoosePhoneAreaCode) {
            //选择区号
            if (PlatformUtil.checkNetworkIsOk()) {
                PhoneAreaCodeUtil.getPhoneAreaCode(this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                    @Override
                    public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeBeanList) {
                        // The list replaces the seeded single entry. Both lists are rebuilt in
                        // step, so picker index i maps to mPhoneAreaCodeList entry i.
                        dismissLoadingDialog();
                        mPhoneAreaCodeList.clear();
                        mAreaCodeNameList.clear();
                        mPhoneAreaCodeList.addAll(phoneAreaCodeBeanList);
                        int position = 0;
                        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                            PhoneAreaCodeBean phoneAreaCodeBean = mPhoneAreaCodeList.get(i);
                            mAreaCodeNameList.add(phoneAreaCodeBean.getCountryChinese());
                            // The key joins code and name, for example "1" plus a country name.
                            // Entries that share a dialing code are then told apart by name.
                            String currentCountryCode = phoneAreaCodeBean.getCountryCode() + phoneAreaCodeBean.getCountryChinese();
                            if (StringUtil.equals(currentCountryCode, curCountryCodeFlag)) {
                                position = i;
                            }
                        }
                        // The picker opens on the matching entry, or on index 0 when nothing
                        // matched.
                        mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, position, new PhoneAreaCodeSelectListener());
                    }
                });
            }
        }
    }

    private boolean checkInputPhone() {
        String phoneStr = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!TextUtils.isEmpty(phoneStr) && "86".equals(countryCode) && phoneStr.length() != 11) {
            ToastUtils.getInstance().show("请输入正确的手机号码");
            return false;
        }
        return true;
    }


    private boolean checkPhoneCodeInputContent() {
        String phoneStr = etUserPhone.getText().toString().trim();
        // The network check comes first and returns false without a toast from this method.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return false;
        } else if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!TextUtils.isEmpty(phoneStr) && "86".equals(countryCode) && phoneStr.length() != 11) {
            ToastUtils.getInstance().show("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入验证码");
            return false;
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onClickBack cancels the timer and finishes. super.onKeyDown still receives the key
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(etUserPhone);
        // Cancelling stops further ticks from updating the button after the screen closes.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int pageType) {
        dismissLoadingDialog();
        if (pageType == 1) {
            if (data instanceof LoginBean) {
                // Only a LoginBean result is posted. The posted event also reaches
                // onEventLoginMessageEvent here, which closes the page.
                UserLoginUtil.postLoginSuccessEvent((LoginBean) data);
            }
        } else if (pageType == 3) {
            startCountDown();
            showToast("发送成功");
        }
    }

    @Override
    public void onError(int pageType) {
        dismissLoadingDialog();
        // Only -3, the send-code failure, restores the button. Other errors just close the loading
        // dialog.
        if (pageType == -3) {
            showToast("发送失败");
            reSetTimer();
        }

    }

    /**
     * 开启定时器
     */
    private void startCountDown() {
        // Any running countdown is cancelled first, so only one timer drives the button.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59000 ms gives a countdown of about 59 seconds before onTimerFinish re-enables sending.
        mRxJavaCountDown = new RxJavaCountDown(59000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_code_login;
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled until reSetTimer runs, either on finish or on a -3 failure.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        tvSendPhoneCode.setText("获取验证码");
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long leaveMs, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // 秒
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s");
    }

    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // Both lookups use the picked index. A thrown exception is printed and leaves the
            // fields it did not reach unchanged.
            String countrySimple = null;
            try {
                countrySimple = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                // Stores the key that the next opening of the picker compares against to preselect
                // this entry.
                curCountryCodeFlag = countryCode + countrySimple;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        // A non-null login-success event closes the page through onClickBack, which also cancels
        // the countdown.
        if (loginSuccessEvent != null) {
            //登录成功，关闭页面
            onClickBack();
        }
    }
}
