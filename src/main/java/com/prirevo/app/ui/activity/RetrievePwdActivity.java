/*
 * Runs the password-recovery screen: the user enters a phone number, optionally picks an area
 * code, requests a verification code, then submits that code together with a new password. Every
 * click goes through onClick, which validates the input and calls the presenter's getData with
 * type 1 (reset password) or type 3 (send code). The presenter answers through getDataSuccess or
 * onError with that same type number. A successful send starts a 59-second countdown that disables
 * the send button and relabels it on each tick until it finishes. countryCode and
 * curCountryCodeFlag are shared between the area-code picker and phone validation.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.PhoneAreaCodeBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RetrievePwdPresenter;
import com.prirevo.app.mine.ChoosePhoneAreaCodeUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PhoneAreaCodeUtil;
import com.prirevo.app.util.PlatformUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码页面
 */
public class RetrievePwdActivity extends BaseActivity implements View.OnClickListener,
                                                                     IAppStringContract.IView,
                                                                 RxJavaCountDown.OnTimerListener{
    //发送手机验证码
    private TextView tvSendPhoneCode;
    //修改密码按钮
    private TextView tvModifyBtn;
    private TextView tv_header_title;
    private FrameLayout fl_header_back;

    //输入手机号
    private EditText etUserPhone;

    //手机号选择国家区号
    private TextView tvChoosePhoneAreaCode;
    //选择手机号国家区号
    private LinearLayout llChoosePhoneAreaCode;

    //输入验证码
    private EditText etPhoneCode;
    //输入密码
    private EditText etNewPwd;

    /**
     * Built in initData with this activity as its view; results come back through
     * getDataSuccess/onError, tagged with the type number passed to getData.
     */
    private IAppStringContract.IPresenter mRetrievePwdPresenter;
    /**
     * Null when no countdown is running; replaced on every successful send and cancelled on
     * leaving the screen.
     */
    private RxJavaCountDown mRxJavaCountDown;

    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    /**
     * Kept parallel to mPhoneAreaCodeList: entry i is the display name of bean i, so the picker's
     * selected index addresses both lists.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    /** 选择中国 */
    private String countryCode = "86";
    /**
     * Code plus Chinese country name of the last picked entry, for example "852" followed by the
     * name; null until the first pick, so the picker then opens at index 0.
     */
    private String curCountryCodeFlag;

    @Override
    public void initBundleData(Intent mBundle) {
        super.initBundleData(mBundle);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround
                .assistActivity(findViewById(android.R.id.content));

        tvSendPhoneCode =  findViewById(R.id.tvSendPhoneCode);
        tv_header_title =  findViewById(R.id.tv_header_title);
        fl_header_back =  findViewById(R.id.fl_header_back);
        etUserPhone =  findViewById(R.id.etUserPhone);
        tvChoosePhoneAreaCode =  findViewById(R.id.tvChoosePhoneAreaCode);
        llChoosePhoneAreaCode =  findViewById(R.id.llChoosePhoneAreaCode);

        etPhoneCode =  findViewById(R.id.etPhoneCode);
        etNewPwd =  findViewById(R.id.etNewPwd);

        tv_header_title.setText("找回密码");

        tvModifyBtn =  findViewById(R.id.tvModifyBtn);
    }

    @Override
    protected void initData() {
        // Must exist before any click, because onClick calls getData on it without a null check.
        mRetrievePwdPresenter =  new RetrievePwdPresenter(this);

        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        // Seeds a single bean built from the default "86", so the name list holds one entry until
        // the full list is fetched on the first area-code tap.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvModifyBtn.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    /**
     * Trims the phone number; empty fails, and only when the area code is "86" the length must be
     * exactly 11, e.g. a 10-digit number is rejected for "86" but accepted for any other code.
     */
    private boolean checkInputPhone() {
        String phone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!TextUtils.isEmpty(phone)
                && "86".equals(countryCode)
                && phone.length() != 11) {
            ToastUtils.getInstance().show("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Repeats the phone checks, then requires a non-empty code and a non-empty new password; the
     * first failing check shows its toast and stops, and the password length is not checked.
     */
    private boolean checkInputContent() {
        String phone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!TextUtils.isEmpty(phone)
                && "86".equals(countryCode)
                && phone.length() != 11) {
            ToastUtils.getInstance().show("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入验证码");
            return false;
        } else if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入新密码");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvModifyBtn) {//修改密码
            // Debounces by view id, so a rapid second tap on the same button is dropped before
            // validation.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (checkInputContent()) {
                // The dialog shown here is dismissed in getDataSuccess or onError once the
                // presenter answers.
                showLoadingDialog();
                KeyboardUtil.hideKeyboard(fl_header_back);
                String phone = etUserPhone.getText().toString();
                // Type 1 takes phone, new password and code in that order; the area code is not
                // passed for the reset.
                mRetrievePwdPresenter.getData(1,phone,etNewPwd.getText().toString().trim(),etPhoneCode.getText().toString().trim());
            }
        } else if (id == R.id.tvSendPhoneCode) {//获取验证码
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Validation runs first, so an invalid number shows its toast without triggering the
            // network check.
            if (checkInputPhone() && PlatformUtil.checkNetworkIsOk()) {
                LibApplication.getInstance().showLoadingDialog(RetrievePwdActivity.this);
                String phone = etUserPhone.getText().toString();
                // Type 3 sends the phone with the current area code; on success getDataSuccess
                // starts the countdown.
                mRetrievePwdPresenter.getData(3,phone, countryCode);
            }
        } else if (id == R.id.fl_header_back) {//返回
            onClickBack();
        } else if (id == R.id.llChoosePhoneAreaCode) {//选择手机区号
            if (PlatformUtil.checkNetworkIsOk()) {
                // The list is fetched on every tap, and the callback rebuilds both lists from
                // scratch before opening the picker.
                PhoneAreaCodeUtil.getPhoneAreaCode(RetrievePwdActivity.this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                    @Override
                    public void phoneAreaCodeResult(List<PhoneAreaCodeBean> areaCodeBeans) {
                        dismissLoadingDialog();
                        mPhoneAreaCodeList.clear();
                        mAreaCodeNameList.clear();
                        mPhoneAreaCodeList.addAll(areaCodeBeans);
                        int selectIndex = 0;
                        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                            PhoneAreaCodeBean temp = mPhoneAreaCodeList.get(i);
                            mAreaCodeNameList.add(temp.getCountryChinese());
                            // Preselects the entry matching the last pick, e.g. code "852" plus
                            // its name equals the stored flag; with no match the index stays 0.
                            if (StringUtil.equals(temp.getCountryCode() + temp.getCountryChinese(), curCountryCodeFlag)) {
                                selectIndex = i;
                            }
                        }
                        // 创建条件选择器
                        mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, selectIndex, new PhoneAreaCodeSelectListener());
                    }
                });
            }
        }
    }

    /**
     * options1 is an index into mPhoneAreaCodeList; exceptions are printed and swallowed, so a
     * failed lookup leaves countryCode and the label unchanged.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {

        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            String selectCountry = null;
            try {
                selectCountry = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                // Label and flag change together, so the next picker opens on this entry and
                // validation uses the new code.
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                curCountryCodeFlag = countryCode + selectCountry;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onClickBack finishes the activity, and the event still goes on to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels a running countdown before finishing so no tick or finish callback touches the
     * button afterwards.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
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
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    public void getDataSuccess(Object object, int type) {
        // Dismisses the loading dialog for either request type before handling the result.
        LibApplication.getInstance().dismissLoadingDialog(RetrievePwdActivity.this);
        switch (type){
            case 1://修改密码
                ToastUtils.getInstance().show("修改成功");
                // After a successful reset the screen closes.
                onClickBack();
                break;
            case 3://发送验证码
                // The countdown starts only once the server confirms the code was sent.
                startCountDown();
                showToast("发送成功");
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Only closes the dialog; the send button stays enabled, so the user can retry.
        LibApplication.getInstance().dismissLoadingDialog(RetrievePwdActivity.this);
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // Cancels any previous timer first so two countdowns never drive the same button.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59 * 1000L = 59000 ms, i.e. 59 seconds.
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled until onTimerFinish re-enables it.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /** 重置倒计时 */
    private void reSetTimer() {
        tvSendPhoneCode.setText(  "获取验证码");
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean countDownBean) {
        // Shows the remaining whole seconds from the bean, e.g. "42s".
        ViewUtil.setText(tvSendPhoneCode ,   ParseUtil.parseLong(countDownBean.timeSecond) + "s");
    }
}
