/*
 * Shows a brand introduction screen: a resizable image banner on top and a row of logo tabs, each
 * paging to a fragment built from one brand's description. The screen starts two presenter
 * requests, type 1 for the brands and type 2 for the banner, and both report back through
 * getDataSuccess or onError, so they can finish in either order. Full-screen video state arrives
 * as an EventBus event and changes which views are visible, whether the pager can swipe and what
 * the back key does. The share button turns the current tab's images into a poster bitmap, saves
 * it and opens a share dialog.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.model.WalkBrandBean;
import com.prirevo.app.bean.msg.WebChromeClientEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.WalkBrandPresenter;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.share.ShareImgUtil;
import com.prirevo.app.ui.fragment2.WalkBrandFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.ShareBrandPoster;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.ImageTabLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 品牌介绍
 */
public class WalkBrandActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private TextView tv_header_title;
    private FrameLayout flCloseFullScreenVideo;
    private AppCompatImageView icHeaderShare;
    private FrameLayout flHeaderView;
    private ImageTabLayout tabWalkBrand;
    private LinearLayout llEmptyList;
    private NoScrollViewPager vpWalkBrand;
    private XBanner walkBrandBanner;

    //fragment 集合
    private List<WalkBrandFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;

    private IAppStringContract.IPresenter mWalkBrandPresenter;
    private List<String> mTabLogoList = new ArrayList<>();
    private List<String> mTabNameList = new ArrayList<>();
    /**
     * Index of the selected tab, kept up to date by the tab callback; it picks the page shown
     * after a reload and the fragment whose images are shared.
     */
    private int currentTabIndex = 0;
    /**
     * True while a web page shows its custom full-screen view; onKeyDown reads it to decide
     * whether back closes the video or goes to the default handling.
     */
    private boolean isShowFullScreenVideo;
    /**
     * Makes sure the banner container is sized from the first image only once per activity;
     * setBanner does not reset it.
     */
    private boolean hasShowFirstBanner;
    /**
     * Banner position mapped to the displayed height of that position's image, filled as images
     * finish loading and cleared whenever new banner data is set.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_walk_brand;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so video events are received for the
        // whole life of the activity.
        EventBus.getDefault().register(this);

        tv_header_title = findViewById(R.id.tv_header_title);
        tabWalkBrand = findViewById(R.id.tabWalkBrand);
        vpWalkBrand = findViewById(R.id.vpWalkBrand);

        tv_header_title.setText("品牌介绍");

        flCloseFullScreenVideo = findViewById(R.id.flCloseFullScreenVideo);
        flHeaderView = findViewById(R.id.flHeaderView);
        icHeaderShare = findViewById(R.id.icHeaderShare);
        llEmptyList = findViewById(R.id.llEmptyList);
        walkBrandBanner = findViewById(R.id.walkBrandBanner);

        // Swiping stays on until full-screen video turns it off.
        vpWalkBrand.setCanScroll(true);
    }

    @Override
    protected void initData() {
        mWalkBrandPresenter = new WalkBrandPresenter(this);
        showLoadingDialog();
        // The argument picks the request: 1 loads the brand list for the tabs, 2 loads the banner
        // images. One loading dialog covers both.
        mWalkBrandPresenter.getData(1);
        mWalkBrandPresenter.getData(2);
    }

    @Override
    public void initListener() {
        flCloseFullScreenVideo.setOnClickListener(this);
        icHeaderShare.setOnClickListener(this);

        walkBrandBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the banner to the stored height of the page just selected; a page whose
                // image has not loaded yet has no entry, so the banner keeps its current height.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    boolean containsKey = bannerHeightLinkedMap.containsKey(position);
                    if (containsKey) {
                        Integer height = bannerHeightLinkedMap.get(position);
                        if (height != null) {
                            int bannerHeight = height.intValue();
                            ViewGroup.LayoutParams lp = walkBrandBanner.getLayoutParams();
                            lp.height = bannerHeight;
                            walkBrandBanner.setLayoutParams(lp);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        walkBrandBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(final XBanner banner, Object model, View view, final int position) {
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    String imgUrl = ((PrdListTopBannerBean) model).getCoverImg();
                    final HGifImageView ivListCommonTopBanner = ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                    ivListCommonTopBanner.display(imgUrl, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable drawable) {
                            int drawableIntrinsicWidth = drawable.getIntrinsicWidth();
                            int drawableIntrinsicHeight = drawable.getIntrinsicHeight();

                            // A drawable with no intrinsic size would cause a division by zero
                            // below, so the image is left at its default size.
                            if (drawableIntrinsicWidth == 0 || drawableIntrinsicHeight == 0) {
                                return;
                            }

                            float ratioWidth = (float) drawableIntrinsicWidth / (float) DisplayUtil.getScreenWidth();
                            // Dividing by -2 makes the height ratio negative for any real height,
                            // so Math.max always takes the width ratio and the image is scaled to
                            // the screen width. Example: a 750x258 image on a 1080-pixel-wide
                            // screen gives a ratio of about 0.694 and a displayed height of
                            // ceil(371.52) = 372.
                            float ratioHeight = (float) drawableIntrinsicHeight / (float) -2;
                            float maxRatio = Math.max(ratioWidth, ratioHeight);
                            int displayTargetWidth = (int) Math.ceil(drawableIntrinsicWidth / maxRatio);
                            int displayTargetHeight = (int) Math.ceil(drawableIntrinsicHeight / maxRatio);
                            try {
                                ViewGroup.LayoutParams lp = ivListCommonTopBanner.getLayoutParams();
                                lp.width = displayTargetWidth;
                                lp.height = displayTargetHeight;
                                ivListCommonTopBanner.setLayoutParams(lp);

                                // Only the first measured height for a position is kept; later
                                // reloads of the same view do not change it.
                                if (!bannerHeightLinkedMap.containsKey(position)) {
                                    bannerHeightLinkedMap.put(position, displayTargetHeight);
                                }

                                // The first image also sizes the banner container, which gives the
                                // banner a height before any page change has run the page
                                // listener.
                                if (position == 0 && !hasShowFirstBanner) {
                                    hasShowFirstBanner = true;
                                    ViewGroup.LayoutParams bannerLp = walkBrandBanner.getLayoutParams();
                                    bannerLp.height = displayTargetHeight;
                                    walkBrandBanner.setLayoutParams(bannerLp);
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
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, the close button leaves full-screen video, and the share icon
        // starts the share flow.
        if (v.getId() == R.id.fl_header_back) {
            finish();
        } else if (v.getId() == R.id.flCloseFullScreenVideo) {
            closeFullScreenVideo();
        } else if (v.getId() == R.id.icHeaderShare) {
            // Sharing stops early with no network and on a quick second tap of the same button.
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }

            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            // Guards against sharing before the brand list has loaded or when it is empty, since
            // headerShare reads the fragment at currentTabIndex.
            if (lazyFragments.size() > currentTabIndex) {
                headerShare(this);
            }

        }
    }

    //分享
    private void headerShare(final Context context) {
        // The poster is saved to storage, so it is built only after the storage permission check
        // passes.
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                showLoadingDialog();
                // The poster is built from the image list of the currently selected brand fragment
                // and is attached to the activity's content root.
                ShareBrandPoster poster = new ShareBrandPoster(lazyFragments.get(currentTabIndex).getImageList(), (ViewGroup) findViewById(android.R.id.content));
                GeneratePictureManager.getInstance().generate(poster, new GeneratePictureManager.OnGenerateListener() {
                    @Override
                    public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                        if (throwable != null || bitmap == null) {
                            WalkBrandActivity.this.showToast("分享失败");
                        } else {
                            //拿到本地图片地址
                            String absPath = ShareImgUtil.saveBitmapReturnPath(WalkBrandActivity.this, bitmap);
                            if (absPath == null || TextUtils.isEmpty(absPath)) {
                                WalkBrandActivity.this.showToast("分享失败");
                            } else {
                                new ShareDialog(WalkBrandActivity.this, absPath);
                            }
                        }
                        // Runs for both success and failure, so the loading dialog shown for
                        // generation is always dismissed.
                        dismissLoadingDialogDelayed();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts on resume and ends on stop, so each visible period is counted
        // separately.
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvenWebChromeClient(WebChromeClientEvent event) {
        if (event != null) {
            // The event's flag decides the mode: true hides the header, tabs, share icon and pager
            // and shows the close button; false restores them.
            isShowFullScreenVideo = event.isShowCustomView();
            if (isShowFullScreenVideo) {
                showFullScreenVideo();
            } else {
                showNormalVideo();
            }
        }
    }

    private void showFullScreenVideo() {
        ViewUtil.goneViews(tabWalkBrand, flHeaderView, icHeaderShare, vpWalkBrand);
        // Swiping is turned off in full screen so a horizontal gesture does not change the brand
        // page while the video is shown.
        vpWalkBrand.setCanScroll(false);
        ViewUtil.showViews(flCloseFullScreenVideo);
    }

    private void showNormalVideo() {
        ViewUtil.goneViews(flCloseFullScreenVideo);
        ViewUtil.showViews(tabWalkBrand, flHeaderView, icHeaderShare, vpWalkBrand);
        vpWalkBrand.setCanScroll(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a video is full screen, back only leaves full screen and consumes the key;
        // otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowFullScreenVideo) {
            closeFullScreenVideo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeFullScreenVideo() {
        showNormalVideo();
        // Every fragment is told to hide its custom view, not just the current one, because the
        // event does not say which page started the video.
        for (int i = 0; i < lazyFragments.size(); i++) {
            lazyFragments.get(i).hideCustomView();
        }
        isShowFullScreenVideo = false;
    }


    @Override
    public void getDataSuccess(Object object, int type) {

        // Either response closes the shared loading dialog, so it can disappear while the other
        // request is still running.
        dismissLoadingDialog();
        if (type == 1) {
            // Each brand becomes one fragment, one tab logo and one name, all at the same index.
            // The lists are cleared first so a repeated response does not duplicate tabs.
            List<WalkBrandBean> walkBrandList = (List<WalkBrandBean>) object;
            lazyFragments.clear();
            mTabLogoList.clear();
            mTabNameList.clear();
            StringBuilder tabLogos = new StringBuilder();
            for (int i = 0; i < walkBrandList.size(); i++) {
                WalkBrandBean brandBean = walkBrandList.get(i);
                WalkBrandFragment walkBrandFragment = WalkBrandFragment.newInstance(brandBean.getBrandDescription());
                lazyFragments.add(walkBrandFragment);

                String companyLogos = StringUtil.trim(brandBean.getCompanyLogos());
                mTabLogoList.add(companyLogos);
                tabLogos.append(companyLogos);

                mTabNameList.add(StringUtil.trim(brandBean.getCompanyName()));
            }
            mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
            vpWalkBrand.setAdapter(mSectionsPagerAdapter);
            // The offscreen limit equals the page count, which keeps every brand page in memory so
            // closeFullScreenVideo and sharing can reach any of them.
            vpWalkBrand.setOffscreenPageLimit(lazyFragments.size());
            vpWalkBrand.setCurrentItem(currentTabIndex);

            // Five or fewer brands share the tab row evenly with no padding; more than five use
            // the sw_px_10 dimension as padding.
            boolean isTabSpaceEqual = walkBrandList.size() <= 5;
            tabWalkBrand.setTabSpaceEqual(isTabSpaceEqual, ResourceUtil.getPx(isTabSpaceEqual ? R.dimen.sw_px_0 : R.dimen.sw_px_10));
            // The tab row is bound to the pager with one logo per page and starts on
            // currentTabIndex, which is 0 on the first load.
            tabWalkBrand.setViewPager(currentTabIndex, vpWalkBrand, mTabLogoList.toArray(new String[mTabLogoList.size()]));

            tabWalkBrand.setCurrentTab(currentTabIndex);
            tabWalkBrand.setOnPageChangeCallBack(new ImageTabLayout.OnPageChangeCallBack() {
                @Override
                public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelectedEvent(int position) {
                    // Keeps the shared index in step with the visible tab for sharing and later
                    // reloads.
                    currentTabIndex = position;
                }

                @Override
                public void onPageScrollStateChangedEvent(int state) {

                }
            });

            // A successful brand list hides the empty state, even if the list has no items.
            ViewUtil.goneViews(llEmptyList);
        }else if (2 == type){
            setBanner((List<PrdListTopBannerBean>) object);
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // Error type -1 is the brand request failing and shows the empty state; -2 is the banner
        // request failing and hides the banner.
        if (-1 == errorType){
            ViewUtil.showViews(llEmptyList);
        }else if (-2 == errorType){
            setBanner(null);
        }
    }

    private void setBanner(List<PrdListTopBannerBean> bannerList){
        // A null or empty list hides the banner. New data clears the stored heights so positions
        // from the old data do not resize the new pages.
        if (ListUtil.isNotEmpty(bannerList)){
            bannerHeightLinkedMap.clear();
            walkBrandBanner.setBannerData(R.layout.layout_common_list_top_banner, bannerList);
            ViewUtil.showViews(walkBrandBanner);
        }else {
            ViewUtil.goneViews(walkBrandBanner);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait switches it back; any other
        // orientation leaves the flags as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:   //显示为竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void initBundleData(Intent intent) {

    }
}
