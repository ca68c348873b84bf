/*
 * Shows the user's fans as a paged, pull-to-refresh list that can be narrowed by a level picked in
 * a popup. initData builds the page state, presenter and adapter, then getApiDataList asks the
 * presenter for request type 1; the answer comes back through getDataSuccess, which replaces or
 * appends rows, or through onError. memberFeeRuleId is the shared filter: the All tab clears it,
 * the popup callback sets it, and every request sends it. Pull-down resets paging through
 * refreshList, while pull-up moves the page index forward before asking.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyFansInfoBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MyFansListPresenter;
import com.prirevo.app.databinding.ActivityMyFansBinding;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.mine.FansLevelPopup;
import com.prirevo.app.ui.adapter2.FansListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ImageUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * description: 我的粉丝
 */
public class MyFansActivity extends BaseActivity
        implements View.OnClickListener, IAppStringContract.IView, FansLevelPopup.OnItemClickCallBack {

    /**
     * Created in initData; its results return only through getDataSuccess and onError, tagged with
     * the request type passed to getData.
     */
    private IAppStringContract.IPresenter mMyFansListPresenter;

    private ActivityMyFansBinding mBinding;
    private FansListAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    /**
     * Shared paging state: getApiDataList and the load-more listener move the page index, and
     * getDataSuccess, checkShowEmptyDataView and onError read it.
     */
    private PageNumBean mPageNumBean;
    /**
     * Stays null until a filter is chosen; set to "" by the All tab and to the popup's numeric id
     * as a string by itemClickCallBack.
     */
    private String memberFeeRuleId;

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected int initLayoutId() {
        // The status bar is set up here, before the layout id is returned.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initView() {
        // initData and initListener both use mBinding, so they rely on this having run first.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("我的粉丝");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvFansList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // The page bean and adapter must exist before refreshList, since getApiDataList and
        // getDataSuccess use them.
        mPageNumBean = new PageNumBean();
        mMyFansListPresenter = new MyFansListPresenter(this);
        mAdapter = new FansListAdapter();
        mBinding.rvFansList.setAdapter(mAdapter);
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        // Clears the footer's no-more-data state left by an earlier load-more, so pull-up works
        // again after a refresh or filter change.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoading, false);
    }

    /**
     * 粉丝列表请求接口
     *
     * @param showLoading show loading
     * @param isLoadMore  is pull up to load more
     */
    private void getApiDataList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        // The flag set here is read back in getDataSuccess to choose between appending and
        // replacing rows.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Request type 1 is the only type getDataSuccess handles; page index and size are sent as
        // strings.
        mMyFansListPresenter.getData(1,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize),
                memberFeeRuleId);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.llFansGrade.setOnClickListener(this);
        mBinding.tvFansAll.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index is raised before the noMoreData check, so the check looks at the
                // page about to be asked for. getApiDataList's loadMore only marks a load-more.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // Stops the footer from firing again until refreshList calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer is closed before the request is sent, so it does not wait for the
                    // answer.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is closed at once; when offline no request is made and the
                // shown rows stay as they are.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.tvFansAll.getId()) {
            setIvFansGradeSelect(false);
            mBinding.tvFansAll.setTextColor(0xFFFF0000);
            mBinding.tvFansGrade.setTextColor(0xFF999999);
            // All
            this.memberFeeRuleId = "";
            // Reloads from the first page with the empty filter.
            refreshList(true);
            // The popup is built lazily, so it is null until the grade tab has been tapped once.
            if (null != mFansLevelPopup) {
                mFansLevelPopup.setClickTextColor(null);
            }
        } else if (viewId == mBinding.llFansGrade.getId()) {
            setIvFansGradeSelect(true);
            mBinding.tvFansAll.setTextColor(0xFF999999);
            mBinding.tvFansGrade.setTextColor(0xFFFF0000);
            // No request is sent here; data reloads only when the popup reports a choice through
            // itemClickCallBack.
            showPopup();
        } else if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();
        if (requestType == 1) {
            MyFansInfoBean mMyFansInfoBean = (MyFansInfoBean) data;
            String total = mMyFansInfoBean.getTotal();
            // A null or empty total is shown as "0".
            mBinding.tvFansCount.setText("粉丝总数:".concat(TextUtils.isEmpty(total) ? "0" : total).concat("人"));
            mPageNumBean.setTotalPage(mMyFansInfoBean.getTotal());
            List<MyFansInfoBean.RecordsDTO> records = mMyFansInfoBean.getRecords();
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvFansList);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // Load-more rows go after the existing ones; a refresh or filter change replaces
                // the whole list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else {
                // An empty answer on a later page leaves the rows already shown in place.
                checkShowEmptyDataView();
            }
        }
    }

    /**
     * Acts only when the page index is 1; for any later page nothing changes. Called from onError
     * too, so a failed first page hides the list even if old rows exist.
     */
    private void checkShowEmptyDataView() {
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(mBinding.rvFansList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // This runs before the step-back below. Example: a failed pull-up for page 2 sees index 2,
        // so the list stays, and then the index goes back to 1.
        checkShowEmptyDataView();
        // On error code -1, the page index is stepped back only once it is above 1. This undoes
        // the increment so the same page is asked for again.
        if (errorCode == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * Built on first use in showPopup and reused after that.
     */
    private FansLevelPopup mFansLevelPopup;

    /**
     * 弹出窗口交互
     */
    public int gravity = Gravity.BOTTOM;
    /**
     * Both gravity fields are passed to setPopupGravity, placing the popup below llFansGrade.
     */
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;

    private void showPopup() {
        if (mFansLevelPopup == null) {
            mFansLevelPopup = new FansLevelPopup(this, this);
            mFansLevelPopup.setBackground(null);
        }
        // The dim view vPopupBg is shown while the popup is open and hidden when it closes.
        mFansLevelPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.vPopupBg.setVisibility(View.GONE);
            }
        });
        mFansLevelPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                mBinding.vPopupBg.setVisibility(View.VISIBLE);
            }
        });
        // Fractions of the popup's own size: showing slides it down from one full height above
        // (-1) to its place (0), and dismissing slides it back up.
        Animation animation = createTranslateAnimation(0, 0, -1, 0);
        Animation animation2 = createTranslateAnimation(0, 0, 0, -1);
        mFansLevelPopup.setBlurBackgroundEnable(false);
        mFansLevelPopup.setPopupGravity(gravityMode, gravity);
        mFansLevelPopup.setShowAnimation(animation);
        mFansLevelPopup.setDismissAnimation(animation2);
        // Anchored to the grade tab that opened it.
        mFansLevelPopup.showPopupWindow(mBinding.llFansGrade);
    }

    /**
     * Builds a 300 ms decelerating slide whose deltas are fractions of the animated view's own
     * width and height.
     */
    private Animation createTranslateAnimation(
            float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        Animation animation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        fromXDelta,
                        Animation.RELATIVE_TO_SELF,
                        toXDelta,
                        Animation.RELATIVE_TO_SELF,
                        fromYDelta,
                        Animation.RELATIVE_TO_SELF,
                        toYDelta);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @Override
    public void itemClickCallBack(int memberFeeRuleId) {
        // The loading dialog appears at once, while the filter change and reload are handed to
        // UIHandlerUtil.runOnUiThread.
        showLoadingDialog();
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Qualified with the outer class because the parameter has the same name as the
                // field.
                MyFansActivity.this.memberFeeRuleId = String.valueOf(memberFeeRuleId);
                refreshList(true);
            }
        });
    }

    private void setIvFansGradeSelect(boolean isShowSelect) {
        Drawable mDrawable = getResources().getDrawable(R.drawable.ic_fans_arrow_down_gray);
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        Drawable mDrawableTint = mDrawable.mutate();
        if (isShowSelect) {
            // Red when the grade tab is selected and grey otherwise, matching the text colours set
            // in onClick.
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(mDrawableTint, ColorStateList.valueOf(0xffff0000)));
        } else {
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(mDrawableTint, ColorStateList.valueOf(0xff999999)));
        }
    }
}
