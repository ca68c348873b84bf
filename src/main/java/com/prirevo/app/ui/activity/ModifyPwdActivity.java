/*
 * Lets the logged-in user set a new password using an SMS code. The stored phone is shown masked.
 * The send-code view asks the presenter for request 3, and the modify view validates the fields
 * and asks for request 1. getDataSuccess switches on the same request codes. Code 3 starts a
 * countdown that disables the send view and shows the remaining seconds in it. Code 1 shows a
 * toast and leaves the screen. mRxJavaCountDown holds the running countdown, which is cancelled
 * and cleared before a new one starts and whenever the screen is left.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.ModifyPwdPresenter;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    /**
     * Created in initData; both request paths in onClick call it without a null check.
     */
    private IAppStringContract.IPresenter mModifyPwdPresenter;
    /**
     * Null until a send-code request succeeds; cleared again by onClickBack and before each
     * restart.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private EditText etUserPhone;
    private EditText etPhoneCode;
    private EditText etNewPwd;
    private TextView tvSendPhoneCode;
    private TextView tvModifyBtn;

    @Override
    public void initBundleData(Intent it) {
        super.initBundleData(it);
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tvSendPhoneCode = (TextView) findViewById(R.id.tvSendPhoneCode);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);

        etUserPhone = (EditText) findViewById(R.id.etUserPhone);
        etPhoneCode = (EditText) findViewById(R.id.etPhoneCode);
        etNewPwd = (EditText) findViewById(R.id.etNewPwd);

        tv_header_title.setText("修改密码");
        tvModifyBtn = (TextView) findViewById(R.id.tvModifyBtn);
    }

    @Override
    protected void initData() {
        String phone = TCUserMgr.getInstance().getUserPhone();
        // The field holds the masked text, but both requests read the phone from TCUserMgr
        // instead, so the field is only checked by checkInputContent and is never sent.
        ViewUtil.setText(etUserPhone, StringUtil.phoneReplaceWithStar(phone));
        mModifyPwdPresenter = new ModifyPwdPresenter(this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvModifyBtn.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
    }

    /**
     * Stops at the first failing field after showing its toast, in the order phone, code, new
     * password. Values are trimmed, so whitespace-only input counts as empty.
     */
    private boolean checkInputContent() {
        String phone = etUserPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        }

        if (!TextUtils.isEmpty(phone)) {
            int length = phone.length();
            // Only the length is tested, so any 11 characters pass, including non-digits.
            if (length != 11) {
                ToastUtils.getInstance().show("请输入正确的手机号码");
                return false;
            }
        }

        String authCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.getInstance().show("请输入验证码");
            return false;
        }

        String pwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().show("请输入新密码");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fl_header_back:
                onClickBack();
                break;

            case R.id.tvModifyBtn:
                // Drops a repeated tap on the same view id, so a double tap sends one request.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                if (checkInputContent()) {
                    // Dismissed in getDataSuccess or onError, whichever answers request 1.
                    showLoadingDialog();
                    String phone = TCUserMgr.getInstance().getUserPhone();
                    KeyboardUtil.hideKeyboard(fl_header_back);
                    // Argument order for request 1 is phone, new password, then code, all trimmed
                    // except the phone.
                    mModifyPwdPresenter.getData(1, phone, etNewPwd.getText().toString().trim(), etPhoneCode.getText().toString().trim());
                }
                break;

            case R.id.tvSendPhoneCode:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // No field is validated here; the code is requested for the stored phone whatever
                // the field shows.
                LibApplication.getInstance().showLoadingDialog(ModifyPwdActivity.this);
                String phone = TCUserMgr.getInstance().getUserPhone();
                mModifyPwdPresenter.getData(3, phone);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // onClickBack cancels the countdown and finishes, and the default back handling
                // below still runs afterwards.
                onClickBack();
                break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int requestCode) {
        // Dismissed for every request code before the switch, so an unknown code still clears the
        // dialog.
        LibApplication.getInstance().dismissLoadingDialog(ModifyPwdActivity.this);
        switch (requestCode) {
            case 1:
                ToastUtils.getInstance().show("修改成功");

                // Leaving after success also cancels a countdown that is still running.
                onClickBack();

                break;

            case 3:
                // The countdown starts only once sending is confirmed, so after onError the send
                // view stays enabled for another try.
                startCountDown();

                showToast("发送成功");
                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        LibApplication.getInstance().dismissLoadingDialog(ModifyPwdActivity.this);
    }

    private void startCountDown() {
        // Cancelling first keeps a single timer writing to tvSendPhoneCode.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // The duration is given in milliseconds, so 59000L is 59 seconds.
        mRxJavaCountDown = new RxJavaCountDown(59000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void onTimerStart() {
        // Disabled while counting so no new code can be requested until onTimerFinish.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        // Restores the label that onTimerTick overwrote and re-enables the view.
        tvSendPhoneCode.setText("获取验证码");
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long date, RxJavaCountDown.RxCountDownBean date1) {
        // e.g. timeSecond 42 is shown as "42s".
        String remainTimes = ParseUtil.parseLong(date1.timeSecond) + "s";
        ViewUtil.setText(tvSendPhoneCode, remainTimes);
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }
}
