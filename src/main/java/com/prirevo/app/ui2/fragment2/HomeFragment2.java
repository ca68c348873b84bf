/*
 * Builds the home screen: a header list with icon, banner and weekly-picks rows sits above a
 * collapsing app bar, with a tab strip over a pager of goods-list pages below it. Each load is
 * requested through the presenter with a numeric type and comes back to getDataSuccess with the
 * same type, or to onError with its negative. A repeating timer swaps weekly-picks products into
 * the three visible rows; it is started after week data arrives, cancelled on pause and view
 * destruction, and restarted on resume. Notice and red-envelope dialogs come from type 9 and 10
 * results, and a notice click made while logged out is replayed when a login-success event
 * arrives.
 */
package com.prirevo.app.ui2.fragment2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeGoodsTabBean;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.NotifyHomeWeekInfo;
import com.prirevo.app.bean.SystemMessageBean;
import com.prirevo.app.bean.YjgShowBean;
import com.prirevo.app.bean.model.HomePageBean;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.contract.HomePresenter2;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.dialog.HomeTabListPopup;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.share.ShareImgUtil;
import com.prirevo.app.ui.adapter2.HomePageAdapter;
import com.prirevo.app.ui.fragment.EmptyListFragment;
import com.prirevo.app.ui.fragment.HomeGoodsListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.AppScanUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.WebViewUtil;
import com.prirevo.app.util.api.UserInfoApi;
import com.prirevo.app.view.AutoRatioCircleImage;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.YjgRedEnvelopePoster08;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.lib.base.view.WrapHeightRecyclerView;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.HomeSubTitleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.listener.OnScanResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页V2
 */

public class HomeFragment2 extends AbstractLazyPageFragment implements View.OnClickListener,
        IAppStringContract.IView, HomeTabListPopup.OnItemClickCallBack {
    /**
     * Row indices in the header adapter; initViews builds exactly one row per index, in this
     * order.
     */
    public static final int POSITION_VIEW_HOME_PAGE_ICON = 0;
    public static final int POSITION_VIEW_HOME_BANNER = 1;
    public static final int POSITION_VIEW_HOME_WEEK = 2;

    /**
     * Number of header rows built in initViews, covering the three position constants 0 to 2.
     */
    private static final int ITEM_VIEW_COUNT = 3;

    private LinearLayout llSearchView;
    private WrapHeightRecyclerView customRecyclerview;
    private CanScrollViewPager viewPager;
    private AppBarLayout appBarLayout;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivSignInWhite, ivScrollTop, ivHomeScanWhite, ivCustomerServerWhite;
    private HomeSubTitleTabLayout bbs_home_tab_type;
    private IAppStringContract.IPresenter mHomePresenter2;
    private BasePagerAdapter mSectionsPagerAdapter;
    private HomePageAdapter mHomePageAdapter;
    /**
     * Pager pages, one per tab and in tab order; holds EmptyListFragment placeholders when tab
     * loading failed, which getApiData checks to decide whether to request tabs again.
     */
    private List<BaseFragment> goodsFragmentList = new ArrayList<>();
    /**
     * Tab titles and subtitles, kept parallel to mApiTabs by index and handed to the tab strip as
     * arrays.
     */
    private List<String> mTabList = new ArrayList<>(), mTabSubList = new ArrayList<>();
    private List<HomeGoodsTabBean> mApiTabs = new ArrayList<>();
    /**
     * 1 while the app bar is fully collapsed, 0 otherwise; starts at 0, and only a change of value
     * toggles the scroll-to-top button.
     */
    int appBarLayoutState;

    /**
     * Every weekly product serialized to JSON, in server order; timer ticks parse entries back
     * into NotifyHomeWeekInfo for the adapter.
     */
    private List<String> mAllWeekJsonList = new ArrayList<>();
    /**
     * At most the first three weekly products, i.e. the rows actually displayed.
     */
    private List<HomeWeekBean.ProductsListBean> mItemWeekList = new ArrayList<>();
    /**
     * Null until more than three weekly products have arrived; resumeTimers uses null to mean
     * there is nothing to rotate.
     */
    private RxIntervalTimer mWeekItemTimer;
    /**
     * Visible row that the next tick replaces, cycling 0 to mItemWeekList.size()-1.
     */
    private int curWeekItemPosition;
    /**
     * Index into mAllWeekJsonList of the product the next tick shows; it starts right after the
     * visible ones and wraps to 0.
     */
    private int notifyWeekPosition;

    /**
     * Set when the notice image is clicked while logged out, so onEventLoginSuccess can repeat the
     * navigation after login; cleared when the dialog opens and after the replay.
     */
    private boolean clickNoticeDialog2Login;
    /**
     * Last notice from a type 9 result. It is kept even when the dialog is not shown, and the
     * login replay reads its fields.
     */
    private SystemMessageBean mSystemMessageBean;

    public static HomeFragment2 newInstance() {
        Bundle args = new Bundle();
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initViews(View rootView) {
        JAnalyticsUtils.onPageStart4Fragment(getContext(), HomeFragment2.class.getSimpleName());
        View vPlaceHolder = rootView.findViewById(R.id.vPlaceHolder);
        // Sizes the placeholder view to the status bar height, so the content below starts under
        // the status bar.
        DisplayUtil.setHeightEqualsStatusBarHeight(getContext(), vPlaceHolder);
        customRecyclerview = rootView.findViewById(R.id.customRecyclerview);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(customRecyclerview);
        viewPager = rootView.findViewById(R.id.viewPager);
        ivSignInWhite = rootView.findViewById(R.id.ivSignInWhite);
        ivHomeScanWhite = rootView.findViewById(R.id.ivHomeScanWhite);
        ivCustomerServerWhite = rootView.findViewById(R.id.ivCustomerServerWhite);
        bbs_home_tab_type = rootView.findViewById(R.id.bbs_home_tab_type);
        llSearchView = rootView.findViewById(R.id.llSearchView);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used; load-more stays off because the pages inside the pager
        // load their own lists.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once, not when data returns; offline pulls just close
                // it without requesting anything.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshApiData();
                }
            }
        });
        GlideUtil.load(getContext(), R.drawable.icon_home_sign_in_v5, ivSignInWhite);
        //首页列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customRecyclerview.setLayoutManager(linearLayoutManager);
        mHomePageAdapter = new HomePageAdapter();
        List<HomePageBean> list = new ArrayList<>();
        // Adds one HomePageBean per row index; the icon row alone gets the extra true argument,
        // and the banner and week rows start with only their index.
        for (int i = 0; i < ITEM_VIEW_COUNT; i++) {
            if (i == POSITION_VIEW_HOME_PAGE_ICON) {
                //首页Icon
                list.add(new HomePageBean(i, true));
            } else if (i == POSITION_VIEW_HOME_BANNER || i == POSITION_VIEW_HOME_WEEK) {
                //Banner
                //本周值得买
                list.add(new HomePageBean(i));
            }
        }
        mHomePageAdapter.setData(list);
        customRecyclerview.setAdapter(mHomePageAdapter);

        // Fills the banner row before any network call, from the cache or with one blank item.
        setDefaultBanner();

        // Created before refreshApiData, which does nothing while the presenter is null.
        mHomePresenter2 = new HomePresenter2(this);
        refreshApiData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ivSignInWhite.setOnClickListener(this);
        ivHomeScanWhite.setOnClickListener(this);
        ivCustomerServerWhite.setOnClickListener(this);
        llSearchView.setOnClickListener(this);
        ivScrollTop.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int newCurrentState;
                // Collapsed means the offset has used the whole scroll range, e.g. a range of 300
                // with an offset of -300 gives 1, while -120 gives 0.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    newCurrentState = 1;
                } else {
                    newCurrentState = 0;
                }
                LogUtils.i("mCurrentState", "mCurrentState  " + newCurrentState);
                // Acting only on a state change keeps every scroll pixel from re-showing or
                // re-hiding the button.
                if (appBarLayoutState != newCurrentState) {
                    if (newCurrentState == 0) {
                        LogUtils.e("mCurrentState", "goneViews  ");
                        ViewUtil.goneViews(ivScrollTop);
                    } else {
                        LogUtils.e("mCurrentState", "showViews  ");
                        ViewUtil.showViews(ivScrollTop);
                    }
                    appBarLayoutState = newCurrentState;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Entry point for both the first load and pull-to-refresh; the null check covers calls made
     * before initViews has created the presenter.
     */
    private void refreshApiData() {
        if (mHomePresenter2 != null) {
            getApiData();
        }
    }

    /**
     * Type 9 loads the system notice; its result reaches case 9 of getDataSuccess.
     */
    private void getMessage() {
        mHomePresenter2.getData(9);
    }

    /**
     * Type 10 loads the home popup data and is requested only for logged-in users; the result
     * opens showYjgZlDialog.
     */
    public void getYjgDialogShow() {
        if (TCUserMgr.getInstance().isLogin()) {
            if (mHomePresenter2 != null) {
                mHomePresenter2.getData(10);
            }
        }
    }

    private void getApiData() {
        // Banner (1), icons (2), week (4), notice (9) and popup (10) are requested only when
        // online. The tab step below runs in every case.
        if (AliUtil.isNetworkConnected()) {
            mHomePresenter2.getData(1);
            mHomePresenter2.getData(2);
            mHomePresenter2.getData(4);
            getMessage();
            getYjgDialogShow();
        }
        // With real goods pages already present, only their lists are reloaded and the tabs stay
        // as they are. When the list is empty or holds the failure placeholder, tabs are fetched
        // again as type 5 behind a loading dialog, which case 5 or -5 later closes.
        if (!(ListUtil.getItem(goodsFragmentList, 0) instanceof EmptyListFragment) && !ListUtil.isEmpty(goodsFragmentList)) {
            //刷新
            refreshFragment();
        } else {
            showLoadingDialog();
            mHomePresenter2.getData(5);
        }
    }

    /**
     * Asks each real goods page to reload its list with false; placeholder pages are skipped.
     */
    private void refreshFragment() {
        if (ListUtil.isNotEmpty(goodsFragmentList)) {
            for (int i = 0; i < goodsFragmentList.size(); i++) {
                if (goodsFragmentList.get(i) instanceof HomeGoodsListFragment) {
                    ((HomeGoodsListFragment) goodsFragmentList.get(i)).refreshList(false);
                }
            }
        }
    }

    /**
     * Returns -1 before views exist, otherwise the pager's selected page.
     */
    public int getCurrentTab() {
        if (viewPager == null) {
            return -1;
        } else {
            return viewPager.getCurrentItem();
        }
    }

    /**
     * Positions at or past the number of pages are ignored.
     */
    public void setCurrentTab(int position) {
        if (goodsFragmentList.size() > position) {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Restarts ticking on the existing timer, keeping the current positions, so rotation continues
     * from where pauseTimers stopped it.
     */
    public void resumeTimers() {
        if (mWeekItemTimer != null) {
            autoNotifyHandbagItem();
        }
    }

    /**
     * Cancels ticking but keeps the timer object, so resumeTimers can restart it.
     */
    public void pauseTimers() {
        if (mWeekItemTimer != null) {
            mWeekItemTimer.cancel();
        }
    }

    /**
     * Resets the rotation and drops the timer. notifyWeekPosition is set to the visible count, so
     * a later start would begin with the first product that is not yet shown.
     */
    public void clearTimers() {
        curWeekItemPosition = 0;
        notifyWeekPosition = mItemWeekList.size();
        if (mWeekItemTimer != null) {
            mWeekItemTimer.cancel();
        }
        mWeekItemTimer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTimers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer along with the views, because its ticks write to the adapter.
        clearTimers();
    }

    @Override
    public void onClick(View v) {
        // Repeat taps on the same view id inside the helper's interval are dropped.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivHomeScanWhite:
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SCAN);
                // Hands a scanned result to AppScanUtil for handling; a failed scan only shows a
                // toast.
                AppScanUtil.goScan(getActivity(), new OnScanResultCallbackListener() {
                    @Override
                    public void onScanSuccess(String result) {
                        AppScanUtil.doScanResult(getActivity(), result);
                    }

                    @Override
                    public void onScanFailure() {
                        ToastUtils.getInstance().show("扫码失败");
                    }
                });
                break;
            case R.id.ivCustomerServerWhite:
                PlatformUtil.goH5CustomerServer();
                break;
            case R.id.ivScrollTop:
                onToTop();
                break;
            case R.id.ivSignInWhite:
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SIGN_IN);
                // When logged out, sign-in and search post LoginEvent instead of opening their
                // screens.
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                } else {
                    PlatformUtil.goSignIn();
                }
                break;
            case R.id.llSearchView:
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SEARCH);
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                } else {
                    ARouterUtils.navigation("/app/yyl/SearchActivity");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility here comes from show and hide, not from lifecycle; the page-analytics start
        // and end calls mirror it.
        boolean flagUIVisible = !hidden;
        if (flagUIVisible) {
            JAnalyticsUtils.onPageStart4Fragment(getContext(), HomeFragment2.class.getSimpleName());
            AliUtil.showNetError();
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), HomeFragment2.class.getSimpleName());
        }
        // Runs on both show and hide; only showing triggers the delayed refresh below.
        SystemTimeUtil.checkGetCurrentTimeApi();
        if (flagUIVisible) {
            //显示状态
            resumeRefreshEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AliUtil.showNetError();
        // Uses the inherited visibility flags, so a resume while hidden skips the refresh but
        // still restarts the timer.
        if (flag_UIVisible || hiddenChangedShow) {
            //显示状态
            resumeRefreshEvent();
        }
        resumeTimers();
    }

    /**
     * 恢复刷新事件
     */
    private void resumeRefreshEvent() {
        LogUtils.i("resumeRefreshEvent", "resumeRefreshEvent");
        if (AliUtil.isNetworkConnected()) {
            // Runs 1500 ms later and only if the device was online when it was scheduled: it
            // refreshes user info, then lets WebViewUtil check whether an H5 page should open.
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    //更新用户信息
                    checkUpdateUserInfo();
                    // 判读是否需要打开H5界面
                    WebViewUtil.getOpenH5Api(HomeFragment2.this);
                }
            }, 1500);
        }
    }

    private void checkUpdateUserInfo() {
        UserInfoApi.updateUserInfo(this);
    }

    /**
     * Replaces one visible row every 3500 ms. With 5 products: tick 1 puts product 3 into row 0,
     * tick 2 puts product 4 into row 1 and wraps the source index to 0, tick 3 puts product 0 into
     * row 2 and wraps the row index to 0. The two indices wrap on their own, by the row count and
     * the product count.
     */
    private void autoNotifyHandbagItem() {
        mWeekItemTimer.interval(3500, new RxIntervalTimer.IRxNext() {

            @Override
            public void doNext(long number) {
                // Parses a fresh copy from JSON on each tick, so the adapter gets its own object
                // rather than an entry from mItemWeekList.
                NotifyHomeWeekInfo itemInfo = FastJsonUtils.parseObject(ListUtil.getItem(mAllWeekJsonList, notifyWeekPosition), NotifyHomeWeekInfo.class);
                //修改当前位置——>修改下一个数据
                mHomePageAdapter.notifyItemWeekPosition(curWeekItemPosition, itemInfo);
                if (curWeekItemPosition == (mItemWeekList.size() - 1)) {
                    curWeekItemPosition = 0;
                } else {
                    curWeekItemPosition++;
                }
                if (notifyWeekPosition == (mAllWeekJsonList.size() - 1)) {
                    notifyWeekPosition = 0;
                } else {
                    notifyWeekPosition++;
                }
            }
        });
    }

    /**
     * Starts rotation only when there are more products than visible rows; with three or fewer, no
     * timer is created and the rows stay fixed.
     */
    private void initAutoNotifyHandbagItem() {
        if (mAllWeekJsonList.size() > mItemWeekList.size()) {
            curWeekItemPosition = 0;
            notifyWeekPosition = mItemWeekList.size();
            mWeekItemTimer = new RxIntervalTimer();
            autoNotifyHandbagItem();
        }
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        switch (type) {
            case 1:
                // The type codes match the presenter requests made in getApiData, getMessage and
                // getYjgDialogShow.
                List<HomeBannerInfo> homeBannerInfoList = (List<HomeBannerInfo>) obj;
                mHomePageAdapter.notifyItemBanner(homeBannerInfoList);
                break;
            case 2:
                List homeIconInfoList = (List) obj;
                mHomePageAdapter.notifyItemIcon(homeIconInfoList);
                break;
            case 4:
                // Clears both lists and the timer before refilling, so a repeated week load never
                // leaves ticks running over stale indices.
                mAllWeekJsonList.clear();
                mItemWeekList.clear();
                clearTimers();
                HomeWeekBean homeWeekBean = (HomeWeekBean) obj;
                List<HomeWeekBean.ProductsListBean> products = homeWeekBean.getProducts();
                //列表数据
                if (ListUtil.isNotEmpty(products)) {
                    for (int i = 0; i < products.size(); i++) {
                        mAllWeekJsonList.add(FastJsonUtils.object2Json(products.get(i)));
                        // Keeps only the first three products for display; every product still
                        // goes into the JSON list used for rotation.
                        if (mItemWeekList.size() < 3) {
                            mItemWeekList.add(products.get(i));
                        }
                    }
                }
                // A missing category shows as empty title and subtitle strings instead of failing.
                String secondCategory = (homeWeekBean.getCategory() != null) ? homeWeekBean.getCategory().getName() : "";
                String secondCategorySubhead = (homeWeekBean.getCategory() != null) ? homeWeekBean.getCategory().getSubhead() : "";
                mHomePageAdapter.notifyItemWeek(mItemWeekList, secondCategory, secondCategorySubhead);
                //定时任务
                initAutoNotifyHandbagItem();
                break;
            case 5:
                //商品分类tab
                setTopTab((List<HomeGoodsTabBean>) obj, false);
                // Closes the loading dialog that getApiData opened before requesting tabs.
                dismissLoadingDialogDelayed();
                break;
            case 10:
                //首页弹窗
                YjgShowBean yjgBean = (YjgShowBean) obj;
                showYjgZlDialog(yjgBean);
                break;
            //系统消息
            case 9:
                //消息通知
                mSystemMessageBean = (SystemMessageBean) obj;
                String messageId = mSystemMessageBean.getId();
                String img = mSystemMessageBean.getImg();
                // Shown only when both the image and the id are non-empty and the id differs from
                // the one saved last. The id is saved before showing, so each notice appears once
                // until a different id is saved.
                if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(messageId)) {
                    if (!messageId.equals(AppMmkvUtils.getInstance().getDialogMessage())) {
                        AppMmkvUtils.getInstance().saveDialogMessage(messageId);
                        showHomeNoticeDialog(img, mSystemMessageBean.getSkipType(), mSystemMessageBean.getUrl(), mSystemMessageBean.getIconJson());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the notice image in a dialog. Tapping the image opens its target, except for the
     * "holidayNotice" skip type, which only dismisses. Skip type "icon" goes through
     * click1SkipType with the icon JSON; the others go through clickLink26 with code 26.
     */
    private void showHomeNoticeDialog(final String imageUrl, final String skipType, final String url, final String iconJson) {
        clickNoticeDialog2Login = false;
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_message_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(final FragmentCustomDialog dialog, View v) {
                AppCompatImageView ivCloseDialog = (AppCompatImageView) v.findViewById(R.id.ivCloseDialog);
                AutoRatioCircleImage ivDialogImage = (AutoRatioCircleImage) v.findViewById(R.id.ivDialogImage);
                ivDialogImage.setImageUrl(imageUrl, ResourceUtil.getPx(R.dimen.sw_px_305), ResourceUtil.getPx(R.dimen.sw_px_503));
                ivDialogImage.setOnClickListener(new SingleClickListener(false) {
                    @Override
                    protected void onSingleClick(View view) {
                        if (!StringUtil.equals(skipType, "holidayNotice")) {
                            if (StringUtil.equals(skipType, "icon")) {
                                if (!TCUserMgr.getInstance().isLogin()) {
                                    // Marks that this click happened while logged out;
                                    // HomeIconUtil may route to login, and onEventLoginSuccess
                                    // uses the mark to repeat the same navigation afterwards.
                                    clickNoticeDialog2Login = true;
                                }
                                HomeIconUtil.click1SkipType(getActivity(), skipType, iconJson, v, url);
                            } else {
                                if (!TCUserMgr.getInstance().isLogin()) {
                                    clickNoticeDialog2Login = true;
                                }
                                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT_DIALOG);
                                HomeIconUtil.clickLink26(getActivity(), v, skipType, url, 26);
                            }
                        }
                        dialog.doDismiss();
                    }
                });
                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                // Back dismisses the dialog here. With setCancelable(false) below, the dialog
                // closes through this handler, the close button or an image tap.
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Renders the poster off screen in the activity's content view. A successful render is saved
     * to a file and the single path is shared through the WeChat image share. A render error, a
     * null bitmap or an empty saved path ends silently.
     */
    private void generateRedEnvelope08(String buyUrl) {
        final YjgRedEnvelopePoster08 yjgRedEnvelopePoster04 = new YjgRedEnvelopePoster08(buyUrl, (ViewGroup) getActivity().findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(yjgRedEnvelopePoster04, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    String wxWBSaveUserPosterReturnPath = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    if (wxWBSaveUserPosterReturnPath != null && !TextUtils.isEmpty(wxWBSaveUserPosterReturnPath)) {
                        List<String> listPath = new ArrayList<>();
                        listPath.add(wxWBSaveUserPosterReturnPath);
                        new ShareDialog(getActivity()).shareImageWxPaths(listPath);
                    }
                }
            }
        });
    }

    /**
     * Shows the popup with the amount, or "0" when the amount is empty. The action first requires
     * WeChat, then storage permission, and only after permission is granted builds the share URL,
     * generates the poster and dismisses.
     */
    private void showYjgZlDialog(final YjgShowBean bean) {
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_yjg_zl_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(final FragmentCustomDialog dialog, View v) {
                AppCompatImageView ivCloseDialog = (AppCompatImageView) v.findViewById(R.id.ivCloseDialog);
                AutoRatioCircleImage ivDialogImage = (AutoRatioCircleImage) v.findViewById(R.id.ivDialogImage);
                View vDialogClick = v.findViewById(R.id.vDialogClick);
                TextView tv_amount = v.findViewById(R.id.tvAmount);
                ViewUtil.setText(tv_amount, TextUtils.isEmpty(bean.getAmount()) ? "0" : bean.getAmount());
                GlideUtil.load(getContext(), R.drawable.img_yjg_home_dialog, ivDialogImage);
                vDialogClick.setOnClickListener(new SingleClickListener(false) {
                    @Override
                    protected void onSingleClick(View v) {
                        if (!ShareDialog.checkInstallWx(getActivity())) {
                            return;
                        }
                        //检测sd卡读写权限
                        OpenPermissionUtil.checkStorage(false, getActivity(), new OpenPermissionUtil.OnPermissionCheckCallBack() {
                            @Override
                            public void grantedCallBack() {
                                Integer[] feesIdList = bean.getFeesIdList();
                                // The fee id array is written with Arrays.toString, so ids 3 and 7
                                // become "[3, 7]" and a null array becomes "null"; the user's sn
                                // number and member id are added as the other query parameters.
                                String buyUrl = "http://share.example/luckyBuyHelp?sn=" + TCUserMgr.getInstance().getSnNo() + "&feesIdList=" + Arrays.toString(feesIdList) + "&memberId=" + TCUserMgr.getInstance().getMemberId();
                                generateRedEnvelope08(buyUrl);
                                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_YJGZL_DIALOG);
                                dialog.doDismiss();
                            }
                        });
                    }
                });
                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Rebuilds all tab state from tabBeans. With isEmptyTab true the strip is hidden and each tab
     * gets an EmptyListFragment, which is the marker getApiData uses to request tabs again on the
     * next refresh.
     */
    private void setTopTab(List<HomeGoodsTabBean> tabBeans, boolean isEmptyTab) {
        goodsFragmentList.clear();
        mTabList.clear();
        mTabSubList.clear();
        mApiTabs.clear();
        mApiTabs.addAll(tabBeans);
        if (!isEmptyTab) {
            ViewUtil.showViews(bbs_home_tab_type);
        } else {
            ViewUtil.goneViews(bbs_home_tab_type);
        }
        for (int i = 0; i < mApiTabs.size(); i++) {
            HomeGoodsTabBean bean = mApiTabs.get(i);
            mTabList.add(bean.getName());
            mTabSubList.add(bean.getSubhead());
            if (!isEmptyTab) {
                goodsFragmentList.add(HomeGoodsListFragment.newInstance(bean.getId()));
            } else {
                goodsFragmentList.add(EmptyListFragment.newInstance());
            }
        }
        //给ViewPager设置适配器
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), goodsFragmentList);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the page count, so every tab page stays alive and
        // refreshFragment and onToTop can reach all of them.
        viewPager.setOffscreenPageLimit(goodsFragmentList.size());
        // Equal tab spacing is turned on only for exactly five tabs; any other count uses the
        // layout's own spacing.
        bbs_home_tab_type.setTabSpaceEqual((mApiTabs.size() == 5 ? true : false), ResourceUtil.getPx(R.dimen.sw_px_2));
        bbs_home_tab_type.setViewPager(0, viewPager, mTabList.toArray(new String[mTabList.size()]), mTabSubList.toArray(new String[mTabSubList.size()]));
        bbs_home_tab_type.setOnPageChangeCallBack(new HomeSubTitleTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int i, float v, int i1) {
            }

            @Override
            public void onPageSelectedEvent(int position) {
                // On selection the page checks whether its list is empty; placeholder pages are
                // skipped.
                BaseFragment item = ListUtil.getItem(goodsFragmentList, position);
                if (item instanceof HomeGoodsListFragment) {
                    ((HomeGoodsListFragment) item).checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int i) {
            }
        });
    }

    @Override
    public void onError(int errorType) {
        // Negative codes mirror the request types. Failures of types 9 and 10 fall to default and
        // change nothing.
        switch (errorType) {
            case -1:
                // Null clears the banner and icon rows instead of keeping data from a previous
                // load.
                mHomePageAdapter.notifyItemBanner(null);
                break;
            case -2:
                mHomePageAdapter.notifyItemIcon(null);
                break;
            // Week data failure clears the lists and stops the timer, so no pending tick reads the
            // emptied lists.
            case -4:
                clearTimers();
                mAllWeekJsonList.clear();
                mItemWeekList.clear();
                mHomePageAdapter.notifyItemWeek(null, null, null);
                break;
            case -5:
                // A single placeholder tab keeps the pager showing one page after a failure and
                // marks the list so the next refresh asks for tabs again.
                List<HomeGoodsTabBean> tabBeans = new ArrayList<>();
                tabBeans.add(new HomeGoodsTabBean("没有tab数据"));
                setTopTab(tabBeans, true);
                dismissLoadingDialogDelayed();
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClickCallBack(int position, String name) {
        // Called by the tab list popup; jumps the pager to the chosen tab.
        setCurrentTab(position);
    }

    /**
     * Uses the cached banner list when it has items; otherwise one empty HomeBannerInfo keeps the
     * row present until network data arrives.
     */
    private void setDefaultBanner() {
        List<HomeBannerInfo> homeBannerInfoList = RxCacheDataUtil.getInstance().getHomeBannerList();
        if (ListUtil.isNotEmpty(homeBannerInfoList)) {
            mHomePageAdapter.notifyItemBanner(homeBannerInfoList);
        } else {
            List<HomeBannerInfo> list = new ArrayList<>();
            list.add(new HomeBannerInfo());
            mHomePageAdapter.notifyItemBanner(list);
        }
    }

    /**
     * 回顶部
     */
    private void onToTop() {
        // Expands the app bar and scrolls every real goods page to its top, so the whole screen
        // returns to its start.
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        for (int i = 0; i < goodsFragmentList.size(); i++) {
            if (goodsFragmentList.get(i) instanceof HomeGoodsListFragment) {
                ((HomeGoodsListFragment) goodsFragmentList.get(i)).onToTop();
            }
        }
    }

    //登录成功
    @Subscribe
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        //首页通知
        if (clickNoticeDialog2Login) {
            // Acts only after a logged-out notice click. It repeats the same skip-type choice as
            // the dialog, with the saved notice's fields and a null view, and clears the flag so a
            // later login does not repeat it.
            if (mSystemMessageBean != null) {
                String skipType = mSystemMessageBean.getSkipType();
                String iconJson = mSystemMessageBean.getIconJson();
                String url = mSystemMessageBean.getUrl();
                if (StringUtil.equals(skipType, "icon")) {
                    HomeIconUtil.click1SkipType(getActivity(), skipType, iconJson, null, url);
                } else {
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT_DIALOG);
                    HomeIconUtil.clickLink26(getActivity(), null, skipType, url, 26);
                }
                clickNoticeDialog2Login = false;
            }
        }
    }
}
