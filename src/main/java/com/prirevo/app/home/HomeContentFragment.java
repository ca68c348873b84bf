/*
 * Builds a home feed screen: a two-column staggered product list with a stack of header views
 * above it, including banner and icons, handbag, activity banners, image-text, image items, gift
 * bag and a single-product banner. initData fills the banner and icons from cache. Unless the
 * arguments say the data came from cache, refreshList then sends many presenter requests, each
 * tagged with an integer id. Results return through getDataSuccess under the same id, and failures
 * through onError under its negative. EventBus connects it to the host screen in both directions,
 * and a 5-second timer rotates the handbag products while the fragment is resumed.
 */
package com.prirevo.app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.bean.HomeActBgImagesBean;
import com.prirevo.app.bean.HomeActPromotionInfoBean;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeHandbagInfo;
import com.prirevo.app.bean.NotifyHomeHandbagInfo;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.SystemMessageBean;
import com.prirevo.app.bean.msg.FlipperNewsListEvent;
import com.prirevo.app.bean.msg.HomeBannerBgUrlEvent;
import com.prirevo.app.bean.msg.HomeRocketIconTopEvent;
import com.prirevo.app.bean.msg.HomeRvScrollEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.RefreshHomeLiveEvent;
import com.prirevo.app.bean.msg.SmartPullRefreshEvent;
import com.prirevo.app.bean.msg.StaggeredListBannerEvent;
import com.prirevo.app.contract.HomeContentPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.ui.adapter2.HomeStaggeredListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.view.AutoRatioCircleImage;
import com.prirevo.app.view.HomeActBanner1PrdView;
import com.prirevo.app.view.HomeActBannerView;
import com.prirevo.app.view.HomeBannerIconView;
import com.prirevo.app.view.HomeGiftBagView;
import com.prirevo.app.view.HomeHandbagView;
import com.prirevo.app.view.HomeImageItemView;
import com.prirevo.app.view.HomeImageTextView;
import com.prirevo.app.view.MMStaggeredGridLayoutManager;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.StaggeredGridRecycleView;
import com.prirevo.app.view.StaggeredItemDecoration;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeContentFragment extends LazyFragment implements IAppStringContract.IView {
    private StaggeredGridRecycleView rvHomeContent;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Kept as a field because the scroll listener reads its span count and onScrollStateChanged
     * calls invalidateSpanAssignments on it.
     */
    private MMStaggeredGridLayoutManager layoutManager;
    private AppCompatImageView ivScrollTop;
    private HomeStaggeredListAdapter mAdapter;
    /**
     * Created in initData. Every request helper except getLiveBannerApi dereferences it directly,
     * so requests must not be issued before initData has run.
     */
    private IAppStringContract.IPresenter mHomeContentPresenter;
    /**
     * Paging state for the staggered list (request id 3). getStaggeredList resets it or marks a
     * load-more before each request, and getDataSuccess reads isLoadMore to decide between
     * appending and replacing.
     */
    private PageNumBean mPageNumBean;
    private String mCategoriesId;
    /**
     * Seeded from the arguments and overwritten by HomeBannerBgUrlEvent, which also pushes the new
     * value into the banner view.
     */
    private String mBannerBgUrl;
    private String mIconBgUrl;
    /**
     * From the arguments this is handed to the banner view as given. After a HomeBannerBgUrlEvent
     * it holds the parsed banner's cover image URL instead, or "" when none was parsed.
     */
    private String mPlatformBannerInfo;
    private HomeBannerIconView mHomeBannerIconView;
    private HomeHandbagView mHomeHandbagView;
    private HomeGiftBagView mHomeGiftBagView;
    private HomeActBanner1PrdView mHomeActBanner1PrdView;
    private HomeActBannerView mHomeActBannerView;
    private HomeImageTextView mHomeImageTextView;
    private HomeImageItemView mHomeImageItemView;
    /**
     * When true, initData skips the first refreshList, so the headers show only cached banner and
     * icon data. In this class, the only other caller of refreshList is the login event handler.
     */
    private boolean isDataFromCache;
    /**
     * Set to true by every refreshList and by every non-empty page. Set to false by an empty page.
     * onLoadMore checks it to decide between requesting another page and showing the no-more-data
     * footer.
     */
    private boolean hasMoreData;
    /**
     * Last result of request id 9. It is stored even when no dialog is shown, so the login handler
     * can replay its jump target.
     */
    private SystemMessageBean mSystemMessageBean;
    /**
     * Set when a logged-out user taps the notice dialog image. The next LoginSuccessEvent repeats
     * the same jump and clears it, so the replay happens once.
     */
    private boolean clickNoticeDialog2Login;

    /**
     * Which of the visible handbag slots (0 up to the visible count minus 1) the next timer tick
     * overwrites.
     */
    private int curPromotionItemPosition;
    /**
     * Index into mAllHandbagJsonList of the product the next tick shows. It wraps to 0 after the
     * last entry.
     */
    private int notifyDataPosition;
    // 是手动隐藏的
    private boolean manualHideTopIcon = true;
    /**
     * Null whenever the handbag response has no more products than visible slots. resumeTimers and
     * pauseTimers check it for null.
     */
    private RxIntervalTimer mHandbagItemTimer;
    /**
     * Every handbag product serialized to JSON. Each timer tick parses one back into a new
     * NotifyHomeHandbagInfo.
     */
    private List<String> mAllHandbagJsonList = new ArrayList<>();
    /**
     * At most the first four handbag products. These are the ones placed in the view's slots.
     */
    private List<HomeHandbagInfo.ProductsListBean> mItemHandbagList = new ArrayList<>();

    /**
     * 是否首页的fragment
     */
    private boolean currentIsHomeFragment = true;

    public void setCurrentIsHomeFragment(boolean currentIsHomeFragment) {
        this.currentIsHomeFragment = currentIsHomeFragment;
    }

    /**
     * The bundle keys written here must match the ones initViews reads. cardId becomes the
     * category id sent with each staggered-list page request.
     */
    public static HomeContentFragment newInstance(String cardId, boolean isDataFromCache, String bannerBgUrl, String platformBannerInfo, String iconBgUrl) {
        HomeContentFragment fragment = new HomeContentFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", cardId);
        args.putBoolean("key_boolean_value", isDataFromCache);
        args.putString("key_banner_bg_url", bannerBgUrl);
        args.putString("key_platform_banner_info", platformBannerInfo);
        args.putString("key_home_icon_bg", iconBgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Registered whenever the view is created and unregistered in onDestroyView, so the
        // subscriber methods only run while a view exists.
        EventBus.getDefault().register(this);
        // Assumes arguments are present, which holds only when the fragment was built through
        // newInstance.
        mCategoriesId = getArguments().getString("key_category_id");
        mBannerBgUrl = getArguments().getString("key_banner_bg_url");
        mPlatformBannerInfo = getArguments().getString("key_platform_banner_info");
        mIconBgUrl = getArguments().getString("key_home_icon_bg");
        isDataFromCache = getArguments().getBoolean("key_boolean_value");

        // The layout from initLayoutId must contain these three ids. The rest of the class
        // dereferences these views without null checks.
        rvHomeContent = contentView.findViewById(R.id.rvHomeContent);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);

        // With auto load-more enabled, reaching the bottom of the list triggers onLoadMore without
        // a pull gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        // Two spans. The scroll listener indexes into[0] and into[1], and onScrollStateChanged
        // uses a fixed array of size 2, so both rely on exactly two columns.
        layoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not rebalance gaps by itself.
        // onScrollStateChanged calls invalidateSpanAssignments near the top to realign the
        // columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        StaggeredItemDecoration decor = new StaggeredItemDecoration(getContext());
        rvHomeContent.addItemDecoration(decor);
        rvHomeContent.setLayoutManager(layoutManager);
        // Headers are added in display order. Every header view is created here, so the success
        // and error handlers can update them in place without null checks.
        mAdapter = new HomeStaggeredListAdapter();
        // Built from the argument URLs. HomeBannerBgUrlEvent may later replace all three values.
        mHomeBannerIconView = new HomeBannerIconView(getContext(), mBannerBgUrl, mPlatformBannerInfo, mIconBgUrl);
        mAdapter.addHeaderView(mHomeBannerIconView);
        mHomeHandbagView = new HomeHandbagView(getContext());
        mAdapter.addHeaderView(mHomeHandbagView);
        mHomeActBannerView = new HomeActBannerView(getContext());
        mAdapter.addHeaderView(mHomeActBannerView);
        mHomeImageTextView = new HomeImageTextView(getContext());
        mAdapter.addHeaderView(mHomeImageTextView);
        mHomeImageItemView = new HomeImageItemView(getContext());
        mAdapter.addHeaderView(mHomeImageItemView);

        mHomeGiftBagView = new HomeGiftBagView(getContext());
        mAdapter.addHeaderView(mHomeGiftBagView);
        mHomeActBanner1PrdView = new HomeActBanner1PrdView(getContext());
        mAdapter.addHeaderView(mHomeActBanner1PrdView);
        rvHomeContent.setAdapter(mAdapter);
        return contentView;
    }

    @Subscribe
    public void onEvenHomeBannerBgUrl(HomeBannerBgUrlEvent event) {
        // Applies the banner background, the platform banner and the icon background in that
        // order.
        if (event != null) {
            HomeActBgImagesBean homeActBgImagesBean = event.getHomeActBgImagesBean();
            if (homeActBgImagesBean != null) {
                mBannerBgUrl = homeActBgImagesBean.getBannerBgUrl();
                if (mHomeBannerIconView != null) {
                    mHomeBannerIconView.setBannerBgUrl(mBannerBgUrl);
                }
                if (mHomeBannerIconView != null) {
                    List<HomeBannerInfo> homeBannerInfoList = new ArrayList<>();
                    // Parsing failure or a missing cover image both produce an empty list. That
                    // empty list is still passed to the view, so a response without a usable
                    // banner clears the platform banner.
                    HomeBannerInfo parseBannerObject = FastJsonUtils.parseObject(homeActBgImagesBean.getBannerInfo(), HomeBannerInfo.class);
                    mPlatformBannerInfo = parseBannerObject == null ? "" : parseBannerObject.getCoverImg();
                    if (!TextUtils.isEmpty(mPlatformBannerInfo)) {
                        homeBannerInfoList.add(parseBannerObject);
                    }
                    mHomeBannerIconView.setPlatformBannerView(homeBannerInfoList);
                }
                if (mHomeBannerIconView != null) {
                    mIconBgUrl = homeActBgImagesBean.getIconBgUrl();
                    mHomeBannerIconView.setIconBgUrl(mIconBgUrl);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Dismissed by the first getDataSuccess or onError, because both call dismissLoadingDialog
        // on every response.
        showLoadingDialog();
        // Cached icons and banners are shown first so the headers are not blank while requests are
        // in flight.
        setDefaultPagerIcon();
        setDefaultBanner();
        mPageNumBean = new PageNumBean();
        // Must come before refreshList, since every request goes through this presenter.
        mHomeContentPresenter = new HomeContentPresenter(this);
        if (!isDataFromCache) {
            refreshList(true);
        }
    }

    private void setDefaultPagerIcon() {
        List<HomePagerIconBean> homePagerIconList = RxCacheDataUtil.getInstance().getHomePagerIconList();
        if (ListUtil.isNotEmpty(homePagerIconList)) {
            mHomeBannerIconView.setPagerIcon(homePagerIconList);
        }
    }

    /**
     * When nothing is cached, a list holding one empty HomeBannerInfo is passed. The banner view
     * therefore always receives at least one item.
     */
    private void setDefaultBanner() {
        List<HomeBannerInfo> bannerList = RxCacheDataUtil.getInstance().getHomeBannerList();
        if (ListUtil.isNotEmpty(bannerList)) {
            mHomeBannerIconView.setBanner(bannerList);
        } else {
            List<HomeBannerInfo> defBannerList;
            defBannerList = new ArrayList<>();
            HomeBannerInfo defaultBanner = new HomeBannerInfo();
            defBannerList.add(defaultBanner);
            mHomeBannerIconView.setBanner(defBannerList);
        }
    }

    /**
     * Does nothing when offline, leaving whatever is displayed. hasMoreData is reset so that
     * load-more works again after an earlier empty page. Each request's result is handled on its
     * own under its id, so the sections fill independently.
     */
    private void refreshList(boolean showDialog) {
        if (AliUtil.isNetworkConnected()) {
            hasMoreData = true;
            getBannerApi(showDialog);
            getOneLineIconApi(showDialog);
            getPagerIconApi(showDialog);
            getHomeHandbag(showDialog);
            getBillionsSubsidiesApi(showDialog);
            getHomeImageItem(showDialog);
            getActPromotionApi(showDialog);
            getLiveBannerApi(showDialog);
            getGiftBagApi(showDialog);
            getSelfSecKillApi(showDialog);
            getActBannerApi(showDialog);
            getActPrdBannerApi(showDialog);
            getActItemApi(showDialog);
            getStaggeredList(showDialog, false);
            // The headline and notice-message requests never show a loading dialog, whatever
            // showDialog says.
            getMessage1HeadLineApi();
        }
    }

    /**
     * Unlike the other helpers, this uses the application-level loading dialog. append=false
     * resets the paging state for a fresh first page, and append=true marks it as a load-more.
     */
    private void getStaggeredList(boolean showDialog, boolean append) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (append) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The page index and size are sent as strings. The response arrives as id 3 in
        // getDataSuccess, and a failure as -3 in onError.
        mHomeContentPresenter.getData(3, mCategoriesId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    private void getBannerApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(1);
    }

    private void getSelfSecKillApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(18);
    }

    private void getLiveBannerApi(boolean showDialog) {
        // The only helper that checks for a missing presenter. It is also reached from the delayed
        // runnable in onEventRefreshHomeLive, a path not tied to initData having run.
        if (mHomeContentPresenter != null) {
            if (showDialog) {
                showLoadingDialog();
            }
            mHomeContentPresenter.getData(19);
        }
    }

    private void getActPrdBannerApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(11);
    }

    private void getActBannerApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(20);
    }

    private void getActPromotionApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(16);
    }

    private void getActItemApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(12);
    }

    private void getGiftBagApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(6);
    }

    private void getBillionsSubsidiesApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(30);
    }

    private void getHomeImageItem(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(31);
    }

    /**
     * The running rotation is cancelled before the new response clears the product lists the timer
     * reads. The success handler for id 32 then creates a new timer when needed.
     */
    private void getHomeHandbag(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (mHandbagItemTimer != null) {
            mHandbagItemTimer.cancel();
        }
        mHomeContentPresenter.getData(32);
    }

    /**
     * Id 7 returns the headline list and id 9 the notice message. The two results are handled
     * separately in getDataSuccess.
     */
    private void getMessage1HeadLineApi() {
        mHomeContentPresenter.getData(7);
        mHomeContentPresenter.getData(9);
    }

    private void getOneLineIconApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(23);
    }

    private void getPagerIconApi(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mHomeContentPresenter.getData(24);
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        // Refreshes every section without a loading dialog. The replay below does not depend on
        // the event being non-null.
        if (event != null) {
            refreshList(false);
        }
        // Repeats the jump the user tried from the notice dialog before logging in. It uses the
        // same branch as the dialog click: type "icon" goes through click1SkipType; any other type
        // logs the page and calls clickLink26. No view is passed in either case.
        if (clickNoticeDialog2Login && mSystemMessageBean != null) {
            String skipType = mSystemMessageBean.getSkipType();
            String skipValue = mSystemMessageBean.getIconJson();
            String linkUrl = mSystemMessageBean.getUrl();
            if (StringUtil.equals(skipType, "icon")) {
                HomeIconUtil.click1SkipType(getActivity(), skipType, skipValue, null, linkUrl);
            } else {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT_DIALOG);
                HomeIconUtil.clickLink26(getActivity(), null, skipType, linkUrl, 26);
            }
            clickNoticeDialog2Login = false;
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is finished at once. This fragment does not reload here;
                // it posts events so subscribers can react, and the SmartPullRefreshEvent is only
                // sent when online.
                manualHideTopIcon = true;
                // Re-enabled because finishLoadMoreWithNoMoreData may have ended loading on an
                // earlier empty page.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                EventBus.getDefault().post(new HomeRvScrollEvent(0.0F, true));
                if (AliUtil.isNetworkConnected()) {
                    EventBus.getDefault().post(new SmartPullRefreshEvent());
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is bumped here; loadMore in getStaggeredList only marks the
                // request as a load-more. A failed page request on -3 walks it back by one, but
                // never below 1.
                mPageNumBean.pageIndex++;
                // hasMoreData stays false until a refresh or a non-empty page. Until then, every
                // load-more attempt just shows the end-of-list footer.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer is closed before the request goes out. New items arrive later
                    // through getDataSuccess case 3.
                    mRefreshLayout.finishLoadMore();
                    getStaggeredList(false, true);
                }
            }
        });
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag makes the scroll this jump causes hide the top icon instead of
                // showing it.
                manualHideTopIcon = true;
                // scrollToPosition moves to the first item. The following
                // scrollToPositionWithOffset(0, 0) also aligns that item's top edge exactly with
                // the list's top.
                rvHomeContent.scrollToPosition(0);
                ((StaggeredGridLayoutManager) rvHomeContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                EventBus.getDefault().post(new HomeRvScrollEvent(true));
            }
        });
        rvHomeContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every vertical delta is forwarded so the host can react to scrolling.
                EventBus.getDefault().post(new HomeRvScrollEvent(dy));
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager stagLm = (StaggeredGridLayoutManager) layoutManager;
                    int[] into = new int[HomeContentFragment.this.layoutManager.getSpanCount()];
                    stagLm.findFirstVisibleItemPositions(into);
                    int visibleFlag = View.GONE;
                    // Decides whether the top icon should show. When scrolling up, either column's
                    // first visible position past 1 shows it. When scrolling down, it shows only
                    // if neither column shows position 0. Example: into = {0, 3} hides the icon on
                    // a downward scroll but shows it on an upward one, since 3 > 1.
                    if (dy < 0) {
                        // 是否需要显示
                        if (into[0] > 1 || into[1] > 1) {
                            visibleFlag = View.VISIBLE;
                        }
                    } else {
                        // 是否需要显示
                        if (into[0] != 0 && into[1] != 0) {
                            visibleFlag = View.VISIBLE;
                        }
                    }

                    // The one-shot override wins over the computed value and is consumed here.
                    if (manualHideTopIcon) {
                        visibleFlag = View.GONE;
                        manualHideTopIcon = false;
                    }
                    EventBus.getDefault().post(new HomeRocketIconTopEvent(visibleFlag));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int[] mFirstCompletelyVisibleItems = new int[2];
                // Uses the fragment's own layout manager field rather than the parameter, with a
                // fixed two-slot array.
                layoutManager.findFirstCompletelyVisibleItemPositions(mFirstCompletelyVisibleItems);
                // 滑动到顶部的时候，刷新列表边界
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (mFirstCompletelyVisibleItems[0] == 1 || mFirstCompletelyVisibleItems[1] == 1)) {
                    // Recomputes which column each item belongs to once scrolling stops near the
                    // top. This clears gaps left under GAP_HANDLING_NONE.
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    public void onHomeScrollTop() {
        // Reuses the click listener, so external callers get exactly the same scroll and icon
        // handling.
        ivScrollTop.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentIsHomeFragment) {
            resumeTimers();
        }
    }

    /**
     * Restarts both banners' auto-scrolling. Handbag rotation resumes only when a timer exists,
     * meaning more than four products. The slot and data cursors are not reset, so the rotation
     * continues where it stopped.
     */
    public void resumeTimers() {
        if (mHomeBannerIconView != null) {
            mHomeBannerIconView.startAutoScroll();
        }
        if (mHomeActBanner1PrdView != null) {
            mHomeActBanner1PrdView.startAutoPlayAble();
        }
        if (mHomeActBannerView != null) {
            mHomeActBannerView.startAutoPlayAble();
        }
        if (mHandbagItemTimer != null) {
            autoNotifyHandbagItem();
        }
    }

    /**
     * Stops the same things resumeTimers starts. The handbag timer object is kept, so a later
     * resume can restart it.
     */
    public void pauseTimers() {
        if (mHomeBannerIconView != null) {
            mHomeBannerIconView.stopAutoScroll();
        }
        if (mHomeActBanner1PrdView != null) {
            mHomeActBanner1PrdView.stopAutoPlayAble();
        }
        if (mHomeActBannerView != null) {
            mHomeActBannerView.stopAutoPlayAble();
        }
        if (mHandbagItemTimer != null) {
            mHandbagItemTimer.cancel();
        }
    }

    /**
     * Performs the same stops as pauseTimers. onDestroyView calls it so nothing keeps updating
     * views that are being torn down.
     */
    public void clearTimers() {
        if (mHomeBannerIconView != null) {
            mHomeBannerIconView.stopAutoScroll();
        }
        if (mHomeActBanner1PrdView != null) {
            mHomeActBanner1PrdView.stopAutoPlayAble();
        }
        if (mHomeActBannerView != null) {
            mHomeActBannerView.stopAutoPlayAble();
        }
        if (mHandbagItemTimer != null) {
            mHandbagItemTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentIsHomeFragment) {
            pauseTimers();
        }
    }

    @Override
    public void getDataSuccess(Object object, int apiId) {
        dismissLoadingDialog();
        switch (apiId) {
            case 1:
                List<HomeBannerInfo> list = (List<HomeBannerInfo>) object;
                mHomeBannerIconView.setBanner(list);
                // The same banner list is also posted so other subscribers can use it.
                EventBus.getDefault().post(new StaggeredListBannerEvent(list));
                break;
            case 23:
                List<HomePagerIconBean> pagerIconBean = (List<HomePagerIconBean>) object;
                break;
            case 24:
                List<HomePagerIconBean> pagerIconBeans = (List<HomePagerIconBean>) object;
                mHomeBannerIconView.setPagerIcon(pagerIconBeans);
                break;
            case 7:
                List messageList = (List) object;
                mHomeBannerIconView.setHomeHeadLine(messageList);
                // The headline list is shown in the banner view and also posted for other
                // subscribers.
                EventBus.getDefault().post(new FlipperNewsListEvent(messageList));
                break;
            case 9:
                mSystemMessageBean = (SystemMessageBean) object;
                String id = mSystemMessageBean.getId();
                String dialogMsgImg = mSystemMessageBean.getImg();
                // The dialog shows at most once per message id. It needs a non-empty image and id,
                // and an id different from the one saved earlier. Example: saved "A" and incoming
                // "A" shows nothing, while incoming "B" saves "B" and then shows the dialog.
                if (!TextUtils.isEmpty(dialogMsgImg) && !TextUtils.isEmpty(id) && !id.equals(AppMmkvUtils.getInstance().getDialogMessage())) {
                    AppMmkvUtils.getInstance().saveDialogMessage(id);
                    showHomeNoticeDialog(dialogMsgImg, mSystemMessageBean.getSkipType(), mSystemMessageBean.getUrl(), mSystemMessageBean.getIconJson());
                }
                break;
            case 6:
                List giftBagList = (List) object;
                mHomeGiftBagView.setData(giftBagList);
                break;
            case 16:
                HomeActPromotionInfoBean activityInfoBean = (HomeActPromotionInfoBean) object;
                mHomeImageTextView.setActPromotionPrdList(activityInfoBean);
                break;
            case 19:
                List liveBannerList = (List) object;
                // An empty live-banner result leaves the previous banners in place. Other header
                // ids pass their result straight to the view.
                if (ListUtil.isNotEmpty(liveBannerList)) {
                    mHomeImageTextView.setBanners(getActivity(), liveBannerList);
                }
                break;
            case 20:
                List actBannerList = (List) object;
                mHomeActBannerView.setBanner(actBannerList);
                break;
            case 11:
                List actBanner1PrdBeanList = (List) object;
                mHomeActBanner1PrdView.setBanner(actBanner1PrdBeanList);
                break;
            case 12:
                List prdItemList = (List) object;
                mHomeActBanner1PrdView.setActItemList(prdItemList);
                break;
            case 30:
                BillionsSubsidiesBean billionsSubsidiesBean = (BillionsSubsidiesBean) object;
                mHomeImageTextView.setBillionsSubsidiesList(billionsSubsidiesBean);
                break;
            case 31:
                List homeImageItemBeans = (List) object;
                mHomeImageItemView.setDataList(homeImageItemBeans);
                break;
            case 32:
                // Both product lists are rebuilt from scratch. Example: 6 products give 6 JSON
                // strings and 4 visible items, and a rotation is started. 3 products give 3 and 3,
                // and no timer.
                HomeHandbagInfo handbagInfo = (HomeHandbagInfo) object;
                List<HomeHandbagInfo.ProductsListBean> productList = handbagInfo.getProductsList();
                mAllHandbagJsonList.clear();
                mItemHandbagList.clear();
                if (ListUtil.isNotEmpty(productList)) {
                    for (int i = 0; i < productList.size(); i++) {
                        mAllHandbagJsonList.add(FastJsonUtils.object2Json(productList.get(i)));
                        if (mItemHandbagList.size() < 4) {
                            mItemHandbagList.add(productList.get(i));
                        }
                    }
                }
                // The visible slots are set before initAutoNotifyHandbagItem, whose cursors depend
                // on the sizes of both lists.
                mHomeHandbagView.setData(mItemHandbagList, handbagInfo.getSubhead(), handbagInfo.getCover());
                initAutoNotifyHandbagItem();
                break;
            case 3:
                List staggeredList = (List) object;
                // A non-empty page is appended on load-more, or replaces the list and scrolls to
                // the top otherwise. An empty page only sets hasMoreData to false, so an empty
                // first page leaves the old items showing.
                if (ListUtil.isNotEmpty(staggeredList)) {
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(staggeredList);
                    } else {
                        mAdapter.setList(staggeredList);
                        AliUtil.scrollListTop(null, rvHomeContent);
                    }
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                break;
            default:
                break;
        }
    }

    private void showHomeNoticeDialog(String imageUrl, String skipType, String url, String iconJson) {
        // Cleared each time a dialog opens, so a replay can only come from a click on the dialog
        // now showing.
        clickNoticeDialog2Login = false;
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_message_dialog
                , new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        AppCompatImageView ivClose = v.findViewById(R.id.ivCloseDialog);
                        AutoRatioCircleImage ivImg = v.findViewById(R.id.ivDialogImage);
                        // The image is loaded at the size given by two dimension resources.
                        ivImg.setImageUrl(imageUrl, ResourceUtil.getPx(R.dimen.sw_px_305),
                                ResourceUtil.getPx(R.dimen.sw_px_503));
                        ivImg.setOnClickListener(new SingleClickListener(false) {
                            @Override
                            protected void onSingleClick(View view) {
                                // A "holidayNotice" message only closes the dialog. Any other type
                                // first performs its jump, marking the flag when the user is not
                                // logged in so the login handler can repeat it.
                                if (!StringUtil.equals(skipType, "holidayNotice")) {
                                    // icon类型时，不走统计
                                    if (StringUtil.equals(skipType, "icon")) {
                                        if (!TCUserMgr.getInstance().isLogin()) {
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
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                    }
                });

        // Back closes the dialog explicitly, because setCancelable(false) below keeps it from
        // closing on its own. Otherwise it closes through the image or the close button.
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

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home_content;
    }


    @Override
    public void onError(int netEventId) {
        // Failures arrive as the negative of the request id. The sections listed get null or empty
        // data so they show their empty state. Any failure not listed, such as the banner (-1) or
        // headline (-7), leaves its view as it was.
        dismissLoadingDialog();
        switch (netEventId) {
            case -24:
                mHomeBannerIconView.setPagerIcon(null);
                break;
            case -16:
                mHomeImageTextView.setActPromotionPrdList(null);
                break;
            case -20:
                mHomeActBannerView.setBanner(null);
                break;
            case -11:
                mHomeActBanner1PrdView.setBanner(null);
                break;
            case -6:
                mHomeGiftBagView.setData(null);
                break;
            case -30:
                mHomeImageTextView.setBillionsSubsidiesList(null);
                break;
            case -31:
                mHomeImageItemView.setDataList(null);
                break;
            case -32:
                mHomeHandbagView.setData(null, "", "");
                break;
            // On a failed list page, the index is stepped back so that the next load-more asks for
            // the same page again. It never goes below 1 here.
            case -3:
                if (mPageNumBean.pageIndex > 1) {
                    mPageNumBean.pageIndex--;
                }
                break;
            default:
                break;
        }
    }

    // 在onDestroyView中进行解绑操作
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, since a new view registers again.
        EventBus.getDefault().unregister(this);
        clearTimers();
    }

    @Subscribe
    public void onEventRefreshHomeLive(RefreshHomeLiveEvent event) {
        // Ignored when offline. Otherwise only the live banner is fetched again, after a 2000 ms
        // delay, and the result arrives as id 19.
        if (event != null && AliUtil.isNetworkConnected()) {
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    getLiveBannerApi(false);
                }
            }, 2000);
        }
    }

    private void autoNotifyHandbagItem() {
        // Every 5000 ms one product is written into one slot, and then both cursors advance with
        // wrap-around. Example with 6 products and 4 slots, starting at slot 0 and data 4: slot 0
        // gets product 4, slot 1 gets 5, slot 2 gets 0, slot 3 gets 1, then slot 0 gets 2.
        mHandbagItemTimer.interval(5000, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                String json = ListUtil.getItem(mAllHandbagJsonList, notifyDataPosition);
                NotifyHomeHandbagInfo info = FastJsonUtils.parseObject(json, NotifyHomeHandbagInfo.class);
                mHomeHandbagView.notifyItem(curPromotionItemPosition, info);
                if (curPromotionItemPosition == mItemHandbagList.size() - 1) {
                    curPromotionItemPosition = 0;
                } else {
                    curPromotionItemPosition++;
                }
                if (notifyDataPosition == mAllHandbagJsonList.size() - 1) {
                    notifyDataPosition = 0;
                } else {
                    notifyDataPosition++;
                }
            }
        });
    }

    /**
     * The timer is only created when there are more products than visible slots. With 4 or fewer,
     * nothing rotates and mHandbagItemTimer is set to null. The data cursor starts at
     * the first product not already shown.
     */
    private void initAutoNotifyHandbagItem() {
        if (mAllHandbagJsonList.size() > mItemHandbagList.size()) {
            // Both cursors restart for each new product list, so they stay within the sizes of the
            // lists just rebuilt.
            curPromotionItemPosition = 0;
            notifyDataPosition = mItemHandbagList.size();
            mHandbagItemTimer = new RxIntervalTimer();
            autoNotifyHandbagItem();
        } else {
            mHandbagItemTimer = null;
        }
    }
}
