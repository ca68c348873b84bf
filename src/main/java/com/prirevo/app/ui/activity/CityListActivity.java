/*
 * Lets the user pick a city from a list handed over through FlashIntentUtils, with the previously
 * chosen city shown in a header grid above it. initBundleData loads the list and the prior choice.
 * initView wires the list, header, slide bar and floating decoration, and initData builds the
 * sorted list and attaches the search box. Sorting produces two maps that tie adapter positions to
 * first letters: one feeds the floating decoration, the other lets the slide bar jump to a letter.
 * Typing filters by pinyin or name instead, clearing the query rebuilds the full list, and a tap
 * posts a ChooseCityEvent on EventBus and closes the screen.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ChooseCityInfo;
import com.prirevo.app.bean.CityInfo;
import com.prirevo.app.bean.msg.ChooseCityEvent;
import com.prirevo.app.ui.adapter.CityListAdapter;
import com.prirevo.app.ui.adapter.HotCityGridAdapter;
import com.prirevo.app.util.RxUtils;
import com.prirevo.app.view.FloatingItemDecoration;
import com.prirevo.app.view.SlideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityListActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SearchView et_city_name;
    private RecyclerView rv_city;
    private SlideBar slideBar;
    private RecyclerView rvHotCity;

    //城市列表
    private List<CityInfo.CityListBean> mCityList;

    /**
     * Receives the position-to-label map through setKeys after each sort or search, so it must
     * exist before initData runs.
     */
    private FloatingItemDecoration floatingItemDecoration;
    private CityListAdapter cityListAdapter;
    private HotCityGridAdapter hotCityAdapter;

    /**
     * Maps adapter position to label and is rebuilt as a new map on every sort or search;
     * positions count the header view at 0 when it is attached.
     */
    private HashMap<Integer, String> keys;
    //索引坐标
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    /**
     * Holds the previously chosen city from the intent. initBundleData substitutes an empty
     * instance when the extra is missing, so it is never null afterwards and doData can read its
     * name without a null check.
     */
    private ChooseCityInfo chooseCityInfo;
    /**
     * Header holding the hot-city grid; the doData and sortData paths add it to the list adapter,
     * but it stays GONE unless setHeaderData ran.
     */
    private View headerView;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // The list comes from the FlashIntentUtils singleton rather than from the intent extras,
        // while the prior choice is read as a Serializable extra; a failed cast is only printed
        // and leaves the field null for the fallback below.
        mCityList = FlashIntentUtils.getInstance().getExtraList();
        try {
            chooseCityInfo = (ChooseCityInfo) intent.getSerializableExtra("key_choose_city_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == chooseCityInfo) {
            chooseCityInfo = new ChooseCityInfo();
        }

        // Whenever ListUtil reports the list empty, a fresh ArrayList replaces it, so searchData
        // always has a list to iterate.
        if (ListUtil.isEmpty(mCityList)) {
            mCityList = new ArrayList<>();
        }
    }

    @Override
    protected int initLayoutId() {
        //状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)     //状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();

        return R.layout.activity_city_list;
    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title.setText("选择城市");

        et_city_name = (SearchView) findViewById(R.id.et_city_name);
        // The inner text field of the AppCompat SearchView is looked up by its search_src_text id
        // so that its font size and hint color can be set directly.
        SearchView.SearchAutoComplete searchEditText = et_city_name.findViewById(R.id.search_src_text);
        //设置搜索框字体大小
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        //设置提示字体颜色
        searchEditText.setHintTextColor(-0x666667);

        rv_city = (RecyclerView) findViewById(R.id.rv_city);
        slideBar = (SlideBar) findViewById(R.id.slideBar);


        cityListAdapter = new CityListAdapter();
        hotCityAdapter = new HotCityGridAdapter();
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        rv_city.setAdapter(cityListAdapter);

        // Inflated against the list's parent only for layout params and not attached, because the
        // adapter inserts it as a header at adapter position 0; that offset is why the city
        // positions in sortData start at 1.
        headerView = getLayoutInflater().inflate(R.layout.layout_city_list_header, (ViewGroup) rv_city.getParent(), false);
        headerView.setVisibility(View.GONE);
        rvHotCity = (RecyclerView) headerView.findViewById(R.id.rv_hot_city);
        rvHotCity.setLayoutManager(new GridLayoutManager(this,2));

        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.divider_normal), 100, 1);
        floatingItemDecoration.setmTitleHeight(ResourceUtil.getPx(R.dimen.sw_px_37));
        //滑动的时候是否显示浮动悬停item
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(true);

        rv_city.addItemDecoration(floatingItemDecoration);

        // Replaces the LinearLayoutManager set above; the slide bar listener scrolls through this
        // field, so it must stay the one installed on rv_city.
        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_city.setLayoutManager(mLinearLayoutManager);

        //侧滑跳转
        slideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int s) {
                // Maps the touched slide-bar slot to its letter and then to the adapter position
                // recorded by sortData; a letter with no cities yields -1, which is passed to the
                // layout manager as is.
                String key = SlideBar.characters[s];
                Integer index = letterIndexes.get(key);
                if (index == null) {
                    index = -1;
                } else {
                    index = letterIndexes.get(key);
                }

                mLinearLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        });
        cityListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(cityListAdapter.getItem(position));
            }
        });
    }

    /**
     * Copies the name, id and pinyin into a ChooseCityInfo, delivers it on the default EventBus
     * rather than as an activity result, then closes the screen. If anything throws, for example
     * on a null item, the error is only printed and the screen stays open.
     */
    private void itemClick(CityInfo.CityListBean cityInfo) {
        try {
            ChooseCityInfo clickCity = new ChooseCityInfo(cityInfo.getName(), cityInfo.getCityId(), cityInfo.getCityPy());
            EventBus.getDefault().post(new ChooseCityEvent(clickCity));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared mid-class but assigned in initView; the slide bar listener depends on it.
     */
    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void initData() {
        // The loading dialog opened here is dismissed inside doData on an empty list, or otherwise
        // by the sortData subscriber or an error handler.
        showLoadingDialog();

        doData();
        initSearch();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
        }
    }

    /**
     * The back key hides the keyboard and finishes, then still hands the event on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        //关闭键盘
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initSearch() {
        // Expands the search box at start-up, then drops its focus so the field is shown open
        // without being focused.
        et_city_name.setIconified(false);
        et_city_name.onActionViewExpanded();
        et_city_name.clearFocus();
        et_city_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchData(query);
                // Returning false leaves the submit to the SearchView's default handling; the
                // search itself already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Letter navigation is hidden while filtering because search results carry no
                // letter index; an empty query restores the slide bar and, through doData, the
                // full sorted list.
                slideBar.setVisibility(newText.length() > 0 ? View.GONE : View.VISIBLE);

                if (newText.length() > 0) {
                    searchData(newText);
                } else {
                    doData();
                }
                return true;
            }
        });
    }


    /**
     * Fills the two-column header grid with the given cities, attaches its adapter and click
     * handler, then makes the header visible; taps go through the same itemClick as the main list.
     */
    private void setHeaderData(List<CityInfo.CityListBean> hotCityList){
        hotCityAdapter.setNewData(hotCityList);
        rvHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(hotCityAdapter.getItem(position));
            }
        });
        headerView.setVisibility(View.VISIBLE);
    }

    private void doData() {
        // Clears any header first, so running doData again after a cleared search does not attach
        // the header a second time.
        cityListAdapter.removeAllHeaderView();
        List<CityInfo.CityListBean> hotCityList = new ArrayList<>();
        // Only a prior choice with a non-empty name fills and shows the header; otherwise the
        // header is still attached below but stays GONE.
        if (!TextUtils.isEmpty(chooseCityInfo.getCityName())){
            hotCityList.add(new CityInfo.CityListBean(chooseCityInfo.getCityId(),chooseCityInfo.getCityName(),chooseCityInfo.getCityPy()));
            setHeaderData(hotCityList);
        }

        if (ListUtil.isEmpty(mCityList)) {
            dismissLoadingDialog();
            cityListAdapter.addHeaderView(headerView);
            return;
        }
        // Observable.just has no scheduler here, so doOnNext runs on the calling thread. sortData,
        // including its adapter updates, therefore runs synchronously on the UI thread before
        // doData returns; the outer onNext adds nothing to the list.
        Observable<List<CityInfo.CityListBean>> cityListObservable = Observable.just(mCityList);
        cityListObservable
                .doOnNext(new Consumer<List<CityInfo.CityListBean>>() {
                    @Override
                    public void accept(List<CityInfo.CityListBean> cityInfos) throws Exception {
                        sortData(cityInfos);
                    }
                })
                .subscribe(new Consumer<List<CityInfo.CityListBean>>() {
                    @Override
                    public void accept(List<CityInfo.CityListBean> list) throws Exception {
                        Log.d("aaaaa", "aaaa");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        cityListAdapter.addHeaderView(headerView);
                    }
                });
    }

    private void sortData(List<CityInfo.CityListBean> cityInfos) {
        keys = new HashMap<>();
        Observable.fromIterable(cityInfos)
                .toSortedList(new Comparator<CityInfo.CityListBean>() {
                    @Override
                    public int compare(CityInfo.CityListBean cityInfo1, CityInfo.CityListBean cityInfo2) {
                        if (cityInfo1 != null && cityInfo2 != null) {
                            return cityInfo1.getCityPy().compareTo(cityInfo2.getCityPy());
                        }
                        return 0;
                    }
                })
                .subscribe(new Consumer<List<CityInfo.CityListBean>>() {
                    @Override
                    public void accept(List<CityInfo.CityListBean> p) {
                        // The header is attached before setNewData so that it sits at adapter
                        // position 0 and city i lands at position i + 1.
                        dismissLoadingDialog();
                        cityListAdapter.addHeaderView(headerView);

                        cityListAdapter.setNewData(p);

                        // The header at position 0 is reached through #, and position 1, the first
                        // city, is labeled A in both maps without its initial being checked.
                        // letterIndexes is not cleared, so entries from an earlier run remain
                        // unless they are overwritten.
                        keys.put(1, "A");
                        letterIndexes.put("#", 0);
                        letterIndexes.put("A", 1);
                        // At each boundary where the next city's initial differs, the loop records
                        // the next city's adapter position, i + 2. For example, with aba, anqing,
                        // beijing: at i = 1 the initials A and B differ, so B maps to position 3,
                        // which is beijing after the header at 0.
                        for (int i = 0; i < p.size(); i++) {
                            if (i < p.size() - 1) {
                                String oldT = null;
                                String newT = null;
                                try {
                                    // An empty pinyin makes substring throw; the exception is
                                    // printed, and if oldT stayed null no boundary is recorded for
                                    // that pair.
                                    oldT = p.get(i).getCityPy().substring(0, 1).toUpperCase();
                                    newT = p.get(i + 1).getCityPy().substring(0, 1).toUpperCase();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (oldT != null && !oldT.equals(newT)) {
                                    keys.put(i + 2, newT);
                                    letterIndexes.put(newT, i + 2);
                                }
                            }
                        }

                        floatingItemDecoration.setKeys(keys);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        cityListAdapter.addHeaderView(headerView);
                    }
                });
    }

    /**
     * Keeps the cities whose pinyin or name contains the trimmed query, matching case-sensitively,
     * then shows them without the header and with a single label at position 0. Results arrive
     * through the RxUtils transformer, so they may land after the query has already changed.
     */
    private void searchData(final String like) {
        Observable.fromIterable(mCityList)
                .filter(new Predicate<CityInfo.CityListBean>() {
                    @Override
                    public boolean test(CityInfo.CityListBean s) throws Exception {
                        return s.getCityPy().contains(like.trim()) || s.getName().contains(like.trim());
                    }
                })
                .compose(RxUtils.<CityInfo.CityListBean>schedulersTransformer())
                .toList()
                .subscribe(new Consumer<List<CityInfo.CityListBean>>() {
                    @Override
                    public void accept(List<CityInfo.CityListBean> s) throws Exception {
                        // Drops results that belong to an older query: only an exact match with
                        // the untrimmed text still in the search box is accepted. For example,
                        // results for be are discarded once the box reads bei.
                        if (!like.equals(et_city_name.getQuery().toString())) {
                            return;
                        }
                        keys = new HashMap<>();
                        // With the header removed, position 0 is the first match, and it is
                        // labeled with the uppercased query; for example, bj becomes BJ.
                        keys.put(0, like.trim().toUpperCase());
                        cityListAdapter.removeAllHeaderView();
                        cityListAdapter.setNewData(s);
                        floatingItemDecoration.setKeys(keys);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!like.equals(et_city_name.getQuery().toString())) {
                            return;
                        }
                        dismissLoadingDialog();
                        cityListAdapter.addHeaderView(headerView);
                    }
                });
    }

}
