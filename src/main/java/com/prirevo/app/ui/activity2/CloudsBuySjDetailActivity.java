/*
 * Submits an upgrade request built from an entered amount, the login password and a recharge
 * method picked with two buttons, and shows the user's phone and nickname. A tap on tvSj passes a
 * double-click guard, the input check and a network check before startSj opens a wait dialog and
 * sends presenter request type 1. Success posts RefreshYjgXfqApiEvent, closes the dialog and
 * finishes; an error only closes the dialog, leaving the form filled in.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshYjgXfqApiEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.YjgSjPresenter;
import com.prirevo.app.databinding.ActivityCloudsBuySjBinding;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;

import org.greenrobot.eventbus.EventBus;

public class CloudsBuySjDetailActivity extends BaseActivity  implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuySjBinding mBinding;
    private IAppStringContract.IPresenter mYjgSjPresenter;

    /**
     * Starts as "2", the value showPhoneView sets, so submitting without tapping either button
     * sends "2"; the two buttons only ever set "2" or "3".
     */
    private String rechargeMethod = "2";


    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuySjDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_sj;
    }


    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("升级");
        // Masks the password text; the next two lines move the cursor to the end of any text
        // already in the field.
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Editable etable = mBinding.etPwd.getText();
        Selection.setSelection(etable, etable.length());


    }

    @Override
    protected void initData() {
        mYjgSjPresenter = new YjgSjPresenter(this);
        ViewUtil.setText(mBinding.tvAccount, TCUserMgr.getInstance().getUserPhone());
        ViewUtil.setText(mBinding.tvNickName,TCUserMgr.getInstance().getNickname());

    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvSj.setOnClickListener(this);
        mBinding.btnXfq.setOnClickListener(this);
        mBinding.btnDhq.setOnClickListener(this);
    }

    private void showPhoneView() {
        // Checks one box and unchecks the other, so exactly one of cbXfq and cbDhq is ticked after
        // either button is tapped.
        mBinding.cbXfq.setChecked(true);
        mBinding.cbDhq.setChecked(false);
        rechargeMethod = "2";
    }
    private void showAccountView() {
        mBinding.cbXfq.setChecked(false);
        mBinding.cbDhq.setChecked(true);
        rechargeMethod = "3";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.tvSj.getId()) {
            // A tap the guard judges too quick after the previous one returns here without sending
            // a request.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!checkInputPhone()) {
                return;
            }
            // When the network check fails nothing further happens here and the keyboard stays
            // open.
            if (PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v);
                startSj();
            }
        } else if (v.getId() == mBinding.btnXfq.getId()) {
            showPhoneView();
        } else if (v.getId() == mBinding.btnDhq.getId()) {
            showAccountView();
        }
    }

    private void startSj() {
        FragmentWaitDialog fragmentWaitDialog = FragmentWaitDialog.show(this, "升级中...");
        // Back presses are answered with true while the request runs; the dialog is closed in
        // getDataSuccess and onError.
        fragmentWaitDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        // Both values are read and trimmed the same way checkInputPhone read them, so neither is
        // empty here.
        String thqSum = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        mYjgSjPresenter.getData(1, TCUserMgr.getInstance().getMemberId(), thqSum, pwd, rechargeMethod);
    }


    private boolean checkInputPhone() {
        // Only emptiness after trimming is checked, amount first, then password; the first empty
        // field gets a toast and stops the submit.
        String thqSum = mBinding.etTransferAmount.getText().toString().trim();
        if (TextUtils.isEmpty(thqSum)) {
            ToastUtils.getInstance().show("请输入份额");
            return false;
        }
        String pwd = mBinding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().show("请输入登录密码");
            return false;
        }
        return true;
    }

    @Override
    public void getDataSuccess(Object result, int resultType) {
        if (resultType == 1) {
            // Subscribers to RefreshYjgXfqApiEvent are notified before the dialog closes and the
            // activity finishes.
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent());
            FragmentWaitDialog.dismiss();
            finish();

        }
    }



    @Override
    public void onError(int resultType) {
        // The activity stays open with its entered values, so the user can correct them and tap
        // again.
        FragmentWaitDialog.dismiss();
    }
}
