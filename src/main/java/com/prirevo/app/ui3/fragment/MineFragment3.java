/*
 * Shows the logged-in user's profile page: name, invite code, avatar, level and landmark text,
 * plus three fixed icon grids. The header is first filled from TCUserMgr's cached fields, then
 * MinePresenter is asked for action 1, whose result is a MineInfoBean.DataBean, and action 11,
 * after which the level text is rebuilt from TCUserMgr. The isDoing flags mark each request as in
 * flight so reloads on resume or show don't send it twice; success and error callbacks clear them.
 * EventBus events only set refresh flags, which checkRefreshApis consumes on the next resume or
 * show when the network is up.
 */
package com.prirevo.app.ui3.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.CloseMineMenuEvent;
import com.prirevo.app.bean.msg.GetUserInfoSuccessEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.bean.msg.UpdateUserInfoEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.MinePresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.ListDrawerPopupView;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.ui.activity.MyStoreCompanyActivity;
import com.prirevo.app.ui.adapter2.MyMemberCenterAdapter;
import com.prirevo.app.ui.adapter2.MyOrderCenterAdapter;
import com.prirevo.app.ui.adapter2.MyOtherIconAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.WebViewUtil;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.LogUtils;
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

public class MineFragment3 extends AbstractLazyPageFragment implements View.OnClickListener, IAppStringContract.IView {

   private SmartRefreshLayout refreshLayout;
   private AppCompatImageView ivUserIcon;
   private AppCompatImageView ivPcSetting, ivPcMessage;
   private TextView tvCloudsBuy, tvSnNo, tvUserLevel, tvCopySnNo, tvUserName, tvUserArea;
   private FamiliarRecyclerView rvMyShare, rvMyOrder, rvMyOtherIcon;

   private IAppStringContract.IPresenter mMinePresenter;
   private MineInfoBean.DataBean mineInfoBean;

   private MyMemberCenterAdapter mMyMemberCenterAdapter;
   private List<MineIconBean> memberCenterList = new ArrayList<>();
   private MyOrderCenterAdapter mMyOrderCenterAdapter;
   private List<MineIconBean> orderCenterList = new ArrayList<>();
   private MyOtherIconAdapter mMyOtherIconAdapter;

   /**
    * True while an action-1 request is outstanding; set before each send and cleared by
    * getDataSuccess(1) or onError(-1).
    */
   private boolean isDoingMineInfo;
   /**
    * True while an action-11 request is outstanding; cleared by getDataSuccess(11) or
    * onError(-11).
    */
   private boolean isDoingStoreInfo;

   /**
    * Set by login and RefreshMineApiEvent; stays set while offline and is cleared only when
    * checkRefreshApis actually sends the requests.
    */
   private boolean hasRefreshApis;
   /**
    * Set by RechargeSuccessEvent; kept apart from hasRefreshApis so that this refresh passes true
    * for the loading dialog.
    */
   private boolean hasRefreshApis4RechargeSuccess;
   /**
    * Holds the latest settings drawer so CloseMineMenuEvent can dismiss it; null until the drawer
    * is first opened.
    */
   private BasePopupView menuPopup;

   @Override
   protected void initViews(View rootView) {
      // Paired with the unregister in onDestroyView, so events are delivered only while this view
      // exists.
      EventBus.getDefault().register(this);
      AppCompatImageView appCompatImageView = rootView.findViewById(R.id.bg_mine_top);
      GlideUtil.load(getContext(), R.drawable.common_bg_top_n, appCompatImageView);
      refreshLayout = rootView.findViewById(R.id.refreshLayout);
      refreshLayout.setEnableAutoLoadMore(false);
      refreshLayout.setEnableRefresh(true);
      refreshLayout.setEnableLoadMore(false);

      ivUserIcon = rootView.findViewById(R.id.ivUserIcon);
      ivPcSetting = rootView.findViewById(R.id.ivPcSetting);
      ivPcMessage = rootView.findViewById(R.id.ivPcMessage);
      tvCloudsBuy = rootView.findViewById(R.id.tvCloudsBuy);
      tvSnNo = rootView.findViewById(R.id.tvSnNo);
      tvUserLevel = rootView.findViewById(R.id.tvUserLevel);
      tvUserLevel.setOnClickListener(this);
      tvCopySnNo = rootView.findViewById(R.id.tvCopySnNo);
      tvCopySnNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

      rvMyShare = rootView.findViewById(R.id.rvMyShare);
      rvMyOrder = rootView.findViewById(R.id.rvMyOrder);
      rvMyOtherIcon = rootView.findViewById(R.id.rvMyOtherIcon);

      tvUserName = rootView.findViewById(R.id.tvUserName);
      tvUserArea = rootView.findViewById(R.id.tvUserArea);

      // Default avatar shown until setUserInfo or resetUserInfo loads the user's own image.
      GlideUtil.loadCircle(getContext(), R.drawable.common_icon_tx_n, ivUserIcon);

      // Created last; resumeCheckUserData returns early while it is still null.
      mMinePresenter = new MinePresenter(this);
   }

   /**
    * Attaches an empty arguments bundle; no parameters are passed in.
    */
   public static MineFragment3 newInstance() {
      Bundle args = new Bundle();
      MineFragment3 fragment = new MineFragment3();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   protected void initData() {
      // The header is filled from cached TCUserMgr values first, so it is not blank while the two
      // requests below run.
      setUserInfo();
      setStoreInfo();
      // Each in-flight flag is set before its request, so a resume in the meantime does not send a
      // duplicate.
      isDoingMineInfo = true;
      mMinePresenter.getData(1);
      isDoingStoreInfo = true;
      mMinePresenter.getData(11);

      setMyOrderData();
      setMyShareData();
      setMyOtherIconData();
   }

   private void setMyShareData() {
      // 我的分享
      memberCenterList.clear();
      // The list is cleared first so that a second call does not append another set of icons.
      memberCenterList.add(new MineIconBean("VIP数量", "", R.drawable.common_icon_sl_n));
      memberCenterList.add(new MineIconBean("我的粉丝", "", R.drawable.common_icon_fs_n));
      memberCenterList.add(new MineIconBean("VIP名额", "", R.drawable.common_icon_me_n));
      memberCenterList.add(new MineIconBean("我的红包", "", R.drawable.common_icon_hb_n));
      // The icon set never changes after this, so a fixed size and a null item animator skip
      // re-measuring and change animations.
      rvMyShare.setHasFixedSize(true);
      rvMyShare.setItemAnimator(null);
      mMyMemberCenterAdapter = new MyMemberCenterAdapter();
      rvMyShare.setAdapter(mMyMemberCenterAdapter);
      mMyMemberCenterAdapter.setList(memberCenterList);
   }

   private void setMyOrderData() {
      // 我的订单
      orderCenterList.clear();
      // Cleared above for the same reason as the share list: repeated calls must not duplicate the
      // five entries.
      orderCenterList.add(new MineIconBean("待付款", "", R.drawable.my_icon_dfh_n));
      orderCenterList.add(new MineIconBean("待发货", "", R.drawable.my_icon_dfhh_n));
      orderCenterList.add(new MineIconBean("待收货", "", R.drawable.my_icon_dsh_n));
      orderCenterList.add(new MineIconBean("待评价", "", R.drawable.my_icon_pj_n));
      orderCenterList.add(new MineIconBean("退款/售后", "", R.drawable.my_icon_tk_n));
      rvMyOrder.setHasFixedSize(true);
      rvMyOrder.setItemAnimator(null);
      mMyOrderCenterAdapter = new MyOrderCenterAdapter();
      rvMyOrder.setAdapter(mMyOrderCenterAdapter);
      mMyOrderCenterAdapter.setList(orderCenterList);
   }

   private void setMyOtherIconData() {
      // 其他功能
      List<MineIconBean> mineIconBeanList = new ArrayList<>();
      mineIconBeanList.add(new MineIconBean("我的收益", "", R.drawable.common_icon_sy_n));
      mineIconBeanList.add(new MineIconBean("邀请海报", "", R.drawable.common_icon_haibao_n));
      rvMyOtherIcon.setHasFixedSize(true);
      rvMyOtherIcon.setItemAnimator(null);
      mMyOtherIconAdapter = new MyOtherIconAdapter();
      rvMyOtherIcon.setAdapter(mMyOtherIconAdapter);
      mMyOtherIconAdapter.setList(mineIconBeanList);
   }

   private void resumeCheckUserData() {
      // Offline returns before anything else, so neither the H5 API call nor the profile requests
      // run; logged-out users still get the H5 call but no requests.
      if (!AliUtil.isNetworkConnected()) {
         return;
      }
      WebViewUtil.getOpenH5Api(this);
      if (!TCUserMgr.getInstance().isLogin()) {
         return;
      }
      if (mMinePresenter == null) {
         return;
      }
      // Each request is sent only if no earlier one of the same action is still in flight.
      if (!isDoingMineInfo) {
         mMinePresenter.getData(1);
      }
      if (!isDoingStoreInfo) {
         mMinePresenter.getData(11);
      }
   }

   private void setUserInfo() {
      // TextUtils.isEmpty covers null too; with no nickname the phone number is shown masked by
      // phoneReplaceWithStar.
      if (TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
         ViewUtil.setText(tvUserName, StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()));
      } else {
         ViewUtil.setText(tvUserName, TCUserMgr.getInstance().getNickname());
      }
      // With no invite code only the label is set, so text from a previous account is not left
      // behind.
      if (!TextUtils.isEmpty(TCUserMgr.getInstance().getSnNo())) {
         ViewUtil.setText(tvSnNo, "邀请码：", TCUserMgr.getInstance().getSnNo());
      } else {
         ViewUtil.setText(tvSnNo, "邀请码：");
      }
      GlideUtil.loadCircle(getContext(), TCUserMgr.getInstance().getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon);
   }

   private void setStoreInfo() {
      // Level text is the store-rules level name, then the rules level name, then suffixes; for
      // example, names "A" and "B" with isFirstShop "1" and isSetUpShop "1" give "AB NO.001 >".
      StringBuilder levelSb = new StringBuilder();
      levelSb.append(TCUserMgr.getInstance().getNewBagStoreRulesLevelName());
      levelSb.append(TCUserMgr.getInstance().getNewBagRulesLevelName());

      if ("1".equals(TCUserMgr.getInstance().getIsFirstShop())) {
         levelSb.append(" NO." + "001");
      }

      // The landmark row is hidden up front and shown again only for set-up shops with a non-empty
      // label.
      ViewUtil.goneViews(tvUserArea);
      if ("1".equals(TCUserMgr.getInstance().getIsSetUpShop())) {
         levelSb.append(" >");
         // initViews already set a click listener, which makes the view clickable; the false
         // branch below is what disables taps, so the " >" marker appears exactly when taps are
         // allowed.
         tvUserLevel.setClickable(true);
         // 标签
         String labelName = TCUserMgr.getInstance().getLevelLabel();
         if (!TextUtils.isEmpty(labelName)) {
            // 有地标，才展示
            ViewUtil.showViews(tvUserArea);
            ViewUtil.setText(tvUserArea, "地   标：", labelName);
         }
      } else {
         tvUserLevel.setClickable(false);
      }

      ViewUtil.setText(tvUserLevel, "等   级：", levelSb.toString());
   }

   /**
    * Same display rules as setUserInfo, but it reads the fresh bean from the server instead of
    * TCUserMgr, then posts GetUserInfoSuccessEvent to other subscribers.
    */
   private void resetUserInfo(final MineInfoBean.DataBean item) {
      if (TextUtils.isEmpty(item.getNickname())) {
         ViewUtil.setText(tvUserName, StringUtil.phoneReplaceWithStar(item.getPhone()));
      } else {
         ViewUtil.setText(tvUserName, item.getNickname());
      }
      if (!TextUtils.isEmpty(item.getSn())) {
         ViewUtil.setText(tvSnNo, "邀请码：", item.getSn());
      } else {
         ViewUtil.setText(tvSnNo, "邀请码：");
      }
      GlideUtil.loadCircle(getContext(), item.getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon);
      // 通知用户信息刷新成功
      EventBus.getDefault().post(new GetUserInfoSuccessEvent());
   }

   @Override
   protected void initListener() {
      ivUserIcon.setOnClickListener(this);
      tvCopySnNo.setOnClickListener(this);
      ivPcSetting.setOnClickListener(this);
      ivPcMessage.setOnClickListener(this);
      tvCloudsBuy.setOnClickListener(this);
      refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            // The spinner is stopped at once instead of on response; the requests then run without
            // a loading dialog.
            refreshLayout.finishRefresh();
            refreshApis(false);
         }
      });
   }

   private void refreshApis(boolean showLoadingDialog) {
      isDoingMineInfo = true;
      // Only the action-1 request carries the dialog argument, "1" when showLoadingDialog is true
      // and "0" otherwise; action 11 uses the one-argument overload.
      mMinePresenter.getData(1, showLoadingDialog ? "1" : "0");
      isDoingStoreInfo = true;
      mMinePresenter.getData(11);
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.tvUserLevel) {
         // 等级详情
         MyStoreCompanyActivity.start(getContext());
      } else if (id == R.id.tvLookAllOrder) {
         // 查看全部订单
         if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
         }
         ARouterUtils.navigation("/app/yyl/MyOrderActivity");
      } else if (id == R.id.tvCopySnNo) {
         // 复制sn邀请码
         AliUtil.copyText(TCUserMgr.getInstance().getSnNo());
      } else if (id == R.id.ivUserIcon) {
         // 头像设置
         if (!ButtonUtil.isFastDoubleClick(v.getId())) {
            ARouterUtils.navigation("/app/yyl/SettingActivity");
         }
      } else if (id == R.id.ivPcMessage) {
         // 消息中心
         if (!ButtonUtil.isFastDoubleClick(v.getId())) {
            PlatformUtil.goMyMessage();
         }
      } else if (id == R.id.ivPcSetting) {
         // 菜单 设置
         menuPopup = new XPopup.Builder(getContext())
            .popupPosition(PopupPosition.Right)//右边
            .isLightStatusBar(true)
            .isLightNavigationBar(false)
            .asCustom(new ListDrawerPopupView(getContext()));
         // A new drawer is built on every tap and replaces the stored reference, so
         // CloseMineMenuEvent dismisses only the latest one.
         menuPopup.show();
      } else if (id == R.id.tvCloudsBuy) {
         if (!ButtonUtil.isFastDoubleClick(v.getId())) {
            ARouterUtils.navigation("/app/yyl/DeliverCarCenterActivity");
         }
      }
   }

   @Override
   public void getDataSuccess(final Object data, int action) {
      // The dialog is dismissed for every action, including requests that never showed one.
      dismissLoadingDialog();

      if (action == 1) {
         isDoingMineInfo = false;
         // The cast expects action 1 to deliver MineInfoBean.DataBean; any other type throws
         // ClassCastException.
         mineInfoBean = (MineInfoBean.DataBean) data;
         resetUserInfo(mineInfoBean);
      } else if (action == 11) {
         isDoingStoreInfo = false;
         // The action-11 payload is ignored; the level text is rebuilt from TCUserMgr.
         setStoreInfo();
      }
   }

   @Override
   public void onError(int action) {
      dismissLoadingDialog();
      // Refresh and load-more are both marked failed, whatever the action.
      refreshLayout.finishRefresh(false);
      refreshLayout.finishLoadMore(false);
      // Error actions are the negated request actions: -11 pairs with 11 and -1 with 1. On -11 the
      // level text is still rebuilt from cached values; on -1 nothing is redrawn.
      if (action == -11) {
         isDoingStoreInfo = false;
         setStoreInfo();
      } else if (action == -1) {
         isDoingMineInfo = false;
      }
   }

   /**
    * 账号变更时，会走
    */
   @Subscribe
   public void onEventLoginMessageEvent(final LoginSuccessEvent event) {
      // Only sets a flag; the reload happens in checkRefreshApis on the next resume or show.
      if (event != null) {
         hasRefreshApis = true;
      }
   }

   /**
    * 用户信息变更时，会走  修改 头像/昵称
    */
   @Subscribe
   public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
      if (event != null) {
         // Redraws the header from TCUserMgr at once, with no network request.
         setUserInfo();
      }
   }

   @Subscribe
   public void onEventRechargeSuccess(final RechargeSuccessEvent event) {
      if (event != null) {

         // Consumed by checkRefreshApis, which sends the refresh with the loading dialog.
         hasRefreshApis4RechargeSuccess = true;
      }
   }

   @Subscribe
   public void onEventRefreshMineApi(final RefreshMineApiEvent event) {
      if (event != null) {
         hasRefreshApis = true;
      }
   }

   @Subscribe
   public void onEventCloseMineMenu(final CloseMineMenuEvent event) {
      if (event != null) {
         // Null until the settings drawer has been opened once.
         if (menuPopup != null) {
            menuPopup.dismiss();
         }
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Without this, the fragment would keep receiving events after its views are gone.
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);

      if (hidden) {
         JAnalyticsUtils.onPageEnd4Fragment(getContext(), MineFragment3.class.getSimpleName());
      } else {
         JAnalyticsUtils.onPageStart4Fragment(getContext(), MineFragment3.class.getSimpleName());
         AliUtil.showNetError();
      }
      // Runs on both hide and show.
      SystemTimeUtil.checkGetCurrentTimeApi();
      if (!hidden) {
         LogUtils.i("onHiddenChanged", "显示的时候，掉接口");

         // Must come before resumeCheckUserData: if it sends the requests, refreshApis sets both
         // isDoing flags, so resumeCheckUserData does not send the same two requests again.
         checkRefreshApis();
         //  重新拉取数据
         resumeCheckUserData();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // flag_UIVisible and hiddenChangedShow come from AbstractLazyPageFragment; the same
      // check-then-reload pair runs as in onHiddenChanged.
      if (flag_UIVisible || hiddenChangedShow) {
         checkRefreshApis();
         //  重新拉取数据
         resumeCheckUserData();
      }
   }

   private void checkRefreshApis() {
      // 无网时保留标记，等到有网后刷新
      if (hasRefreshApis4RechargeSuccess) {
         if (AliUtil.isNetworkConnected()) {
            // 有网
            hasRefreshApis4RechargeSuccess = false;
            refreshApis(true);
         }
      }

      if (hasRefreshApis) {
         if (AliUtil.isNetworkConnected()) {
            // 有网
            hasRefreshApis = false;
            refreshApis(false);
         }
      }
   }

   /**
    * Supplies fragment_mine3 as this page's layout to the lazy-page base class.
    */
   @Override
   protected int initLayoutId() {
      return R.layout.fragment_mine3;
   }
}
