/*
 * Shows a product ranking list that can be refreshed by pulling down, with a banner view as the
 * list's header. On start and on each pull-to-refresh, getPrdList asks the presenter for two
 * results: type 3 is the ranking list and type 4 is the banner list. Both come back through
 * getDataSuccess, or through onError with the negated type (-3 or -4). Rankings without products
 * are dropped before they reach the adapter. If nothing is left, the empty-list view takes the
 * list's place. Banner entries are kept in bannerUrls and handed to the header view each time they
 * are replaced.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.PrdTopListBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PrdTopListPresenter;
import com.prirevo.app.ui.adapter2.PrdTopListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.PrdTopBannerView;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品榜单列表页
 */
public class PrdTopListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    /**
     * Read from the "key_activity_title" extra and written into the header in initView; null if
     * the extra is absent.
     */
    private String title;//顶部标题

    private LinearLayout llEmptyList;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvPrdTopList;

    private IAppStringContract.IPresenter mPrdTopListPresenter;
    private PrdTopListAdapter mAdapter;

    private AppCompatImageView ivScrollTop;

    private PrdTopBannerView mBannerView;
    /**
     * Banner entries for the header view; cleared on each refresh and replaced by each type-4
     * result.
     */
    private List<PrdListTopBannerBean> bannerUrls = new ArrayList<>();


    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        title = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prd_top_list;
    }

    @Override
    protected void initView() {
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        llEmptyList = findViewById(R.id.llEmptyList);
        // Top padding moves the empty-list hint down from the header.
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_160), 0, 0);
        ivScrollTop = findViewById(R.id.ivScrollTop);
        ViewUtil.setText(tv_header_title, title);

        rvPrdTopList = findViewById(R.id.rvPrdTopList);

        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mRefreshLayout.setEnableRefresh(true);
        // Paging stays off, so each answer replaces the whole list and nothing is ever appended.
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPrdTopList.setLayoutManager(layoutManager);

        mAdapter = new PrdTopListAdapter();
        rvPrdTopList.setAdapter(mAdapter);

        mBannerView = new PrdTopBannerView(this);
        mAdapter.removeHeaderView(mBannerView);
        // The banner view is added as the adapter's header, so it scrolls together with the
        // ranking rows.
        mAdapter.addHeaderView(mBannerView);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvPrdTopList);
    }

    @Override
    protected void initData() {
        // Created before the first refreshList, because getPrdList calls into it.
        mPrdTopListPresenter = new PrdTopListPresenter(this);

        refreshList(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(false);
                // The refresh animation ends at once instead of waiting for the reply. With no
                // network, no request is sent and the current list stays on screen.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through onClickBack, so the keyboard is hidden before finish. The
            // event is still passed on to super.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 刷新列表数据
     *
     * @param isShowLoading 是否显示加载动画
     */
    private void refreshList(boolean isShowLoading) {
        // The banner view keeps its old images until the type-4 answer or error replaces them.
        bannerUrls.clear();//清空集合里的数据
        getPrdList(isShowLoading);
    }

    private void getPrdList(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        }
        // Both requests are sent on every refresh. Only the type-3 path (success or -3) closes the
        // loading dialog opened above.
        mPrdTopListPresenter.getData(3, "1", "10");
        mPrdTopListPresenter.getData(4);
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        if (type == 3) {
            dismissLoadingDialog();
            /**
             * 过滤掉goodsList商品列表为空集合或size()=0的数据
             */
            List<PrdTopListBean> newGoodsList = new ArrayList<>();
            // Null entries are removed first. The loop then keeps only rankings whose product list
            // is non-empty. For example, ranking A with 3 products and ranking B with none give a
            // list holding only A.
            List<PrdTopListBean> goodsList = ListUtil.removeNull((List<PrdTopListBean>) t);
            if (ListUtil.isNotEmpty(goodsList)) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (ListUtil.isNotEmpty(goodsList.get(i).getProductsList())) {
                        newGoodsList.add(goodsList.get(i));
                    }
                }
            }
            if (ListUtil.isNotEmpty(newGoodsList)) {
                ViewUtil.goneViews(llEmptyList);
                ViewUtil.showViews(rvPrdTopList);
                mAdapter.setList(newGoodsList);
            } else {
                // An empty or fully filtered answer shows the empty view instead of keeping the
                // previous rows.
                checkShowEmptyDataView();
            }
        } else if (type == 4) {
            /**
             * Banner图片列表
             */
            bannerUrls.clear();
            // The field is reassigned to whatever ListUtil.addAll returns, so the banner view
            // receives that list.
            bannerUrls = ListUtil.addAll(bannerUrls, (List<PrdListTopBannerBean>) t);
            mBannerView.setBanner(bannerUrls);
        }
    }

    @Override
    public void onError(int type) {
        /**
         * 请求失败后需将finishRefresh和finishLoadMore动画关闭，否则会一直处于加载状态
         */
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        if (type == -3) {
            dismissLoadingDialog();
            checkShowEmptyDataView();
        } else if (type == -4) {
            bannerUrls.clear();
            mBannerView.setBanner(bannerUrls);
        }
    }

    /**
     * 激活空数据页面
     */
    private void checkShowEmptyDataView() {
        ViewUtil.showViews(llEmptyList);
        // The scroll-to-top image is hidden together with the list, because there is nothing to
        // scroll.
        ViewUtil.goneViews(ivScrollTop, rvPrdTopList);
    }

}
