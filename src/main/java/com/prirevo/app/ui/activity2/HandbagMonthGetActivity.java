/*
 * Shows a product screen with a header title, a search box, an image banner loaded through a
 * presenter, and three product-list fragments in a ViewPager that three icons switch between.
 * initView binds the layout and registers for EventBus, and initData and initListener both depend
 * on the mBinding it sets. initData requests banner data, and the presenter answers through
 * getDataSuccess, which passes type-2 results to setBanner. Each banner slide's height is stored
 * in bannerHeightLinkedMap once its image loads, and is applied when that slide is selected.
 * mCategoryId follows the selected page and is sent to the search screen.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.msg.FinishHandbagMonthActivityEvent;
import com.prirevo.app.contract.HandbagPrdPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityHandbagMonthGetBinding;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.fragment.HandbagMonthPrdListFragment;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包包月领
 */
public class HandbagMonthGetActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Read from the intent in initBundleData; when null or empty, initView shows a default title
     * instead.
     */
    private String actTitle;
    private ActivityHandbagMonthGetBinding mBinding;
    /**
     * Holds three fragments whose indexes 0, 1 and 2 match the pager pages and the three icons
     * handled in onClick.
     */
    private List<HandbagMonthPrdListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Category of the selected page, "321", "322" or "323". It is written by the fragment-building
     * loop and by selectItemIcon, and read by startSearchPrd.
     */
    private String mCategoryId;
    /**
     * Results come back asynchronously through getDataSuccess and onError.
     */
    private IAppStringContract.IPresenter mPrdCategoryPresenter;

    //轮播图相关
    private boolean hasShowFirstBanner;
    /**
     * Maps a banner slide position to its scaled pixel height. Only the first height computed for
     * a position is kept, and the map is cleared whenever setBanner installs new data.
     */
    private LinkedHashMap<Integer,Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    /**
     * The extra key must match the one read in initBundleData, or the title falls back to the
     * default.
     */
    public static void start(Context context, String actTitle) {
        Intent starter = new Intent(context, HandbagMonthGetActivity.class);
        starter.putExtra("key_activity_title", actTitle);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent intentData) {
        actTitle = intentData.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_month_get;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so FinishHandbagMonthActivityEvent can close
        // this screen for as long as it exists.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        if (!TextUtils.isEmpty(actTitle)) {
            mBinding.includeHeader.tvHeaderTitle.setText(actTitle);
        }else{
            //设置默认标题
            mBinding.includeHeader.tvHeaderTitle.setText("悦月领");
        }
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is used; the product lists are not paged from here.
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh indicator closes at once rather than when data returns. When
                // offline, nothing is reloaded.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // Requests banner data (type 2) again; the new list replaces the old one
                    // through getDataSuccess and setBanner.
                    mPrdCategoryPresenter.getData(2);
                    // Only the first fragment is reloaded, whichever page is showing; the null
                    // check covers a list without an item at index 0.
                    HandbagMonthPrdListFragment frag = ListUtil.getItem(lazyFragments, 0);
                    if (null != frag) {
                        frag.refreshData(false);
                    }
                }
            }
        });
        mPrdCategoryPresenter = new HandbagPrdPresenter(HandbagMonthGetActivity.this);
        // Data type 2 is the one branch getDataSuccess acts on, so the response is treated as the
        // banner list.
        mPrdCategoryPresenter.getData(2, "17");
        /* 填充产品列表Frag */
        for (int i = 0; i < 3; i++) {
            // Uses the same index-to-category mapping as selectItemIcon. After the loop
            // mCategoryId holds "323" until selectItemIcon(0) resets it to "321".
            switch (i) {
                case 1:
                    mCategoryId = "322";
                    break;
                case 2:
                    mCategoryId = "323";
                    break;
                default:
                    mCategoryId = "321";
                    break;
            }
            lazyFragments.add(HandbagMonthPrdListFragment.newInstance(mCategoryId));
        }
        mSectionsPagerAdapter = new BasePagerAdapter<HandbagMonthPrdListFragment>(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        // Keeps all three fragments alive, so swiping between them does not recreate their views
        // or reload their lists.
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());
        mBinding.vpHandbagPrd.setCurrentItem(0);
        // The page listener is attached only after this call, so icons and mCategoryId are synced
        // by hand for the initial page.
        selectItemIcon(0);
        mBinding.vpHandbagPrd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the icon highlight and mCategoryId in step with the page; icon
                // taps reach the same state through onClick.
                selectItemIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListener() {
        mBinding.ivItemSearch.setOnClickListener(HandbagMonthGetActivity.this);
        // onClick maps these three icons to pages 0, 1 and 2.
        mBinding.includeHandbagIconItem.icMonthSelect68.setOnClickListener(HandbagMonthGetActivity.this);
        mBinding.includeHandbagIconItem.icMonthSelect168.setOnClickListener(HandbagMonthGetActivity.this);
        mBinding.includeHandbagIconItem.icMonthSelect268.setOnClickListener(HandbagMonthGetActivity.this);

        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });

        //banner滑动时按记录的图片高度调整banner高度
        mBinding.handbagPrdBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The height map is filled only as each slide's image finishes loading, so a slide
                // whose image has not loaded (or failed) has no entry and the banner keeps its
                // current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    // The stored value is the height computed in loadBanner for this slide's
                    // image, applied to the whole banner.
                    int bannerHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = mBinding.handbagPrdBanner.getLayoutParams();
                    layoutParams.height = bannerHeight;
                    mBinding.handbagPrdBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //banner轮播图
        mBinding.handbagPrdBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Skips any model or item view of a different type, leaving that slide unfilled.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    FrameLayout rootView = (FrameLayout) view;
                    PrdListTopBannerBean videoBannerBean = (PrdListTopBannerBean) model;
                    String bannerUrl = videoBannerBean.getCoverImg();
                    // 顶部轮播图
                    final YLCircleGifImageView ivListCommonTopBanner = rootView.findViewById(R.id.ivListCommonTopBanner);
                    // The placeholder drawable shows until the image loads; on failure, onError
                    // does nothing and no height is recorded.
                    ivListCommonTopBanner.display(bannerUrl, R.drawable.img_default_shape_355_150_r6,
                            new HGifImageView.DisplayCallBack() {
                                @Override
                                public void onCompleted(Drawable resource) {
                                    int bannerWidth = resource.getIntrinsicWidth();
                                    int bannerHeight = resource.getIntrinsicHeight();
                                    // A zero dimension would give a zero or meaningless scale and
                                    // divide by it below, so such images keep their default size.
                                    if (0 == bannerWidth || 0 == bannerHeight) {
                                        return;
                                    }
                                    // Example: a 710×300 image with sw_px_355 at 355 px gives
                                    // scaleX = 2.0. scaleY is negative for any positive height, so
                                    // the max picks scaleX, and the image becomes 355×150 while
                                    // keeping its aspect ratio.
                                    float scaleX = bannerWidth / (float) ResourceUtil.getPx(R.dimen.sw_px_355);
                                    float scaleY = bannerHeight / (float) -2;
                                    float scale = Math.max(scaleX, scaleY);
                                    // Math.ceil rounds up, so a fractional result still covers the
                                    // full scaled size.
                                    bannerWidth = (int) Math.ceil((bannerWidth / scale));
                                    bannerHeight = (int) Math.ceil((bannerHeight / scale));
                                    // Any exception while resizing is only logged; the slide keeps
                                    // its previous size and may get no height entry.
                                    try {
                                        ViewGroup.LayoutParams layoutParams = ivListCommonTopBanner.getLayoutParams();
                                        layoutParams.width = bannerWidth;
                                        layoutParams.height = bannerHeight;
                                        ivListCommonTopBanner.setLayoutParams(layoutParams);
                                        // Looping banners can load the same position again, and
                                        // the first stored height is never overwritten.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, bannerHeight);
                                        }
                                        // The page listener resizes only on selection, so the
                                        // first slide's height is applied here once, when its
                                        // image arrives.
                                        if (0 == position && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams currLayoutParams = mBinding.handbagPrdBanner.getLayoutParams();
                                            currLayoutParams.height = bannerHeight;
                                            mBinding.handbagPrdBanner.setLayoutParams(currLayoutParams);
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

    private void startSearchPrd(View v) {
        // Debounces by view id, so rapid repeated taps or IME actions open at most one search
        // screen.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            KeyboardUtil.hideKeyboard(mBinding.etItemSearch);
            // The query is trimmed and may be empty; it is passed on unchanged.
            String searchContent = mBinding.etItemSearch.getText().toString().trim();
            // Sends the selected page's category with a fixed type of 1, so the search is scoped
            // to the visible list.
            SearchPrdListActivity.start(HandbagMonthGetActivity.this, searchContent, 1, mCategoryId);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.fl_header_back) {
            finish();
        } else if (vId == mBinding.ivItemSearch.getId()) {
            startSearchPrd(view);
        } else if (vId == mBinding.includeHandbagIconItem.icMonthSelect68.getId()) {
            // Setting the page fires onPageSelected, which also calls selectItemIcon; the explicit
            // call here repeats it and leaves the same state.
            mBinding.vpHandbagPrd.setCurrentItem(0);
            selectItemIcon(0);
        } else if (vId == mBinding.includeHandbagIconItem.icMonthSelect168.getId()) {
            mBinding.vpHandbagPrd.setCurrentItem(1);
            selectItemIcon(1);
        } else if (vId == mBinding.includeHandbagIconItem.icMonthSelect268.getId()) {
            mBinding.vpHandbagPrd.setCurrentItem(2);
            selectItemIcon(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object response, int dataType) {
        // The unchecked cast assumes the presenter delivers a List of PrdListTopBannerBean for
        // type 2.
        if (2 == dataType) {
            List<PrdListTopBannerBean> lstBanner = (List<PrdListTopBannerBean>) response;
            setBanner(lstBanner);
        }
    }

    @Override
    public void onError(int errorCode) {

    }

    private void setBanner(List<PrdListTopBannerBean> lstBanner) {
        if (ListUtil.isNotEmpty(lstBanner)) {
            // Stored heights belong to the old slide positions, so they are dropped before new
            // data can reuse the same indexes.
            bannerHeightLinkedMap.clear();
            //banner
            mBinding.handbagPrdBanner.setBannerData(R.layout.layout_common_list_top_banner_355_150, lstBanner);
            // The banner becomes visible only when there is at least one slide; an empty or null
            // list leaves it as it was.
            ViewUtil.showViews(mBinding.handbagPrdBanner);
        }
    }

    @Subscribe
    public void onFinishHandbagMonthActivityEvent(FinishHandbagMonthActivityEvent finishHandbagMonthActivityEvent) {
        // Any non-null event closes this screen, no matter what it carries.
        if (null != finishHandbagMonthActivityEvent) {
            HandbagMonthGetActivity.this.finish();
        }
    }

    /**
     * description:  选中对应位置的图标并切换分类
     *
     * @param position 选中的图标位置
     */
    private void selectItemIcon(int position) {
        // Must stay in step with the fragment-building loop so that mCategoryId names the category
        // of the page shown; any position other than 1 or 2 selects page 0.
        switch (position) {
            case 1:
                mCategoryId = "322";
                unselectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect68);
                selectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect168);
                unselectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect268);
                break;
            case 2:
                mCategoryId = "323";
                unselectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect168);
                unselectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect68);
                selectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect268);
                break;
            default:
                mCategoryId = "321";
                selectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect68);
                unselectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect168);
                unselectIconLayout(mBinding.includeHandbagIconItem.icMonthSelect268);
                break;
        }
    }

    /**
     * description: 选中图标
     */
    private void selectIconLayout(AppCompatImageView appCompatImageView) {
        // Edits the existing params object in place without calling setLayoutParams; the new
        // height and margin take effect on the next layout pass.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appCompatImageView.getLayoutParams();
        // A selected icon is 42 units tall with no bottom margin, against 34 units plus a 6-unit
        // margin when unselected, so it stands out from the other two.
        layoutParams.height = ResourceUtil.getPx(R.dimen.sw_px_42);
        layoutParams.bottomMargin = 0;
        if (mBinding.includeHandbagIconItem.icMonthSelect68 == appCompatImageView) {
            appCompatImageView.setImageResource(R.drawable.ic_month_select_68);
        } else if (mBinding.includeHandbagIconItem.icMonthSelect168 == appCompatImageView) {
            appCompatImageView.setImageResource(R.drawable.ic_month_select_168);
        } else if (mBinding.includeHandbagIconItem.icMonthSelect268 == appCompatImageView) {
            // The third icon uses the 298 drawables even though its view name says 268.
            appCompatImageView.setImageResource(R.drawable.ic_month_select_298);
        }
    }

    /**
     * description: 未选中的图标
     *
     * @param appCompatImageView 未选中的图标
     */
    private void unselectIconLayout(AppCompatImageView appCompatImageView) {
        // Reverses selectIconLayout: smaller height, restored bottom margin and the normal
        // drawable for the same icon.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appCompatImageView.getLayoutParams();
        layoutParams.height = ResourceUtil.getPx(R.dimen.sw_px_34);
        layoutParams.bottomMargin = ResourceUtil.getPx(R.dimen.sw_px_6);
        if (mBinding.includeHandbagIconItem.icMonthSelect68 == appCompatImageView) {
            appCompatImageView.setImageResource(R.drawable.ic_month_normal_68);
        } else if (mBinding.includeHandbagIconItem.icMonthSelect168 == appCompatImageView) {
            appCompatImageView.setImageResource(R.drawable.ic_month_normal_168);
        } else if (mBinding.includeHandbagIconItem.icMonthSelect268 == appCompatImageView) {
            appCompatImageView.setImageResource(R.drawable.ic_month_normal_298);
        }
    }
}
