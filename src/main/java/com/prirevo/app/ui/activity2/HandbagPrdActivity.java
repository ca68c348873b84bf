/*
 * Shows a handbag product screen: a header, an optional row of shortcut icons with a share button,
 * an image banner whose height follows each loaded picture, and one HandbagPrdListFragment in a
 * ViewPager for the given category id. The start methods put the title, category id and index flag
 * into the Intent, initBundleData reads them back, and initData uses them to choose the banner
 * type and visibility before asking the presenter for banner data with action 2. getDataSuccess
 * passes that list to setBanner, and the banner adapter measures each image and records its height
 * per position for the page listener to apply. Banner clicks and icon clicks open new instances of
 * this screen or related activities.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.msg.FinishHandbagMonthActivityEvent;
import com.prirevo.app.contract.HandbagPrdPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityHandbagPrdBinding;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.fragment.HandbagPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.YLCircleGifImageView;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包包商品列表
 */
public class HandbagPrdActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityHandbagPrdBinding mBinding;
    /**
     * Holds the ViewPager pages; initData adds exactly one fragment, so index 0 is the product
     * list that pull-to-refresh reloads.
     */
    private List<HandbagPrdListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private String actTitle, mCategoryId;
    private IAppStringContract.IPresenter mPrdCategoryPresenter;
    /**
     * Read from key_boolean_value and false when the screen is opened through the three-argument
     * start.
     */
    private boolean handPrdIndex;//true表示是包包首页
    /**
     * Maps each banner position to the height its image was scaled to; only the first height
     * recorded for a position is kept, and setBanner empties the map when new banner data arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /**
     * Set once the first banner image has sized the banner container, so later loads of position 0
     * do not resize it again during this activity's life.
     */
    private boolean hasShowFirstBanner;

    /**
     * Opens the screen without the index flag, so initBundleData falls back to false and the
     * shortcut icons and share button stay hidden.
     */
    public static void start(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, HandbagPrdActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("key_category_id", categoryId);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String categoryId, boolean handPrdIndex) {
        Intent intent = new Intent(context, HandbagPrdActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("key_category_id", categoryId);
        intent.putExtra("key_boolean_value", handPrdIndex);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        mCategoryId = intent.getStringExtra("key_category_id");
        handPrdIndex = intent.getBooleanExtra("key_boolean_value", false);
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy and lets the FinishHandbagMonthActivityEvent
        // subscriber below receive events.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // A null or empty title falls back to the fixed app name text.
        if (!TextUtils.isEmpty(actTitle)) {
            mBinding.includeHeader.tvHeaderTitle.setText(actTitle);
        } else {
            mBinding.includeHeader.tvHeaderTitle.setText("悦月领");
        }
    }

    @Override
    protected void initData() {
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes at once; with a network the banner is fetched again through
                // action 2 and the first page's list is reloaded, and without one nothing is
                // requested.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // This request passes no banner type, unlike the first request in initData.
                    mPrdCategoryPresenter.getData(2);
                    HandbagPrdListFragment handbagPrdList = ListUtil.getItem(lazyFragments, 0);
                    if (handbagPrdList != null) {
                        handbagPrdList.refreshData(false);
                    }
                }
            }
        });
        // Created before any refresh can reach the listener above, which reads the presenter only
        // when the user pulls.
        mPrdCategoryPresenter = new HandbagPrdPresenter(this);
        String bannerType = "";
        // Categories 318, 321 and 319 each select their own banner type, and any other id leaves
        // the type empty; mCategoryId must be non-null here.
        if (mCategoryId.equals("318")) bannerType = "16";
        else if (mCategoryId.equals("321")) bannerType = "17";
        else if (mCategoryId.equals("319")) bannerType = "18";

        // The index flag overrides the category's banner type with 15 and shows the icon row and
        // share button; otherwise both are hidden.
        if (handPrdIndex) {
            ViewUtil.showViews(mBinding.includeHandbagIconItem.clIconItem, mBinding.icHeaderShare);
            bannerType = "15";
        } else {
            ViewUtil.goneViews(mBinding.includeHandbagIconItem.clIconItem, mBinding.icHeaderShare);
        }
        mPrdCategoryPresenter.getData(2, bannerType);
        lazyFragments.add(HandbagPrdListFragment.newInstance(mCategoryId));
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        // Keeping as many offscreen pages as there are fragments keeps every page loaded; with one
        // fragment this is a limit of 1.
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());
        mBinding.vpHandbagPrd.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        mBinding.ivItemSearch.setOnClickListener(this);
        mBinding.icHeaderShare.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconOpenHandbagVip.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconHandbagVipZone.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconHandbagMonth.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconHandbagBrand.setOnClickListener(this);
        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and consumes the event; any
                // other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });
        mBinding.handbagPrdBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Banner clicks navigate only on the index screen: an item without a category id
                // opens the VIP sign-up screen, ids 318, 321 and 319 go to the matching shortcut,
                // and any other id does nothing.
                if (model instanceof PrdListTopBannerBean) {
                    if (handPrdIndex) {
                        String categoryId = ((PrdListTopBannerBean) model).getCategoryId();
                        if (TextUtils.isEmpty(categoryId)) {
                            BecomeHandbagVipActivity.start(HandbagPrdActivity.this);
                        } else {
                            if (categoryId.equals("318")) {
                                goHandbagVipZone();
                            } else if (categoryId.equals("321")) {
                                goHandbagMonth();
                            } else if (categoryId.equals("319")) {
                                goHandbagBrand();
                            }
                        }
                    }
                }
            }
        });
        mBinding.handbagPrdBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the banner container to the height recorded for the selected page; a
                // page whose image has not loaded yet keeps the current height.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        int topBannerHeight = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = mBinding.handbagPrdBanner.getLayoutParams();
                        layoutParams.height = topBannerHeight;
                        mBinding.handbagPrdBanner.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //绑定轮播图
        mBinding.handbagPrdBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner item view must be a FrameLayout holding ivListCommonTopBanner; other
                // models or views are left untouched.
                if (model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        String Url = ((PrdListTopBannerBean) model).getCoverImg();
                        YLCircleGifImageView ivListCommonTopBanner = ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                        ivListCommonTopBanner.display(Url, R.drawable.img_default_shape_355_150_r6, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onCompleted(Drawable resource) {
                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                // Returning on a zero dimension keeps the ratio below from being
                                // zero, which would make the divisions infinite; such images keep
                                // their layout size.
                                if (intrinsicWidth == 0 || intrinsicHeight == 0) {
                                    return;
                                }
                                // Compares the image width with the resolved sw_px_355 dimension;
                                // for example, if that dimension resolves to 355 px, a 710×300
                                // image gives a width ratio of 2.
                                float widthRatio = (float) intrinsicWidth / ResourceUtil.getPx(R.dimen.sw_px_355);
                                float heightRatio = (float) intrinsicHeight / -2;
                                float ratio = Math.max(widthRatio, heightRatio);
                                // Dividing both sides by the same ratio keeps the aspect ratio:
                                // with ratio 2 the 710×300 image becomes a 355×150 view, each side
                                // rounded up by ceil.
                                int viewWidth = (int) Math.ceil(intrinsicWidth / ratio);
                                int viewHeight = (int) Math.ceil(intrinsicHeight / ratio);
                                try {
                                    ViewGroup.LayoutParams layoutParams = ivListCommonTopBanner.getLayoutParams();
                                    layoutParams.width = viewWidth;
                                    layoutParams.height = viewHeight;
                                    ivListCommonTopBanner.setLayoutParams(layoutParams);
                                    // Only the first measured height per position is stored, and
                                    // the page listener applies it to the container when that page
                                    // is selected.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, viewHeight);
                                    }
                                    // Position 0 sizes the container directly, once per activity,
                                    // guarded by the flag set here.
                                    if (position == 0) {
                                        if (!hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams bannerLayoutParams = mBinding.handbagPrdBanner.getLayoutParams();
                                            bannerLayoutParams.height = viewHeight;
                                            mBinding.handbagPrdBanner.setLayoutParams(bannerLayoutParams);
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
                }
            }
        });
    }

    private void startSearchPrd(View v) {
        // Repeated taps caught by ButtonUtil's guard are ignored; the trimmed text, which may be
        // empty, is passed to the search screen together with 1 and this screen's category id.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            KeyboardUtil.hideKeyboard(mBinding.etItemSearch);
            SearchPrdListActivity.start(HandbagPrdActivity.this, mBinding.etItemSearch.getText().toString().trim(), 1, mCategoryId);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Clicks are matched by view id; the share branch builds a link with the signed-in user's
        // sn number and opens the share dialog.
        if (viewId == R.id.fl_header_back) {
            finish();
        } else if (viewId == mBinding.ivItemSearch.getId()) {
            startSearchPrd(v);
        } else if (viewId == mBinding.icHeaderShare.getId()) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                String shareUrl = "http://share.example/bag?sn=" + TCUserMgr.getInstance().getSnNo();
                new ShareDialog(this, "悦月领", "悦月领，让消费变免费", null, shareUrl, 2);
            }
        } else if (viewId == mBinding.includeHandbagIconItem.iconOpenHandbagVip.getId()) {
            BecomeHandbagVipActivity.start(HandbagPrdActivity.this);
        } else if (viewId == mBinding.includeHandbagIconItem.iconHandbagVipZone.getId()) {
            goHandbagVipZone();
        } else if (viewId == mBinding.includeHandbagIconItem.iconHandbagMonth.getId()) {
            goHandbagMonth();
        } else if (viewId == mBinding.includeHandbagIconItem.iconHandbagBrand.getId()) {
            goHandbagBrand();
        }
    }

    /**
     * The VIP zone and brand shortcuts reopen this activity with category 318 or 319 and no index
     * flag, while the monthly shortcut opens a separate activity.
     */
    private void goHandbagVipZone() {
        HandbagPrdActivity.start(HandbagPrdActivity.this, "VIP专享", "318");
    }

    private void goHandbagMonth() {
        HandbagMonthGetActivity.start(HandbagPrdActivity.this, "月月领");
    }

    private void goHandbagBrand() {
        HandbagPrdActivity.start(HandbagPrdActivity.this, "品牌采购", "319");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int action) {
        // Only action 2 carries banner data; the cast relies on the presenter delivering a list of
        // PrdListTopBannerBean for that action.
        if (2 == action) {
            setBanner((List<PrdListTopBannerBean>) data);
        }
    }

    private void setBanner(List<PrdListTopBannerBean> list) {
        // A null or empty list leaves the previous banner and its recorded heights unchanged; a
        // new list clears the heights because each position may now hold a different image.
        if (ListUtil.isNotEmpty(list)) {
            bannerHeightLinkedMap.clear();
            mBinding.handbagPrdBanner.setBannerData(R.layout.layout_common_list_top_banner_355_150, list);
            ViewUtil.showViews(mBinding.handbagPrdBanner);
        }
    }

    @Override
    public void onError(int action) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_prd;
    }

    @Subscribe
    public void onFinishHandbagMonthActivityEvent(FinishHandbagMonthActivityEvent event) {
        // Only the instance showing category 321 closes on this event; other instances of this
        // screen stay open.
        if (null != event) {
            if (mCategoryId.equals("321")) {
                finish();
            }
        }
    }
}
