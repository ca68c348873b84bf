/*
 * Shows the withdrawable balance and the bound bank card for the bank-card withdrawal tab, and
 * submits an amount to withdraw. Every request goes to a WithdrawPresenter with a position code.
 * Each reply returns through getDataSuccess or onError with the same code: 3 carries member info
 * including the bank card, 4 the withdrawable balance for "alimall", and 1 the result of a submit.
 * The bank fields from the latest member info are cached in this fragment and handed to the
 * bind-card screen when the user edits the card. A successful submit reloads everything, while
 * settings events reload only member info. The EventBus registration spans from initViews to
 * onDestroyView.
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
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.MoneyEditText;
import com.calrolix.aljs.res.ResUtil;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawSelfFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private TextView tvModifyWithdrawalBankCard;
    private TextView tvWithDrawSelfAmountAll;
    private TextView tvWithDrawSelfBtn;
    private DrawableTextView tvWithdrawalSelfRecordBtn;
    private TextView tvWithdrawalBankCard;
    private TextView tvWithdrawalBankCardName;
    private TextView tvCanWithDrawSelfAmount;
    private DrawableTextView tvBankName;
    private MoneyEditText etWithDrawSelfAmount;

    private IAppStringContract.IPresenter mWithdrawPresenter;
    private SureDialog mSureDialog;
    private String canWithDrawSelfAmount;// 可提现金额
    /**
     * This and the bank fields below are cached from the last position-3 reply that contained a
     * bank. They stay null until then, and they keep their old values if a later reply has no
     * bank. The modify-card click passes them all on.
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

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_self_content;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Paired with the unregister in onDestroyView so each view lifetime holds one
        // registration; greenrobot EventBus throws on a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
        tvWithdrawalSelfRecordBtn = contentView.findViewById(R.id.tvWithdrawalSelfRecordBtn);
        tvModifyWithdrawalBankCard = contentView.findViewById(R.id.tvModifyWithdrawalBankCard);
        tvWithDrawSelfAmountAll = contentView.findViewById(R.id.tvWithDrawSelfAmountAll);
        tvWithDrawSelfBtn = contentView.findViewById(R.id.tvWithDrawSelfBtn);
        tvWithdrawalBankCard = contentView.findViewById(R.id.tvWithdrawalBankCard);
        tvWithdrawalBankCardName = contentView.findViewById(R.id.tvWithdrawalBankCardName);
        tvCanWithDrawSelfAmount = contentView.findViewById(R.id.tvCanWithDrawSelfAmount);
        tvBankName = contentView.findViewById(R.id.tvBankName);
        etWithDrawSelfAmount = contentView.findViewById(R.id.etWithDrawSelfAmount);
        // Replies from this presenter arrive in getDataSuccess and onError, keyed by the position
        // passed to getData.
        mWithdrawPresenter = new WithdrawPresenter(this);
        return contentView;
    }

    @Override
    protected void initData() {
        getApiData();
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
    public void getDataSuccess(Object data, int position) {
        dismissLoadingDialog();
        switch (position) {
            // Position 1 answers the withdrawal submitted from the confirm dialog; reloading
            // clears the field and refreshes both the card and the balance.
            case 1:
                getApiData();
                break;
            case 3:
                MineInfoBean.DataBean memberInfo = (MineInfoBean.DataBean) data;
                MineInfoBean.DataBean.MemberBankBean memberBank = memberInfo.getMemberBank();
                // When there is no bank, the cached fields are not cleared. The views below then
                // show the previous card, or nulls on the first load.
                if (memberBank != null) {
                    bankAccountNo = memberBank.getBankAccountNo();
                    bankAccountName = memberBank.getBankAccountName();
                    bankBranchName = memberBank.getBankBranchName();
                    idCardNo = memberBank.getIdCardNo();
                    bankName = memberBank.getBankName();
                    bankId = memberBank.getId();
                    bankCode = memberBank.getBankCode();
                    memberId = memberBank.getMemberId();
                    bankAddress = memberBank.getBankAddress();
                }

                // The account number is shown only after passing through StringUtil.get4StarString
                // with 4 and 4, never as the raw field.
                ViewUtil.setText(tvWithdrawalBankCard, StringUtil.get4StarString(bankAccountNo, 4, 4));
                ViewUtil.setText(tvWithdrawalBankCardName, bankAccountName);

                // The bank row is hidden whenever no bank name is known, so a missing name also
                // hides the icon.
                if (TextUtils.isEmpty(bankName)) {
                    tvBankName.setVisibility(View.GONE);
                } else {
                    tvBankName.setVisibility(View.VISIBLE);
                    // The icon is a drawable looked up by name from the lowercased bank code; for
                    // example, code "XYZ" looks for a drawable named "xyz", and a null code looks
                    // up an empty name.
                    tvBankName.setLeftDrawable(ResourceUtil.getDrawable(ResUtil.getIdByName(getContext(),"drawable",
                            bankCode != null ? bankCode.toLowerCase() : "")));
                    ViewUtil.setText(tvBankName, bankName);
                }

                break;
            case 4:
                // Any other payload type is skipped, which keeps the previous balance and display.
                if (data instanceof WithdrawDepositBalanceBean.DataBean) {
                    WithdrawDepositBalanceBean.DataBean dataBean = (WithdrawDepositBalanceBean.DataBean) data;
                    // This value feeds both the displayed balance and the fill-all button.
                    canWithDrawSelfAmount = dataBean.getCanApplyAmount();
                    ViewUtil.setPriceDoubleTextRmb(tvCanWithDrawSelfAmount, dataBean.getCanApplyAmount());
                    // Notifies other subscribers after the balance here has been refreshed.
                    EventBus.getDefault().post(new RefreshMineApiEvent());
                }
                break;
            default:
                break;
        }
    }

    private void getApiData() {
        // Clearing first means that after a successful submit (position 1 calls back here) the
        // field does not keep the amount already withdrawn.
        etWithDrawSelfAmount.setText("");
        // When offline, nothing is requested and no loading dialog appears, but the field is still
        // cleared.
        if (AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            mWithdrawPresenter.getData(3);
            // The balance request carries "alimall", the same value the record screen receives as
            // platformParam.
            mWithdrawPresenter.getData(4, "alimall");
        }
    }

    public void getApiData4Tab() {
        // Runs only while the inherited canGetApi4TabChange flag is set.
        if (canGetApi4TabChange) {
            getApiData();
        }
    }

    @Override
    public void onError(int position) {
        // Only the loading dialog is handled; cached bank fields and shown values stay as they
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
            case R.id.tvWithdrawalSelfRecordBtn:
                // ButtonUtil debounces per view id, and a rejected fast repeat returns without
                // navigating.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("platformParam", "alimall");
                ARouterUtils.navigation("/app/yyl/WithdrawRecordActivity", bundle1);
                break;
            case R.id.tvModifyWithdrawalWx:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yyl/SettingActivity");
                break;
            case R.id.tvModifyWithdrawalBankCard:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Every cached bank field goes to the bind-card screen under fixed keys; any field
                // never loaded is put in as null.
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
            case R.id.tvWithDrawSelfAmountAll:
                // Copies the last loaded balance into the field with the cursor at its end; for
                // "1200.00" the selection goes to index 7.
                if (!TextUtils.isEmpty(canWithDrawSelfAmount)) {
                    etWithDrawSelfAmount.setText(canWithDrawSelfAmount);
                    etWithDrawSelfAmount.setSelection(canWithDrawSelfAmount.length());
                }
                break;
            case R.id.tvWithDrawSelfBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The confirm dialog appears only after the amount passes checkWithdrawSelfAmount.
                if (checkWithdrawSelfAmount()) {
                    mSureDialog = new SureDialog(getContext(), "提现前请先进行认证，已认证可以忽略", "去认证", "确认提现", false, new SureDialog.OnSureDialogListener() {

                        @Override
                        public void onClickSure() {
                            mSureDialog.dismiss();
                            goWithdrawAuth();
                        }

                        @Override
                        public void onClickCancel() {
                            mSureDialog.dismiss();
                            KeyboardUtil.hideKeyboard(etWithDrawSelfAmount);
                            showLoadingDialog();
                            mWithdrawPresenter.getData(1, etWithDrawSelfAmount.getText().toString());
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

    private boolean checkWithdrawSelfAmount() {
        // Returns false and shows a toast for an empty field or any amount under 100. For example,
        // "99.99" parses to 99.99 and fails, while "100" passes.
        String amount = etWithDrawSelfAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.getInstance().show("请输入提现金额");
            return false;
        } else if (ParseUtil.parseDouble(amount) < 100) {
            ToastUtils.getInstance().show("最低可提现100元");
            return false;
        }
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
            return true;
        }
        return true;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }
}
