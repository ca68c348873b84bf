/*
 * Lets the user withdraw an amount from one balance to a bound bank card, and shows that card and
 * the amount available. The fragment is the view of a WithdrawYjgPresenter and tells requests
 * apart by an int type: 1 submits a withdrawal, 2 loads the bound card and 3 loads the wallet
 * balance. Every reply comes back through getDataSuccess or onError. The starting balance comes
 * from the "amount" argument. After a successful withdrawal the card and balance are fetched again
 * and a RefreshYjgXfqApiEvent is posted on the default EventBus.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshSettingEvent;
import com.prirevo.app.bean.msg.RefreshYjgXfqApiEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.WithdrawYjgPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.MoneyEditText;
import com.calrolix.aljs.res.ResUtil;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawYjgFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    /**
     * A new dialog is built on each withdraw tap, and its listener callbacks dismiss it through
     * this field.
     */
    private SureDialog mSureDialog;
    private TextView tvWithDrawSelfAmountAll, tvCanWithDrawSelfAmount;
    private MoneyEditText etWithDrawSelfAmount;
    private TextView tvModifyWithdrawalBankCard, tvWithdrawalBankCard, tvWithdrawalBankCardName;
    private TextView tvWithDrawSelfBtn;
    private DrawableTextView tvWithdrawalSelfRecordBtn, tvBankName;

    private IAppStringContract.IPresenter mWithdrawYjgPresenter;

    /**
     * Bank card details copied from the last type 2 reply. They stay null until such a reply
     * arrives, and they keep their old values when a reply has no bank record.
     */
    private String bankAccountNo;
    private String bankAccountName;
    private String bankBranchName;
    private String bankAddress;

    private String bankId;
    private String bankName;
    private String bankCode;
    private String memberId;
    private String idCardNo;


    /**
     * Balance text on screen. It starts as the "amount" argument and is replaced by the wallet
     * amount from a type 3 reply. "Withdraw all" also copies it into the input field.
     */
    private String canWithDrawSelfAmount;

    /**
     * Stores the balance text under "amount", the same key initBundleData reads back.
     */
    public static WithdrawYjgFragment newInstance(String amount) {
        Bundle args = new Bundle();
        args.putString("amount", amount);
        WithdrawYjgFragment fragment = new WithdrawYjgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        canWithDrawSelfAmount = bundle.getString("amount");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_yjg;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        tvWithdrawalSelfRecordBtn = view.findViewById(R.id.tvWithdrawalSelfRecordBtn);
        tvModifyWithdrawalBankCard = view.findViewById(R.id.tvModifyWithdrawalBankCard);
        tvWithDrawSelfAmountAll = view.findViewById(R.id.tvWithDrawSelfAmountAll);
        tvWithDrawSelfBtn = view.findViewById(R.id.tvWithDrawSelfBtn);
        tvWithdrawalBankCard = view.findViewById(R.id.tvWithdrawalBankCard);
        tvWithdrawalBankCardName = view.findViewById(R.id.tvWithdrawalBankCardName);
        tvCanWithDrawSelfAmount = view.findViewById(R.id.tvCanWithDrawSelfAmount);
        tvBankName = view.findViewById(R.id.tvBankName);
        etWithDrawSelfAmount = view.findViewById(R.id.etWithDrawSelfAmount);
        mWithdrawYjgPresenter = new WithdrawYjgPresenter(this);
        ViewUtil.setText(tvCanWithDrawSelfAmount, TextUtils.isEmpty(canWithDrawSelfAmount) ? "0" : canWithDrawSelfAmount);
        return view;
    }

    @Override
    protected void initData() {
        getApiData(false);
    }

    @Override
    protected void initListener() {
        tvModifyWithdrawalBankCard.setOnClickListener(this);
        tvWithDrawSelfBtn.setOnClickListener(this);
        tvWithDrawSelfAmountAll.setOnClickListener(this);
        tvWithdrawalSelfRecordBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1://提现
                // After a withdrawal, both card and balance are reloaded; getApiData also clears
                // the amount field.
                getApiData(true);
                EventBus.getDefault().post(new RefreshYjgXfqApiEvent());
                break;
            case 2://获取银行卡
                MineInfoBean.DataBean mMineInfoBean = (MineInfoBean.DataBean) data;
                MineInfoBean.DataBean.MemberBankBean memberBankBean = mMineInfoBean.getMemberBank();
                // If the reply has no bank record, the fields keep their earlier values (null on
                // the first load), and those values are what gets displayed.
                if (memberBankBean != null) {
                    bankAccountNo = memberBankBean.getBankAccountNo();
                    bankAccountName = memberBankBean.getBankAccountName();
                    bankBranchName = memberBankBean.getBankBranchName();
                    idCardNo = memberBankBean.getIdCardNo();
                    bankName = memberBankBean.getBankName();
                    bankId = memberBankBean.getId();
                    bankCode = memberBankBean.getBankCode();
                    memberId = memberBankBean.getMemberId();
                    bankAddress = memberBankBean.getBankAddress();
                }
                ViewUtil.setText(tvWithdrawalBankCard, StringUtil.get4StarString(bankAccountNo, 4, 4));
                ViewUtil.setText(tvWithdrawalBankCardName, bankAccountName);
                if (TextUtils.isEmpty(bankName)) {
                    tvBankName.setVisibility(View.GONE);
                } else {
                    tvBankName.setVisibility(View.VISIBLE);
                    // The bank logo is looked up as a drawable named after the lowercased bank
                    // code, so code "ABC" looks for drawable "abc". A null code is looked up under
                    // an empty name.
                    tvBankName.setLeftDrawable(ResourceUtil.getDrawable(ResUtil.getIdByName(getContext(), "drawable", bankCode != null ? bankCode.toLowerCase() : "")));
                    ViewUtil.setText(tvBankName, bankName);
                }
                break;
            case 3://获取钱包余额
                CloudsBuyCenterBean.CloudsBuyCenterInfo mInfoBean = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
                // A reply without a wallet object leaves the shown balance unchanged.
                if (mInfoBean.getYjgConsumptionPointsWallets() != null) {
                    canWithDrawSelfAmount = mInfoBean.getYjgConsumptionPointsWallets().getAmount();
                    ViewUtil.setText(tvCanWithDrawSelfAmount, TextUtils.isEmpty(canWithDrawSelfAmount) ? "0" : canWithDrawSelfAmount);
                }
                break;
        }
    }

    /**
     * Clears the amount field, then requests the card (type 2) and, when isWithDrawSelf is true,
     * the balance (type 3). With no network, nothing is requested and no loading dialog appears.
     */
    private void getApiData(boolean isWithDrawSelf) {
        etWithDrawSelfAmount.setText("");
        if (AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            mWithdrawYjgPresenter.getData(2);
            if (isWithDrawSelf) {
                mWithdrawYjgPresenter.getData(3);
            }
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }

    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent msg) {
        if (msg != null && AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            mWithdrawYjgPresenter.getData(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvModifyWithdrawalBankCard://修改提现银行卡
                // Fast repeated taps on the same view are ignored, here and in every other case
                // that makes this check.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Passes every current card field on to the bind screen; any value that was never
                // loaded is passed as null.
                Bundle bundle = new Bundle();
                bundle.putString("key_bank_account_name", bankAccountName);
                bundle.putString("key_bank_account_no", bankAccountNo);
                bundle.putString("key_bank_branch_name", bankBranchName);
                bundle.putString("key_bank_address", bankAddress);
                bundle.putString("key_member_id", memberId);
                bundle.putString("key_bank_id", bankId);
                bundle.putString("key_bank_name", bankName);
                bundle.putString("key_bank_code", bankCode);
                bundle.putString("key_id_no", idCardNo);
                ARouterUtils.navigation("/app/yyl/BindBankCardActivity", bundle);
                break;
            case R.id.tvModifyWithdrawalWx://修改提现微信号
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yyl/SettingActivity");
                break;
            case R.id.tvWithDrawSelfAmountAll://全部提现
                // Copies the whole balance text into the input and puts the cursor at its end.
                // Nothing happens while the balance text is null or empty.
                if (!TextUtils.isEmpty(canWithDrawSelfAmount)) {
                    etWithDrawSelfAmount.setText(canWithDrawSelfAmount);
                    etWithDrawSelfAmount.setSelection(canWithDrawSelfAmount.length());
                }
                break;
            case R.id.tvWithDrawSelfBtn://提现
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // A confirmation dialog comes before submitting. Its cancel callback sends the
                // withdrawal: it hides the keyboard, shows the loading dialog and passes the typed
                // text as type 1. Its sure callback opens the authentication page instead.
                if (checkWithdrawSelfAmount()) {
                    mSureDialog = new SureDialog(getContext(), "提现前请先进行认证，已认证可以忽略", "去认证", "确认提现", false, new SureDialog.OnSureDialogListener() {
                        @Override
                        public void onClickCancel() {
                            mSureDialog.dismiss();
                            KeyboardUtil.hideKeyboard(etWithDrawSelfAmount);
                            showLoadingDialog();
                            mWithdrawYjgPresenter.getData(1, etWithDrawSelfAmount.getText().toString());
                        }

                        @Override
                        public void onClickSure() {
                            mSureDialog.dismiss();
                            goWithdrawAuth();
                        }
                    });
                    mSureDialog.show();
                }
                break;
            case R.id.tvWithdrawalSelfRecordBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("platformParam", "yjg");
                ARouterUtils.navigation("/app/yyl/WithdrawRecordActivity", bundle1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the authentication web page only when PlatformUtil reports that the network is usable.
     */
    private void goWithdrawAuth() {
        if (PlatformUtil.checkNetworkIsOk()) {
            PlatformUtil.goWebView1CloseBtn("https://jltk.m.jd.com/pages/user/index?tenantentid=YOUR_TENANT_ID&c=t");
        }
    }

    /**
     * Returns true only if the input text is non-empty and the network is connected; the first
     * check that fails shows a toast. The amount is not parsed or compared with the balance here,
     * so the text goes to the presenter exactly as typed.
     */
    private boolean checkWithdrawSelfAmount() {
        if (TextUtils.isEmpty(etWithDrawSelfAmount.getText().toString())) {
            ToastUtils.getInstance().show("请输入提现金额");
            return false;
        }
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
            return false;
        }
        return true;
    }
}
