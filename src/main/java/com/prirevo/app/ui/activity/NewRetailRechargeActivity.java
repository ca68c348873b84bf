/*
 * Runs the new-retail recharge screen: it loads the recharge rules, picks a member to recharge,
 * shows a trial price, and then places an order that is paid through WeChat. The selected rule
 * (levelId, num), the member phone and the isDeduction flag are shared state, and requests 1, 2
 * and 5 all send them to the presenter. The rule list (code 4) arrives first, selects the first
 * rule and restores the cached member, which starts the trial calculation (2) and the deduction
 * check (5). The recharge button creates an order (1), and payWx then pays it either through the
 * mini program or through request 3. Member choices and payment results arrive as EventBus events.
 */
package com.prirevo.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.CalculateNewRetailBean;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.bean.NewRetailIsDeductionBean;
import com.prirevo.app.bean.NewRetailRechargeBean;
import com.prirevo.app.bean.NewRetailRuleListBean;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.msg.ChooseNewRetailUserEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.NewRetailRechargePresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.util.WxMiniProgramUtil;
import com.prirevo.app.util.YgWxUtil;
import com.prirevo.app.view.ResizableCheckBox;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新零售充值
 */
public class NewRetailRechargeActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private ConstraintLayout clNewRetailUserInfo;
    private ConstraintLayout clRechargeUserInfo;
    private FrameLayout flIsDeduction;
    private TextView tvDeductionNum;
    private ResizableCheckBox rczDeduction;
    private TextView tvNewRetailRecharge;

    /**
     * Every call goes through getData with an integer code, and the same code comes back in
     * getDataSuccess: 1 creates the order, 2 is the trial calculation, 3 fetches WeChat pay data,
     * 4 loads the rule list and 5 checks deduction.
     */
    private IAppStringContract.IPresenter mNewRetailRechargePresenter;
    private TextView tv_header_title;
    private TextView tvNewRetailUserName;
    private TextView tvNewRetailUserPhone;
    private TextView tvNewRetailUserLevel;
    private AppCompatImageView ivUserAvatar;
    private TextView tvRechargeUserInfoEmpty;
    private TextView tvNewRetailRechargePrice;
    private TextView tvNewRetailRechargeAmount;
    private TextView tvNewRetailRechargeNum;

    // 选择规则按钮
    private FrameLayout flNewRetailLevel;
    // 等级
    private TextView tvNewRetailLevel;
    // 盒数
    private TextView tvNewRetailNum;
    // 充值选择的用户手机号
    private String phone;

    /**
     * Replaced each time initRulePicker runs, so the finish button's listener always uses the most
     * recently built picker.
     */
    private OptionsPickerView mRulePicker;

    /**
     * Kept index-aligned with mNewRetailNameList, so the picker's first-column position indexes
     * straight into this list.
     */
    private List<NewRetailRuleListBean> mNewRetailRuleList = new ArrayList<>();
    private ArrayList<String> mNewRetailNameList = new ArrayList<>();

    /**
     * Id and box count of the selected rule; both are sent with every order, trial and deduction
     * request.
     */
    private String levelId;
    private long num;

    // 是否抵扣
    private String isDeduction;

    /**
     * Starts as an empty bean in initData so case 4 can read it even when the server returns no
     * rules.
     */
    private NewRetailRuleListBean curNewRetailRule;

    /**
     * Set only from a successful code-1 response and consumed by payWx.
     */
    private String mOrderId;


    @Override
    protected int initLayoutId() {
        // With fitsSystemWindows off, the layout draws under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false).init();
        return R.layout.activity_new_retail_recharge;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so the member and pay events stop arriving once
        // the screen is gone.
        EventBus.getDefault().register(this);
        mNewRetailRechargePresenter = new NewRetailRechargePresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        flIsDeduction = findViewById(R.id.flIsDeduction);
        tvDeductionNum = findViewById(R.id.tvDeductionNum);
        rczDeduction = findViewById(R.id.rczDeduction);
        tvNewRetailRecharge = findViewById(R.id.tvNewRetailRecharge);

        tvNewRetailUserName = findViewById(R.id.tvNewRetailUserName);
        tvNewRetailUserPhone = findViewById(R.id.tvNewRetailUserPhone);
        tvNewRetailUserLevel = findViewById(R.id.tvNewRetailUserLevel);
        ivUserAvatar = findViewById(R.id.ivUserAvatar);

        clNewRetailUserInfo = findViewById(R.id.clNewRetailUserInfo);

        tvRechargeUserInfoEmpty = findViewById(R.id.tvRechargeUserInfoEmpty);

        flNewRetailLevel = findViewById(R.id.flNewRetailLevel);

        clRechargeUserInfo = findViewById(R.id.clRechargeUserInfo);
        tvNewRetailRechargePrice = findViewById(R.id.tvNewRetailRechargePrice);
        tvNewRetailRechargeAmount = findViewById(R.id.tvNewRetailRechargeAmount);
        tvNewRetailRechargeNum = findViewById(R.id.tvNewRetailRechargeNum);

        tvNewRetailLevel = findViewById(R.id.tvNewRetailLevel);
        tvNewRetailNum = findViewById(R.id.tvNewRetailNum);

        tv_header_title.setText("新零售充值");

    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed by the first getDataSuccess or onError call, whichever
        // request finishes first.
        curNewRetailRule = new NewRetailRuleListBean();
        showLoadingDialog();
        mNewRetailRechargePresenter.getData(4);
        mNewRetailRechargePresenter.getData(12);
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvNewRetailRecharge.setOnClickListener(this);
        clNewRetailUserInfo.setOnClickListener(this);
        flIsDeduction.setOnClickListener(this);
        flNewRetailLevel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                // Finishes first and then hides the keyboard through the back view's window token.
                finish();
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;
            case R.id.clNewRetailUserInfo: {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The current phone goes to the chooser under "key_phone", so it can tell which
                // member is already selected.
                bundle.putSerializable("key_phone", phone);
                ARouterUtils.navigation("/app/yyl/ChooseNewRetailUserActivity", bundle);
                break;
            }
            case R.id.tvNewRetailRecharge: {
                // This button uses a 500 ms double-tap window, while the member row uses
                // ButtonUtil's default window.
                if (ButtonUtil.isFastDoubleClick(v.getId(), 500)) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(R.string.please_choose_recharge_user));
                    return;
                }
                newRetailRechargeApi();
                break;
            }
            case R.id.flIsDeduction: {
                // Flips the checkbox and the string flag together, then re-runs only the trial
                // price; calculateApi does nothing until a member is chosen.
                if (rczDeduction.isChecked()) {
                    isDeduction = "false";
                    rczDeduction.setChecked(false);
                } else {
                    isDeduction = "true";
                    rczDeduction.setChecked(true);
                }
                calculateApi();
                break;
            }
            case R.id.flNewRetailLevel: {
                // An empty name list means the picker was never built or no rules were loaded, so
                // it is rebuilt from the current rule list before it is shown.
                if (ListUtil.isEmpty(mNewRetailNameList)) {
                    initRulePicker(new AddressOnOptionsSelectListener(), true);
                }
                mRulePicker.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * 收到微信支付结果后关闭页面
     *
     * @param event 微信支付结果事件
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        // Any WeChat pay result event, successful or not, closes this screen.
        if (event != null) {
            finish();
        }
    }

    /**
     * 选中的需要充值的用户信息
     *
     * @param event 选中的需要充值的用户Event
     */
    @Subscribe
    public void onEventChooseNewRetailUser(ChooseNewRetailUserEvent event) {
        if (event == null) {
            return;
        }
        LowerLeverMembersBean.RecordsBean recordsBean = event.getRecordsBean();
        if (recordsBean == null) {
            return;
        }
        // The chosen member is cached so checkSetDefaultUserInfo can restore it the next time the
        // rule list loads.
        RxCacheDataUtil.getInstance().saveLowerLeverMembers(recordsBean);
        phone = recordsBean.getPhone();
        String levelName = recordsBean.getLevelName();
        // When the record has no level name, the level id is looked up in the loaded rules, which
        // gives "" if the rules have not arrived yet.
        if (TextUtils.isEmpty(levelName)) {
            levelName = getLevelName(recordsBean.getLevel());
        }
        String avatar = recordsBean.getAvatar();
        setUserInfo(recordsBean.getNickname(), levelName, avatar);

        // A new member can change both the deduction allowance and the price, so both requests are
        // sent again.
        isDeductionApi();
        calculateApi();
    }


    /**
     * 设置用户信息
     *
     * @param nickName  NickName
     * @param levelName LevelName
     * @param avatar    Avatar
     */
    private void setUserInfo(String nickName, String levelName, String avatar) {
        ViewUtil.goneViews(tvRechargeUserInfoEmpty);
        ViewUtil.showViews(clRechargeUserInfo);
        if (TextUtils.isEmpty(nickName)) {
            ViewUtil.goneViews(tvNewRetailUserName);
        } else {
            ViewUtil.showViews(tvNewRetailUserName);
            ViewUtil.setText(tvNewRetailUserName, nickName);
        }
        ViewUtil.setText(tvNewRetailUserPhone, phone);
        ViewUtil.setText(tvNewRetailUserLevel, levelName);

        // 头像
        GlideUtil.loadCircle(this, avatar, ivUserAvatar, R.drawable.bg_default_user_icon);
    }

    // 根据等級 id 查等級名稱
    private String getLevelName(String id) {
        // Matches the id against each rule's id in order and returns the first match's level text,
        // or "" when nothing matches.
        for (int k = 0; k < mNewRetailRuleList.size(); k++) {
            if (StringUtil.equals(id, mNewRetailRuleList.get(k).getId())) {
                return mNewRetailRuleList.get(k).getLevel();
            }
        }
        return "";
    }

    @Override
    public void getDataSuccess(Object data, int i) {
        // Dismissed before the switch, so requests whose codes have no case, such as 12, still
        // clear the dialog.
        dismissLoadingDialog();
        switch (i) {
            case 1:
                //充值下单
                NewRetailRechargeBean bean = (NewRetailRechargeBean) data;
                // The order id is kept for payWx, which starts payment right away.
                mOrderId = bean.getId();
                payWx();
                break;
            case 2:
                //试算
                CalculateNewRetailBean calculateNewRetailBean = (CalculateNewRetailBean) data;
                // The same amount fills two views, one formatted with a space and one without; the
                // count is shown as "共N件", so a num of 3 shows "共3件".
                ViewUtil.setPriceText(tvNewRetailRechargePrice, calculateNewRetailBean.getAmount());
                ViewUtil.setPriceTextNoSpace(tvNewRetailRechargeAmount, calculateNewRetailBean.getAmount());
                ViewUtil.setText(tvNewRetailRechargeNum, "共", ParseUtil.parseLong(calculateNewRetailBean.getNum()) + "件");
                break;
            case 3:
                //微信支付
                if (data instanceof PayTypeBean) {
                    YgWxUtil.wxPay4Charge((PayTypeBean) data);
                }
                break;
            case 4:
                //【查看充值规则】新零售规则列表
                mNewRetailRuleList.clear();
                mNewRetailRuleList.addAll((List<NewRetailRuleListBean>) data);

                initRulePicker(new AddressOnOptionsSelectListener(), false);
                // The first rule becomes the default; with an empty list the empty bean from
                // initData stays in place.
                NewRetailRuleListBean newRetailRuleListBean = ListUtil.getItem(mNewRetailRuleList, 0);
                if (newRetailRuleListBean != null) {
                    curNewRetailRule = newRetailRuleListBean;
                }
                num = ParseUtil.parseLong(curNewRetailRule.getActivityNum());
                levelId = curNewRetailRule.getId();
                ViewUtil.setText(tvNewRetailLevel, curNewRetailRule.getLevel());
                ViewUtil.setText(tvNewRetailNum, String.valueOf(num));

                // The cached member has to be restored before isDeductionApi runs, because that
                // call does nothing while phone is empty.
                checkSetDefaultUserInfo();
                isDeductionApi();
                break;
            case 5:
                // 判断是否可以抵货
                ViewUtil.showViews(flIsDeduction);
                NewRetailIsDeductionBean bean1 = (NewRetailIsDeductionBean) data;
                if (bean1 != null) {
                    ViewUtil.setText(tvDeductionNum, "当前自有库存" + ParseUtil.parseLong(bean1.getNum()) + "盒，允许抵扣货量");
                }
                break;
            default:
                break;
        }
    }

    private void payWx() {
        if (PlatformUtil.checkNetworkIsOk()) {
            // YgWxUtil's static flag picks the route: the mini program is given the order id
            // directly, otherwise request 3 fetches pay data that case 3 hands to wxPay4Charge.
            if (YgWxUtil.isWxMiniPay) {
                WxMiniProgramUtil.wxMiniProgramPay4NewRetailCharge(this, mOrderId);
            } else {
                showLoadingDialog();
                mNewRetailRechargePresenter.getData(3, mOrderId);
            }
        }
    }

    @Override
    public void onError(int i) {
        dismissLoadingDialog();
        switch (i) {
            // Error -4 runs the same cached-member restore that a successful code 4 runs, so the
            // member still appears; with no rules loaded, the level name falls back to "".
            case -4:
                checkSetDefaultUserInfo();
                break;
            // Error -2 only clears the deduction choice; the row stays visible.
            case -2:
                isDeduction = "false";
                rczDeduction.setChecked(false);
                break;
            // Error -5 hides the row as well as clearing the choice, so later requests send
            // "false".
            case -5:
                // 隐藏抵扣选项并取消抵扣
                ViewUtil.goneViews(flIsDeduction);
                isDeduction = "false";
                rczDeduction.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the cached member if there is one; otherwise it clears phone, which blocks the
     * trial, the deduction check and the order.
     */
    private void checkSetDefaultUserInfo() {
        // 查看充值用戶緩存, 如果有數據, 則設置默認充值用戶, 如果無數據, 則不設置用戶數據
        LowerLeverMembersBean.RecordsBean data = RxCacheDataUtil.getInstance().getLowerLeverMembers();
        // A cached member also starts a trial price for the default rule.
        if (data != null) {
            phone = data.getPhone();
            String levelName = data.getLevelName();
            if (TextUtils.isEmpty(levelName)) {
                levelName = getLevelName(data.getLevel());
            }
            setUserInfo(data.getNickname(), levelName, data.getAvatar());
            calculateApi();
        } else {
            // An empty phone is the "no member" state that onClick and the API helpers test for.
            phone = "";
            ViewUtil.showViews(tvRechargeUserInfoEmpty);
            ViewUtil.goneViews(clRechargeUserInfo);
        }
    }

    // 是否抵扣API
    private void isDeductionApi() {
        // Nothing is sent while no member is chosen, so no loading dialog opens that no response
        // would close.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        showLoadingDialog();
        mNewRetailRechargePresenter.getData(5,
                isDeduction, levelId, String.valueOf(num), phone);
    }

    // 新零售充值API
    private void newRetailRechargeApi() {
        // Unlike the other helpers this one does not test phone; onClick has already refused an
        // empty phone before calling it.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        mNewRetailRechargePresenter.getData(1,
                isDeduction, levelId, String.valueOf(num), phone);

    }

    // 试算API
    private void calculateApi() {
        // Same guard as isDeductionApi: without a member there is nothing to price.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        showLoadingDialog();
        mNewRetailRechargePresenter.getData(2,
                isDeduction, levelId, String.valueOf(num), phone);
    }

    /**
     * Called with the picker's first-column index; an index outside the list gives null from
     * ListUtil.getItem and the choice is ignored.
     */
    private void chooseRuleResult(int position) {
        NewRetailRuleListBean newRetailRuleListBean = ListUtil.getItem(mNewRetailRuleList, position);
        if (newRetailRuleListBean != null) {
            levelId = newRetailRuleListBean.getId();
            num = ParseUtil.parseLong(newRetailRuleListBean.getActivityNum());
            ViewUtil.setText(tvNewRetailLevel, newRetailRuleListBean.getLevel());
            ViewUtil.setText(tvNewRetailNum, String.valueOf(num));

            // Changing the rule resets deduction to "false" before both requests go out, so a
            // deduction chosen for the old rule is never sent with the new one.
            isDeduction = "false";
            rczDeduction.setChecked(false);

            isDeductionApi();

            calculateApi();
        }
    }


    private void initRulePicker(OnOptionsSelectListener optionsSelectListener, boolean isShow) {
        // Rebuilds the display names from the rule levels in list order, so position i in the
        // picker is rule i.
        mNewRetailNameList.clear();
        for (int i = 0; i < mNewRetailRuleList.size(); i++) {
            NewRetailRuleListBean bean = mNewRetailRuleList.get(i);
            mNewRetailNameList.add(bean.getLevel());
        }

        // A new picker is built on every call, replacing the old one.
        mRulePicker = getTextOptionsPickerView(optionsSelectListener);
        mRulePicker.setPicker(mNewRetailNameList);
        if (isShow) {
            mRulePicker.show();
        }
    }

    public OptionsPickerView getTextOptionsPickerView(OnOptionsSelectListener optionsSelectListener) {
        OptionsPickerBuilder lPickerView = new OptionsPickerBuilder(this, optionsSelectListener);
        OptionsPickerBuilder builder = lPickerView.isDialog(true);
        // Colours are ARGB ints; the center colour is for the selected row and the out colour is
        // for the others.
        builder.setTextColorCenter(0xff303233);//设置选中项文字颜色
        builder.setTextColorOut(0xffa3aaad);//设置*不在*选中项文字颜色
        builder.setContentTextSize(18);
        builder.setLineSpacingMultiplier(2);
        builder.setDividerColor(0xffdddddd);
        // Empty labels add no unit text, and the picker opens on the first row, matching the
        // default rule chosen in case 4.
        builder.setLabels("", "", "");
        builder.setSelectOptions(0);
        builder.setLayoutRes(R.layout.picker_view_new_retail_user_list, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView ivCancel = v.findViewById(R.id.iv_cancel);

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires the OnOptionsSelectListener, which reaches
                        // chooseRuleResult; cancel only dismisses, so the selection stays
                        // unchanged.
                        mRulePicker.returnData();
                        mRulePicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRulePicker.dismiss();
                    }
                });
            }
        });
        OptionsPickerView optionsPickerView = builder.build();
        // getDialog can be null, so the bottom-sheet layout is applied only when the picker
        // actually runs as a dialog.
        Dialog dialog = optionsPickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Pins the picker content to the bottom edge at full width with no side margins.
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (window != null) {
                // Slide animation, bottom gravity and a 50% dim make the dialog behave like a
                // bottom sheet.
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
                window.setDimAmount(0.5f);// 此处可以设置dialog的背景遮盖程度大小
            }
        }
        return optionsPickerView;
    }

    /**
     * Uses only the first column, because the picker is built with a single list of level names.
     */
    class AddressOnOptionsSelectListener implements OnOptionsSelectListener {

        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {

            chooseRuleResult(options1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

}
