/*
 * Shows the user's collected products in a swipe-to-delete list with pull-to-refresh. The
 * presenter is called with request type 1 to load the list, and with type 2 plus a product id to
 * remove one item. getDataSuccess dispatches on that same type, and a successful removal reloads
 * the list with a loading dialog. An empty result, or a failure reported as -1, swaps the list for
 * the empty view, but only while on the first page.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CollectPrdBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.MyCollectPresenter;
import com.prirevo.app.swipe.recyclerview.OnItemMenuClickListener;
import com.prirevo.app.swipe.recyclerview.SwipeMenu;
import com.prirevo.app.swipe.recyclerview.SwipeMenuBridge;
import com.prirevo.app.swipe.recyclerview.SwipeMenuCreator;
import com.prirevo.app.swipe.recyclerview.SwipeMenuItem;
import com.prirevo.app.swipe.recyclerview.SwipeRecyclerView;
import com.prirevo.app.ui.adapter2.MyCollectPrdAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private SwipeRecyclerView rvCollectList;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private MyCollectPrdAdapter mAdapter;
    private IAppStringContract.IPresenter mMyCollectPresenter;
    private LinearLayoutManager layoutManage;
    /**
     * Only pageIndex is read, by checkShowEmptyDataView. The list request itself sends no page
     * arguments.
     */
    private PageNumBean mPageNumBean;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    /**
     * Gives every row a single right-side red menu item labelled delete. Its width and height come
     * from dimension resources so it matches the row's size.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = ResourceUtil.getPx(R.dimen.sw_px_80);
            int height = ResourceUtil.getPx(R.dimen.sw_px_123);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectActivity.this)
                    .setBackgroundColor(Color.RED)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setGravity(Gravity.TOP)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        AliUtil.showNetError();
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_title.setText("商品收藏");
        rvCollectList = (SwipeRecyclerView) findViewById(R.id.rvCollectList);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCollectList.setLayoutManager(layoutManage);
        // The menu creator and the click listener are attached here, before initData sets the
        // adapter, so rows get the menu from their first bind.
        rvCollectList.setSwipeMenuCreator(swipeMenuCreator);
        rvCollectList.setOnItemMenuClickListener(mMenuItemClickListener);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off because the whole list comes back in one type 1 request. Only
        // pull-to-refresh is offered.
        mRefreshLayout.setEnableLoadMore(false);
        mMyCollectPresenter = new MyCollectPresenter(this);
        mAdapter = new MyCollectPrdAdapter();
        // The footer is added once and always sits below the last product.
        View noMoreDataView = LayoutInflater.from(this).inflate(R.layout.view_no_more_text, null, false);
        mAdapter.addFooterView(noMoreDataView);
        rvCollectList.setAdapter(mAdapter);
        refreshList(true);
    }

    /**
     * Both callers in this class pass loadMore false, so the page state is always reset before the
     * type 1 request. The dialog shown here is dismissed in getDataSuccess or onError.
     */
    private void getDataList(boolean showDialog, boolean loadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mMyCollectPresenter.getData(1);
    }

    private void refreshList(boolean showDialog) {
        getDataList(showDialog, false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(MyCollectActivity.this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs before the data arrives, so the pull spinner closes at once.
                // The reload then happens without a dialog.
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initBundleData(Intent mIntent) {

    }

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed first so the swiped row slides back whether or not a delete
            // request follows.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            // -1: menu on the right side
            if (direction == -1) {
                if (mAdapter != null && ListUtil.isNotEmpty(mAdapter.getData()) && (mAdapter.getData().size() > position)) {
                    showLoadingDialog();
                    mMyCollectPresenter.getData(2, mAdapter.getData().get(position).getProductId());
                }
            }

        }
    };

    @Override
    public void getDataSuccess(Object result, int type) {
        // Every result dismisses the dialog, whether it came from a list load or a delete.
        dismissLoadingDialog();
        if (type == 1) {
            // For type 1 the presenter must deliver a List of ProductCollectDTOListBean, otherwise
            // this cast fails.
            List<CollectPrdBean.ProductCollectDTOListBean> mCollectPrdBean = (List<CollectPrdBean.ProductCollectDTOListBean>) result;
            if (ListUtil.isNotEmpty(mCollectPrdBean)) {
                // setList replaces the whole list instead of appending.
                mAdapter.setList(mCollectPrdBean);
                ViewUtil.showViews(rvCollectList);
                ViewUtil.goneViews(llEmptyList);
            } else {
                checkShowEmptyDataView();
            }
        } else if (type == 2) {
            // After a successful delete (type 2), the list is reloaded from a reset page with a
            // dialog, so the removed item disappears.
            refreshList(true);
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view replaces the list only on the first page. An empty later page would leave
        // the shown rows untouched.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCollectList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // Only error type -1 stops the refresh and load-more spinners and may show the empty view.
        // Any other type just dismisses the dialog.
        if (errorType == -1) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            LibApplication.getInstance().dismissLoadingDialog(this);
            checkShowEmptyDataView();
        }
    }
}
