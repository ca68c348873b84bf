/*
 * Shows a paged, category-filtered list of local deals for one chosen city, with a list header
 * that holds two horizontal lists (themes and recommendations). Every load goes through the
 * presenter with a request code: 1 is one product page, 2 is the city list, and 3 and 4 fill the
 * header lists. Results come back through getDataSuccess under the same code, and failures come
 * back through onError as -1, -3 or -4. The fields pageNum, mTotalPage and isLoadMore are shared
 * between the request side and the response side, and they decide whether a page replaces or
 * extends the list. A city picked elsewhere comes back as a ChooseCityEvent, which is saved and
 * then triggers a full reload.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ChooseCityInfo;
import com.prirevo.app.bean.CityInfo;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.bean.msg.ChooseCityEvent;
import com.prirevo.app.contract.GoodRealPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.GoodDealListAdapter;
import com.prirevo.app.ui.adapter2.GoodRealRecommendListAdapter;
import com.prirevo.app.ui.adapter2.GoodRealThemeListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.AppSpUtils;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 吃喝玩乐
 */
public class GoodDealActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private static final int ITEM_DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int ITEM_SELECTED_TEXT_COLOR = 0xFFFF0000;

    /**
     * 分类之推荐ID
     */
    private static final String CATEGORY_ID_RECOMMEND = "275";
    /**
     * 分类之酒店ID
     */
    private static final String CATEGORY_ID_HOTEL = "266";
    /**
     * 分类之景点ID
     */
    private static final String CATEGORY_ID_SCENIC_SPOT = "267";
    /**
     * 分类之娱乐消费ID
     */
    private static final String CATEGORY_ID_YU_LE = "268";

    /**
     * 分类之亲子教育ID
     */
    private static final String CATEGORY_ID_QIN_ZI = "269";

    /**
     * 分类之民宿ID
     */
    private static final String CATEGORY_ID_MIN_SHU = "270";

    public static final String DEFAULT_CITY_NAME = "广州";

    /**
     * Rows per product request; it is sent as the page size and is also the divisor for
     * mTotalPage.
     */
    private static final long PAGE_SIZE = 10L;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private View headerView;
    private View footerView;
    private TextView tvDataEmptyTip;

    private RecyclerView rvGoodRealList;
    private SmartRefreshLayout mRefreshLayout;

    private AppCompatImageView ivScrollTop;

    private LinearLayoutManager layoutManage1;

    private LinearLayout llTopRightBtn;
    private TextView tvTopRightBtn;

    private FrameLayout flIconRecommend;
    private FrameLayout flIconHotel;
    private FrameLayout flIconScenicSpot;
    private FrameLayout flIconYuLe;
    private FrameLayout flIconQinZi;
    private FrameLayout flIconMinShu;

    private TextView tvIconRecommend;
    private TextView tvIconHotel;
    private TextView tvIconScenicSpot;
    private TextView tvIconYuLe;
    private TextView tvIconQinZi;
    private TextView tvIconMinShu;

    private RecyclerView rvGoodRealRecommend;
    private TextView tvGoodRealPrdTitle;

    private RecyclerView rvGoodRealThemeList;
    private GoodRealThemeListAdapter mGoodRealThemeListAdapter;

    private IAppStringContract.IPresenter mGoodRealPresenter;

    /**
     * Number of the next page to request. It is reset to 1 by refreshList and goes up by one only
     * after a non-empty page arrives.
     */
    private long pageNum = 1L;
    /**
     * Last page number known from the server's total; onLoadMore stops once pageNum passes it.
     */
    private long mTotalPage = 1L;
    private GoodDealListAdapter mGoodDealListAdapter;

    private LinearLayout llGoodRealRecommend;
    private GoodRealRecommendListAdapter mGoodRealRecommendListAdapter;
    private LinearLayoutManager layoutManage2;

    /**
     * 判断加载更多
     */
    private boolean isLoadMore;

    /**
     * Category sent with every product request. clickIconItem changes it; city changes keep it.
     */
    private String mCategoryId = CATEGORY_ID_RECOMMEND;

    /**
     * Default city until initBundleData finds a saved choice or onEventChooseCity replaces it.
     */
    private String mCityId = "1292";
    private String mCityName = DEFAULT_CITY_NAME;
    private String mCityPy = "guangzhou";
    /**
     * Flattened cities handed to the city picker; it is filled once by response code 2 and reused
     * while it stays non-empty.
     */
    private List<CityInfo.CityListBean> mCityList = new ArrayList<>();

    /**
     * Sets up the status bar before handing the layout id to the base activity.
     */
    @Override
    protected int initLayoutId() {
        //沉浸式状态
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent) //这里状态栏断层色
                .statusBarDarkFont(true) //深色字体
                .init();
        return R.layout.activity_good_real;
    }

    @Override
    public void initBundleData(Intent intent) {
        // The intent is not read; the city comes from the saved choice, and the defaults stay when
        // nothing is saved.
        ChooseCityInfo chooseCity = AppSpUtils.getInstance().getChooseCity();
        if (null != chooseCity) {
            mCityId = chooseCity.getCityId();
            mCityName = chooseCity.getCityName();
            mCityPy = chooseCity.getCityPy();
        }
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy so city events reach onEventChooseCity only while
        // this screen exists.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        rvGoodRealList = findViewById(R.id.rvGoodRealList);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        ivScrollTop = findViewById(R.id.ivScrollTop);

        tvTopRightBtn = findViewById(R.id.tvTopRightBtn);
        llTopRightBtn = findViewById(R.id.llTopRightBtn);

        flIconRecommend = findViewById(R.id.flIconRecommend);
        flIconHotel = findViewById(R.id.flIconHotel);
        flIconScenicSpot = findViewById(R.id.flIconScenicSpot);
        flIconYuLe = findViewById(R.id.flIconYuLe);
        flIconQinZi = findViewById(R.id.flIconQinZi);
        flIconMinShu = findViewById(R.id.flIconMinShu);

        tvIconRecommend = findViewById(R.id.tvIconRecommend);
        tvIconHotel = findViewById(R.id.tvIconHotel);
        tvIconScenicSpot = findViewById(R.id.tvIconScenicSpot);
        tvIconYuLe = findViewById(R.id.tvIconYuLe);
        tvIconQinZi = findViewById(R.id.tvIconQinZi);
        tvIconMinShu = findViewById(R.id.tvIconMinShu);

        tvGoodRealPrdTitle = findViewById(R.id.tvGoodRealPrdTitle);

        tvIconRecommend.setTextColor(ITEM_SELECTED_TEXT_COLOR);

        tv_header_title.setText("吃喝玩乐推荐");

        // The header becomes position 0 of the main list once initData adds it, which the scroll
        // listener relies on.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_good_real_head, null, false);
        rvGoodRealThemeList = headerView.findViewById(R.id.rvGoodRealThemeList);

        rvGoodRealRecommend = headerView.findViewById(R.id.rvGoodRealRecommend);

        llGoodRealRecommend = headerView.findViewById(R.id.llGoodRealRecommend);
        tvGoodRealPrdTitle = headerView.findViewById(R.id.tvGoodRealPrdTitle);

        // The footer carries the empty-data tip, which starts hidden and is shown only by
        // showEmptyDataView.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_empty_list, null, false);
        tvDataEmptyTip = footerView.findViewById(R.id.tvDataEmptyTip);
        tvDataEmptyTip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        tvTopRightBtn.setText(mCityName);

        // Needs the views from initView, because every response handler writes into them.
        mGoodRealPresenter = new GoodRealPresenter(this);

        layoutManage1 = new LinearLayoutManager(this);
        layoutManage1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodRealThemeList.setLayoutManager(layoutManage1);

        mGoodRealThemeListAdapter = new GoodRealThemeListAdapter();
        rvGoodRealThemeList.setAdapter(mGoodRealThemeListAdapter);

        layoutManage2 = new LinearLayoutManager(this);
        layoutManage2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodRealRecommend.setLayoutManager(layoutManage2);

        mGoodRealRecommendListAdapter = new GoodRealRecommendListAdapter();
        rvGoodRealRecommend.setAdapter(mGoodRealRecommendListAdapter);

        rvGoodRealList.setLayoutManager(new LinearLayoutManager(this));

        mGoodDealListAdapter = new GoodDealListAdapter();
        mGoodDealListAdapter.addHeaderView(headerView);
        // Adding the header and footer to the adapter, not the layout, makes them scroll with the
        // product rows.
        mGoodDealListAdapter.addFooterView(footerView, 0);
        rvGoodRealList.setAdapter(mGoodDealListAdapter);

        showLoadingDialog();
        refreshList(true, true);
    }

    /**
     * Restarts the product list from page 1. When refreshHeader is true it also reloads the theme
     * (3) and recommend (4) header lists.
     */
    private void refreshList(boolean showLoading, boolean refreshHeader) {
        if (refreshHeader) {
            mGoodRealPresenter.getData(3);
            mGoodRealPresenter.getData(4);
        }
        pageNum = 1L;
        searchPrdList(showLoading, false);
    }

    /**
     * Requests page pageNum. isLoadMore is stored before the call because getDataSuccess and
     * onError read it to choose between appending and replacing. The city list (2) is requested
     * again on each search until mCityList holds entries.
     */
    private void searchPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        this.isLoadMore = isLoadMore;
        mGoodRealPresenter.getData(1, mCategoryId, mCityId, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));

        if (ListUtil.isEmpty(mCityList)) {
            mGoodRealPresenter.getData(2);
        }
    }

    /**
     * The cast relies on the vertical LinearLayoutManager set in initData.
     */
    private void scrollRvTop() {
        rvGoodRealList.scrollToPosition(0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvGoodRealList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        llTopRightBtn.setOnClickListener(this);

        flIconRecommend.setOnClickListener(this);
        flIconHotel.setOnClickListener(this);
        flIconScenicSpot.setOnClickListener(this);
        flIconYuLe.setOnClickListener(this);
        flIconQinZi.setOnClickListener(this);
        flIconMinShu.setOnClickListener(this);

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollRvTop();
            }
        });

        // Position 0 is the header. When scrolling up, the button shows only past position 1; when
        // scrolling down or on layout, it shows as soon as the header is no longer first.
        rvGoodRealList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstVisibleItem != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is closed at once; the reload runs without the dialog and
                // reloads the header lists as well.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false, true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum already points one past the last loaded page. For example, a total of 25
                // gives mTotalPage 3, and after page 3 arrives pageNum is 4, so the list reports
                // no more data.
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more indicator is closed before the request; new rows are appended
                    // later by getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the debounce window are ignored.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.fl_header_back: // 返回
                onClickBack();
                break;
            case R.id.llTopRightBtn: // 城市
                // The picker opens only with a working network. It gets the current city in the
                // bundle and mCityList through FlashIntentUtils, and its choice returns as a
                // ChooseCityEvent.
                if (PlatformUtil.checkNetworkIsOk()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_choose_city_info", new ChooseCityInfo(mCityName, mCityId, mCityPy));
                    FlashIntentUtils.getInstance().putExtra(mCityList);
                    ARouterUtils.navigation("/app/yyl/CityListActivity", bundle);
                }
                break;
            case R.id.flIconRecommend: //推荐
            case R.id.flIconHotel: //酒店
            case R.id.flIconScenicSpot: //景点
            case R.id.flIconYuLe: //娱乐
            case R.id.flIconQinZi: //亲子
            case R.id.flIconMinShu: //民宿
                clickIconItem(v);
                break;
            default:
                break;
        }
    }

    /**
     * Resets every category label to the default color, then marks the tapped one and stores its
     * id. The list reloads from page 1 without the header lists, which do not depend on the
     * category.
     */
    private void clickIconItem(View v) {
        tvIconRecommend.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconHotel.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconScenicSpot.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconYuLe.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconQinZi.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconMinShu.setTextColor(ITEM_DEFAULT_TEXT_COLOR);

        switch (v.getId()) {
            case R.id.flIconRecommend: //推荐
                mCategoryId = CATEGORY_ID_RECOMMEND;
                tvIconRecommend.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconHotel: //酒店
                mCategoryId = CATEGORY_ID_HOTEL;
                tvIconHotel.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconScenicSpot: //景点
                mCategoryId = CATEGORY_ID_SCENIC_SPOT;
                tvIconScenicSpot.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconYuLe: //娱乐
                mCategoryId = CATEGORY_ID_YU_LE;
                tvIconYuLe.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconQinZi: //亲子
                mCategoryId = CATEGORY_ID_QIN_ZI;
                tvIconQinZi.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconMinShu: //民宿
                mCategoryId = CATEGORY_ID_MIN_SHU;
                tvIconMinShu.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            default:
                break;
        }

        // The scroll to top runs right after the request is sent, so the first rows of the new
        // category show once they arrive.
        refreshList(true, false);
        scrollRvTop();
    }

    /**
     * 返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back finishes the activity and then still passes the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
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

    /**
     * The loading dialog is dismissed for every code, including header responses that may arrive
     * before the product page.
     */
    @Override
    public void getDataSuccess(Object response, int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            case 1:
                SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) response;
                long total = ParseUtil.parseLong(searchSelfPrdModel.getTotal());
                List<SearchSelfPrdModel.RecordsBean> records = searchSelfPrdModel.getRecords();
                // An empty first page clears the whole list, while an empty load-more page keeps the
                // rows already shown. showEmptyDataView then shows the empty tip only when pageNum is still 1.
                if (!ListUtil.isEmpty(records)) {
                    // This rounds up to whole pages: 25 gives (24 / 10) + 1 = 3, and 20 gives (19
                    // / 10) + 1 = 2.
                    mTotalPage = ((total - 1L) / PAGE_SIZE) + 1L;
                    if (isLoadMore) {
                        mGoodDealListAdapter.addData(records);
                    } else {
                        mGoodDealListAdapter.setList(records);
                    }
                    // Moves to the next page only when rows arrived, so an empty first page leaves
                    // pageNum at 1 for showEmptyDataView.
                    pageNum++;
                    ViewUtil.goneViews(tvDataEmptyTip);
                    ViewUtil.showViews(tvGoodRealPrdTitle);
                    // The section title follows the current city name each time a page loads.
                    ViewUtil.setText(tvGoodRealPrdTitle, mCityName.concat("周边"));
                } else {
                    if (!isLoadMore) {
                        mGoodDealListAdapter.setList(new ArrayList<>());
                    }
                    showEmptyDataView();
                }
                break;
            case 2:
                List<CityInfo> response2 = (List<CityInfo>) response;
                // Cleared first so a repeated code 2 response replaces the cities instead of
                // adding duplicates.
                mCityList.clear();
                // concatMap flattens each group's cities in order into one list; the stream runs
                // synchronously over in-memory lists, so mCityList is filled before the switch
                // continues.
                Observable.fromIterable(response2)
                        .concatMap(new Function<CityInfo, ObservableSource<CityInfo.CityListBean>>() {
                            @Override
                            public ObservableSource<CityInfo.CityListBean> apply(CityInfo cityInfo) throws Exception {
                                return Observable.fromIterable(cityInfo.getList());
                            }
                        })
                        .subscribe(new Observer<CityInfo.CityListBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CityInfo.CityListBean cityListBean) {
                                mCityList.add(cityListBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            case 3:
                List response3 = (List) response;
                // Theme and recommend lists are shown only after data arrives; their error codes
                // -3 and -4 hide them again.
                mGoodRealThemeListAdapter.setList(response3);
                ViewUtil.showViews(rvGoodRealThemeList);
                break;
            case 4:
                List response4 = (List) response;
                mGoodRealRecommendListAdapter.setList(response4);
                ViewUtil.showViews(llGoodRealRecommend);
                break;
            default:
                break;
        }
    }

    /**
     * The empty tip appears only when nothing has loaded yet (pageNum still 1) and the adapter
     * holds no rows; it also hides the scroll-top button and the section title.
     */
    private void showEmptyDataView() {
        if (1L == pageNum) {
            if (null != mGoodDealListAdapter && ListUtil.isEmpty(mGoodDealListAdapter.getData())) {
                ViewUtil.goneViews(ivScrollTop, tvGoodRealPrdTitle);
                ViewUtil.showViews(tvDataEmptyTip);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            // A product request failure stops both refresh indicators, clears the list unless it
            // was a load-more, and then falls through to the same empty-state check as an empty
            // page.
            case -1:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                if (!isLoadMore) {
                    mGoodDealListAdapter.setList(new ArrayList<>());
                }
                showEmptyDataView();
                break;
            case -3:
                ViewUtil.goneViews(rvGoodRealThemeList);
                break;
            case -4:
                ViewUtil.goneViews(llGoodRealRecommend);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventChooseCity(ChooseCityEvent event) {
        // Events without city info are ignored.
        if (null == event || null == event.getCityInfo()) {
            return;
        }
        ChooseCityInfo cityInfo = event.getCityInfo();
        // The choice is saved even when it matches the current city, so it is restored on the next
        // launch.
        AppSpUtils.getInstance().saveChooseCity(cityInfo);
        // No reload happens when either the name or the id matches the current city.
        if (StringUtil.equals(mCityName, cityInfo.getCityName()) || StringUtil.equals(mCityId, cityInfo.getCityId())) {
            return;
        }
        mCityName = cityInfo.getCityName();
        mCityId = cityInfo.getCityId();
        mCityPy = cityInfo.getCityPy();
        tvTopRightBtn.setText(mCityName);
        // A new city reloads the header lists and page 1 of the current category.
        refreshList(true, true);
    }
}
