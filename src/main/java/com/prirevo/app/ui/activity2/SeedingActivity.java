/*
 * Shows a two-column staggered list that can be searched and filtered by category, loading it page
 * by page through a presenter, and adds a floating drag button that opens an add screen. initData
 * builds the list, requests the first page (type 1) and the category list (type 2). Results come
 * back through getDataSuccess under the same type numbers, and failures come back through onError.
 * mPageNum is state shared by getApiList, the load-more listener, getDataSuccess, onError and
 * checkShowEmptyDataView. Every list request reads the current search text and the selected
 * category id, and a posted add event reloads page one.
 */
package com.prirevo.app.ui.activity2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.model.SeedingListBean;
import com.prirevo.app.bean.msg.AddSeedingMessageEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.SeedingPresenter;
import com.prirevo.app.databinding.ActivitySeedingBinding;
import com.prirevo.app.mine.ChooseTextUtil;
import com.prirevo.app.ui.adapter2.SeedingListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DragFloatButtonSeeding;
import com.prirevo.app.view.MMStaggeredGridLayoutManager;
import com.prirevo.app.view.StaggeredItemDecoration;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 种草
 */

public class SeedingActivity extends BaseActivity implements View.OnClickListener,
        IAppStringContract.IView, OnOptionsSelectListener,
        DragFloatButtonSeeding.OnDragButtonSeedingClickListener {
    private ActivitySeedingBinding mBinding;
    private IAppStringContract.IPresenter mSeedingPresenter;
    private ChooseTextUtil mChooseTextUtil;
    /**
     * Category id sent with each list request; while it is null an empty string is sent instead.
     */
    private String seedingCategoryId;
    /**
     * Kept index-aligned with seedingCategoryList so that a picker position maps straight back to
     * its bean; both lists are rebuilt together when type 2 data arrives.
     */
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();
    private PageNumBean mPageNum;
    private SeedingListAdapter mAdapter;
    private MMStaggeredGridLayoutManager layoutManager;
    private DragFloatButtonSeeding mDragFloatButtonSeeding;
    private int categoryPosition;//记录文本选择器选择的类别下标

    @Override
    public void initBundleData(Intent bundle) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_seeding;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the page-end call in onStop, not onPause, so the tracked span lasts until
        // the screen is no longer visible.
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void initView() {
        // The binding must be created here first, because every later step reaches views through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // Registration here is matched by the unregister in onDestroy; onEventAddSeedingMessage is
        // the only subscriber method.
        EventBus.getDefault().register(this);
        mBinding.includeHeader.tvHeaderTitle.setText("种草");
        mDragFloatButtonSeeding = new DragFloatButtonSeeding(this);
        mDragFloatButtonSeeding.showFloat();
        mDragFloatButtonSeeding.setOnDragButtonSeedingClickListener(this);
    }

    @Override
    protected void initData() {
        mChooseTextUtil = new ChooseTextUtil(this);
        // Seeds the picker with a single default entry so the category picker has something to
        // show before the type 2 response arrives.
        setDefaultCategory();
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mPageNum = new PageNumBean();
        mAdapter = new SeedingListAdapter();
        mSeedingPresenter = new SeedingPresenter(this);
        //表示不运行Span跨越排列
        layoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, items are not moved between the two columns after scrolling to
        // fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvSeedingList.addItemDecoration(new StaggeredItemDecoration(this));
        mBinding.rvSeedingList.setLayoutManager(layoutManager);
        mBinding.rvSeedingList.setAdapter(mAdapter);
        // The adapter, page state and presenter must all exist before this first page-one request,
        // which shows the loading dialog.
        refreshList(true);
        AliUtil.showScrollTopImageView4Staggered(mBinding.ivScrollTop, mBinding.rvSeedingList, layoutManager);
        // 2: 类别列表
        mSeedingPresenter.getData(2);
    }


    /**
     * isShowLoading controls only the dialog; isLoadMore chooses between mPageNum.loadMore() and
     * mPageNum.reset() before the page index and size are read for the request.
     */
    private void getApiList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        // The keyword and category id are read at call time, so a load-more uses whatever is in
        // the box now, even if it changed after the first page.
        String keyword = mBinding.etTopSearch.getText().toString().trim();
        // 1: 种草列表
        mSeedingPresenter.getData(1, String.valueOf(mPageNum.pageIndex),
                String.valueOf(mPageNum.pageSize), keyword == null ? "" : keyword, seedingCategoryId != null ? seedingCategoryId : "");
    }

    public void searchList() {
        // When the network check fails nothing happens: the keyboard stays up and no request is
        // made.
        if (PlatformUtil.checkNetworkIsOk()) {
            KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
            refreshList(true);
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList(boolean isShowLoading) {
        // Clears any no-more-data state left by an earlier load-more, so paging works again for
        // the new query or category.
        mBinding.refreshLayout.resetNoMoreData();
        getApiList(isShowLoading, false);
    }

    @Override
    public void initListener() {
        mBinding.etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    searchList();
                    return true;
                }
                return false;
            }
        });
        mBinding.ivTopSearch.setOnClickListener(this);
        mBinding.tvSeedingCategory.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator closes at once; the reload then runs without a dialog, and
                // only when connected, otherwise the current list stays as it is.
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index is advanced before the no-more-data check, so the check judges
                // the page about to be requested; getApiList's loadMore only marks the request as
                // a load-more.
                mPageNum.pageIndex++;
                // Once noMoreData is true the footer stays in no-more state until refreshList
                // resets it.
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing view ids against the bound header back button, search
        // icon and category label.
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.ivTopSearch.getId()) {
            searchList();
        } else if (v.getId() == mBinding.tvSeedingCategory.getId()) {
            // The picker opens at the last accepted position; the choice comes back through
            // onOptionsSelect.
            mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // finish is called first, and the key is still passed to the superclass, whose result
            // is returned.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }


    @Subscribe
    public void onEventAddSeedingMessage(AddSeedingMessageEvent event) {
        // A received add event reloads page one with the dialog, but only while the network is
        // connected.
        if (event != null && AliUtil.isNetworkConnected()) {
            refreshList(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The floating view is dismissed here, matching showFloat in initView.
        mDragFloatButtonSeeding.dismissFloatView();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        switch (type) {
            case 1://种草列表
                // Dismissed on every type 1 result, including load-more and pull-to-refresh
                // requests that never showed the dialog.
                dismissLoadingDialog();
                SeedingListBean seedingListBean = (SeedingListBean) data;
                List<SeedingListBean.RecordsBean> mList = seedingListBean.getRecords();
                // The total stored here is what noMoreData later checks the page index against.
                mPageNum.setTotalPage(seedingListBean.getTotal());
                if (!ListUtil.isEmpty(mList)) {
                    ViewUtil.showViews(mBinding.rvSeedingList);
                    ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                    // This flag chooses between appending the page and replacing all items.
                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(mList);
                    } else {
                        mAdapter.setList(mList);
                    }
                } else {
                    // An empty result hides the list only on page 1; an empty later page leaves
                    // the items already shown in place.
                    this.checkShowEmptyDataView();
                }
                break;
            case 2://类别列表
                // The default entry is always re-added at index 0 ahead of the server categories:
                // three server categories give four entries, and picker position 2 selects the
                // second server category.
                seedingCategoryList.clear();
                seedingCategoryNames.clear();
                seedingCategoryList.add(new SearchCategoryBean("", "全部内容"));
                seedingCategoryList.addAll((List<SearchCategoryBean>) data);
                if (!ListUtil.isEmpty(seedingCategoryList)) {
                    for (int i = 0; i < seedingCategoryList.size(); i++) {
                        seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(int type) {
        // Only type -1 is handled; any other type is ignored.
        if (type == -1) {
            dismissLoadingDialog();
            checkShowEmptyDataView();
            // Only an error of type -1 is handled here, and the page index is stepped back only
            // while it is above 1, so page 1 is never rolled back.
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex -= 1;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view replaces the list only on page 1, and the scroll-to-top button is hidden
        // with it.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(mBinding.rvSeedingList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            //无列表展示的时候，隐藏返回顶部按钮
            ViewUtil.goneViews(mBinding.ivScrollTop);
        }
    }

    @Override
    public void onAddSeedingClick(View view) {
        ARouterUtils.navigation("/app/yyl/AddSeedingActivity");
    }

    @Override
    public void onOptionsSelect(int positionPicker, int option2, int option3, View v) {
        //文本选择器取下标
        SearchCategoryBean categoryBean = ListUtil.getItem(seedingCategoryList, positionPicker);
        String selectedType = "";
        if (categoryBean != null) {
            // The id is stored before the name is checked, so a bean with an empty name changes
            // the id without a refresh or a label update.
            seedingCategoryId = categoryBean.getId();
            selectedType = categoryBean.getCategoryName();
        }
        if (!TextUtils.isEmpty(selectedType)) {
            // The position is recorded only for an accepted choice, so the picker reopens there
            // next time.
            categoryPosition = positionPicker;
            ViewUtil.setText(mBinding.tvSeedingCategory, selectedType);
            refreshList(true);
        }
    }

    /**
     * 设置默认值
     */
    private void setDefaultCategory() {
        // Called from initData while the list is still empty, so it always adds exactly one
        // default entry and one name.
        if (ListUtil.isEmpty(seedingCategoryList)) {
            seedingCategoryList = new ArrayList<>();
            seedingCategoryList.add(new SearchCategoryBean("", "全部内容"));
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }

}
