/*
 * Hosts a tabbed goods screen under a fixed banner. DyIndexPresenter loads the tab list as request
 * type 1. Each returned tab becomes a DyGoodsFragment keyed by its id, and the pager and tab bar
 * are rebuilt from those lists. An empty result or a type -1 error shows a single
 * EmptyListFragment with the tab bar hidden. Pull-to-refresh reloads the tabs while that empty
 * state is showing, and otherwise refreshes only the fragment at currentPosition, which page
 * selection keeps up to date.
 */
package com.prirevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.BannerResBean;
import com.prirevo.app.bean.DyIndexTabBean;
import com.prirevo.app.bean.msg.ClickToTopEvent;
import com.prirevo.app.contract.DyIndexPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityDouyinIndexBinding;
import com.prirevo.app.ui.fragment.EmptyListFragment;
import com.prirevo.app.ui.fragment2.DyGoodsFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.LineTextTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抖音首页
 */

public class DyIndexActivity extends BaseActivity implements View.OnClickListener, LineTextTabLayout.OnPageChangeCallBack, IAppStringContract.IView {
    private ActivityDouyinIndexBinding mBinding;
    private IAppStringContract.IPresenter mDyIndexPresenter;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * mTabNameList, mTabList and lazyFragments grow together and share indices. refreshTab clears
     * all three before a new request.
     */
    private List<String> mTabNameList = new ArrayList<>();
    private List<DyIndexTabBean> mTabList = new ArrayList<>();
    /**
     * Index of the visible tab. It is used to restore the tab after rebuilding and to pick the
     * fragment to refresh.
     */
    private int currentPosition = 0;
    private List<BaseFragment> lazyFragments = new ArrayList<>();

    /**
     * The extras written here are not read by this activity's initBundleData.
     */
    public static void start(Context context, String categoryId, String title) {
        Intent intent = new Intent(context, DyIndexActivity.class);
        intent.putExtra("key_category_id", categoryId);
        intent.putExtra("key_arg_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Inflates the layout through data binding so views are reached through mBinding instead
        // of findViewById.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.layoutHeader.tvHeaderTitle.setText("抖音专区");
    }

    @Override
    protected void initData() {
        // The dialog is closed only after a type 1 success or a type -1 error.
        showLoadingDialog();
        mDyIndexPresenter = new DyIndexPresenter(this);
        refreshTab();
        setBanner();
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is stopped at once, and reloading happens in the background only
                // when the network is connected.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // With no fragments, or only the placeholder, the whole tab list is requested
                    // again; otherwise only the current tab reloads.
                    if ((ListUtil.getItem(lazyFragments, 0) instanceof EmptyListFragment) || ListUtil.isEmpty(lazyFragments)) {
                        refreshTab();
                    } else {
                        refreshFragment();
                    }
                }
            }
        });
    }

    private void refreshTab() {
        // Resets to the first tab, because the old position may not exist in the new tab list.
        currentPosition = 0;
        mTabList.clear();
        mTabNameList.clear();
        lazyFragments.clear();
        // 1: request the tab list
        mDyIndexPresenter.getData(1);
    }

    private void refreshFragment() {
        // Only a DyGoodsFragment can refresh; the placeholder page is skipped.
        BaseFragment lazyFragment = ListUtil.getItem(lazyFragments, currentPosition);
        if (lazyFragment instanceof DyGoodsFragment) {
            DyGoodsFragment mBaseListFragment = (DyGoodsFragment) lazyFragment;
            mBaseListFragment.refreshData(false);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_douyin_index;
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    public void initListener() {
        mBinding.layoutHeader.flHeaderBack.setOnClickListener(this);
        mBinding.ivSearch.setOnClickListener(this);
        mBinding.dyBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        // Page changes report back through onPageSelectedEvent.
        mBinding.tabLayout.setOnPageChangeCallBack(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.layoutHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.ivSearch.getId()) {
            startSearchPrd(v);
        }
    }

    private void startSearchPrd(View v) {
        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
            return;
        }
        SearchPrdListActivity.start(this, 5);
    }

    @Override
    public void onBackPressed() {
        onClickBack();
        // onClickBack already calls finish, and the super call then runs its own back handling.
        super.onBackPressed();
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(mBinding.vpHandbagPrd);
        finish();
    }

    private void setBanner() {
        List<BannerResBean> bannerResList = new ArrayList<>();
        bannerResList.add(new BannerResBean(R.drawable.banner_top_dy));
        mBinding.dyBanner.setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_375), ResourceUtil.getPx(R.dimen.sw_px_150))
                .setBanner(R.layout.image_app_x_banner, bannerResList);
        ViewUtil.showViews(mBinding.dyBanner);
    }

    @Override
    public void getDataSuccess(Object o, int type) {
        // Only request type 1 is handled. The result is cast unchecked to a list of
        // DyIndexTabBean.
        if (type == 1) {
            List<DyIndexTabBean> dyIndexTabBeans = (List<DyIndexTabBean>) o;
            if (ListUtil.isNotEmpty(dyIndexTabBeans)) {
                mTabList.addAll(dyIndexTabBeans);
                for (int i = 0; i < mTabList.size(); i++) {
                    DyIndexTabBean dyIndexTabBean = mTabList.get(i);
                    String tabName = dyIndexTabBean.getName();
                    mTabNameList.add(tabName);
                    lazyFragments.add(DyGoodsFragment.newInstance(dyIndexTabBean.getId()));
                }
                // Passing false keeps the tab bar visible. For example, three tabs give three
                // names and three fragments at indices 0 to 2.
                setVpData(false);
            } else {
                showEmptyTab();
            }
            dismissLoadingDialog();
        }
    }

    private void showEmptyTab() {
        // The placeholder tab name is never shown, because setVpData(true) hides the tab bar.
        String tabName = new DyIndexTabBean("空tab").getName();
        mTabNameList.add(tabName);
        lazyFragments.add(EmptyListFragment.newInstance());
        setVpData(true);
    }

    private void setVpData(boolean isEmpty) {
        if (!isEmpty) {
            ViewUtil.showViews(mBinding.tabLayout);
        } else {
            ViewUtil.goneViews(mBinding.tabLayout);
        }
        // A new adapter is built on every call, so the pager always reflects the current
        // lazyFragments list.
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        // Setting the limit to the fragment count keeps every tab's fragment alive instead of
        // recreating it on swipe.
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());
        // The tab names are turned into an array in the same order as lazyFragments, so tab i
        // opens page i.
        mBinding.tabLayout.setViewPager(currentPosition, mBinding.vpHandbagPrd, mTabNameList.toArray(new String[mTabNameList.size()]));
        mBinding.tabLayout.setCurrentTab(currentPosition);
    }

    @Override
    public void onError(int type) {
        // Only error type -1 switches to the empty placeholder; other types leave the screen
        // unchanged.
        if (type == -1) {
            showEmptyTab();
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onClickToTopEvent(ClickToTopEvent sEvent) {
        if (sEvent == null) {
            return;
        }
        String toClassName = sEvent.getToClassName();
        // The event is a broadcast, so only an event naming this class expands the app bar back to
        // the top.
        if (StringUtil.equals(toClassName, this.getClass().getName())) {
            mBinding.appbar.setExpanded(true);
        }
    }

    @Override
    public void onPageSelectedEvent(int position) {
        // Saving the position keeps pull-to-refresh aimed at the tab the user is viewing.
        this.currentPosition = position;
        BaseFragment lazyFragment = ListUtil.getItem(lazyFragments, position);
        if (lazyFragment instanceof DyGoodsFragment) {
            DyGoodsFragment mBaseListFragment = (DyGoodsFragment) lazyFragment;
            // Lets the newly shown goods tab react if its list is still empty.
            mBaseListFragment.checkListEmpty();
        }
    }

    @Override
    public void onPageScrollStateChangedEvent(int state) {
    }

    @Override
    public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
    }
}
