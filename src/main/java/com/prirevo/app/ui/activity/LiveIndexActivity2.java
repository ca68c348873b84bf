/*
 * Hosts the live-streaming home screen: a banner carousel on top and a four-tab pager below,
 * covering featured, playback, live products and short video. initFragment builds the tabs and
 * pager, then the presenter fetches banner data with request code 7, and getDataSuccess hands the
 * result to setBanner. As each banner image loads, its fitted height is recorded by position, so
 * the carousel can resize as pages change. Starting a broadcast, from the arc menu or the floating
 * button, walks a chain of permission checks that ends in startLive. startLive then either shows
 * an upgrade popup or opens the anchor prepare screen.
 */
package com.prirevo.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveIndexBannerBean;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.msg.RefreshHomeLiveEvent;
import com.prirevo.app.contract.ILiveIndexContract;
import com.prirevo.app.contract.LiveIndexPresenter2;
import com.prirevo.app.mine.PopupUserUpdate;
import com.prirevo.app.ui.activity2.AddLivePrepareActivity;
import com.prirevo.app.ui.activity2.LivePersonalCenterActivity;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui.fragment.LiveFeaturedFragment2;
import com.prirevo.app.ui.fragment.LivePlaybackListFragment;
import com.prirevo.app.ui.fragment.LivePrdListFragment;
import com.prirevo.app.ui.fragment.LiveShortVideoFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DragFloatButtonLive2;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.YArcMenuView;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the view for the live index presenter and as the click target for the floating drag
 * button; wiring happens in the BaseActivity hooks initBundleData, initView, initData and
 * initListener.
 */
public class LiveIndexActivity2 extends BaseActivity implements View.OnClickListener,
        ILiveIndexContract.IView, DragFloatButtonLive2.OnDragButtonLiveClickListener {
    /**
     * Floating button over this screen; on the short video tab it becomes an add-short-video
     * button, and on the other tabs it is hidden in favour of the arc menu.
     */
    private DragFloatButtonLive2 mDragFloatButtonLive2;
    private ILiveIndexContract.IPresenter mLiveIndexPresenter2;
    private XBanner liveIndexBanner;
    /**
     * Maps a banner position to the pixel height fitted from that banner's loaded image; it is
     * filled once per position and cleared whenever new banner data arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();//控制动态调整
    private SlidingTabLayout tabLiveIndex;
    private CanScrollViewPager vpLiveIndex;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    /**
     * mFragments and mTitleStringList stay index-aligned with the TAB_POSITION constants, so a tab
     * position doubles as a list index.
     */
    private List<BaseCheckListEmptyFragment> mFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Only its size drives the tab-building loop in initFragment.
     */
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private PopupUserUpdate mPopupUserUpdate;

    private YArcMenuView arc_menu;

    /**
     * Tab positions that initFragment and changeFragment switch on; they must stay 0 to 3 and
     * match the order in which tabs are built.
     */
    public static final int TAB_POSITION_FEATURED = 0;
    public static final int TAB_POSITION_PLAYBACK = 1;
    public static final int TAB_POSITION_LIVE_PRD_LIST = 2;
    public static final int TAB_POSITION_SHORT_VIDEO = 3;

    /**
     * 标题
     */
    public static final String TAB_POSITION_SHORT_VIDEO_TITLE = "短视频";
    public static final String TAB_POSITION_PLAYBACK_TITLE = "回放";
    public static final String TAB_POSITION_FEATURED_TITLE = "精选";
    public static final String TAB_POSITION_LIVE_PRD_LIST_TITLE = "直播商品";

    /**
     * 记录当前的index
     */
    private int currentTabIndex;

    /**
     * Left empty, so closing the arc menu does not restore any status bar styling.
     */
    private void setDefaultStatusBar() {
    }

    /**
     * Greys the status bar to match the backdrop shown while the arc menu is open.
     */
    private void setDialogStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.color7f7f7f)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Backdrop shown behind the opened arc menu.
     */
    private View arcMenuBg;

    @Override
    protected int initLayoutId() {
        setDefaultStatusBar();
        return R.layout.activity_live_index2;
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // Starting tab comes from the "key_position" extra, defaulting to the featured tab (0);
        // initFragment selects it.
        currentTabIndex = intent.getIntExtra("key_position", 0);
    }

    @Override
    protected void initView() {
        // Created and shown here, then hidden again by the showArcMenuView call at the end of
        // initFragment.
        mDragFloatButtonLive2 = new DragFloatButtonLive2(this);
        mDragFloatButtonLive2.showFloat();
        mDragFloatButtonLive2.setOnDragButtonLiveClickListener(this);
        liveIndexBanner = (XBanner) findViewById(R.id.liveIndexBanner);
        tabLiveIndex = (SlidingTabLayout) findViewById(R.id.tabLiveIndex);
        vpLiveIndex = (CanScrollViewPager) findViewById(R.id.vpLiveIndex);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);

        arc_menu = findViewById(R.id.arc_menu);
        arcMenuBg = findViewById(R.id.arcMenuBg);
        // Even an empty listener makes the backdrop clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        arcMenuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Menu items are identified by their drawable resource IDs, which clickMenuItem switches
        // on.
        List<Integer> menuItems = new ArrayList<>();
        menuItems.add(R.drawable.icon_add_live_prepare);
        menuItems.add(R.drawable.icon_add_live);
        menuItems.add(R.drawable.icon_live_mine);
        arc_menu.setMenuItems(menuItems);
        arc_menu.setOnMenuListener(new YArcMenuView.OnMenuListener() {
            @Override
            public void onMenuState(boolean isOpen) {
                if (isOpen) {
                    ViewUtil.showViews(arcMenuBg);
                    setDialogStatusBar();
                } else {
                    setDefaultStatusBar();
                    ViewUtil.goneViews(arcMenuBg);
                }
            }

            @Override
            public void clickMenuItem(int drawableResId) {
                switch (drawableResId) {
                    case R.drawable.icon_add_live_prepare:
                        AddLivePrepareActivity.start(LiveIndexActivity2.this);
                        break;
                    case R.drawable.icon_add_live:
                        // Same permission chain that the floating start-live button uses.
                        checkStartLivePermission();
                        break;
                    case R.drawable.icon_live_mine:
                        LivePersonalCenterActivity.start(LiveIndexActivity2.this);
                        break;
                }
            }
        });

        tv_header_title.setText("直播");


    }

    @Override
    protected void initData() {
        // Builds the tabs, posts RefreshHomeLiveEvent, then requests banners; request code 7 is
        // what getDataSuccess checks for.
        initFragment();
        EventBus.getDefault().post(new RefreshHomeLiveEvent());
        mLiveIndexPresenter2 = new LiveIndexPresenter2(this);
        mLiveIndexPresenter2.getData(7, null);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        // Selecting a tab records the index and calls changeFragment with isEmpty true, which
        // re-checks the fragment's list and updates logging and the floating controls.
        tabLiveIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                currentTabIndex = position;
                changeFragment(position, true);
            }

            @Override
            public void onPageScrolledEvent(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int arg0) {
            }

        });
        //轮播图改变高度
        liveIndexBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Heights exist only for banners whose images have finished loading; for any other
                // page the carousel keeps its current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams lp = liveIndexBanner.getLayoutParams();
                    lp.height = height;
                    liveIndexBanner.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        liveIndexBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Banner views are expected to be FrameLayouts holding ivLiveIndexBanner with a
                // LiveIndexBannerBean model; anything else is left untouched.
                if (model instanceof LiveIndexBannerBean && view instanceof FrameLayout) {
                    LiveIndexBannerBean bean = (LiveIndexBannerBean) model;
                    String url = bean.getCoverImg();
                    FrameLayout fl = (FrameLayout) view;
                    final HGifImageView ivLiveIndexBanner = (HGifImageView) fl.findViewById(R.id.ivLiveIndexBanner);
                    ivLiveIndexBanner.display(url, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable res) {
                            int w = res.getIntrinsicWidth();
                            int h = res.getIntrinsicHeight();
                            // Zero sizes are skipped so the scale step never divides by zero.
                            if (w != 0 && h != 0) {
                                float widthRatio = w / (float) DisplayUtil.getScreenWidth();
                                float heightRatio = h / (float) -2;
                                // heightRatio is negative for any positive h, so scale equals
                                // widthRatio and the image is fitted to the screen width. For
                                // example, a 750x258 image on a 1080-pixel-wide screen gives a
                                // scale of about 0.694, so the view becomes 1080 wide and
                                // ceil(258/0.694) = 372 high.
                                float scale = Math.max(widthRatio, heightRatio);
                                int ivWidth = (int) Math.ceil(w / scale);
                                int ivHeight = (int) Math.ceil(h / scale);
                                try {
                                    ViewGroup.LayoutParams lp = ivLiveIndexBanner.getLayoutParams();
                                    lp.width = ivWidth;
                                    lp.height = ivHeight;
                                    ivLiveIndexBanner.setLayoutParams(lp);
                                    // The first height measured for a position is kept, so a
                                    // reload of the same page does not overwrite it.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, ivHeight);
                                    }
                                    // Page 0's height is applied to the carousel directly the
                                    // first time it loads; the flag is not reset by setBanner, so
                                    // later banner data does not repeat this.
                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams bannerLp = liveIndexBanner.getLayoutParams();
                                        bannerLp.height = ivHeight;
                                        liveIndexBanner.setLayoutParams(bannerLp);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

                }
            }
        });

    }

    /**
     * Set once the first banner's height has been applied to the carousel.
     */
    private boolean hasShowFirstBanner;

    private void initFragment() {
        // Clearing all three lists first keeps them aligned if this method runs again.
        mTitleIds.clear();
        mTitleStringList.clear();
        mFragments.clear();
        mTitleIds.add(new TabStringBean(TAB_POSITION_FEATURED));
        mTitleIds.add(new TabStringBean(TAB_POSITION_PLAYBACK));
        mTitleIds.add(new TabStringBean(TAB_POSITION_LIVE_PRD_LIST));
        mTitleIds.add(new TabStringBean(TAB_POSITION_SHORT_VIDEO));
        // The loop index is matched against the TAB_POSITION constants, so each position's title
        // and fragment land at the same list index.
        for (int i = 0; i < mTitleIds.size(); i++) {
            switch (i) {
                case TAB_POSITION_FEATURED:
                    mTitleStringList.add(TAB_POSITION_FEATURED_TITLE);
                    mFragments.add(LiveFeaturedFragment2.newInstance());
                    break;
                case TAB_POSITION_PLAYBACK:
                    mTitleStringList.add(TAB_POSITION_PLAYBACK_TITLE);
                    mFragments.add(LivePlaybackListFragment.newInstance());
                    break;
                case TAB_POSITION_LIVE_PRD_LIST:
                    mTitleStringList.add(TAB_POSITION_LIVE_PRD_LIST_TITLE);
                    mFragments.add(LivePrdListFragment.newInstance());
                    break;
                case TAB_POSITION_SHORT_VIDEO:
                    mTitleStringList.add(TAB_POSITION_SHORT_VIDEO_TITLE);
                    mFragments.add(LiveShortVideoFragment.newInstance());
                    break;
            }
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), mFragments);
        vpLiveIndex.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the tab count keeps all four fragments alive while swiping.
        vpLiveIndex.setOffscreenPageLimit(mFragments.size());
        // Titles and the starting tab go to the tab layout together; currentTabIndex comes from
        // the launching intent.
        tabLiveIndex.setViewPager(currentTabIndex, vpLiveIndex, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        tabLiveIndex.setCurrentTab(currentTabIndex);
        // The arc menu is shown whatever the starting tab; changeFragment, reached only from a tab
        // selection, switches to the short video button.
        showArcMenuView();
    }

    /**
     * When isEmpty is true, the selected fragment re-checks its list; then the page view is logged
     * and the floating controls are set for that tab.
     */
    private void changeFragment(int position, boolean isEmpty) {
        if (isEmpty) {
            // If no fragment is returned for the position, the check is skipped.
            BaseCheckListEmptyFragment fragment = ListUtil.getItem(mFragments, position);
            if (fragment != null) {
                fragment.checkListEmpty();
            }
        }

        switch (position) {
            case TAB_POSITION_FEATURED:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED);
                showArcMenuView();
                break;
            case TAB_POSITION_PLAYBACK:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION);
                showArcMenuView();
                break;
            case TAB_POSITION_LIVE_PRD_LIST:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_PRD);
                showArcMenuView();
                break;
            case TAB_POSITION_SHORT_VIDEO:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
                // The short video tab replaces the arc menu with the floating add-short-video
                // button.
                mDragFloatButtonLive2.showAddShortVideoBtn();
                hideArcMenuView();
                break;
        }
    }

    /**
     * Hides the floating button and shows the arc menu, so these two controls are not visible
     * together after this call.
     */
    private void showArcMenuView() {
        mDragFloatButtonLive2.goneFloatBtn();
        ViewUtil.showViews(arc_menu);
    }

    private void hideArcMenuView() {
        ViewUtil.goneViews(arc_menu);
    }

    /**
     * The popup is created once and reused; its blur and gravity options are reapplied on each
     * show.
     */
    private void showUserUpdatePopup() {
        if (mPopupUserUpdate == null) {
            mPopupUserUpdate = new PopupUserUpdate(this);
        }
        mPopupUserUpdate.setBlurBackgroundEnable(false);
        mPopupUserUpdate.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER);
        mPopupUserUpdate.showPopupWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through onClickBack, which hides the keyboard first,
        // and the default key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        this.finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating button shown in initView is dismissed here.
        mDragFloatButtonLive2.dismissFloatView();
        //移除 日志记录点击过的页面
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TCUserMgr.getInstance().removeClickedPageName(
                        LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED,
                        LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION,
                        LogStatisticsUtils.PAGE_NAME_LIVE_PRD,
                        LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
            }
        });


    }

    @Override
    public void onStartLiveClick(View view) {
        // Rapid repeat taps on the same view ID are ignored.
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            checkStartLivePermission();
        }
    }

    @Override
    public void onAddShortVideoClick(View view) {
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            Bundle bundle = new Bundle();
            // "key_differentiate" set to "1" is passed through the router to the short video
            // screen.
            bundle.putString("key_differentiate", "1");
            ARouterUtils.navigation("/app/yyl/AddShortVideoActivity", bundle);
        }
    }

    /********************************************* 方法 ***************************************************/
    private void checkStartLivePermission() {
        // Start-live chain: storage, then camera, then microphone, each step running only from the
        // previous step's granted callback, and ending in startLive.
        checkStoragePermission();
    }

    /**
     * 权限：存储
     */
    private void checkStoragePermission() {
        // Requests read access to media images, video and audio together.
        PermissionUtil.checkPermission(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                checkCameraPermission();
            }
        });
    }

    /*
     * 权限：摄像机
     */
    private void checkCameraPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                checkRecordPermission();
            }
        });
    }

    /*
     * 权限：录音
     */
    private void checkRecordPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                startLive();
            }
        });
    }

    /**
     * Users whose member fee rule ID parses below 1 get the upgrade popup instead; others go to
     * the anchor prepare screen, but only when the network check passes.
     */
    private void startLive() {
        int ruleNum = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        if (ruleNum < ParseUtil.parseInt(Integer.valueOf(1))) {
            showUserUpdatePopup();
        } else {
            if (PlatformUtil.checkNetworkIsOk()) {
                ARouterUtils.navigation("/app/yyl/TCAnchorPrepareActivity");
            }
        }
    }

    /********************************************* banner ***************************************************/
    /* 设置banner*/
    private void setBanner(List<LiveIndexBannerBean> list) {
        // When the list check fails, the existing banner and height map stay as they were.
        if (ListUtil.isNotEmpty(list)) {
            // Old heights are dropped because positions now refer to new images.
            bannerHeightLinkedMap.clear();
            if (liveIndexBanner != null) {
                liveIndexBanner.setBannerData(R.layout.layout_live_index_banner, list);
                ViewUtil.showViews(liveIndexBanner);
            }
        }
    }

    /********************************************* 网络请求 ***************************************************/
    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Code 7 matches the banner request in initData; the data is cast unchecked to a banner
        // list.
        if (requestCode == 7) {
            List<LiveIndexBannerBean> list = (List<LiveIndexBannerBean>) data;
            setBanner(list);
        }
    }

    @Override
    public void onError(int code) {
    }
}
