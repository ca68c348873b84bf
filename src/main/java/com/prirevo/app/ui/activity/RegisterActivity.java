/*
 * Registers a user by phone number, verification code, address and optional SN, adding WeChat user
 * data passed in through the launching intent. Clicks are routed through onClick to the
 * presenter's getData, where the first argument picks the request: 3 sends a code, 2 registers, 4
 * fetches user info with the returned token. Results come back in getDataSuccess and onError,
 * which chain a successful registration into request 4 and then close the screen. The countryCode
 * field is shared by validation, the send-code and register requests, and the area-code picker
 * that can change it.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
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
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RegisterPresenter;
import com.prirevo.app.mine.AddressPickerUtil;
import com.prirevo.app.mine.ChoosePhoneAreaCodeUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.WxLoginBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PhoneAreaCodeUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.UserLoginUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.RegisterBean;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener, presenter view callback, address picker callback and countdown listener,
 * so every async result lands in this class's methods.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        IAppStringContract.IView, PickAddressInterface, RxJavaCountDown.OnTimerListener {

    private AppCompatImageView ivBackImage;
    private EditText etPhoneCode;
    private EditText etUserPhone;
    private TextView tvSendPhoneCode;
    private FrameLayout flRegister;
    /**
     * Null when no countdown is running; startCountDown replaces it and onClickBack cancels and
     * clears it.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private TextView tvUserAddress;
    private TextView tvUserServiceAgreement;
    private TextView tvUserPrivacyPolicy;
    private IAppStringContract.IPresenter mRegisterPresenterV2;
    private EditText etSn;
    private AddressPickerUtil mAddressPickerUtil;
    private String openId;
    private String phone;
    /**
     * Raw JSON string from the intent, parsed into a WxLoginBean only when the register button is
     * pressed.
     */
    private String wxMpUser;
    /**
     * Parallel to mPhoneAreaCodeList: index i in the names shown by the picker matches index i in
     * the beans, so a picked row index reads the bean directly.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    private LinearLayout llChoosePhoneAreaCode;
    private TextView tvChoosePhoneAreaCode;
    /**
     * Dialing code without the plus sign; only the value "86" turns on the 11-digit length check.
     */
    private String countryCode = "86";
    /**
     * Country code concatenated with its Chinese name, used to preselect the picker row; it stays
     * null until a row is picked, so the first picker opens at index 0.
     */
    private String curCountryCodeFlag;
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;

    @Override
    public void initBundleData(Intent bundle) {
        // Missing extras leave these fields null; a null phone skips the prefill in initData.
        openId = bundle.getStringExtra("key_open_id");
        phone = bundle.getStringExtra("key_phone");
        wxMpUser = bundle.getStringExtra("key_wx_mp_user");
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        ivBackImage = (AppCompatImageView) findViewById(R.id.ivBackImage);
        flRegister = (FrameLayout) findViewById(R.id.flRegister);
        etPhoneCode = (EditText) findViewById(R.id.etPhoneCode);
        etUserPhone = (EditText) findViewById(R.id.etUserPhone);
        tvSendPhoneCode = (TextView) findViewById(R.id.tvSendPhoneCode);
        flRegister = (FrameLayout) findViewById(R.id.flRegister);
        tvUserAddress = (TextView) findViewById(R.id.tvUserAddress);
        tvUserServiceAgreement = (TextView) findViewById(R.id.tvUserServiceAgreement);
        tvUserPrivacyPolicy = (TextView) findViewById(R.id.tvUserPrivacyPolicy);
        etSn = (EditText) findViewById(R.id.etSn);
        llChoosePhoneAreaCode = (LinearLayout) findViewById(R.id.llChoosePhoneAreaCode);
        tvChoosePhoneAreaCode = (TextView) findViewById(R.id.tvChoosePhoneAreaCode);
    }

    @Override
    protected void initData() {
        // Passing this activity as the PickAddressInterface makes the popup report back through
        // onOkClick and onCancelClick.
        mAddressPickerUtil = new AddressPickerUtil(this, this);
        mRegisterPresenterV2 = new RegisterPresenter(this);
        if (!TextUtils.isEmpty(phone)) {
            ViewUtil.setText(etUserPhone, phone);
        }
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        // Seeds both lists with one entry for the default code, so they are non-empty before any
        // remote list is loaded.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }
    }

    @Override
    public void initListener() {
        ivBackImage.setOnClickListener(this);
        flRegister.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        tvUserAddress.setOnClickListener(this);
        tvUserServiceAgreement.setOnClickListener(this);
        tvUserPrivacyPolicy.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvUserServiceAgreement) {
            PlatformUtil.goUserAgreement();
        } else if (id == R.id.tvUserPrivacyPolicy) {
            PlatformUtil.goPrivacyPolicy();
        } else if (id == R.id.ivBackImage) {
            onClickBack();
        } else if (id == R.id.tvUserAddress) {
            mAddressPickerUtil.showAddressPickerPopup();
        } else if (id == R.id.flRegister) {
            // Debounced per view id, so a quick double tap sends only one request.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Validation and the network check run before the loading dialog is shown; once shown,
            // it is dismissed in getDataSuccess or onError.
            if (!checkInputContent() || !PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            LibApplication.getInstance().showLoadingDialog(this);
            String snParam = etSn.getText().toString().trim();
            // Default SN when none was entered
            if (TextUtils.isEmpty(snParam)) {
                snParam = "999999";
            }
            LogUtils.i("wxMpUser", "wxMpUser --> " + wxMpUser);
            // The parsed WeChat data is bundled with phone, code, SN, address text and countryCode
            // into one JSON string for request 2.
            WxLoginBean wxMpUserInfo = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);
            String json = FastJsonUtils.object2Json(new RegisterPresenter.RegisterApiParams(
                    etUserPhone.getText().toString().trim(),
                    etPhoneCode.getText().toString().trim(),
                    snParam,
                    tvUserAddress.getText().toString().trim(),
                    wxMpUserInfo, countryCode));
            mRegisterPresenterV2.getData(2, json);
        } else if (id == R.id.tvSendPhoneCode) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!checkInputPhone() || !PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            LibApplication.getInstance().showLoadingDialog(this);
            // Request 3 takes the phone and countryCode; only its success starts the resend
            // countdown.
            mRegisterPresenterV2.getData(3,
                    etUserPhone.getText().toString().trim(), countryCode);
        } else if (id == R.id.llChoosePhoneAreaCode) {
            // With no network the tap does nothing here.
            if (PlatformUtil.checkNetworkIsOk()) {
                PhoneAreaCodeUtil.getPhoneAreaCode(this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                    @Override
                    public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeListParam) {
                        // Both lists are rebuilt from the fresh result each time, and the loop
                        // looks for the row whose code plus name equals curCountryCodeFlag. For
                        // example, after picking code "1" the flag is "1" plus that name, and the
                        // next load finds that row again; with no match the picker opens at index
                        // 0.
                        mPhoneAreaCodeList.clear();
                        mAreaCodeNameList.clear();
                        mPhoneAreaCodeList.addAll(phoneAreaCodeListParam);
                        int selCountryCodeIndex = 0;
                        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                            PhoneAreaCodeBean phoneAreaCodeItem = mPhoneAreaCodeList.get(i);
                            mAreaCodeNameList.add(phoneAreaCodeItem.getCountryChinese());
                            String countryCodeFlag = phoneAreaCodeItem.getCountryCode() + phoneAreaCodeItem.getCountryChinese();
                            if (StringUtil.equals(countryCodeFlag, curCountryCodeFlag)) {
                                selCountryCodeIndex = i;
                            }
                        }
                        mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, selCountryCodeIndex,
                                new PhoneAreaCodeSelectListener());
                    }
                });
            }
        }
    }

    /**
     * Rejects an empty phone; the length must be exactly 11 only when countryCode is "86". For
     * example, a 10-digit number fails under 86 but passes under any other code.
     */
    private boolean checkInputPhone() {
        String phone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!TextUtils.isEmpty(phone) && "86".equals(countryCode)) {
            if (phone.length() != 11) {
                ToastUtils.getInstance().show("请输入正确的手机号码");
                return false;
            }
        }
        return true;
    }

    /**
     * Repeats the phone rules of checkInputPhone, then requires a verification code and a picked
     * address; the SN field is not checked because register substitutes a default.
     */
    private boolean checkInputContent() {
        String phone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!TextUtils.isEmpty(phone) && "86".equals(countryCode)) {
            if (phone.length() != 11) {
                ToastUtils.getInstance().show("请输入正确的手机号码");
                return false;
            }
        }
        if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(tvUserAddress.getText().toString().trim())) {
            ToastUtils.getInstance().show("请选择注册地址");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard and cancels any running countdown before finishing.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(etUserPhone);
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();
        if (requestType == 3) {
            startCountDown();
            showToast("发送成功");
        } else if (requestType == 2) {
            showToast("注册成功");
            RegisterBean.RegisterInfo registerResponse = (RegisterBean.RegisterInfo) data;
            String token = registerResponse.getToken();
            // With no network or an empty token, the registration is not turned into a login:
            // onCancelClick only hides the address popup and the screen stays open.
            if (!AliUtil.isNetworkConnected() || android.text.TextUtils.isEmpty(token)) {
                onCancelClick();
                return;
            }
            showLoadingDialog();
            // The token is stored before request 4 is issued.
            TCUserMgr.getInstance().setUserToken(token);
            mRegisterPresenterV2.getData(4);
        } else if (requestType == 4) {
            // The screen closes after request 4 whether or not the user data was usable.
            tokenGetUserInfoSuccess((MineInfoBean.DataBean) data);
            onClickBack();
        }
    }

    private void tokenGetUserInfoSuccess(MineInfoBean.DataBean dataBean) {
        // Null data posts no login event, though the caller still closes the screen.
        if (dataBean == null) {
            return;
        }
        // Copies the fetched profile into a new MemberBean on the existing login bean; without a
        // stored login bean nothing is updated or posted.
        LoginBean loginBean = TCUserMgr.getInstance().getLoginBean();
        if (loginBean != null) {
            loginBean.setPhone(dataBean.getPhone());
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
            loginBean.setMember(memberBean);
            UserLoginUtil.postLoginSuccessEvent(loginBean);
        }
    }

    @Override
    public void onError(int requestType) {
        // Failures arrive as negated request types: -3 restores the send-code button, -4 closes
        // the screen, and any other type only dismisses the dialog.
        dismissLoadingDialog();
        if (requestType == -3) {
            reSetTimer();
            showToast("发送失败");
        } else if (requestType == -4) {
            onClickBack();
        }
    }

    @Override
    public void onOkClick(String cityName, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetList) {
        // This text is what checkInputContent requires and what the register request sends as the
        // address; the street list is not used.
        tvUserAddress.setText(cityName);
        mAddressPickerUtil.hideAddressPickerPopup();
    }

    @Override
    public void onCancelClick() {
        mAddressPickerUtil.hideAddressPickerPopup();
    }

    /**
     * The old timer is cancelled first so only one countdown drives the button; 59 * 1000L gives a
     * 59000 ms run.
     */
    private void startCountDown() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled for the whole countdown and is re-enabled by reSetTimer on
        // finish or on a failed send.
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
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean countDownInfo) {
        // Shows the remaining whole seconds followed by "s" on the send button.
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(countDownInfo.timeSecond) + "s");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    /**
     * The picker reports the selected row as index1, which indexes mPhoneAreaCodeList because both
     * lists share one order.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {

        @Override
        public void onOptionsSelect(int index1, int index2, int index3, View v) {
            // The two lookups are guarded separately: if the name lookup fails, phoneAreaCode
            // stays null and the code is still read; an out-of-range index leaves countryCode
            // unchanged.
            String phoneAreaCode = null;
            try {
                phoneAreaCode = mPhoneAreaCodeList.get(index1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(index1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                // The flag is built in the same code-then-name order as in onClick, so the next
                // picker load can match and preselect this row.
                curCountryCodeFlag = countryCode + phoneAreaCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
