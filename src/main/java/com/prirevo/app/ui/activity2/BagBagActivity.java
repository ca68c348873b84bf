/*
 * Shows a category page with a search box, a top banner and a three-tab pager of product lists,
 * each tab tied to one of up to three category ids taken from a comma-separated extra.
 * initBundleData splits that extra into categoryId0..2, and initData reads those ids, so the ids
 * must be set before initData runs. The banner is assembled from three presenter requests whose
 * results come back through getDataSuccess and onError. Each callback is counted on mAtomic, and
 * the banner is built once the count reaches three. curTabPosition follows the selected tab and
 * decides which category id a search is scoped to.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.BannerStringBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PrdTopBannerPresenter;
import com.prirevo.app.databinding.ActivityBagBagBinding;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.fragment.BagBagListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BagBagActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Intent extra keys written by start and read back by initBundleData.
     */
    private final static String KEY_CATEGORY_ID = "key_category_id";
    private final static String KEY_ARG_TITLE = "key_arg_title";

    private ActivityBagBagBinding mBinding;

    /**
     * Raw comma-separated id string as received. It is kept whole for the share URL, while the
     * split parts drive tabs, banners and search.
     */
    private String subCategoryId;

    /**
     * Index i of the split string belongs to tab i, to banner request i and to searches made while
     * tab i is selected.
     */
    private String categoryId0;
    private String categoryId1;
    private String categoryId2;

    private String title;

    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Fragments in tab order. Index 0 is the one that pull-to-refresh reloads.
     */
    private List<BagBagListFragment> lazyFragments = new ArrayList<>();
    private List<String> mTabList = new ArrayList<>();
    /**
     * Starts at 0, so the pager opens on the first tab and searches use categoryId0 until another
     * tab is selected.
     */
    private int curTabPosition;
    private IAppStringContract.IPresenter mPrdTopBannerPresenter;

    /**
     * Collects banner strings from all three requests. It is cleared at the start of each
     * getBanner round.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Number of banner callbacks received in the current round, reset to 0 by getBanner.
     */
    private AtomicInteger mAtomic;

    public static void start(Context context, String subCategoryId, String title) {
        Intent starter = new Intent(context, BagBagActivity.class);
        starter.putExtra(KEY_CATEGORY_ID, subCategoryId);
        starter.putExtra(KEY_ARG_TITLE, title);
        context.startActivity(starter);
    }

    /**
     * Example: "12,34,56" gives categoryId0 "12", categoryId1 "34" and categoryId2 "56". A null or
     * empty extra skips the split and leaves all three ids unset.
     */
    public void initBundleData(Intent intent) {
        this.subCategoryId = intent.getStringExtra(KEY_CATEGORY_ID);
        this.title = intent.getStringExtra(KEY_ARG_TITLE);

        if (!TextUtils.isEmpty(this.subCategoryId)) {
            String[] arrays = subCategoryId.split(",");
            this.categoryId0 = ListUtil.getItem(arrays, 0);
            this.categoryId1 = ListUtil.getItem(arrays, 1);
            this.categoryId2 = ListUtil.getItem(arrays, 2);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bag_bag;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
    }

    @Override
    protected void initData() {
        // The presenter reports back to this activity through getDataSuccess and onError.
        this.mPrdTopBannerPresenter = new PrdTopBannerPresenter(this);
        this.mAtomic = new AtomicInteger();

        if (!TextUtils.isEmpty(title)) {
            mBinding.etItemSearch.setHint("搜索“" + this.title + "”");
        }

        this.getBanner();

        // Pull-down refresh only; there is no load-more on this page.
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once instead of waiting for the banner and
                // list requests started below.
                refreshlayout.finishRefresh();
                getBanner();

                if (AliUtil.isNetworkConnected()) {
                    // Refresh reloads only the first fragment, whichever tab is showing.
                    BagBagListFragment bagBagListFragment = ListUtil.getItem(lazyFragments, 0);
                    bagBagListFragment.refreshData(false);
                }
            }
        });

        ViewUtil.showViews(mBinding.icHeaderShare);
        this.setLabelInfo();
    }

    @Override
    public void initListener() {
        mBinding.ivItemSearch.setOnClickListener(this);
        mBinding.icHeaderShare.setOnClickListener(this);
        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // 3 is the IME search action. Returning true consumes the key so the keyboard does
                // not act on it further.
                if (actionId == 3) {
                    startSearchPrd(v);
                    return true;
                }

                return false;
            }
        });

        mBinding.bagBagBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void startSearchPrd(View view) {
        // Repeated taps on the same view id in quick succession are dropped.
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            KeyboardUtil.hideKeyboard(mBinding.etItemSearch);
            String keyWord = mBinding.etItemSearch.getText().toString().trim();

            String typeCategroyId;

            // default shares case 0, so any position other than 1 or 2 searches with categoryId0.
            switch (curTabPosition) {

                default:
                case 0:
                    typeCategroyId = categoryId0;
                    break;

                case 1:
                    typeCategroyId = categoryId1;
                    break;

                case 2:
                    typeCategroyId = categoryId2;
                    break;
            }

            SearchPrdListActivity.start(BagBagActivity.this, keyWord, 1, typeCategroyId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();

        } else if (v.getId() == mBinding.ivItemSearch.getId()) {
            startSearchPrd(v);

        } else if (v.getId() == mBinding.icHeaderShare.getId()) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                String pageTitle = this.title;

                // Without this, concatenating a null title would put the text "null" into the URL
                // and the dialog title.
                if (pageTitle == null) {
                    pageTitle = "";
                }

                // The URL carries the whole comma-separated id string, not the id of the current
                // tab.
                String shareUrl = "http://h5.example/bag?sn=" + TCUserMgr.getInstance().getSnNo() + "&subCategoryId=" + this.subCategoryId + "&title=" + pageTitle;

                new ShareDialog(this, pageTitle, "乐享购，让消费变免费", null, shareUrl, 2);
            }
        }
    }

    /**
     * When offline, nothing is reset or requested, so the banner keeps whatever it showed before.
     * Otherwise three requests go out under request code 2, one per category id, and each reply
     * moves the counter on by one.
     */
    private void getBanner() {
        if (AliUtil.isNetworkConnected()) {
            this.mAtomic.set(0);
            bannerList.clear();

            mPrdTopBannerPresenter.getData(2, categoryId0);
            mPrdTopBannerPresenter.getData(2, categoryId1);
            mPrdTopBannerPresenter.getData(2, categoryId2);
        }
    }

    /**
     * Wraps each collected string in a BannerStringBean, gives the banner its error image and
     * pixel size from dimension resources, then makes the banner visible.
     */
    private void setBanner() {
        if (ListUtil.isNotEmpty(bannerList)) {
            List<BannerStringBean> models = new ArrayList<>();

            for (int i = 0; i < bannerList.size(); i++) {
                String m = bannerList.get(i);
                models.add(new BannerStringBean(m));
            }

            mBinding.bagBagBanner.setErrorResId(R.drawable.img_default_shape_355_150_r6)
                    .setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_355), ResourceUtil.getPx(R.dimen.sw_px_150))
                    .setBanner(R.layout.image_app_x_banner_h150_r4, models);

            ViewUtil.showViews(mBinding.bagBagBanner);
        }
    }

    /**
     * Appends three tab titles and one fragment per tab, pairing fragment i with categoryId i.
     * Nothing is cleared first, so this must run only once.
     */
    private void setLabelInfo() {
        mTabList.add("VIP专区");
        mTabList.add("乐享购专区");
        mTabList.add("品牌专区");

        String typeCategroyId;

        for (int i = 0; i < mTabList.size(); i++) {

            switch (i) {
                default:
                case 0:
                    typeCategroyId = categoryId0;
                    break;

                case 1:
                    typeCategroyId = categoryId1;
                    break;

                case 2:
                    typeCategroyId = categoryId2;
                    break;
            }

            lazyFragments.add(BagBagListFragment.newInstance(typeCategroyId));
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the fragment count (3), so every page stays alive and keeps
        // its list when the user switches tabs.
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());

        mBinding.vpHandbagPrd.setCurrentItem(curTabPosition);
        mBinding.tabLayout.setViewPager(curTabPosition, mBinding.vpHandbagPrd, mTabList.toArray(new String[mTabList.size()]));
        mBinding.tabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // Stored for startSearchPrd, which scopes the search to the selected tab's
                // category.
                curTabPosition = position;
                BagBagListFragment bagBagListFragment = ListUtil.getItem(lazyFragments, position);

                if (bagBagListFragment != null) {
                    bagBagListFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {
            }
        });

    }

    @SuppressWarnings("unchecked")
    @Override
    public void getDataSuccess(Object object, int requestCode) {
        // Code 2 matches the getData calls in getBanner. The result is expected to be a collection
        // of strings.
        if (requestCode == 2) {
            bannerList.addAll((Collection<? extends String>) object);
            this.checkTopBanner();
        }
    }

    @Override
    public void onError(int requestCode) {
        // Only request code -2 advances the counter here; errors with any other code are not
        // counted.
        if (requestCode == -2) {
            this.checkTopBanner();
        }
    }

    /**
     * The third callback of a round triggers setBanner. Example: two replies add URLs and one
     * error arrives, so the count reaches 3 and the banner shows the URLs from the two replies. If
     * all three return nothing, no banner is built.
     */
    private void checkTopBanner() {
        int res = mAtomic.addAndGet(1);

        if (res == 3) {
            if (ListUtil.isNotEmpty(bannerList)) {
                setBanner();
            }
        }
    }
}
