/*
 * Screen that binds a ZFB account from a real name and an account number. Intent extras prefill
 * both fields, checkInputContent requires each to be non-blank, and the trimmed values go to the
 * presenter as request type 1. A type 1 success shows a toast, posts RefreshSettingEvent on
 * EventBus and closes the screen, while any error only dismisses the loading dialog.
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
import com.prirevo.app.bean.msg.RefreshSettingEvent;
import com.prirevo.app.contract.BindZfbPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class BindZFBActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private EditText etZfbName;
    private EditText etZfbNo;
    private TextView tvBindZfbBtn;
    private IAppStringContract.IPresenter mBindZfbPresenter;

    /**
     * These default to empty strings, but initBundleData overwrites them with getStringExtra,
     * which yields null for a missing extra.
     */
    private String zfb_pay_user_id = "";
    private String zfb_pay_name = "";

    @Override
    public void initBundleData(Intent bundle) {
        super.initBundleData(bundle);
        zfb_pay_user_id = bundle.getStringExtra("key_zfb_pay_user_id");
        zfb_pay_name = bundle.getStringExtra("key_zfb_pay_name");
    }

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        etZfbName = (EditText) findViewById(R.id.etZfbName);
        etZfbNo = (EditText) findViewById(R.id.etZfbNo);
        tv_header_title.setText("绑定支付宝");
        tvBindZfbBtn = (TextView) findViewById(R.id.tvBindZfbBtn);

        // Prefill uses the values read in initBundleData.
        ViewUtil.setText(etZfbName,zfb_pay_name);
        ViewUtil.setText(etZfbNo,zfb_pay_user_id);

    }

    @Override
    protected void initData() {
        mBindZfbPresenter = new BindZfbPresenter(this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvBindZfbBtn.setOnClickListener(this);
    }
    /**
     * Checks the name before the account and toasts only the first blank one; input made only of
     * spaces counts as blank.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etZfbName.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入输入支付宝实名认证的姓名");
            return false;
        }
        if (TextUtils.isEmpty(etZfbNo.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入支付宝账号");
            return false;
        }
        return true;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvBindZfbBtn:
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if(checkInputContent()){
                    showLoadingDialog();
                    // 1: 绑定支付宝
                    mBindZfbPresenter.getData(1,etZfbName.getText().toString().trim(),etZfbNo.getText().toString().trim());
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(Object bean, int type) {
        LibApplication.getInstance().dismissLoadingDialog(this);
        if (type==1) {
            ToastUtils.getInstance().show("绑定成功");
            EventBus.getDefault().post(new RefreshSettingEvent());
            onClickBack();
        }
    }

    @Override
    public void onError(int type) {
        LibApplication.getInstance().dismissLoadingDialog(this);
    }

}
