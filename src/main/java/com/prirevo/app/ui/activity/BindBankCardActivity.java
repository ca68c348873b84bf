/*
 * Screen for binding a bank card to the current member, or unbinding one, after requesting a
 * verification code. Intent extras prefill the form, initData asks the presenter for the bank
 * list, and the picker draws its names from that list so a picked index maps back to bankName,
 * bankCode and bankId. Every request goes through one presenter getData(type, param) call, and its
 * result comes back to getDataSuccess or onError with the same type: 1 loads banks, 2 binds, 3
 * requests a code, 4 unbinds. A 59-second countdown keeps the code button disabled after each
 * successful code request.
 */
package com.prirevo.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.BankListInfoBean;
import com.prirevo.app.bean.BindBankParam;
import com.prirevo.app.bean.msg.RefreshSettingEvent;
import com.prirevo.app.contract.BindBankCardPresenter;
import com.prirevo.app.contract.IBindBankContract;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener, IBindBankContract.IView,RxJavaCountDown.OnTimerListener {

    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private EditText etBankCardName;
    private EditText etBankCardNo;
    private EditText etOpenAccount;
    private EditText etIDNo;
    private TextView tvChooseBankCardTitle;
    private TextView tvBindBankCardBtn;
    private EditText etPhoneCode;
    private TextView tvUserPhone;
    private TextView tvChooseBankCard;
    private TextView tvDeleteBindBankCardBtn;
    private String  bankAccountName;//银行账户名称(持卡人)
    private String  bankAccountNo;//银行账户(银行卡号)
    private String  bankBranchName;//开户支行
    private String  bankAddress;//银行地址
    private String  memberId;//用户ID
    private String  bankName;//银行名称
    private String  bankCode;//银行代码
    private String  idCardNo;//身份证号
    private TextView tvSendPhoneCode;
    private IBindBankContract.IPresenter mBindBankCardPresenter;
    /**
     * Current countdown; replaced on each successful code request.
     */
    private RxJavaCountDown mRxJavaCountDown;
    /**
     * Built on the first unbind click and reused afterwards.
     */
    private SureDialog mSureDialog;
    /**
     * Set only by a type 1 result and null until then, so before it arrives the picker is empty
     * and selection lookups throw.
     */
    private List<BankListInfoBean.BankListInfo> bankList;
    /**
     * Rebuilt from bankList in the same order on every picker open, so picker row n is bankList
     * index n.
     */
    protected ArrayList<String> mBankItemNames = new ArrayList<>();
    /**
     * The picker currently shown; the footer handlers built in getTextOptionsPickerView read this
     * field, not the view they were built for.
     */
    private OptionsPickerView mTextPicker;
    /**
     * Starts from the key_bank_id extra and is replaced by the picked bank's id; it is sent with
     * the bind request.
     */
    private String bankId;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initBundleData(Intent bundle) {
        // getStringExtra returns null for any missing extra, so an add flow without a card leaves
        // these fields null.
        bankAccountName = bundle.getStringExtra("key_bank_account_name");
        bankAccountNo = bundle.getStringExtra("key_bank_account_no");
        bankBranchName = bundle.getStringExtra("key_bank_branch_name");
        bankAddress = bundle.getStringExtra("key_bank_address");
        memberId = bundle.getStringExtra("key_member_id");
        bankName = bundle.getStringExtra("key_bank_name");
        bankCode = bundle.getStringExtra("key_bank_code");
        idCardNo = bundle.getStringExtra("key_id_no");
        bankId = bundle.getStringExtra("key_bank_id");
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvSendPhoneCode = (TextView) findViewById(R.id.tvSendPhoneCode);
        tvChooseBankCardTitle = (TextView) findViewById(R.id.tvChooseBankCardTitle);
        tvChooseBankCard = (TextView) findViewById(R.id.tvChooseBankCard);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        etBankCardName = (EditText) findViewById(R.id.etBankCardName);
        tvUserPhone = (TextView) findViewById(R.id.tvUserPhone);
        etBankCardNo = (EditText) findViewById(R.id.etBankCardNo);
        etOpenAccount = (EditText) findViewById(R.id.etOpenAccount);
        etPhoneCode = (EditText) findViewById(R.id.etPhoneCode);
        etIDNo = (EditText) findViewById(R.id.etIDNo);
        tv_header_title.setText("添加银行卡");
        tvBindBankCardBtn = (TextView) findViewById(R.id.tvBindBankCardBtn);
        tvDeleteBindBankCardBtn = (TextView) findViewById(R.id.tvDeleteBindBankCardBtn);
    }

    @Override
    protected void initData() {
        mBindBankCardPresenter = new BindBankCardPresenter(this);
        // This loading dialog is dismissed by getDataSuccess or onError when the type 1 bank list
        // request returns.
        LibApplication.getInstance().showLoadingDialog(this);
        // 1: 获取银行列表
        mBindBankCardPresenter.getData(1, new BindBankParam());
        ViewUtil.setText(tvChooseBankCard,bankName);
        ViewUtil.setText(etBankCardName,bankAccountName);
        ViewUtil.setText(etBankCardNo,bankAccountNo);
        ViewUtil.setText(etOpenAccount,bankBranchName);
        ViewUtil.setText(etIDNo,idCardNo);
        // Shows the logged-in user's phone only after phoneReplaceWithStar has masked it.
        ViewUtil.setText(tvUserPhone,StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()));
        // The unbind button appears only when the intent supplied an ID number, a card number and
        // a bank name; any one empty or null hides it.
        if(TextUtils.isEmpty(idCardNo)||TextUtils.isEmpty(bankAccountNo)||TextUtils.isEmpty(bankName)){
            ViewUtil.hideViews(tvDeleteBindBankCardBtn);
        }else{
            ViewUtil.showViews(tvDeleteBindBankCardBtn);
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvChooseBankCardTitle.setOnClickListener(this);
        tvChooseBankCard.setOnClickListener(this);
        tvBindBankCardBtn.setOnClickListener(this);
        tvDeleteBindBankCardBtn.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                KeyboardUtil.hideKeyboard(fl_header_back);
                finish();
                break;
            case R.id.tvSendPhoneCode:
                // A failed network check sends no request and shows no loading dialog.
                if(!PlatformUtil.checkNetworkIsOk()){
                    return;
                }
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                LibApplication.getInstance().showLoadingDialog(this);
                // Type 3 sends an empty BindBankParam; success starts the countdown and failure
                // restores the button in onError.
                mBindBankCardPresenter.getData(3,new BindBankParam());
                break;
            case R.id.tvBindBankCardBtn:
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if(!PlatformUtil.checkNetworkIsOk()){
                    return;
                }
                // checkInputContent toasts the first empty field and blocks the request.
                if(checkInputContent()){
                    showLoadingDialog();
                    // This local bankName holds the card holder's name and shadows the field; the
                    // chosen bank's name is passed separately as this.bankName.
                    String bankName = etBankCardName.getText().toString();
                    String bankCardNo = etBankCardNo.getText().toString();
                    String openAccount = etOpenAccount.getText().toString();
                    String IDNo = etIDNo.getText().toString();
                    String getPhoneCode = etPhoneCode.getText().toString();
                    // The member id sent comes from TCUserMgr, not from the key_member_id extra
                    // stored in the field.
                    String memberId = TCUserMgr.getInstance().getMemberId();
                    // Arguments follow the BindBankParam constructor order: holder name, card
                    // number, bankAddress from the intent, branch, bank code, bank name, bank id,
                    // ID number, member id, verification code.
                    mBindBankCardPresenter.getData(2,
                                new BindBankParam(bankName, bankCardNo, bankAddress, openAccount,
                                        bankCode, this.bankName, bankId, IDNo, memberId,getPhoneCode));
                }
                break;
            case R.id.tvChooseBankCard:
            case R.id.tvChooseBankCardTitle:
                // Each click builds a fresh picker over whatever bankList holds at that moment.
                showTextPicker(new AddressOnOptionsSelectListener());
                break;
            case R.id.tvDeleteBindBankCardBtn:{
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if(!PlatformUtil.checkNetworkIsOk()){
                    return;
                }
                if(mSureDialog==null){
                    // Confirming sends type 4 with a null param; on success getDataSuccess posts
                    // the refresh event and closes the screen.
                    mSureDialog = new SureDialog(this, "确定要解绑吗？", new SureDialog.OnSureDialogListener() {
                        @Override
                        public void onClickSure() {
                            mBindBankCardPresenter.getData(4,null);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
                mSureDialog.show();
            }
            break;
        }


    }

    /**
     * Checks fields in form order (bank, holder name, card number, branch, ID number, code) and
     * stops at the first one that is empty after trimming, so each attempt shows one toast.
     * Example: with a bank chosen but the name blank, it toasts the name prompt and returns false
     * without reaching the card number.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(tvChooseBankCard.getText().toString().trim())) {
            ToastUtils.getInstance().show("请选择银行");
            return false;
        }
        if (TextUtils.isEmpty(etBankCardName.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(etBankCardNo.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(etOpenAccount.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入开户支行");
            return false;
        }
        if (TextUtils.isEmpty(etIDNo.getText().toString().trim())) {
            ToastUtils.getInstance().show("请输入身份证号");
            return false;
        }
        if(TextUtils.isEmpty(etPhoneCode.getText().toString().trim())){
            ToastUtils.getInstance().show("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exit path after a successful bind or unbind; it hides the keyboard anchored to the header
     * view before finishing.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        switch (type){
            case 1:
                bankList = (List<BankListInfoBean.BankListInfo>) result;
                break;
            case 2:
                EventBus.getDefault().post(new RefreshSettingEvent());
                ToastUtils.getInstance().show("绑卡成功");
                onClickBack();
                break;
            case 4:
                EventBus.getDefault().post(new RefreshSettingEvent());
                onClickBack();
                break;
            case 3:
                // Hides the keyboard and starts the countdown that disables the code button.
                KeyboardUtil.hideKeyboard(fl_header_back);
                startCountDown();
                showToast("发送成功");
                break;
        }
    }



    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        switch (type){
            case 3:
                reSetTimer();
                showToast("发送失败");
                break;
        }
    }





    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    /**
     * 开始页面倒计时
     */
    private void startCountDown() {
        // Cancels any running countdown first so two timers never write to the same button.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59 * 1000 = 59000 ms, a 59-second wait.
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled for the whole countdown; only reSetTimer, reached from
        // onTimerFinish or a failed send, enables it again.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * Restores the idle label and re-enables the code button; shared by the end of the timer and a
     * send failure.
     */
    private void reSetTimer() {
        tvSendPhoneCode.setText("获取验证码");
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Shows the bean's remaining seconds with an s suffix, e.g. 42s.
        ViewUtil.setText(tvSendPhoneCode,ParseUtil.parseLong(rxCountDownBean.timeSecond)+"s");
    }

    /**
     * 选择银行对话框
     */
    private void showTextPicker(OnOptionsSelectListener listener) {
        // A new list is built each time, so names from an earlier open never accumulate.
        mBankItemNames = new ArrayList<>();
        //选项数据
        if (!ListUtil.isEmpty(bankList)) {
            for (int i = 0; i < bankList.size(); i++) {
                mBankItemNames.add(bankList.get(i).getName());
            }
        }

        //显示
        if (mTextPicker != null) {
            // Dismisses any picker still showing before the field the footer buttons use is
            // replaced.
            mTextPicker.dismiss();
        }
        mTextPicker = getTextOptionsPickerView(this, listener);
        mTextPicker.setPicker(mBankItemNames);
        mTextPicker.show();
    }

    /**
     * Maps the picked first-column index back into bankList. Each value is read in its own try, so
     * a failed lookup is logged and leaves that field unchanged. With bankList null or the index
     * out of range, all three keep their old values and the label is set to the previous bankName.
     * Example: picking the third row gives options1 = 2 and reads bankList.get(2).
     */
    class AddressOnOptionsSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            try {
                bankName = bankList.get(options1).getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bankCode = bankList.get(options1).getCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bankId = bankList.get(options1).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvChooseBankCard.setText(bankName);
        }
    }

    /**
     * Builds a single-column picker shown as a dialog with a custom footer layout. The finish view
     * calls returnData, which hands the selection to the listener, then dismisses; the cancel view
     * only dismisses.
     */
    public OptionsPickerView getTextOptionsPickerView(Context context, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener)
                .isDialog(true)
                .setTextColorCenter(0xFF303233)
                .setTextColorOut(0xFFA3AAAD)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xFFDDDDDD)
                .setLabels("", "", "")
                .setSelectOptions(0)
                .setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTextPicker.returnData();
                                mTextPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTextPicker.dismiss();
                            }
                        });
                    }
                });

        OptionsPickerView pickerView = builder.build();
        // Only when the picker has a dialog are its container and window anchored to the bottom at
        // full screen width.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (dialogWindow != null) {
                // Slide animation, bottom gravity and a 0.5 dim behind the sheet.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return pickerView;
    }

}
