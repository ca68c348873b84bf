/*
 * Live-streaming home screen with four tabs (featured, following, live products, short videos) in
 * a non-swipeable ViewPager, a banner carousel above them, and a draggable floating button.
 * initData builds the tab fragments, then asks LiveIndexPresenter for banner data with flag 7;
 * getDataSuccess passes the list to setBanner. The banner's image callback records each page's
 * scaled height in bannerHeightLinkedMap, and the page listener reads it back to resize the
 * carousel per page. Tab clicks go through changeFragment, which logs the page, switches the float
 * button's mode and highlights one tab. The float button either starts a live session after a
 * chain of permission checks, or opens the add-short-video screen.
 */
package com.prirevo.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveIndexBannerBean;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.msg.RefreshHomeLiveEvent;
import com.prirevo.app.contract.ILiveIndexContract;
import com.prirevo.app.contract.LiveIndexPresenter;
import com.prirevo.app.mine.PopupUserUpdate;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui.fragment.LiveAttentionFragment;
import com.prirevo.app.ui.fragment.LiveFeaturedFragment;
import com.prirevo.app.ui.fragment.LivePrdListFragment;
import com.prirevo.app.ui.fragment.LiveShortVideoFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.api.UserInfoApi;
import com.prirevo.app.view.DragFloatButtonLive;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.LiveIndexTabItemView;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播首页
 */
public class LiveIndexActivity extends BaseActivity implements View.OnClickListener, ILiveIndexContract.IView, DragFloatButtonLive.OnDragButtonLiveClickListener {

    /**
     * Maps banner page position to that page's scaled image height in pixels; filled by the
     * image-load callback and read when a page is selected, so the carousel height follows the
     * image on screen.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    private XBanner liveIndexBanner;
    private NoScrollViewPager vpLiveIndex;
    private LiveIndexTabItemView ltbJx, ltbGz, ltbPrdList, ltbShortVideo;
    private DragFloatButtonLive mDragFloatButtonLive;
    private ILiveIndexContract.IPresenter mLiveIndexPresenter;
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private EditText etTopSearch;
    private AppCompatImageView ivTopSearch;
    private ConstraintLayout clTopSearch;
    private PopupUserUpdate mPopupUserUpdate;
    /**
     * Set once the first banner image has loaded, so the carousel is sized from page 0 only on
     * that first load.
     */
    private boolean hasShowFirstBanner;
    /**
     * Tab index to open first, taken from the launching intent; 0 means the featured tab.
     */
    private int tabPosition = 0;
    /**
     * Kept apart from lazyFragments because startSearch calls searchList on it directly.
     */
    private LiveShortVideoFragment fmShortVideo;

    @Override
    public void initBundleData(Intent bundle) {
        super.initBundleData(bundle);
        // A missing "key_position" extra falls back to 0, so the featured tab opens.
        tabPosition = bundle.getIntExtra("key_position", 0);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_live_index;
    }

    @Override
    protected void initView() {
        // The float button is created and shown before the views are looked up; its click
        // callbacks come back to onStartLiveClick and onAddShortVideoClick.
        mDragFloatButtonLive = new DragFloatButtonLive(this);
        mDragFloatButtonLive.showFloat();
        mDragFloatButtonLive.setOnDragButtonLiveClickListener(this);
        liveIndexBanner = findViewById(R.id.liveIndexBanner);
        vpLiveIndex = findViewById(R.id.vpLiveIndex);
        ltbJx = findViewById(R.id.ltbJx);
        ltbGz = findViewById(R.id.ltbGz);
        ltbPrdList = findViewById(R.id.ltbPrdList);
        ltbShortVideo = findViewById(R.id.ltbShortVideo);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        etTopSearch = findViewById(R.id.etTopSearch);
        ivTopSearch = findViewById(R.id.ivTopSearch);
        clTopSearch = findViewById(R.id.clTopSearch);
        tv_header_title.setText("直播");
    }

    @Override
    protected void initData() {
        // Fragments and the pager adapter are set up before the banner request goes out, so the
        // initial tab is already showing when banner data arrives.
        initFragment();
        EventBus.getDefault().post(new RefreshHomeLiveEvent());
        mLiveIndexPresenter = new LiveIndexPresenter(this);
        // Request code 7 must match the flag check in getDataSuccess; any other flag reaching that
        // method is ignored.
        mLiveIndexPresenter.getData(7, null);
        UserInfoApi.updateUserInfo(this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        ltbJx.setOnClickListener(this);
        ltbGz.setOnClickListener(this);
        ltbPrdList.setOnClickListener(this);
        ltbShortVideo.setOnClickListener(this);
        ivTopSearch.setOnClickListener(this);
        // Only the keyboard's search action runs startSearch and consumes the event; other actions
        // return false and keep their default handling.
        etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        liveIndexBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages whose image has not loaded yet have no entry, so the carousel keeps its
                // current height until that page's callback stores one.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        int bannerHeight = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = liveIndexBanner.getLayoutParams();
                        layoutParams.height = bannerHeight;
                        liveIndexBanner.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each banner page is inflated from layout_live_index_banner; this adapter loads its cover
        // image and, on completion, sizes the image view and records the height.
        liveIndexBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Skips models and views of other types instead of throwing on the casts below.
                if (!(model instanceof LiveIndexBannerBean) || !(view instanceof FrameLayout)) {
                    return;
                }
                String coverImgPath = ((LiveIndexBannerBean) model).getCoverImg();
                FrameLayout container = (FrameLayout) view;
                HGifImageView ivLiveIndexBanner = container.findViewById(R.id.ivLiveIndexBanner);
                ivLiveIndexBanner.display(coverImgPath, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                    @Override
                    public void onCompleted(Drawable drawable) {
                        int width = drawable.getIntrinsicWidth();
                        int height = drawable.getIntrinsicHeight();
                        // A zero intrinsic size would make a scale divisor of zero, so the view
                        // keeps its placeholder size.
                        if (width == 0 || height == 0) {
                            return;
                        }
                        // heightRatio is negative for any positive height, so Math.max picks
                        // widthScreenRatio and the image is scaled to screen width keeping its
                        // aspect ratio. Example: a 540×200 image on a 1080-pixel screen gives a
                        // ratio of 0.5, so the view becomes 1080×400.
                        float widthScreenRatio = (float) width / DisplayUtil.getScreenWidth();
                        float heightRatio = height / (-2f);
                        float mDivide = Math.max(widthScreenRatio, heightRatio);
                        int mScaleWidth = (int) Math.ceil(width / mDivide);
                        int mScaleHeight = (int) Math.ceil(height / mDivide);
                        try {
                            ViewGroup.LayoutParams layoutParams = ivLiveIndexBanner.getLayoutParams();
                            layoutParams.width = mScaleWidth;
                            layoutParams.height = mScaleHeight;
                            ivLiveIndexBanner.setLayoutParams(layoutParams);
                            // Only the first height computed for a position is stored; later
                            // reloads of the same page do not overwrite it.
                            if (!bannerHeightLinkedMap.containsKey(position)) {
                                bannerHeightLinkedMap.put(position, mScaleHeight);
                            }
                            // onPageSelected does not fire for the page shown first, so page 0
                            // sets the carousel height here, once.
                            if (position == 0) {
                                //首页用于刷新显示
                                if (!hasShowFirstBanner) {
                                    hasShowFirstBanner = true;
                                    ViewGroup.LayoutParams layoutFirstParams = liveIndexBanner.getLayoutParams();
                                    layoutFirstParams.height = mScaleHeight;
                                    liveIndexBanner.setLayoutParams(layoutFirstParams);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
    }

    private void startSearch() {
        // Runs only when the short-video fragment exists and the network check passes; otherwise
        // the search text is left alone.
        if (fmShortVideo != null && PlatformUtil.checkNetworkIsOk()) {
            KeyboardUtil.hideKeyboard(fl_header_back);
            String content = etTopSearch.getText().toString().trim();
            fmShortVideo.searchList(content);
        }
    }

    private void initFragment() {
        // Both lists are cleared before refilling, which keeps titles and fragments in step if
        // this runs again.
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "精选"));
        mTitleIds.add(new TabStringBean(1, "关注"));
        mTitleIds.add(new TabStringBean(2, "直播商品"));
        mTitleIds.add(new TabStringBean(3, "短视频"));
        // The loop index, not the bean's id, picks the fragment, so list order sets the pager
        // order: 0 featured, 1 following, 2 products, 3 short video.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean mTabId = mTitleIds.get(i);
            switch (i) {
                case 0:
                    lazyFragments.add(LiveFeaturedFragment.newInstance());
                    break;
                case 1:
                    lazyFragments.add(LiveAttentionFragment.newInstance());
                    break;
                case 2:
                    lazyFragments.add(LivePrdListFragment.newInstance());
                    break;
                case 3:
                    fmShortVideo = LiveShortVideoFragment.newInstance();
                    lazyFragments.add(fmShortVideo);
                    break;
            }
            mTitleStringList.add(mTabId.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpLiveIndex.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the fragment count, so all four fragments stay alive and keep
        // their state when tabs switch.
        vpLiveIndex.setOffscreenPageLimit(lazyFragments.size());
        // Opens the tab from the intent without checkListEmpty; an index outside 0–3 matches no
        // case, so nothing is shown or highlighted.
        changeFragment(tabPosition, false);
    }

    /**
     * Clears every other tab's highlight and then sets the given one, so exactly one of the four
     * tabs is selected.
     */
    private void selectItemBtn(LiveIndexTabItemView ltb) {
        if (ltb != ltbJx) {
            ltbJx.setItemSelected(false);
        }
        if (ltb != ltbGz) {
            ltbGz.setItemSelected(false);
        }
        if (ltb != ltbPrdList) {
            ltbPrdList.setItemSelected(false);
        }
        if (ltb != ltbShortVideo) {
            ltbShortVideo.setItemSelected(false);
        }
        ltb.setItemSelected(true);
    }

    /**
     * 切换viewPager
     *
     * @param position
     */
    private void changeFragment(int position, boolean checkListEmpty) {
        // Each case logs its page name, sets the float button mode, switches the pager and
        // highlights the tab; only case 3 shows the add-short-video button.
        switch (position) {
            case 0:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED);
                showFragment(position, checkListEmpty);
                mDragFloatButtonLive.showStartLiveBtn();
                selectItemBtn(ltbJx);
                break;
            case 1:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION);
                showFragment(position, checkListEmpty);
                mDragFloatButtonLive.showStartLiveBtn();
                selectItemBtn(ltbGz);
                break;
            case 2:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_PRD);
                mDragFloatButtonLive.showStartLiveBtn();
                showFragment(position, checkListEmpty);
                selectItemBtn(ltbPrdList);
                break;
            case 3:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
                mDragFloatButtonLive.showAddShortVideoBtn();
                showFragment(position, checkListEmpty);
                selectItemBtn(ltbShortVideo);
                break;
        }
    }

    private void showFragment(int position, boolean checkListEmpty) {
        // ListUtil.getItem yields null for a position outside the list, and in that case the pager
        // does not move.
        BaseCheckListEmptyFragment fragment = ListUtil.getItem(lazyFragments, position);
        if (fragment != null) {
            vpLiveIndex.setCurrentItem(position);
            if (checkListEmpty) {
                fragment.checkListEmpty();
            }
        }
    }

    private void showUserUpdatePopup() {
        ToastUtils.showBlackToast("您暂无开直播的权限");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard and finishes the activity, then still passes the event
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    private void checkPermission() {
        checkStoragePermission();
    }

    private void checkStoragePermission() {
        // Permissions are asked in a chain: storage media, then camera, then microphone, and each
        // step runs only from the previous step's granted callback, so startLive runs only after
        // all are granted.
        PermissionUtil.checkPermission(this, new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
        }, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                checkCameraPermission();
            }
        });
    }

    private void checkCameraPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                checkRecordPermission();
            }
        });
    }

    private void checkRecordPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                startLive();
            }
        });
    }

    private void startLive() {
        // The member fee rule id is parsed and compared against ParseUtil.parseInt(1); below that
        // the user only gets a toast, at or above it the anchor-prepare screen opens when the
        // network check passes.
        int memberFeeRuleId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        if (memberFeeRuleId >= ParseUtil.parseInt(1)) {
            if (PlatformUtil.checkNetworkIsOk()) {
                ARouterUtils.navigation("/app/yyl/TCAnchorPrepareActivity");
            }
        } else {
            showUserUpdatePopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDragFloatButtonLive.dismissFloatView();
        // Clears the four page names that changeFragment logs, on the shared fixed executor rather
        // than the main thread.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TCUserMgr.getInstance().removeClickedPageName(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED, LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION, LogStatisticsUtils.PAGE_NAME_LIVE_PRD, LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
            }
        });
    }

    @Override
    public void onError(int requestCode) {

    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        // The unchecked cast relies on the presenter sending a LiveIndexBannerBean list for flag
        // 7.
        if (flag == 7) {
            List<LiveIndexBannerBean> bannerList = (List<LiveIndexBannerBean>) data;
            setBanner(bannerList);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tab except short video hides the search bar and its keyboard; the short-video tab
        // shows it. Tab clicks pass true so the chosen fragment runs checkListEmpty.
        if (v.getId() == R.id.fl_header_back) {
            onClickBack();
        } else if (v.getId() == R.id.ltbJx) {
            goneSearch();
            changeFragment(0, true);
        } else if (v.getId() == R.id.ltbGz) {
            goneSearch();
            changeFragment(1, true);
        } else if (v.getId() == R.id.ltbPrdList) {
            goneSearch();
            changeFragment(2, true);
        } else if (v.getId() == R.id.ltbShortVideo) {
            showSearch();
            changeFragment(3, true);
        } else if (v.getId() == R.id.ivTopSearch) {
            // The search icon toggles the field: INVISIBLE keeps its layout space while hidden;
            // showing it opens the keyboard, focuses it and puts the caret after any existing
            // text.
            if (ViewUtil.isVisible(etTopSearch)) {
                etTopSearch.setVisibility(View.INVISIBLE);
                KeyboardUtil.hideKeyboard(fl_header_back);
            } else {
                etTopSearch.setVisibility(View.VISIBLE);
                KeyboardUtil.showKeyboard(etTopSearch, 100);
                etTopSearch.requestFocus();
                int length = etTopSearch.getText().toString().length();
                if (length > 0) {
                    etTopSearch.setSelection(length);
                }
            }
        }
    }

    private void showSearch() {
        // Shows the whole search bar container; only the short-video tab calls this.
        ViewUtil.showViews(clTopSearch);
    }

    private void goneSearch() {
        // Hides the keyboard first so it does not stay open over a bar that is gone.
        KeyboardUtil.hideKeyboard(fl_header_back);
        ViewUtil.goneViews(clTopSearch);
    }

    @Override
    public void onStartLiveClick(View view) {
        // ButtonUtil.noFastDoubleClick filters repeated taps by view id, so a quick double tap
        // starts the permission chain once.
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            checkPermission();
        }
    }

    @Override
    public void onAddShortVideoClick(View view) {
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            Bundle bundle = new Bundle();
            // Passes "key_differentiate" as "1" to the add-short-video screen.
            bundle.putString("key_differentiate", "1");
            ARouterUtils.navigation("/app/yyl/AddShortVideoActivity", bundle);
        }
    }

    private void setBanner(List<LiveIndexBannerBean> bannerList) {
        // An empty or null list leaves the carousel and stored heights unchanged; new data clears
        // the height map first so old positions do not resize new pages.
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerHeightLinkedMap.clear();
            if (liveIndexBanner != null) {
                liveIndexBanner.setBannerData(R.layout.layout_live_index_banner, bannerList);
                ViewUtil.showViews(liveIndexBanner);
            }
        }
    }

}
