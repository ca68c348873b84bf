/*
 * Hosts the app's bottom-tab shell. Five tab fragments are created once in initFragment and
 * swapped by changePage, which keeps lastClickView as the active tab and sends logged-out users to
 * login instead of opening a non-home tab. Most behaviour arrives as EventBus events, registered
 * in initView and unregistered in onDestroy. Their handlers switch tabs, open login or chat, send
 * numbered requests to the presenter, or restart location. Location results fill four address
 * fields, which startCheckUserAddress matches against a bundled region tree before uploading the
 * user's address. Presenter replies come back through getDataSuccess and onError, and JPush
 * notification styles and a user tag are set up along the way.
 */
package com.prirevo.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.library.YLCircleImageView;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.AdLogParam;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.UpdateUserBean;
import com.prirevo.app.bean.model.TaoBaoLinkTokenBean;
import com.prirevo.app.bean.msg.BrowserOpenH5Event;
import com.prirevo.app.bean.msg.CheckLocationEvent;
import com.prirevo.app.bean.msg.CloseLiveEvent;
import com.prirevo.app.bean.msg.GetUserInfoSuccessEvent;
import com.prirevo.app.bean.msg.GoMainMsgEvent;
import com.prirevo.app.bean.msg.HomeIconBdLocationEvent;
import com.prirevo.app.bean.msg.HomeRocketIconTopEvent;
import com.prirevo.app.bean.msg.HomeRocketLayoutTopEvent;
import com.prirevo.app.bean.msg.HomeScrollTopEvent;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.OpenGpsEvent;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.bean.msg.PddAuthorizationEvent;
import com.prirevo.app.bean.msg.ReLoginEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.bean.msg.SaveAdLogEvent;
import com.prirevo.app.bean.msg.SmartPullRefreshEvent;
import com.prirevo.app.bean.msg.StartV5DefaultCharEvent;
import com.prirevo.app.bean.msg.UpdateUserInfoEvent;
import com.prirevo.app.bean.msg.WbTaoBaoAuthorizationEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MainPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.jpush.TagAliasOperatorHelper;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.ui2.fragment2.CartFragment2;
import com.prirevo.app.ui2.fragment2.HomeFragment2;
import com.prirevo.app.ui2.fragment2.JsqFragment2;
import com.prirevo.app.ui2.fragment2.MineFragment2;
import com.prirevo.app.ui2.fragment2.PromotionFragment2;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.AppUpdateUtil;
import com.prirevo.app.util.AppUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.HomeBannerUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.LocationUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PddUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.util.TaoBaoUtil;
import com.prirevo.app.util.TimeTest;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.prirevo.app.view.DrawableButton;
import com.prirevo.app.view.SingleClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.ClipBoardSearchEvent;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.TaoBaoLinkTokenEvent;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.RxDelayedTimer;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.V5CharUtil;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity implements IAppStringContract.IView, LocationUtils.AddressCallback {

    /**
     * These indices double as fragment tags in switchFragment and as the values GoMainMsgEvent
     * carries. POSITION_PROMOTION is 15 while the others run from 0 to 3, so the constants act as
     * identifiers rather than a contiguous range.
     */
    private static final int POSITION_HOME = 0;
    private static final int POSITION_JSQ = 1;
    private static final int POSITION_CART = 2;
    private static final int POSITION_PROMOTION = 15;
    private static final int POSITION_MINE = 3;
    /**
     * This constant is true, so every non-home branch in changePage checks login before switching.
     */
    private static final boolean BOTTOM_TAB_CHECK_LOGIN = true;

    private HomeFragment2 fmHome;
    private PromotionFragment2 fmPromotion;
    private JsqFragment2 fmJsq;
    private MineFragment2 fmMine;
    private CartFragment2 fmCart;

    /**
     * Holds the fragment currently shown in R.id.content. It stays null until the first
     * switchFragment, and that null is why the first add hides nothing.
     */
    private Fragment currentFragment = null;
    /**
     * switchFragment compares the incoming index against this value. It starts at 100, which none
     * of the POSITION constants equal.
     */
    private int repeatOnClickIndex = 100;

    /**
     * Holds the tab button currently selected. changePage, onBackPressed, the rocket-icon handler
     * and the scroll-top click all read it to know which tab is active. It changes only after a
     * successful switch, so a tab blocked by login leaves it on the previous button.
     */
    private View lastClickView;
    /**
     * Back-to-exit state. canExit opens a 2000 ms window after the first back press on home, and
     * isClickTwice is set by onKeyUp while that window is open. The lazily created handler clears
     * both flags when the window ends.
     */
    private boolean canExit = false;
    private boolean isClickTwice = false;

    private DrawableButton btnTabHome;
    private DrawableButton btnTabPromotion;
    private DrawableButton btnTabJsq;
    private DrawableButton btnTabMine;
    private DrawableButton btnTabCart;
    private AppCompatImageView icon_home_scroll_top;
    private FrameLayout flIconHomeScrollTop;
    private DownloadManager mDownloadManager;
    private V5CharUtil mV5CharUtil;
    private RxDelayedTimer mRxDelayedTimer;
    /**
     * Becomes true once a tag has been sent for the user's phone, so checkSetJPushTag sends it at
     * most once per activity instance.
     */
    private boolean isSetJPushTag;
    /**
     * Remembers whether the home fragment last asked for the scroll-to-top icon. changePage hides
     * the icon on every switch and uses this flag to bring it back when home is shown again.
     */
    private boolean hasShowScrollTop;
    private Handler handler;
    private IAppStringContract.IPresenter mMainPresenter;
    /**
     * These location parts are copied from AppConfig in onGetLocation. startCheckUserAddress needs
     * all four to be non-empty and matches each one by exact name.
     */
    private String mLocationProvince , mLocationCity, mLocationDistrict, mLocationTown;
    private LocationUtils locationUtils;
    /**
     * Holds an icon request saved by onEventCheckBdLocation. It is consumed, and set back to null,
     * the next time startCheckUserAddress runs.
     */
    private HomeIconBdLocationEvent mHomeIconBdLocationEvent;
    private SureDialog mSureDialog;
    /**
     * Request code for the system location settings screen, matched again in onActivityResult.
     */
    private static final int GPS_REQUEST_CODE = 1022;
    /**
     * Subscription of the address update in flight. It is disposed on result, on error, or in
     * onDestroy.
     */
    private Disposable mDisposable;

    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent event){
        if(event !=null){
            // Re-initialises chat with the id, nickname, phone and avatar read fresh from
            // TCUserMgr, so a change of user is picked up. mV5CharUtil is created in initView, so
            // this handler relies on initView having run.
            mV5CharUtil.resetV5Chat(TCUserMgr.getInstance().getUserId(),TCUserMgr.getInstance().getNickname(),TCUserMgr.getInstance().getUserPhone(),TCUserMgr.getInstance().getAvatar());
        }
    }

    @Subscribe
    public void onEventStartV5Char(StartV5DefaultCharEvent event){
        if(event !=null){
            mV5CharUtil.startChatActivity();
        }
    }

    @Subscribe
    public void onEventHomeRocketIconTopEvent(HomeRocketIconTopEvent event) {
        if (event != null) {
            // Only the home tab shows the rocket icon. Events that arrive while another tab is
            // active are dropped entirely, so hasShowScrollTop keeps its earlier value.
            if (lastClickView != btnTabHome) {
                return;
            }
            int visibility = event.getVisibility();
            // The flag is stored alongside the visibility so that a later return to home through
            // changePage restores the same state.
            if (visibility == View.VISIBLE) {
                hasShowScrollTop = true;
            } else {
                hasShowScrollTop = false;
            }
            ViewUtil.setVisibility(icon_home_scroll_top, visibility);
        }
    }

    @Subscribe
    public void onEventHomeRocketLayoutTop(HomeRocketLayoutTopEvent event) {
        if (event != null) {
            // Unlike the icon event, this applies on any tab. changePage forces the container back
            // to VISIBLE on each switch.
            int visibility = event.getVisibility();
            ViewUtil.setVisibility(flIconHomeScrollTop, visibility);
        }
    }

    @Subscribe
    public void onEventSmartPullRefresh(SmartPullRefreshEvent event) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The context is handed to TCUserMgr only when it has none yet and nobody is logged in. A
        // logged-in manager without a context is left unchanged.
        if (!TCUserMgr.getInstance().hasInitContext()) {
            if (!TCUserMgr.getInstance().isLogin()) {
                TCUserMgr.getInstance().initContext(this);
            }
        }
        TimeTest.printTime("initView");
        //开启请求数据层
        mMainPresenter = new MainPresenter(this);
        // A banner passed from the launching screen through FlashIntentUtils is logged and acted
        // on at once, before any view lookup.
        HomeBannerInfo homeBannerInfo = FlashIntentUtils.getInstance().getExtraData(HomeBannerInfo.class);
        if (homeBannerInfo != null) {
            saveAdLog(homeBannerInfo);
            HomeBannerUtil.doClick(this, homeBannerInfo, null);
        }
        // Registration comes after the banner handling, so non-sticky events posted during
        // doClick, before this line, do not reach this activity's subscribers.
        EventBus.getDefault().register(this);
        btnTabHome = findViewById(R.id.btnTabHome);
        btnTabJsq = findViewById(R.id.btnTabJsq);
        btnTabPromotion = findViewById(R.id.btnTabPromotion);
        btnTabCart = findViewById(R.id.btnTabCart);
        btnTabMine = findViewById(R.id.btnTabMine);
        icon_home_scroll_top = findViewById(R.id.icon_home_scroll_top);
        flIconHomeScrollTop = findViewById(R.id.flIconHomeScrollTop);

        mV5CharUtil = new V5CharUtil(this, 0);
        // The chat helper is initialised with the current user's details. The reset and start chat
        // handlers reuse this same instance.
        mV5CharUtil.initV5Chat(TCUserMgr.getInstance().getUserId(),TCUserMgr.getInstance().getNickname(),TCUserMgr.getInstance().getUserPhone(),TCUserMgr.getInstance().getAvatar());

        AliUtil.jPushRequestPermission(this);
        mRxDelayedTimer = new RxDelayedTimer();
        icon_home_scroll_top.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View clickView) {
                // From another tab, the icon only returns to home. On home, it clears the flag and
                // posts HomeScrollTopEvent so the home fragment can scroll back up.
                if(lastClickView !=btnTabHome){
                    changePage(btnTabHome);
                }else{
                    hasShowScrollTop = false;
                    EventBus.getDefault().post(new HomeScrollTopEvent());
                }
            }
        });
        // The basic builder is registered under id 0 and the custom layout builder under id 1. The
        // id selects which builder formats a notification.
        setStyleBasic();
        setJPushStyleCustom();
        LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_HOME);
    }

    @Override
    protected void initListener() {
    }

    private void setJPushStyleCustom() {
        // The four view ids tell the builder where in the custom layout to place the icon, title,
        // text and time of a notification.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this, R.layout.jpush_customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text,R.id.time);
        builder.layoutIconDrawable = R.drawable.ic_zhyg_launcher_v6;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_zhyg_launcher_v6;
        // With auto-cancel, tapping the notification removes it. The defaults enable only sound.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        JPushInterface.setPushNotificationBuilder(0, builder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tag is retried on every resume, because a phone number may only become available
        // after login.
        checkSetJPushTag();
        TimeTest.printTime("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.handInitJPushJVerification();
        LibApplication.getInstance().initX5(getApplication());
    }

    @Override
    protected void initData() {
        TimeTest.printTime("initData");
        // Old cached data is cleared first, then the update check runs, and fragments are created
        // last.
        RxCacheDataUtil.getInstance().clearOldData();
        mDownloadManager = DownloadManager.getInstance(this);
        AppUpdateUtil updateUtil = new AppUpdateUtil(this);
        updateUtil.checkUpdateApp(mDownloadManager,false);
        // changePage and several event handlers dereference fmHome and the other fragments, so
        // they depend on this call having completed.
        initFragment();
    }

    /**
     * Builds an AdLogParam from the banner's advertising id, creation time and id plus the current
     * member id. It serialises the param with Gson and sends it as presenter request type 3. The
     * call is skipped while the presenter does not exist.
     */
    private void saveAdLog(HomeBannerInfo homeBannerInfo){
        if (mMainPresenter != null) {
            AdLogParam param = new AdLogParam(homeBannerInfo.getAdvertisingId(), homeBannerInfo.getCreatedAt(), homeBannerInfo.getId(), TCUserMgr.getInstance().getMemberId());
            String toJson = new Gson().toJson(param);
            mMainPresenter.getData(3, toJson);
        }
    }

    private void initFragment() {
        // Builds all five tab fragments up front, then marks home selected. Because lastClickView
        // already equals the view passed to changePage, the first call takes changePage's re-tap
        // path on home.
        fmHome = HomeFragment2.newInstance();
        fmPromotion = PromotionFragment2.newInstance();
        fmJsq = JsqFragment2.newInstance();
        fmCart = CartFragment2.newInstance();
        fmMine = MineFragment2.newInstance();
        lastClickView = btnTabHome;
        lastClickView.setSelected(true);
        changePage(lastClickView);
        TimeTest.printTime("loadNavigation");
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment, int index) {
        // When the index equals repeatOnClickIndex, the method returns without any transaction.
        if (repeatOnClickIndex == index)
            return;
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // On the first visit, the fragment is added to R.id.content with its index as tag, hiding
        // the current one if any. Later visits only hide and show, so each fragment keeps its
        // state while another tab is shown.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                // commitAllowingStateLoss lets a switch run even after instance state is saved,
                // for example when an event arrives while paused. The cost is that such a
                // transaction may be lost on restore.
                trx.hide(currentFragment).add(R.id.content, fragment, index + "").commitAllowingStateLoss();
            } else {
                trx.add(R.id.content, fragment, index + "").commitAllowingStateLoss();
            }
        } else {
            trx.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        // currentFragment is updated even when the selected fragment is already current. In that
        // case the transaction hides and then shows the same fragment.
        currentFragment = fragment;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeTest.printTime("onAttachedToWindow");
    }

    public void changePage(View v) {
        // Fast repeated taps on the same button id are ignored before any state changes.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        // Home timers are paused on every switch and resumed in the home branch, or when home
        // stays shown because login is required.
        fmHome.pauseTimers();
        // Each tab change also retries the push tag.
        checkSetJPushTag();
        // The previous tab is deselected and the rocket icon hidden up front. Each branch then
        // reselects and restores only what it needs.
        lastClickView.setSelected(false);
        flIconHomeScrollTop.setVisibility(View.VISIBLE);
        icon_home_scroll_top.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.btnTabHome:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_HOME);
                fmHome.resumeTimers();
                if (hasShowScrollTop) {
                    icon_home_scroll_top.setVisibility(View.VISIBLE);
                }
                // Tapping home while home is already current resets the home fragment to its first
                // inner tab.
                if (lastClickView == v) {
                    if (fmHome.getCurrentTab() > 0) {
                        fmHome.setCurrentTab(0);
                    }
                }
                // Every home selection re-runs the address check, which also consumes any pending
                // icon request.
                startCheckUserAddress();
                switchFragment(fmHome, POSITION_HOME);
                v.setSelected(true);
                lastClickView = v;
                break;
            case R.id.btnTabJsq:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_JSQ_GOOD_PRD);
                if (BOTTOM_TAB_CHECK_LOGIN) {
                    // A logged-out user is sent to login. The tapped tab is deselected and the
                    // previous one reselected, while lastClickView and the shown fragment stay
                    // unchanged.
                    if (!TCUserMgr.getInstance().isLogin()) {
                        PlatformUtil.goLogin(this);
                        v.setSelected(false);
                        lastClickView.setSelected(true);
                        break;
                    }
                }
                switchFragment(fmJsq, POSITION_JSQ);
                v.setSelected(true);
                lastClickView = v;
                break;
            case R.id.btnTabCart:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_CART);
                if (BOTTOM_TAB_CHECK_LOGIN) {
                    if (!TCUserMgr.getInstance().isLogin()) {
                        PlatformUtil.goLogin(this);
                        v.setSelected(false);
                        lastClickView.setSelected(true);
                        break;
                    }
                }
                switchFragment(fmCart, POSITION_CART);
                v.setSelected(true);
                lastClickView = v;
                break;
            case R.id.btnTabPromotion:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_PROMOTION);
                if (BOTTOM_TAB_CHECK_LOGIN) {
                    if (!TCUserMgr.getInstance().isLogin()) {
                        PlatformUtil.goLogin(this);
                        v.setSelected(false);
                        lastClickView.setSelected(true);
                        break;
                    }
                }
                switchFragment(fmPromotion, POSITION_PROMOTION);
                v.setSelected(true);
                lastClickView = v;
                break;
            case R.id.btnTabMine:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_MINE);
                if (BOTTOM_TAB_CHECK_LOGIN) {
                    if (!TCUserMgr.getInstance().isLogin()) {
                        PlatformUtil.goLogin(this);
                        v.setSelected(false);
                        lastClickView.setSelected(true);
                        break;
                    }
                }
                switchFragment(fmMine, POSITION_MINE);
                v.setSelected(true);
                lastClickView = v;
                break;
        }
        // Example: on home while logged out, tapping cart pauses the home timers and hides the
        // icon. The login branch then keeps lastClickView on home, so this block resumes the
        // timers and restores the icon if hasShowScrollTop is set.
        if (lastClickView == btnTabHome && v != btnTabHome) {
            fmHome.resumeTimers();
            if (hasShowScrollTop) {
                icon_home_scroll_top.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkSetJPushTag() {
        // The tag is sent only when a non-empty phone is known. The flag is set right after the
        // call, whatever the helper does with it.
        if (!isSetJPushTag) {
            if (!TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
                TagAliasOperatorHelper.getInstance().setTag(getApplicationContext(), TCUserMgr.getInstance().getUserPhone());
                isSetJPushTag = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mRxDelayedTimer !=null){
            // Cancelling the timer drops any re-login still waiting from onReLoginEvent.
            mRxDelayedTimer.cancel();
        }
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        if (mDisposable != null) {
            // Disposing the pending address update stops its callbacks from running after the
            // activity is gone.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Subscribe
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        // Calls fmHome.getYjgDialogShow on every login success, so fmHome must already exist.
        fmHome.getYjgDialogShow();
    }

    @Subscribe
    public void onEventBrowserOpenH5(BrowserOpenH5Event event) {
        // Only non-empty URLs are opened, handed to whichever app handles ACTION_VIEW for them.
        if (event != null && !TextUtils.isEmpty(event.getH5Url())) {
            Uri webPage = Uri.parse(event.getH5Url());
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
            startActivity(webIntent);
        }
    }

    @Subscribe
    public void onEventGoMainMsg(GoMainMsgEvent event) {
        // Negative indices are ignored. Each accepted value maps to one POSITION constant, and a
        // value matching none of them switches nothing.
        if (event != null && event.getMainTabIndex() > -1) {
            lastClickView.setSelected(false);
            switch (event.getMainTabIndex()) {
                case POSITION_HOME:
                    // lastClickView is set to home before changePage runs, which triggers the
                    // reset to the first inner tab. Other tabs are passed to changePage directly.
                    lastClickView = btnTabHome;
                    changePage(lastClickView);
                    break;
                case POSITION_JSQ:
                    changePage(btnTabJsq);
                    break;
                case POSITION_CART:
                    changePage(btnTabCart);
                    break;
                case POSITION_MINE:
                    changePage(btnTabMine);
                    break;
                case POSITION_PROMOTION:
                    changePage(btnTabPromotion);
                    break;
            }
        }
    }

    @Subscribe
    public void onEventCloseLive(CloseLiveEvent event) {
        if (event != null) {
            if (AliUtil.isNetworkConnected()) {
                // Sends request type 5 with the room detail id, only while connected. When
                // offline, the event is dropped.
                mMainPresenter.getData(5, event.getRoomDetailId());
            }
        }
    }

    @Subscribe
    public void onReLoginEvent(ReLoginEvent event) {
        if (event != null) {
            if (mRxDelayedTimer != null) {
                // Re-login runs 300 ms later through mRxDelayedTimer, which onDestroy cancels.
                mRxDelayedTimer.postDelayed(300, new RxDelayedTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        PlatformUtil.reLogin(MainActivity.this);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event != null) {
            PlatformUtil.goLogin(this);
        }
    }

    @Subscribe
    public void onGetUserInfoSuccessEvent(GetUserInfoSuccessEvent event){
        if (event != null) {
            // Fresh user info may change login state or the stored address, so the address check
            // runs again.
            startCheckUserAddress();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to home instead of leaving.
        if (lastClickView != btnTabHome) {
            changePage(btnTabHome);
        } else {
            if (!canExit) {
                // The first press on home shows a toast and opens the exit window.
                ToastUtils.getInstance().show("再按一次退出应用");
                canExit = true;
                // The handler is created once and reused. Each first press schedules a reset of
                // both flags 2000 ms later.
                if (handler == null) {
                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            canExit = false;
                            isClickTwice = false;
                        }
                    };
                }
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                // A second press inside the window exits the app only if onKeyUp has already set
                // isClickTwice for it; otherwise the press does nothing until the window resets.
                if (isClickTwice) {
                    LibApplication.getInstance().exitApp();
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Marks back key releases that happen while the exit window is open.
        if (keyCode == KeyEvent.KEYCODE_BACK && canExit) {
            isClickTwice = true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void startCheckUserAddress() {
        // First, any pending icon request is turned into a URL and opened once.
        if(mHomeIconBdLocationEvent !=null){
            StringBuffer url = new StringBuffer();
            url.append(mHomeIconBdLocationEvent.getApiUrl());
            String longitude = AppConfig.getInstance().getLongitude();
            String latitude = AppConfig.getInstance().getLatitude();
            if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
                // Example: apiUrl "A", longitude "120.1" and latitude "30.2" produce
                // "A?longitude=120.1&latitude=30.2". If either coordinate is empty, the bare
                // apiUrl is used.
                url.append("?");
                url.append("longitude=");
                url.append(longitude);
                url.append("&");
                url.append("latitude=");
                url.append(latitude);
            }
            HomeIconUtil.clickLinkIcon(this,url.toString(),mHomeIconBdLocationEvent.isCheckIsShopkeeper(),mHomeIconBdLocationEvent.getApiType());
            // Cleared so the same request is not opened again on the next check.
            mHomeIconBdLocationEvent = null;
        }
        LogUtils.i("startCheckUserAddress", "mLocationProvince " + mLocationProvince);
        // Second, an address upload is considered only with network and all four location parts
        // present.
        if (AliUtil.isNetworkConnected() && !TextUtils.isEmpty(mLocationProvince) && !TextUtils.isEmpty(mLocationCity)
            && !TextUtils.isEmpty(mLocationDistrict) && !TextUtils.isEmpty(mLocationTown)) {
        String userAddress = TCUserMgr.getInstance().getUserAddress();
        LogUtils.e("startCheckUserAddress", "userAddress " + userAddress);
        // This applies only to a logged-in user with no stored address, so an existing address is
        // never overwritten here.
        if (TCUserMgr.getInstance().isLogin() && TextUtils.isEmpty(userAddress)) {
         // Region data is loaded on the shared fixed executor, off the main thread. The matching
         // then runs back on the UI thread and reads the location fields as they are at that
         // moment.
         AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<AddressBean> addressBeanList = DataHelper.getAddress(MainActivity.this);
                        if (ListUtil.isNotEmpty(addressBeanList)) {
                            UIHandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < addressBeanList.size(); i++) {
                                        AddressBean addressBean = addressBeanList.get(i);
                                        // The walk takes the first province whose name equals the
                                        // located one, then looks up city, district and town
                                        // beneath it. Any missing level or empty child list breaks
                                        // out without an upload, so only a full four-level match
                                        // calls updateUserAddress.
                                        if (addressBean.getName().equals(mLocationProvince)) {
                                            List<AddressBean.CityChildsBean> childsBeanList = addressBean.getChilds();
                                            AddressBean.CityChildsBean cityChildsBean = getJsonCity(childsBeanList, mLocationCity);
                                            if (cityChildsBean == null) {
                                                break;
                                            }
                                            List<AddressBean.CityChildsBean.CountyChildsBean> countyList = cityChildsBean.getChilds();
                                            if (ListUtil.isEmpty(countyList)) {
                                                break;
                                            }
                                            AddressBean.CityChildsBean.CountyChildsBean countyChildsBean = getJsonDistrict(countyList, mLocationDistrict);
                                            if (countyChildsBean == null) {
                                                break;
                                            }
                                            List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetList = countyChildsBean.getChilds();
                                            if (ListUtil.isEmpty(streetList)) {
                                                break;
                                            }
                                            AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean streetChildsBean = getJsonTown(streetList, mLocationTown);
                                            if(streetChildsBean == null){
                                                break;
                                            }
                                            updateUserAddress();
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
          }
            // Returns whether or not an upload was scheduled, so location is never restarted when
            // all four parts are known.
            return;
        } else if (TextUtils.isEmpty(mLocationProvince)) {
            // Reached when offline or when any part is empty. Location restarts only if the
            // province itself is empty; a known province with a missing town ends here with no
            // retry.
            reStartLocation();
        }
    }

    private void updateUserAddress() {
        // Joins the four parts with commas, so "P", "C", "D", "T" become "P,C,D,T". That string is
        // sent as {"address":"P,C,D,T"} to updateSettings as a JSON body.
        String province = mLocationProvince;
        String city = mLocationCity;
        String district = mLocationDistrict;
        String town = mLocationTown;
        StringBuffer address = new StringBuffer();
        address.append(province);
        address.append(",");
        address.append(city);
        address.append(",");
        address.append(district);
        address.append(",");
        address.append(town);
        String params = "{" +
                "\"address\":" + "\"" + address.toString() +  "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).updateSettings(body), new RxSubscriber<UpdateUserBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeping the disposable lets onDestroy cancel the request.
                mDisposable = d;
            }

            @Override
            protected void _onNext(UpdateUserBean t) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                UpdateUserBean.UpdateUserInfo data = t.getData();
                // Success needs code 0 and non-null data. The address stored locally is the one
                // the server returns, not the string that was sent; any other reply goes through
                // _onError, which only disposes.
                if (t.getCode() == 0 && data != null) {
                    String address = data.getAddress();
                    TCUserMgr.getInstance().updateUserAddress(address);
                    UpdateUserInfoEvent updateUserInfoEvent = new UpdateUserInfoEvent();
                    // UpdateUserInfoEvent lets other subscribers refresh user details after the
                    // save.
                    EventBus.getDefault().post(updateUserInfoEvent);
                } else {
                    this._onError();
                }

            }

            @Override
            protected void _onError() {
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }

            @Override
            protected int _onResultCode(UpdateUserBean t) {
                // Hands the reply's code to RxSubscriber.
                return t.getCode();
            }
        });
    }

    private AddressBean.CityChildsBean getJsonCity(List<AddressBean.CityChildsBean> cityChildsBeanList, String mLocationCity) {
        // Returns the first city whose name equals the located one, found by a linear search. An
        // empty list or no match gives null, and the caller then stops the walk.
        if (ListUtil.isEmpty(cityChildsBeanList)) {
            return null;
        }
        for (int i = 0; i < cityChildsBeanList.size(); i++) {
            AddressBean.CityChildsBean city = cityChildsBeanList.get(i);
            if (city.getName().equals(mLocationCity)) {
                return city;
            }
        }
        return null;
    }

    private AddressBean.CityChildsBean.CountyChildsBean getJsonDistrict(List<AddressBean.CityChildsBean.CountyChildsBean> countyChildsBeanList, String mLocationDistrict) {
        // Same search one level down, for districts within the chosen city.
        if (ListUtil.isEmpty(countyChildsBeanList)) {
            return null;
        }
        for (int i = 0; i < countyChildsBeanList.size(); i++) {
            AddressBean.CityChildsBean.CountyChildsBean county = countyChildsBeanList.get(i);
            if (county.getName().equals(mLocationDistrict)) {
                return county;
            }
        }
        return null;
    }

    private AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean getJsonTown(List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetChildsBeanList, String mLocationTown) {
        // Same search at the street level. A match here is the last check before the upload.
        if (ListUtil.isEmpty(streetChildsBeanList)) {
            return null;
        }
        for (int i = 0; i < streetChildsBeanList.size(); i++) {
            AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean streetChildsBean = streetChildsBeanList.get(i);
            if (streetChildsBean.getName().equals(mLocationTown)) {
                return streetChildsBean;
            }
        }
        return null;
    }

    /**---------------------------------------------------淘宝/PDD授权等监听事件 START------------------------------------------------*/
    /**
     * 剪贴板内容搜索
     */
    @Subscribe
    public void onEventClipBoardSearch(ClipBoardSearchEvent clipBoardSearchEvent){
        if(clipBoardSearchEvent !=null){
            // Clipboard content goes straight to product search.
            PlatformUtil.goSearchPrd(clipBoardSearchEvent.getClipBoardContent());
        }
    }

    @Subscribe
    public void onEventTaoBaoAuthorization(WbTaoBaoAuthorizationEvent taoBaoAuthorizationEvent){
        if (taoBaoAuthorizationEvent != null) {
            boolean atWebViewActivity = taoBaoAuthorizationEvent.isAtWebViewActivity();
            // Authorization is skipped when the event says it came from the web view activity.
            if(!atWebViewActivity){
                TaoBaoUtil.authorization(this);
            }
        }
    }

    @Subscribe
    public void onEventTaoBaoLinkToken(TaoBaoLinkTokenEvent taoBaoLinkTokenEvent){
        if (taoBaoLinkTokenEvent != null && !TextUtils.isEmpty(taoBaoLinkTokenEvent.getClipBoardContent()) && TCUserMgr.getInstance().isLogin()) {
            // Sends request type 1, only with non-empty clipboard content and a logged-in user.
            // The reply arrives through getDataSuccess, and failure arrives through onError.
            mMainPresenter.getData(1, taoBaoLinkTokenEvent.getClipBoardContent());
        }
    }

    @Subscribe
    public void onEventCheckBdLocation(HomeIconBdLocationEvent homeIconBdLocationEvent){
        if (homeIconBdLocationEvent != null) {
            // The event replaces any older pending one. It waits for the next
            // startCheckUserAddress, because reStartLocation alone does not call that method.
            mHomeIconBdLocationEvent = homeIconBdLocationEvent;
            reStartLocation();
        }
    }

    @Subscribe
    public void onEventCheckLocation(CheckLocationEvent checkLocationEvent){
        if (checkLocationEvent != null) {
            reStartLocation();
        }
    }

    /**
     * gps定位是否开启
     */
    @Subscribe
    public void onEventOpenGps(OpenGpsEvent openGpsEvent){
        if (openGpsEvent != null) {
            // Acts only when no coordinates are saved yet.
            if(TextUtils.isEmpty(AppConfig.getInstance().getLongitude()) || TextUtils.isEmpty(AppConfig.getInstance().getLatitude())){
                // On API 23 and later with GPS off, the user is prompted instead. Older versions
                // go straight to reStartLocation, where location() still checks AppUtil.isOpenGps.
                if (Build.VERSION.SDK_INT >= 23 && !isGpsOpen()) {
                    alertOpenGps();
                    return;
                }
                reStartLocation();
            }
        }
    }

    private void alertOpenGps() {
        // The dialog is built once and reused. Cancel only dismisses it, while sure opens the
        // system location settings for a result.
        if(mSureDialog == null){
            mSureDialog = new SureDialog(this, "请打开手机GPS位置信息", new SureDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    mSureDialog.dismiss();
                }

                @Override
                public void onClickSure() {
                    mSureDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            });
        }
        mSureDialog.show();
    }

    private boolean isGpsOpen(){
        LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-based location does not count as open.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, location restarts only if GPS is now enabled. resultCode is not
        // inspected.
        if(requestCode == GPS_REQUEST_CODE) {
            if(isGpsOpen()) {
                reStartLocation();
            }
        }
    }

    @Override
    public void onError(int type) {
        if (type == MainPresenter.ERROR_TAO_BAO_LINK_TOKEN) {
            // A failed link-token lookup falls back to the clipboard search dialog, using the text
            // held in LibApplication.clipboardText.
            showClipboardSearchDialog(LibApplication.clipboardText);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Only type 1 is handled here, so replies for types 3 and 5 are ignored.
        if(type == 1){
            TaoBaoLinkTokenBean taoBaoLinkTokenBean = (TaoBaoLinkTokenBean)data;
            showTbLinkTokenDialog(taoBaoLinkTokenBean);
        }
    }

    private void showTbLinkTokenDialog(TaoBaoLinkTokenBean taoBaoLinkTokenBean) {
        FragmentCustomDialog tokenDialog = FragmentCustomDialog.build(this, R.layout.layout_tao_bao_link_token_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(final FragmentCustomDialog dialog, View rootView) {
                TextView tvTaoBaoPrdName = rootView.findViewById(R.id.tvTaoBaoPrdName);
                TextView btnGoTaoBaoDetail = rootView.findViewById(R.id.btnGoTaoBaoDetail);
                TextView closeLinkTokenDialog = rootView.findViewById(R.id.closeLinkTokenDialog);
                TextView tvPrdSalePrice = rootView.findViewById(R.id.tvPrdSalePrice);
                TextView tvPrdPromotion = rootView.findViewById(R.id.tvPrdPromotion);
                TextView tvPrdCoupon = rootView.findViewById(R.id.tvPrdCoupon);
                TextView tvPrdMarketPrice = rootView.findViewById(R.id.tvPrdMarketPrice);
                YLCircleImageView ivPrdImage = rootView.findViewById(R.id.ivPrdImage);
                // The profit label is shown only when the parsed profit is above zero, and the
                // coupon label likewise; otherwise each is gone. Both amounts are formatted with
                // replaceSurplusZero.
                if (ParseUtil.parseDouble(taoBaoLinkTokenBean.getProfitPrice()) > 0) {
                    ViewUtil.setPriceText(tvPrdPromotion, "赚", StringUtil.replaceSurplusZero(taoBaoLinkTokenBean.getProfitPrice()));
                    ViewUtil.showViews(tvPrdPromotion);
                } else {
                    ViewUtil.goneViews(tvPrdPromotion);
                }
                if (ParseUtil.parseDouble(taoBaoLinkTokenBean.getCouponPrice()) > 0) {
                    ViewUtil.setText(tvPrdCoupon, "券", StringUtil.replaceSurplusZero(taoBaoLinkTokenBean.getCouponPrice()).concat("元"));
                    ViewUtil.showViews(tvPrdCoupon);
                } else {
                    ViewUtil.goneViews(tvPrdCoupon);
                }
                ViewUtil.setText(tvPrdSalePrice, "¥".concat(StringUtil.priceSurplusZero(taoBaoLinkTokenBean.getSalePrice())).concat(" 到手"));
                ViewUtil.setPriceText(tvPrdMarketPrice, taoBaoLinkTokenBean.getMarketPrice());
                ViewUtil.setText(tvTaoBaoPrdName, taoBaoLinkTokenBean.getTitle());
                // The strike-through marks the market price as the original price next to the sale
                // price.
                tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                GlideUtil.load(MainActivity.this, taoBaoLinkTokenBean.getImg(), ivPrdImage, R.drawable.img_default_shape_r4_110_110);
                btnGoTaoBaoDetail.setOnClickListener(new SingleClickListener(true) {
                    @Override
                    protected void onSingleClick(View clickView) {
                        // The dialog is dismissed before navigating to the product detail by
                        // goodsId.
                        dialog.doDismiss();
                        PlatformUtil.goTbPrdDetail(taoBaoLinkTokenBean.getGoodsId());
                    }
                });
                closeLinkTokenDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        tokenDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                // Returning true consumes the back key. Together with setCancelable(false), this
                // means only the two buttons can close the dialog.
                return true;
            }
        });
        tokenDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        tokenDialog.setCancelable(false);
        tokenDialog.show();
    }

    @Subscribe
    public void onEventPddAuthorization(PddAuthorizationEvent pddAuthorizationEvent){
        if (pddAuthorizationEvent != null) {
            boolean isPddIndex = pddAuthorizationEvent.isPddIndex();
            // Authorization is skipped when the event reports it comes from the PDD index.
            if(!isPddIndex){
                PddUtil.authorization(this,pddAuthorizationEvent.getAuthUrl());
            }
        }
    }

    @Subscribe
    public void onEventSaveAdLog(SaveAdLogEvent saveAdLogEvent){
        if (saveAdLogEvent != null) {
            HomeBannerInfo adImgInfo = saveAdLogEvent.getAdImgInfo();
            // A banner from the event is logged the same way as a launch banner.
            saveAdLog(adImgInfo);
        }
    }

    @Subscribe
    public void onEventPaySuccessOrder(PaySuccessOrderEvent paySuccessOrderEvent){
        if (paySuccessOrderEvent != null) {
            boolean isNetworkConnected = AliUtil.isNetworkConnected();
            // Only when connected, GetNewBagInfoApi.getNewBagInfo runs 1000 ms later on the UI
            // handler, with null as its second argument.
            if(isNetworkConnected){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            GetNewBagInfoApi.getNewBagInfo(MainActivity.this, null);
                        }
                    };
                    com.prirevo.app.glide.UIHandlerUtil.postDelayedRunnable(runnable,1000);
            }
        }
    }

    /**---------------------------------------------------淘宝/PDD授权等监听事件 END------------------------------------------------*/
    /**---------------------------------------------------重新开始定位 START----------------------------------------------*/
    private void reStartLocation(){
        // Always passes false, so location results update the four fields but do not trigger the
        // address check by themselves.
        location(false);
    }

    private void location(boolean isCheckAddress) {
        // Nothing happens while AppUtil.isOpenGps is false. LocationUtils is created lazily with
        // this activity as context and callback, and a reused one cancels its pending request
        // first, so only one request runs.
        if(AppUtil.isOpenGps()){
            if(locationUtils == null){
                locationUtils = new LocationUtils(this, this);
            }else{
                locationUtils.cancelLocation();
            }
            locationUtils.startLocation(isCheckAddress);
        }
    }
    /**---------------------------------------------------重新开始定位 END----------------------------------------------*/
    @Override
    public void onGetLocation(Address address, double mLatitude, double mLongitude, boolean isCheckAddress) {
        // The four parts come from AppConfig rather than from the Address argument, and the
        // coordinates passed in are not used here.
        mLocationProvince = AppConfig.getInstance().getLocationProvince();
        mLocationCity = AppConfig.getInstance().getLocationCity();
        mLocationDistrict = AppConfig.getInstance().getLocationDistrict();
        mLocationTown = AppConfig.getInstance().getLocationTown();
        LogUtils.e("定位成功","startCheckUserAddress");
        // The address check runs only when the request asked for it and the network is up.
        if(isCheckAddress){
            boolean isNetworkConnected = AliUtil.isNetworkConnected();
            if(isNetworkConnected){
                startCheckUserAddress();
            }
        }
    }
}
