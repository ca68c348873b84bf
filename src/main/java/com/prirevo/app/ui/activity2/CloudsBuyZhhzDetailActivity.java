/*
 * Drives a transfer screen: it loads the wallet balance on start, looks up the receiving member's
 * nickname when the account field loses focus, and submits a transfer from three text fields. All
 * three requests go through one presenter as getData calls tagged 3, 2 and 1. The presenter
 * answers through getDataSuccess or onError with the same tag, and that tag decides how the reply
 * is shown. A successful transfer reloads the balance and posts a RefreshYjgXfqApiEvent on the
 * default EventBus so other subscribers can refresh. The presenter has to exist, from initData,
 * before any request is made.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.AccountNumberBean;
import com.prirevo.app.bean.msg.RefreshYjgXfqApiEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.YjgZhhzPresenter;
import com.prirevo.app.databinding.ActivityCloudsBuyZhhzBinding;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class CloudsBuyZhhzDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyZhhzBinding mBinding;
    private IAppStringContract.IPresenter mYjgZhhzPresenter;

    /**
     * Starts the screen with no extras, which matches initBundleData reading nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyZhhzDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("账户互转");

        // Masks the payment password field as typed text instead of showing it in clear.
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


    }

    @Override
    protected void initData() {
        // Created before getAmount runs, because every request method dereferences this field.
        mYjgZhhzPresenter = new YjgZhhzPresenter(this);
        getAmount();


    }

    /**
     * Tag 3 asks for the balance; getDataSuccess casts the reply to CloudsBuyCenterInfo and writes
     * its amount to tvAmount.
     */
    private void getAmount() {
        showLoadingDialog();
        mYjgZhhzPresenter.getData(3);
    }

    /**
     * Sends the trimmed member number, amount and password as tag 1; onClick runs checkInputPhone
     * first, so none of the three is empty here, and the dialog is closed by getDataSuccess or
     * onError.
     */
    private void startZhhz() {
        showLoadingDialog();
         String jse = mBinding.etAccount.getText().toString().trim();
        String jsznjf = mBinding.etTransferAmount.getText().toString().trim();
        String zfmm = mBinding.etPwd.getText().toString().trim();
        mYjgZhhzPresenter.getData(1, jse, jsznjf, zfmm);
    }

    /**
     * Unlike the other requests this shows no loading dialog, so a lookup on focus loss does not
     * block the form; the reply is written to tvNickName under tag 2.
     */
    private void queryNickName(String jse) {
        mYjgZhhzPresenter.getData(2, jse);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zhhz;
    }

    @Override
    public void initListener() {
        mBinding.tvZhhz.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        // The lookup runs only when focus leaves the account field, and an empty field first
        // clears any nickname left from an earlier lookup.
        mBinding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                        String jse = mBinding.etAccount.getText().toString().trim();
                        if (TextUtils.isEmpty(jse)) {
                            ViewUtil.setText(mBinding.tvNickName, "");
                        }
                        if (AliUtil.isNetworkConnected()) {
                            queryNickName(jse);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.tvZhhz.getId()) {
            // Repeated taps on the transfer button within the double-click window are dropped, so
            // one tap sends one transfer.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Short-circuit evaluation checks the inputs before the network, so a missing field
            // shows its own prompt and the network check is skipped.
            if (!checkInputPhone() || !PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            KeyboardUtil.hideKeyboard(v);
            startZhhz();
        }
    }

    /**
     * Checks the member number, amount and password in that order and toasts for the first one
     * that is empty after trimming; only emptiness is checked, not format or range.
     */
    private boolean checkInputPhone() {
        String jse = mBinding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(jse)) {
            ToastUtils.getInstance().show("请输入接收会员编号");
            return false;
        }

        String zcxfq = mBinding.etTransferAmount.getText().toString().trim();
        if (TextUtils.isEmpty(zcxfq)) {
            ToastUtils.getInstance().show("请输入转出消费券");
            return false;
        }

        String zfmm = mBinding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(zfmm)) {
            ToastUtils.getInstance().show("请输入支付密码");
            return false;
        }
        return true;
    }


    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            // After a transfer the balance is fetched again, which reopens the loading dialog that
            // was just dismissed.
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent());
        } else if (type == 3) {
            CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) result;
            // A missing wallet leaves the shown balance unchanged, while a wallet with an empty
            // amount shows "0".
            if (cloudsBuyCenterInfo.getYjgConsumptionPointsWallets() != null) {
                String amount = cloudsBuyCenterInfo.getYjgConsumptionPointsWallets().getAmount();
                ViewUtil.setText(mBinding.tvAmount, TextUtils.isEmpty(amount) ? "0" : amount);
            }
        } else if (type == 2) {
            AccountNumberBean accountNumberBean = (AccountNumberBean) result;
            String nickname = accountNumberBean.getNickname();
            // An empty nickname blanks the label so a name from an earlier member number does not
            // stay on screen.
            ViewUtil.setText(mBinding.tvNickName, TextUtils.isEmpty(nickname) ? "" : nickname);
            }
    }


    @Override
    public void onError(int type) {
        // A failure only closes the dialog; the form fields, balance and nickname keep their
        // values so the user can retry.
        dismissLoadingDialog();
    }

}
