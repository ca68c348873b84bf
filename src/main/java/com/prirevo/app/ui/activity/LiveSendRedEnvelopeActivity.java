/*
 * Screen for sending a red packet in a live room: it checks the packet count and total amount as
 * the user types, then on send asks for a payment password and submits a two-step request through
 * the presenter. Edits to the amount or count field rerun the limit checks and switch the send
 * button between its normal and active backgrounds. After the password is entered, sendRedPacker
 * posts an order request with tag 13. getDataSuccess stores the returned order as JSON, puts its
 * order id into apiPayParam and posts the payment with tag 1. When tag 1 succeeds it posts two
 * EventBus events and finishes.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRedEnvelopePayParam;
import com.prirevo.app.bean.LiveSendRedPacketBean;
import com.prirevo.app.bean.LiveSendRedPacketParam;
import com.prirevo.app.bean.msg.LiveRedPacketPaySuccess;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.SendRedEnvelopePresenter;
import com.prirevo.app.pay.InputPayPwdDialog;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.MoneyEditText;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间红包
 */
public class LiveSendRedEnvelopeActivity extends BaseActivity implements View.OnClickListener,
    IAppStringContract.IView {
  private TextView tvShowRedEnvelopePrice;
  private EditText etRedEnvelopeNum;
  private EditText etRedEnvelopeDesc;
  private MoneyEditText etRedEnvelopePrice;
  private FrameLayout fl_header_back;
  private TextView tv_header_title;
  private TextView tvSendRedEnvelope;
  /**
   * Created anew on each send click and read again by onError to clear a rejected password.
   */
  private InputPayPwdDialog inputPayPwdDialog;
  private IAppStringContract.IPresenter mSendRedEnvelopePresenter;
  /**
   * Pay request filled across both steps: the password when the dialog submits, the order id when
   * the tag 13 order succeeds.
   */
  private LiveRedEnvelopePayParam apiPayParam;
  /**
   * JSON of the order info from the tag 13 response, carried into the LiveRedPacketPaySuccess
   * event after payment.
   */
  private String wsJson;
  private TextView tvRedEnvelopeMsgLengthTip;
  /**
   * Single tip line for every limit message: checkInputContent hides it first, and whichever limit
   * fails writes its text and shows it.
   */
  private TextView tvSendRedEnvelopeAmountTip;

  @Override
  protected void initView() {
    AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    tvRedEnvelopeMsgLengthTip = findViewById(R.id.tvRedEnvelopeMsgLengthTip);
    tvSendRedEnvelopeAmountTip = findViewById(R.id.tvSendRedEnvelopeAmountTip);
    fl_header_back = findViewById(R.id.fl_header_back);
    etRedEnvelopeDesc = findViewById(R.id.etRedEnvelopeDesc);
    etRedEnvelopeDesc.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Shows the current length over 30, e.g. 12 characters gives "12/30".
        tvRedEnvelopeMsgLengthTip.setText(editable.toString().length() + "/30");
      }
    });

    etRedEnvelopePrice = findViewById(R.id.etRedEnvelopePrice);
    etRedEnvelopePrice.setTextChangedCallBack(new MoneyEditText.TextChangedCallBack() {
      @Override
      public void textChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onAfterTextChanged(Editable s) {
        // Mirrors the amount into the large price label, showing "0.00" while the field is empty.
        if (TextUtils.isEmpty(s.toString())) {
          tvShowRedEnvelopePrice.setText("0.00");
        } else {
          tvShowRedEnvelopePrice.setText(s.toString());
        }
        // The 2000 total cap is checked first without a toast; only if it passes does full
        // validation pick the button background, otherwise the button drops back to normal.
        boolean input = checkPriceInput(false);
        if (input) {
          checkBtnStatus(false);
        } else {
          tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_normal);
        }
      }
    });
    etRedEnvelopeNum = findViewById(R.id.etRedEnvelopeNum);
    etRedEnvelopeNum.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same pattern for the count field: over 100 resets the button, otherwise full validation
        // decides the background.
        boolean input = checkNumInput(false);
        if (input) {
          checkBtnStatus(false);
        } else {
          tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_normal);
        }
      }
    });
    // The watchers above use tvShowRedEnvelopePrice and tvSendRedEnvelope, which are only assigned
    // here, after the watchers are registered.
    tvShowRedEnvelopePrice = findViewById(R.id.tvShowRedEnvelopePrice);
    tv_header_title = findViewById(R.id.tv_header_title);
    tvSendRedEnvelope = findViewById(R.id.tvSendRedEnvelope);
    tv_header_title.setText("发红包");
  }

  @Override
  protected void initData() {
    apiPayParam = new LiveRedEnvelopePayParam();
    mSendRedEnvelopePresenter = new SendRedEnvelopePresenter(this);
  }

  @Override
  public void initBundleData(Intent intent) {

  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_send_red_envelope;
  }


  @Override
  public void initListener() {
    fl_header_back.setOnClickListener(this);
    tvSendRedEnvelope.setOnClickListener(this);
  }

  /**
   * 验证按钮状态
   *
   * @param isShowToast 是否显示提示
   */
  private boolean checkBtnStatus(boolean isShowToast) {
    // Passes the result of checkInputContent through and sets the active background only when
    // every check passes.
    if (checkInputContent(isShowToast)) {
      tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_click);
      return true;
    }
    tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_normal);
    return false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvSendRedEnvelope:
        // Send flow: stop on no network or a fast repeat click, then validate with toasts; only a
        // valid form opens the password dialog.
        if (!PlatformUtil.checkNetworkIsOk()) {
          return;
        }
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
          return;
        }
        boolean success = checkBtnStatus(true);
        if (!success) {
          return;
        }
        redPacketOrderByBonusPayments();
        break;
      case R.id.fl_header_back:
        onClickBack();
        break;
      default:
        break;
    }
  }

  /**
   * 点击发送红包，弹窗验证密码
   */
  private void redPacketOrderByBonusPayments() {
    // Closes the soft keyboard before the password dialog appears.
    KeyboardUtil.hideKeyboard(fl_header_back);
    inputPayPwdDialog = new InputPayPwdDialog(this);
    inputPayPwdDialog.setInputFinishNoHideKeyBor(true);
    // Submitting stores the password in apiPayParam and sends the order request; the payment
    // itself goes out only after the order succeeds.
    inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
      @Override
      public void onSubmitPwd(String pwd) {
        apiPayParam.setPass(pwd);
        sendRedPacker();
      }
    });
    inputPayPwdDialog.show();
  }

  /**
   * 验证提交文字内容，是否可以调用接口
   *
   * @param isShowToast 是否显示提示
   * @return true 可以
   */
  private boolean checkInputContent(boolean isShowToast) {
    String redEnvelopeNumStr = etRedEnvelopeNum.getText().toString().trim();
    String redEnvelopePriceStr = etRedEnvelopePrice.getText().toString().trim();
    ViewUtil.goneViews(tvSendRedEnvelopeAmountTip);
    // Checks run in order and the first failure returns false: count present and above 0, amount
    // present and above 0, total at most 2000, count at most 100, then the per-packet share. The
    // count is parsed as a double here but as a long in checkNumInput.
    if (TextUtils.isEmpty(redEnvelopeNumStr)) {
      if (isShowToast){
        ToastUtils.show("请填写红包个数");
      }
      return false;
    }
    double num = ParseUtil.parseDouble(redEnvelopeNumStr);
    if (num <= 0) {
      if(isShowToast){
        ToastUtils.show("红包个数必须大于0");
      }
      return false;
    }
    if (TextUtils.isEmpty(redEnvelopePriceStr)) {
      if(isShowToast){
        ToastUtils.show("请填写红包金额");
      }
      return false;
    }
    double price = ParseUtil.parseDouble(redEnvelopePriceStr);
    if (price <= 0) {
      if(isShowToast) {
        ToastUtils.show("红包金额必须大于0");
      }
      return false;
    }
    if (!checkPriceInput(isShowToast)) {
      return false;
    }
    if (!checkNumInput(isShowToast)) {
      return false;
    }
    // Average per packet, e.g. 1.00 over 100 packets gives 0.01 and passes, 0.50 over 100 gives
    // 0.005 and fails, 2000 over 5 gives 400 and fails, while 2000 over 10 gives exactly 200 and
    // passes.
    double singlePrice = price / num;
    if (singlePrice < 0.01) {
      String priceLimite = "单个红包金额不可低于0.01元";
      ViewUtil.setText(tvSendRedEnvelopeAmountTip, priceLimite);
      if (isShowToast) {
        ToastUtils.show(priceLimite);
      }
      ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
      return false;
    }
    if (singlePrice > 200) {
      String priceLimite = "单个红包金额不可超过200元";
      ViewUtil.setText(tvSendRedEnvelopeAmountTip, priceLimite);
      ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
      if (isShowToast) {
        ToastUtils.show(priceLimite);
      }
      return false;
    }
    return true;
  }

  /**
   * 检查红包个数输入
   *
   * @param isShowToast 是否显示提示
   * @return true 通过
   */
  private boolean checkNumInput(boolean isShowToast) {
    // Tests only the upper bound; emptiness and sign are handled in checkInputContent.
    long num = ParseUtil.parseLong(etRedEnvelopeNum.getText().toString().trim());
    if (num > 100) {
      String msg = "一次最多可发100个红包";
      ViewUtil.setText(tvSendRedEnvelopeAmountTip, msg);
      ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
      if (isShowToast) {
        ToastUtils.show(msg);
      }
      return false;
    }
    return true;
  }

  /**
   * 检查金额输入
   *
   * @param isShowToast 是否显示提示
   * @return true 通过
   */
  private boolean checkPriceInput(boolean isShowToast) {
    // Total cap is inclusive: 2000 passes, 2000.01 fails.
    double price = ParseUtil.parseDouble(etRedEnvelopePrice.getText().toString().trim());
    if (price > 2000) {
      String msg = "单次支付总额不可超过2000元";
      ViewUtil.setText(tvSendRedEnvelopeAmountTip, msg);
      ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
      if (isShowToast) {
        ToastUtils.show(msg);
      }
      return false;
    }
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * 监听返回按钮
   */
  private void onClickBack() {
    KeyboardUtil.hideKeyboard(fl_header_back);
    finish();
  }

  @Override
  public void getDataSuccess(Object data, int TAG) {
    dismissLoadingDialog();
    // Tag 13 is the order response; the loading dialog dismissed above is shown again because the
    // payment request follows at once.
    if (TAG == 13) {
      showLoadingDialog();
      LiveSendRedPacketBean.RedPacketInfoVOBean redPacketInfoVOBean =
          (LiveSendRedPacketBean.RedPacketInfoVOBean) data;
      // Serialized before the pay call so the tag 1 branch can forward it.
      wsJson = FastJsonUtils.object2Json(redPacketInfoVOBean);
      apiPayParam.setOrderId(redPacketInfoVOBean.getOrderId());
      mSendRedEnvelopePresenter.getData(1, FastJsonUtils.object2Json(apiPayParam));
    } else if (TAG == 1) {
      if (inputPayPwdDialog != null) {
        inputPayPwdDialog.dismiss();
      }
      //发送刷新通知
      EventBus.getDefault().post(new RefreshMineApiEvent());
      // Carries the order JSON stored in the tag 13 step.
      EventBus.getDefault().post(new LiveRedPacketPaySuccess(wsJson));
      finish();
    }
  }

  /**
   * 提交红包下单请求
   */
  private void sendRedPacker() {
    String redEnvelopeDesc = etRedEnvelopeDesc.getText().toString().trim();
    // An empty description falls back to the field's hint text.
    if (TextUtils.isEmpty(redEnvelopeDesc)) {
      redEnvelopeDesc = etRedEnvelopeDesc.getHint().toString().trim();
    }
    // Arguments follow the LiveSendRedPacketParam constructor: member id, an empty string,
    // description, another empty string, then amount and count as typed strings.
    LiveSendRedPacketParam liveSendRedPacketParam = new LiveSendRedPacketParam(
        TCUserMgr.getInstance().getMemberId(),
        "",
        redEnvelopeDesc,
        "",
        etRedEnvelopePrice.getText().toString().trim(),
        etRedEnvelopeNum.getText().toString().trim()
    );
    String packetParam =
        new Gson().toJson(liveSendRedPacketParam);
    showLoadingDialog();
    // The response comes back through getDataSuccess with tag 13, or through onError.
    mSendRedEnvelopePresenter.getData(13, packetParam);
  }

  @Override
  public void onError(int code) {
    dismissLoadingDialog();
    // On code -1 the typed password is cleared if the dialog is showing, so the user can retype
    // it; other codes only dismiss the loading dialog.
    if (code == -1) {
      if (inputPayPwdDialog.isShow()) {
        //清除输入
        inputPayPwdDialog.clearText();
      }
    }
  }

  /**
   * @return false 当前页面不支持通过剪贴板进行搜索
   */
  @Override
  public boolean supportClipboardSearch() {
    return false;
  }

}
