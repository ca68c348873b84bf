/*
 * Runs a search screen that shows saved history and server-supplied keywords as tappable labels,
 * plus a product list. Typing with the IME search action, pressing the search button or logo, and
 * tapping any label all go through goSearchListActivity. That method hides the keyboard, hands the
 * keyword to PlatformUtil, and later moves the keyword to the front of the in-memory history.
 * initData moves any history left in the AppConfig cache into RxCacheDataUtil and then asks the
 * presenter for result types 1 and 2. Those results come back through getDataSuccess keyed by
 * type; onError with -1 shows the empty-keyword hint.
 */
package com.prirevo.app.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.SearchPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.sku.view.FlowLayout;
import com.prirevo.app.ui.adapter2.SearchHotPrdListAdapter;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.view.SearchLabelItemView;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private static final String TAG = "SearchActivity";

    /**
     * Read from the launch extras; when true, history is updated with no delay and the screen
     * closes right after starting the search.
     */
    private boolean isVideoLinkPrd;
    /**
     * Derived from platformFlag in initBundleData and passed to PlatformUtil with each search.
     */
    private int tabPosition;
    private int platformFlag;
    private SureDialog                   mSureDialog;
    private FrameLayout                  flSearchHistoryTitle;

    private EditText                   etSearch;
    private FrameLayout                fl_header_back;
    private TextView                   tvSearchBtn, tvHotPrdListTitle, tvEmptyHotKeyWord;
    private RecyclerView               rvHotPrdList;
    private FlowLayout                 flowHotSearch;
    /**
     * In-memory history, newest first; label order in flowSearchHistory follows this list.
     */
    private List<String>               searchHistoryList = new ArrayList<>();
    private FlowLayout                 flowSearchHistory;
    private AppCompatImageView         ic_search_logo, iv_clear_history;
    private SearchHotPrdListAdapter    mSearchHotPrdListAdapter;
    private IAppStringContract.IPresenter mSearchPresenter;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        this.isVideoLinkPrd = intent.getBooleanExtra("key_is_video_link_prd", false);
        this.platformFlag = intent.getIntExtra("key_platform_flag", 1);
        // Maps the flag to a tab index: 1→0, 0→1, 2→2, 4→3, 3→4. With no extra the flag defaults
        // to 1, giving tab 0. Any other flag leaves tabPosition at its initial 0.
        switch (this.platformFlag) {
            case 1:
                tabPosition = 0;
                break;
            case 0:
                tabPosition = 1;
                break;
            case 2:
                tabPosition = 2;
                break;
            case 4:
                tabPosition = 3;
                break;
            case 3:
                tabPosition = 4;
                break;
        }
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        etSearch = (EditText) findViewById(R.id.etSearch);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tvSearchBtn = (TextView) findViewById(R.id.tvSearchBtn);

        tvHotPrdListTitle = (TextView) findViewById(R.id.tvHotPrdListTitle);
        rvHotPrdList = (RecyclerView) findViewById(R.id.rvHotPrdList);
        rvHotPrdList.setLayoutManager(new LinearLayoutManager(this));
        tvEmptyHotKeyWord = (TextView) findViewById(R.id.tvEmptyHotKeyWord);
        ic_search_logo = (AppCompatImageView) findViewById(R.id.ic_search_logo);
        flSearchHistoryTitle = (FrameLayout) findViewById(R.id.flSearchHistoryTitle);
        iv_clear_history = (AppCompatImageView) findViewById(R.id.iv_clear_history);
        flowSearchHistory = (FlowLayout) findViewById(R.id.flowSearchHistory);
        flowHotSearch = (FlowLayout) findViewById(R.id.flowHotSearch);

        // Both flow layouts use the same minimum height and spacing, taken from dimension
        // resources.
        flowSearchHistory.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_40));
        flowSearchHistory.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        flowSearchHistory.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));

        flowHotSearch.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_40));
        flowHotSearch.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        flowHotSearch.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the editor
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearchListActivity(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

    }

    private SearchLabelItemView createSearchLabelItemView(String keyWords) {
        SearchLabelItemView view = new SearchLabelItemView(this);
        view.setValue(keyWords);
        // The listener reads the clicked label's own value, so history labels and keyword labels
        // share one search path.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearchListActivity(((SearchLabelItemView) v).getValue());
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Navigation happens at once, but the history change is posted for later: 0 ms in video-link
     * mode and 500 ms otherwise. In video-link mode the activity finishes right after navigating,
     * and the zero delay schedules the history update alongside that.
     */
    private void goSearchListActivity(final String keyWords) {
        KeyboardUtil.hideKeyboard(etSearch);
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                // The saveRemoveItem call runs before the insert at index 0, so the searched
                // keyword ends up first. For example, searching "b" in ["a","b"] gives the newest
                // entry at the head when the labels are redrawn.
                ListUtil.saveRemoveItem(searchHistoryList, keyWords);
                searchHistoryList.add(0, keyWords);
                showHistoryLabel();
            }
        }, isVideoLinkPrd ? 0L : 500L);

        PlatformUtil.goSearchToPrdList(keyWords, isVideoLinkPrd, tabPosition, true);

        if (isVideoLinkPrd) {
            onClickBack();
        }
    }

    /**
     * Rebuilds every history label from the list each time. An empty list only hides the title and
     * flow and does not remove old label views; clearHistoryKey removes those itself.
     */
    private void showHistoryLabel() {
        if (searchHistoryList.size() > 0) {
            flowSearchHistory.removeAllViewsInLayout();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                flowSearchHistory.addView(createSearchLabelItemView(searchHistoryList.get(i)));
            }
            ViewUtil.showViews(flSearchHistoryTitle, flowSearchHistory);
        } else {
            ViewUtil.goneViews(flSearchHistoryTitle, flowSearchHistory);
        }
    }

    /**
     * Shows the flow and hides the empty hint even when targetList is empty; targetList must not
     * be null.
     */
    private void showHotSearchLabel(List<String> targetList) {
        flowHotSearch.removeAllViewsInLayout();
        for (int i = 0; i < targetList.size(); i++) {
            flowHotSearch.addView(createSearchLabelItemView(targetList.get(i)));
        }
        ViewUtil.goneViews(tvEmptyHotKeyWord);
        ViewUtil.showViews(flowHotSearch);
    }

    @Override
    protected void initData() {

        //历史记录
        ArrayList cache = AppConfig.getInstance().getCacheUtils().getAsArrayList("key_search_history_list");
        // Any entries still stored under the AppConfig key are handed to RxCacheDataUtil, and the
        // key is overwritten with an empty list, so this transfer happens only while old data
        // remains.
        if (ListUtil.isNotEmpty(cache)) {
            RxCacheDataUtil.getInstance().saveSearchHistoryList(cache);
            AppConfig.getInstance().getCacheUtils().put("key_search_history_list", new ArrayList<String>());
        }
        // Clearing first keeps the list from holding duplicates if initData runs again.
        searchHistoryList.clear();
        searchHistoryList.addAll(RxCacheDataUtil.getInstance().getSearchHistoryList());

        showHistoryLabel();

        //热门商品列表
        mSearchHotPrdListAdapter = new SearchHotPrdListAdapter();
        rvHotPrdList.setAdapter(mSearchHotPrdListAdapter);

        //获取热搜和热购词
        mSearchPresenter = new SearchPresenter(this);

        // One loading dialog covers both requests; each callback dismisses it, so the first
        // response to arrive closes it.
        showLoadingDialog();
        // The numbers 1 and 2 are the same type values getDataSuccess switches on to route each
        // result.
        mSearchPresenter.getData(1);
        mSearchPresenter.getData(2);
    }

    @Override
    protected void initListener() {
        fl_header_back.setOnClickListener(this);
        iv_clear_history.setOnClickListener(this);
        ic_search_logo.setOnClickListener(this);
        tvSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onClickBack finishes the activity, and the event is still passed to super, whose result
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.iv_clear_history:
                // The confirmation dialog is created once and reused; only its confirm callback
                // clears the history, and cancel does nothing.
                if (mSureDialog == null) {
                    mSureDialog = new SureDialog(this, "确定要清空历史吗？", new SureDialog.OnSureDialogListener() {
                        @Override
                        public void onClickSure() {
                            clearHistoryKey();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
                mSureDialog.show();
                break;
            // The search button and logo use the same trimmed-text path as the IME search action.
            case R.id.tvSearchBtn:
            case R.id.ic_search_logo:
                goSearchListActivity(etSearch.getText().toString().trim());
                break;
        }
    }


    /**
     * Empties all three history stores: the AppConfig key, RxCacheDataUtil and the in-memory list.
     * It then removes the labels and hides the section. It is only reached from the dialog's
     * confirm callback, so mSureDialog is non-null here.
     */
    private void clearHistoryKey() {
        AppConfig.getInstance().getCacheUtils().put("key_search_history_list", new ArrayList<String>());
        RxCacheDataUtil.getInstance().clearSearchHistoryList();
        searchHistoryList.clear();
        flowSearchHistory.removeAllViewsInLayout();
        mSureDialog.dismiss();
        ViewUtil.goneViews(flSearchHistoryTitle, flowSearchHistory);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1:
                showHotSearchLabel((List<String>) data);
                break;
            case 2:
                mSearchHotPrdListAdapter.setList((List) data);
                ViewUtil.showViews(tvHotPrdListTitle, rvHotPrdList);
                break;
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only type -1 switches the keyword area to the empty hint; any other type just dismisses
        // the loading dialog.
        if (type == -1) {
            ViewUtil.showViews(tvEmptyHotKeyWord);
            ViewUtil.goneViews(flowHotSearch);
        }
    }
}
