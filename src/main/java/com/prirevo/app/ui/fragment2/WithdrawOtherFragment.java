/*
 * Shows the withdrawable balance and the linked WeChat account for one withdrawal tab, and lets
 * the user submit an amount to withdraw. Every request goes to a WithdrawPresenter with an integer
 * position code. Each reply comes back through getDataSuccess or onError with that same code: 3
 * carries member info, 5 the wallet balance, and 2 the result of a submitted withdrawal. A
 * successful submit reloads the screen, while EventBus events from the settings screens reload
 * only the member info. The EventBus registration made in initViews lasts until onDestroyView.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.bean.msg.RefreshSettingEvent;
import com.prirevo.app.bean.msg.RefreshSettingWxEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.WithdrawPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.WalletsDataBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.MoneyEditText;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawOtherFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private TextView tvModifyWithdrawalWx;
    private TextView tvWithDrawOtherAmountAll;
    private TextView tvWithDrawOtherBtn;
    private DrawableTextView tvWithdrawalOtherRecordBtn;
    private TextView tvWithdrawalWx;
    private TextView tvCanWithDrawOtherAmount;
    private MoneyEditText etWithDrawOtherAmount;

    private IAppStringContract.IPresenter mWithdrawPresenter;
    private SureDialog mSureDialog;
    /**
     * Balance string from the last position-5 reply. It is null until that reply arrives, and the
     * fill-all button does nothing while it is null or empty.
     */
    private String canWithDrawOtherAmount;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_other_content;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Paired with the unregister in onDestroyView so each view lifetime holds one
        // registration; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        tvWithdrawalOtherRecordBtn = contentView.findViewById(R.id.tvWithdrawalOtherRecordBtn);
        tvWithDrawOtherBtn = contentView.findViewById(R.id.tvWithDrawOtherBtn);
        tvModifyWithdrawalWx = contentView.findViewById(R.id.tvModifyWithdrawalWx);
        tvWithDrawOtherAmountAll = contentView.findViewById(R.id.tvWithDrawOtherAmountAll);
        tvWithdrawalWx = contentView.findViewById(R.id.tvWithdrawalWx);
        tvCanWithDrawOtherAmount = contentView.findViewById(R.id.tvCanWithDrawOtherAmount);
        etWithDrawOtherAmount = contentView.findViewById(R.id.etWithDrawOtherAmount);
        // The presenter gets this fragment as its view, so its replies land in getDataSuccess and
        // onError.
        mWithdrawPresenter = new WithdrawPresenter(this);
        return contentView;
    }

    @Override
    protected void initData() {
        getApiData();
    }

    @Override
    protected void initListener() {
        tvWithDrawOtherBtn.setOnClickListener(this);
        tvModifyWithdrawalWx.setOnClickListener(this);
        tvWithDrawOtherAmountAll.setOnClickListener(this);
        tvWithdrawalOtherRecordBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void getApiData() {
        // The typed amount is cleared first, so after a successful submit (position 2 calls back
        // here) the field does not keep the amount already withdrawn.
        etWithDrawOtherAmount.setText("");
        // When offline, nothing is requested and no loading dialog appears, but the field is still
        // cleared.
        if (AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            mWithdrawPresenter.getData(3);
            mWithdrawPresenter.getData(5);
        }
    }

    /**
     * Reload used on tab changes; it runs only while the inherited canGetApi4TabChange flag is
     * set.
     */
    public void getApiData4Tab() {
        if (canGetApi4TabChange) {
            getApiData();
        }
    }

    @Override
    public void getDataSuccess(Object data, int position) {
        // Dismissed on every reply, whichever request it answers.
        dismissLoadingDialog();
        switch (position) {
            // Position 2 answers the withdrawal submitted from the confirm dialog; reloading
            // refreshes the balance and clears the entered amount.
            case 2:
                getApiData();
                break;
            case 3:
                // The cast relies on position 3 always carrying MineInfoBean.DataBean, and only
                // the WeChat number is used from it.
                MineInfoBean.DataBean memberInfo = (MineInfoBean.DataBean) data;
                ViewUtil.setText(tvWithdrawalWx, memberInfo.getWeChatNum());
                break;
            case 5:
                // Any other payload type is skipped, which leaves the previous balance and its
                // display in place.
                if (data instanceof WalletsDataBean.WalletsDataInfo) {
                    WalletsDataBean.WalletsDataInfo dataBean = (WalletsDataBean.WalletsDataInfo) data;
                    canWithDrawOtherAmount = dataBean.getAmount();
                    ViewUtil.setPriceDoubleTextRmb(tvCanWithDrawOtherAmount, dataBean.getAmount());
                    // Notifies other subscribers after the balance here has been refreshed.
                    EventBus.getDefault().post(new RefreshMineApiEvent());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int position) {
        // Only the loading dialog is handled; the cached balance and shown values stay as they
        // were.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        if (event != null) {
            showLoadingDialog();
            mWithdrawPresenter.getData(3);
        }
    }

    @Subscribe
    public void onEventRefreshSettingWx(RefreshSettingWxEvent event) {
        if (event != null) {
            showLoadingDialog();
            mWithdrawPresenter.getData(3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWithdrawalOtherRecordBtn:
                // ButtonUtil debounces per view id, and a rejected fast repeat returns without
                // navigating.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                // The record screen is opened with platformParam set to "other".
                bundle1.putString("platformParam", "other");
                ARouterUtils.navigation("/app/yyl/WithdrawRecordActivity", bundle1);
                break;
            case R.id.tvModifyWithdrawalWx:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yyl/SettingActivity");
                break;
            case R.id.tvWithDrawOtherAmountAll:
                // Copies the last loaded balance into the field and puts the cursor at its end;
                // for a balance of "25.50" the selection goes to index 5.
                if (!TextUtils.isEmpty(canWithDrawOtherAmount)) {
                    etWithDrawOtherAmount.setText(canWithDrawOtherAmount);
                    etWithDrawOtherAmount.setSelection(canWithDrawOtherAmount.length());
                }
                break;
            case R.id.tvWithDrawOtherBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The confirm dialog appears only after the amount passes
                // checkWithdrawOtherAmount.
                if (checkWithdrawOtherAmount()) {
                    mSureDialog = new SureDialog(getContext(), "提现前请先进行认证，已认证可以忽略", "去认证", "确认提现", false, new SureDialog.OnSureDialogListener() {
                        @Override
                        public void onClickSure() {
                            mSureDialog.dismiss();
                            goWithdrawAuth();
                        }

                        @Override
                        public void onClickCancel() {
                            mSureDialog.dismiss();
                            KeyboardUtil.hideKeyboard(etWithDrawOtherAmount);
                            showLoadingDialog();
                            mWithdrawPresenter.getData(2, etWithDrawOtherAmount.getText().toString());
                        }
                    });
                    mSureDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void goWithdrawAuth() {
        // The verification page opens only when PlatformUtil reports the network as usable.
        if (PlatformUtil.checkNetworkIsOk()) {
            PlatformUtil.goWebView1CloseBtn("https://jltk.m.jd.com/pages/user/index?tenantentid=YOUR_TENANT_ID&c=t");
        }
    }

    private boolean checkWithdrawOtherAmount() {
        // Returns false and shows a toast for an empty field or an amount under 1. For example,
        // "0.5" parses to 0.5 and is rejected, while "1" passes.
        String amount = etWithDrawOtherAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.getInstance().show("请输入提现金额");
            return false;
        } else if (ParseUtil.parseDouble(amount) < 1) {
            ToastUtils.getInstance().show("最低可提现1元");
            return false;
        }
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
        }
        return true;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
