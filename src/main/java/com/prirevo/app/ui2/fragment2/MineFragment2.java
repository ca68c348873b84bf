/*
 * Drives a personal-center page: it fills user, store-level and wallet views, sends six presenter
 * requests tagged by integer codes, and updates the views as each result arrives through
 * getDataSuccess or onError. Each request has an isDoing flag that is set just before the call and
 * cleared by its error case, and also by its success case for codes 1, 2, 3 and 11;
 * resumeCheckUserData skips any request whose flag is still set. EventBus handlers mostly just
 * raise the hasRefreshApis flags, and checkRefreshApis does the reload when the page is resumed or
 * shown again. initData and initListener need initViews to have run first, because it finds every
 * view and creates the presenter.
 */
package com.prirevo.app.ui2.fragment2;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.msg.CloseMineMenuEvent;
import com.prirevo.app.bean.msg.GetUserInfoSuccessEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.bean.msg.UpdateUserInfoEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.MinePresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.ListDrawerPopupView;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.PaymentBalanceBean;
import com.prirevo.app.mine.bean.RetailWalletBean;
import com.prirevo.app.mine.bean.StorePerformanceBean;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.ui.activity.MyStoreCompanyActivity;
import com.prirevo.app.ui.adapter2.MyMemberCenterAdapter;
import com.prirevo.app.ui.adapter2.MyOtherIconAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.WebViewUtil;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves three roles at once: the presenter's view, which receives getDataSuccess and onError; the
 * click handler for every tappable view; and the callback for the handbag-info request.
 */
public class MineFragment2 extends AbstractLazyPageFragment
        implements View.OnClickListener, IAppStringContract.IView, GetNewBagInfoApi.NewBagInfoApiCallBack {

    private View vGoStorePerformance;
    private SmartRefreshLayout refreshLayout;
    private TextView tvLookAllOrder;
    private TextView ic_wait_pay;
    private TextView ic_wait_send_prd;
    private TextView ic_wait_received;
    private TextView ic_wait_evaluated;
    private TextView ic_after_sale;
    private TextView tvWithdrawalChannel;
    private TextView tvTodayEarnings;
    private TextView tvWithdrawDepositBalance;
    private TextView tvForTheAccount;
    private TextView tvEarnAmount;

    /**
     * Created at the end of initViews, so it is null until then; resumeCheckUserData checks for
     * that before making any call.
     */
    private IAppStringContract.IPresenter mMinePresenter;

    private TextView tvUserName;
    private TextView tvUserArea;
    private TextView tvSnNo;
    private TextView tvUserLevel;
    private TextView tvCopySnNo;
    private AppCompatImageView ivUserIcon;
    private AppCompatImageView ivPcSetting;
    private AppCompatImageView ivPcMessage;

    /**
     * Latest results of request codes 1, 2 and 3, kept after their values are written into the
     * views.
     */
    private MineInfoBean.DataBean mineInfoBean;
    private WithdrawDepositBalanceBean.DataBean mWithdrawDepositBalance;
    private StorePerformanceBean.StorePerformanceInfo mStorePerformanceInfo;
    private MyMemberCenterAdapter mMyMemberCenterAdapter;
    private MyOtherIconAdapter mMyOtherIconAdapter;
    private RetailWalletBean.RetailWalletInfo mRetailWalletBean;
    private PaymentBalanceBean.PaymentBalanceInfo mPaymentBalanceInfo;

    private FamiliarRecyclerView rvMyShare;
    private FamiliarRecyclerView rvMyOtherIcon;

    /**
     * Drawer opened from the settings icon. Each tap builds a new instance, and it is kept here so
     * that a CloseMineMenuEvent can dismiss the one currently shown.
     */
    private BasePopupView menuPopup;

    /**
     * Kept as a field and cleared in setMyShareData, so calling initData again replaces the four
     * entries instead of adding more.
     */
    private List<MineIconBean> memberCenterList = new ArrayList<>();

    /**
     * Raised by RechargeSuccessEvent and consumed in checkRefreshApis, which reloads with the
     * handbag-change argument set to true.
     */
    private boolean hasRefreshApis4RechargeSuccess;
    private TextView tvHandbagNum;
    private TextView tvCloudsBuy;

    /**
     * In-flight markers, one per request code. They stop resumeCheckUserData from stacking a
     * second request on one that has not answered yet.
     */
    private boolean isDoingMineInfo;
    private boolean isDoingQueryWalletsFees;
    private boolean isDoingQueryStorePerformance;
    private boolean isDoingPaymentBalance;
    private boolean isDoingRetailWallet;
    private boolean isDoingStoreInfo;
    /**
     * Raised by the login and refresh-mine events and cleared in checkRefreshApis once the reload
     * has been sent.
     */
    private boolean hasRefreshApis;

    @Override
    protected void initViews(View view) {
        // Pairs with the unregister in onDestroyView; none of the @Subscribe methods below receive
        // events outside that window.
        EventBus.getDefault().register(this);
        AppCompatImageView ivBgTop = view.findViewById(R.id.bg_mine_top);

        GlideUtil.load(getContext(), R.drawable.bg_mine_top2, ivBgTop);

        vGoStorePerformance = view.findViewById(R.id.vGoStorePerformance);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used; both automatic and manual load-more are switched off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        tvLookAllOrder = view.findViewById(R.id.tvLookAllOrder);

        ivUserIcon = view.findViewById(R.id.ivUserIcon);
        ivPcSetting = view.findViewById(R.id.ivPcSetting);
        ivPcMessage = view.findViewById(R.id.ivPcMessage);

        ic_wait_pay = view.findViewById(R.id.ic_wait_pay);
        ic_wait_send_prd = view.findViewById(R.id.ic_wait_send_prd);
        ic_wait_received = view.findViewById(R.id.ic_wait_received);
        ic_wait_evaluated = view.findViewById(R.id.ic_wait_evaluated);
        ic_after_sale = view.findViewById(R.id.ic_after_sale);
        tvWithdrawalChannel = view.findViewById(R.id.tvWithdrawalChannel);
        tvWithdrawDepositBalance = view.findViewById(R.id.tvWithdrawDepositBalance);
        tvForTheAccount = view.findViewById(R.id.tvForTheAccount);
        tvEarnAmount = view.findViewById(R.id.tvEarnAmount);
        tvTodayEarnings = view.findViewById(R.id.tvTodayEarnings);
        tvHandbagNum = view.findViewById(R.id.tvHandbagNum);
        tvCloudsBuy = view.findViewById(R.id.tvCloudsBuy);

        tvSnNo = view.findViewById(R.id.tvSnNo);
        tvUserLevel = view.findViewById(R.id.tvUserLevel);
        tvUserLevel.setOnClickListener(this);
        tvCopySnNo = view.findViewById(R.id.tvCopySnNo);
        // Sets the underline through the paint flags, so the copy action is drawn underlined
        // without a styled string.
        tvCopySnNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        rvMyShare = view.findViewById(R.id.rvMyShare);
        rvMyOtherIcon = view.findViewById(R.id.rvMyOtherIcon);

        tvUserName = view.findViewById(R.id.tvUserName);
        tvUserArea = view.findViewById(R.id.tvUserArea);

        // Placeholder avatar, shown until setUserInfo or resetUserInfo loads the real one.
        GlideUtil.loadCircle(getContext(), R.drawable.bg_default_user_icon, ivUserIcon);

        mMinePresenter = new MinePresenter(this);
    }

    /**
     * Attaches an empty Bundle; no arguments are read back anywhere in this class.
     */
    public static MineFragment2 newInstance() {
        Bundle args = new Bundle();
        MineFragment2 fragment = new MineFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Fills the views at once from the values cached in TCUserMgr, before any network response
        // arrives.
        setUserInfo();

        setStoreInfo();

        // Request codes: 1 mine info, 11 store info, 2 wallet fees, 3 store performance, 4 payment balance, 5 retail wallet
        isDoingMineInfo = true;
        mMinePresenter.getData(1);

        isDoingStoreInfo = true;
        mMinePresenter.getData(11);

        isDoingQueryWalletsFees = true;
        mMinePresenter.getData(2);

        isDoingQueryStorePerformance = true;
        mMinePresenter.getData(3);

        isDoingPaymentBalance = true;
        mMinePresenter.getData(4);

        isDoingRetailWallet = true;
        mMinePresenter.getData(5);

        // Both icon grids are built from fixed local entries and do not wait on any request.
        setMyShareData();

        setMyOtherIconData();
    }

    /**
     * Builds four fixed label/icon entries for the member grid. The adapter is recreated on each
     * call and handed the same list field.
     */
    private void setMyShareData() {
        memberCenterList.clear();
        memberCenterList.add(new MineIconBean("VIP数量", "", R.drawable.ic_handbag_amount));
        memberCenterList.add(new MineIconBean("我的粉丝", "", R.drawable.ic_pc_fans));
        memberCenterList.add(new MineIconBean("VIP名额", "", R.drawable.ic_vip_quota));
        memberCenterList.add(new MineIconBean("我的红包", "", R.drawable.ic_red_packet));

        // Fixed size and no item animator: the grid is set once and never animated.
        rvMyShare.setHasFixedSize(true);
        rvMyShare.setItemAnimator(null);
        mMyMemberCenterAdapter = new MyMemberCenterAdapter();
        rvMyShare.setAdapter(mMyMemberCenterAdapter);
        mMyMemberCenterAdapter.setList(memberCenterList);
    }

    private void setMyOtherIconData() {
        List<MineIconBean> mineIconBeans = new ArrayList<>();

        mineIconBeans.add(new MineIconBean("我的收益", "", R.drawable.ic_pc_earnings));
        mineIconBeans.add(new MineIconBean("邀请海报", "", R.drawable.ic_my_share_invite));
        mineIconBeans.add(new MineIconBean("流量雷达", "wx", R.drawable.ic_my_share_flow_radar));

        rvMyOtherIcon.setHasFixedSize(true);
        rvMyOtherIcon.setItemAnimator(null);
        mMyOtherIconAdapter = new MyOtherIconAdapter();
        rvMyOtherIcon.setAdapter(mMyOtherIconAdapter);
        mMyOtherIconAdapter.setList(mineIconBeans);
    }

    /**
     * Runs on resume and on show. The H5 request needs only a network connection, but the
     * presenter requests also need a logged-in user and an existing presenter. For example, if
     * code 2 has not answered yet, isDoingQueryWalletsFees is still true and that request is
     * skipped, while the other five are sent again.
     */
    private void resumeCheckUserData() {
        if (!AliUtil.isNetworkConnected()) return;

        WebViewUtil.getOpenH5Api(this);

        if (!TCUserMgr.getInstance().isLogin())
            return;

        if (mMinePresenter == null)
            return;

        // Only re-request what is not already in flight
        if (!isDoingMineInfo)
            mMinePresenter.getData(1);
        if (!isDoingStoreInfo)
            mMinePresenter.getData(11);
        if (!isDoingQueryStorePerformance)
            mMinePresenter.getData(3);
        if (!isDoingQueryWalletsFees)
            mMinePresenter.getData(2);
        if (!isDoingPaymentBalance)
            mMinePresenter.getData(4);
        if (!isDoingRetailWallet)
            mMinePresenter.getData(5);
    }

    /**
     * Uses the cached nickname, or the phone number with part of it starred when the nickname is
     * empty. The invite-code line always keeps its label, even when no code exists.
     */
    private void setUserInfo() {
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
            ViewUtil.setText(tvUserName, StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()));
        } else {
            ViewUtil.setText(tvUserName, TCUserMgr.getInstance().getNickname());
        }

        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getSnNo()))
            ViewUtil.setText(tvSnNo, "邀请码：", TCUserMgr.getInstance().getSnNo());
        else
            ViewUtil.setText(tvSnNo, "邀请码：");
        GlideUtil.loadCircle(getContext(), TCUserMgr.getInstance().getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon);
    }

    private void setStoreInfo() {
        // The level text is built in stages. For example, with the two names "A" and "B", a first
        // shop ("1") and a shop that is set up ("1"), the text becomes "AB NO.001 >". Comparing
        // with "1".equals means a null flag simply counts as not set.
        String levelStr = TCUserMgr.getInstance().getNewBagStoreRulesLevelName() + TCUserMgr.getInstance().getNewBagRulesLevelName();
        StringBuilder levelBuilder = new StringBuilder();

        levelBuilder.append(levelStr);

        if ("1".equals(TCUserMgr.getInstance().getIsFirstShop()))
            levelBuilder.append(" NO.001");

        // The landmark row is hidden by default. It is shown again only when a shop is set up and
        // a non-empty label exists.
        ViewUtil.goneViews(tvUserArea);

        if ("1".equals(TCUserMgr.getInstance().getIsSetUpShop())) {
            levelBuilder.append(" >");
            // The " >" marker and clickability go together; a tap on tvUserLevel opens
            // MyStoreCompanyActivity.
            tvUserLevel.setClickable(true);

            String levelLabel = TCUserMgr.getInstance().getLevelLabel();

            if (!TextUtils.isEmpty(levelLabel)) {
                ViewUtil.showViews(tvUserArea);
                ViewUtil.setText(tvUserArea, "地   标：", levelLabel);
            }
        } else {
            // setOnClickListener in initViews has already made the view clickable. This call has
            // to come after it to turn clicks off again.
            tvUserLevel.setClickable(false);
        }

        ViewUtil.setText(tvUserLevel, "等   级：", levelBuilder.toString());
    }

    /**
     * Same layout as setUserInfo, but filled from the server response of code 1 instead of the
     * cache. Once the views are bound, it posts GetUserInfoSuccessEvent for other subscribers.
     */
    private void resetUserInfo(final MineInfoBean.DataBean dataBean) {
        if (TextUtils.isEmpty(dataBean.getNickname())) {
            ViewUtil.setText(tvUserName, StringUtil.phoneReplaceWithStar(dataBean.getPhone()));
        } else {
            ViewUtil.setText(tvUserName, dataBean.getNickname());
        }

        ParseUtil.parseInt(dataBean.getMemberFeeRuleId());

        if (!TextUtils.isEmpty(dataBean.getSn()))
            ViewUtil.setText(tvSnNo, "邀请码：", dataBean.getSn());
        else
            ViewUtil.setText(tvSnNo, "邀请码：");
        GlideUtil.loadCircle(getContext(), dataBean.getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon);

        EventBus.getDefault().post(new GetUserInfoSuccessEvent());
    }

    @Override
    protected void initListener() {
        vGoStorePerformance.setOnClickListener(this);
        tvLookAllOrder.setOnClickListener(this);
        ivUserIcon.setOnClickListener(this);

        ic_wait_pay.setOnClickListener(this);
        ic_wait_send_prd.setOnClickListener(this);
        ic_wait_received.setOnClickListener(this);
        ic_wait_evaluated.setOnClickListener(this);
        ic_after_sale.setOnClickListener(this);

        tvWithdrawalChannel.setOnClickListener(this);
        tvCopySnNo.setOnClickListener(this);

        ivPcSetting.setOnClickListener(this);
        ivPcMessage.setOnClickListener(this);

        tvCloudsBuy.setOnClickListener(this);

        // The spinner is closed as soon as the reload is sent, so it does not wait for any
        // response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();

                refreshApis(false);
            }
        });
    }

    /**
     * Sends the same six requests as initData, and code 1 carries "1" or "0" depending on
     * isHandBagChange. Unlike resumeCheckUserData, it ignores the isDoing flags and can send a
     * code again while an earlier request for it is still pending.
     */
    private void refreshApis(boolean isHandBagChange) {
        isDoingMineInfo = true;
        mMinePresenter.getData(1, isHandBagChange ? "1" : "0");

        isDoingStoreInfo = true;
        mMinePresenter.getData(11);

        isDoingQueryWalletsFees = true;
        mMinePresenter.getData(2);

        isDoingQueryStorePerformance = true;
        mMinePresenter.getData(3);

        isDoingPaymentBalance = true;
        mMinePresenter.getData(4);

        isDoingRetailWallet = true;
        mMinePresenter.getData(5);
    }

    @Override
    public void onClick(View v) {
        // Shared by the three order-tab branches. tvLookAllOrder navigates without it, so it
        // passes no position.
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.tvUserLevel) {
            MyStoreCompanyActivity.start(getContext());

        } else if (id == R.id.tvLookAllOrder) {
            // Debounce keyed by view id, so a fast second tap on the same view returns without
            // opening the screen twice.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yyl/MyOrderActivity");

        } else if (id == R.id.ic_wait_pay) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            // key_position selects the order-list tab: 1, 2 and 3 for the three order icons.
            bundle.putInt("key_position", 1);
            ARouterUtils.navigation("/app/yyl/MyOrderActivity", bundle);

        } else if (id == R.id.ic_wait_send_prd) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            bundle.putInt("key_position", 2);
            ARouterUtils.navigation("/app/yyl/MyOrderActivity", bundle);

        } else if (id == R.id.ic_wait_received) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            bundle.putInt("key_position", 3);
            ARouterUtils.navigation("/app/yyl/MyOrderActivity", bundle);

        } else if (id == R.id.ic_wait_evaluated) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            PlatformUtil.goWaitEvaluateOrderList();

        } else if (id == R.id.ic_after_sale) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            ARouterUtils.navigation("/app/yyl/MyRefundActivity");

        } else if (id == R.id.tvWithdrawalChannel) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            Bundle bundleKey = new Bundle();
            // Passes the displayed balance text on as a string after removing the currency sign;
            // for example, "¥12.50" becomes "12.50".
            bundleKey.putString("key_value", tvWithdrawDepositBalance.getText().toString()
                    .replaceAll("¥", "")
                    .replaceAll("¥ ", ""));
            ARouterUtils.navigation("/app/yyl/WalletActivity", bundleKey);

        } else if (id == R.id.vGoStorePerformance) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            PlatformUtil.goStorePerformance();

        } else if (id == R.id.tvCopySnNo) {
            // No debounce here. It copies the cached code from TCUserMgr, not the text shown in
            // tvSnNo.
            AliUtil.copyText(TCUserMgr.getInstance().getSnNo());

        } else if (id == R.id.ivUserIcon) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            ARouterUtils.navigation("/app/yyl/SettingActivity");

        } else if (id == R.id.ivPcMessage) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;

            PlatformUtil.goMyMessage();

        } else if (id == R.id.ivPcSetting) {
            // Builds a fresh right-side drawer on every tap, with no debounce, and overwrites
            // menuPopup with it.
            menuPopup = new XPopup.Builder(getContext()).popupPosition(PopupPosition.Right)
                    .isLightStatusBar(true)
                    .isLightNavigationBar(false)
                    .asCustom(new ListDrawerPopupView(getContext()));
            menuPopup.show();

        } else if (id == R.id.tvCloudsBuy) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            ARouterUtils.navigation("/app/yyl/CloudsBuyCenterActivity");
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Every result closes the loading dialog, whatever its code.
        dismissLoadingDialog();
        switch (requestCode) {
            case 2:
                isDoingQueryWalletsFees = false;
                // The cast depends on the request code matching the data type; data of another
                // type would throw ClassCastException.
                mWithdrawDepositBalance = (WithdrawDepositBalanceBean.DataBean) data;
                // Each amount is fitted to a maximum width taken from a dimension resource.
                ViewUtil.adaptPriceTextSizeNoSpace(tvWithdrawDepositBalance, mWithdrawDepositBalance.getCanApplyAmount(), ResourceUtil.getPx(R.dimen.sw_px_143));
                ViewUtil.adaptPriceTextSizeNoSpace(tvForTheAccount, mWithdrawDepositBalance.getWillCalculateAmount(), ResourceUtil.getPx(R.dimen.sw_px_117));
                ViewUtil.adaptPriceTextSizeNoSpace(tvEarnAmount, mWithdrawDepositBalance.getTotalEarning(), ResourceUtil.getPx(R.dimen.sw_px_117));

                break;
            case 1:
                isDoingMineInfo = false;
                mineInfoBean = (MineInfoBean.DataBean) data;
                resetUserInfo(mineInfoBean);
                break;

            case 11:
                isDoingStoreInfo = false;
                // Ignores the data it receives and redraws from the values cached in TCUserMgr.
                setStoreInfo();
                break;

            case 3:
                isDoingQueryStorePerformance = false;
                mStorePerformanceInfo = (StorePerformanceBean.StorePerformanceInfo) data;
                ViewUtil.adaptPriceTextSizeNoSpace(tvTodayEarnings, mStorePerformanceInfo.getTodayEarnings(), ResourceUtil.getPx(R.dimen.sw_px_118));

                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();

        // A failure of any single request ends the refresh and load-more states as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Error codes are the negated request codes
        switch (requestCode) {
            case -11:
                isDoingStoreInfo = false;
                // A store-info failure still redraws the level line from the cached values.
                setStoreInfo();
                break;
            case -1:
                isDoingMineInfo = false;
                break;
            case -3:
                isDoingQueryStorePerformance = false;
                break;
            case -4:
                isDoingPaymentBalance = false;
                break;
            case -5:
                isDoingRetailWallet = false;
                break;
            case -2:
                isDoingQueryWalletsFees = false;
                break;
        }
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        // Only raises the flag; the reload waits until checkRefreshApis runs on the next resume or
        // show.
        if (event != null) {
            hasRefreshApis = true;
        }
    }

    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (event != null) {
            // Redraws right away from TCUserMgr, with no network request.
            setUserInfo();
        }
    }

    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent event) {
        if (event != null) {
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    @Subscribe
    public void onEventRefreshMineApi(RefreshMineApiEvent event) {
        if (event != null) {
            hasRefreshApis = true;
        }
    }

    @Subscribe
    public void onEventRefreshTutor(RefreshTutorEvent event) {
        if (event != null)
            mMinePresenter.getData(6);
    }

    @Subscribe
    public void onEventCloseMineMenu(CloseMineMenuEvent event) {
        if (event != null) {
            // menuPopup stays null until the settings icon is first tapped.
            if (menuPopup != null)
                menuPopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Analytics page start and end are keyed by the class's simple name.
            JAnalyticsUtils.onPageStart4Fragment(getContext(), MineFragment2.class.getSimpleName());
            AliUtil.showNetError();
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), MineFragment2.class.getSimpleName());
        }
        // Runs on both hide and show; everything below it runs only on show.
        SystemTimeUtil.checkGetCurrentTimeApi();
        if (!hidden) {
            LogUtils.i("onHiddenChanged", "显示的时候，掉接口");
            checkRefreshApis();

            resumeCheckUserData();
            GetNewBagInfoApi.getNewBagInfo(this, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses flags from the base fragment, so a page that is not visible does no reload or
        // refresh on resume.
        if (flag_UIVisible || hiddenChangedShow) {
            checkRefreshApis();

            resumeCheckUserData();
            GetNewBagInfoApi.getNewBagInfo(this, this);
        }
    }

    private void checkRefreshApis() {
        // A pending refresh after recharge also marks the handbag change
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            refreshApis(true);
        }
        if (hasRefreshApis && AliUtil.isNetworkConnected()) {
            hasRefreshApis = false;
            refreshApis(false);
        }
    }

    @Override
    public void handbagApiSuccess(HandbagInfoBean handbagInfoBean) {
        HandbagInfoBean.NewBagWalletsPOBean walletsPO = handbagInfoBean.getNewBagWalletsPO();
        if (walletsPO != null) {
            // Shows the parsed count followed by a unit suffix; for example, "3" is shown as 3
            // with that suffix. Nothing changes when walletsPO is null.
            long packageNumber = ParseUtil.parseLong(walletsPO.getPackageNumber());
            ViewUtil.setText(tvHandbagNum, packageNumber + "个");
        }
    }

    @Override
    public void handbagApiError() {

    }
}
