/*
 * Shows a paged list of fan activity records with a fan-level filter, pull-to-refresh and
 * load-more. Every load goes through getApiDataList, which resets or advances the shared
 * PageNumBean and asks the presenter for tag 1 with page index, page size and the current
 * memberFeeRuleId filter. getDataSuccess then replaces or appends rows according to the bean's
 * isLoadMore flag. The filter has two sources: the all tab clears it, and FansLevelPopup calls
 * back into itemClickCallBack with a level id. Errors roll the page index back so the next
 * load-more asks for the same page again.
 */
package com.prirevo.app.ui.activity2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.prirevo.app.bean.FansDynamicBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.FansFlowRadarListPresenter;
import com.prirevo.app.databinding.ActivityFansFlowRadarBinding;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.mine.FansLevelPopup;
import com.prirevo.app.ui.adapter2.FansFlowRadarListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ImageUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FansFlowRadarActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, FansLevelPopup.OnItemClickCallBack {

    private ActivityFansFlowRadarBinding mBinding;
    private FansFlowRadarListAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mFansFlowRadarListPresenter;
    private FansLevelPopup mFansLevelPopup;
    /**
     * Gravity and gravity mode that showPopup passes to the level popup, placing it below its
     * anchor and positioned relative to that anchor.
     */
    public int gravity = Gravity.BOTTOM;
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    /**
     * Level filter sent with each list request: null until a choice is made, empty after the all
     * tab, and the chosen id as text after a pick in the popup.
     */
    private String memberFeeRuleId;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvFansFlowRadar.setLayoutManager(layoutManage);
        mBinding.includeHeader.tvHeaderTitle.setText("流量雷达");


    }

    @Override
    protected void initData() {
        // Pages of 40 records; reset() puts pageIndex back to 1, and both set the isLoadMore flag
        // read in getDataSuccess.
        mPageNumBean = new PageNumBean(40L);
        mAdapter = new FansFlowRadarListAdapter();
        mBinding.rvFansFlowRadar.setAdapter(mAdapter);
        mFansFlowRadarListPresenter = new FansFlowRadarListPresenter(this);
        refreshList(true);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fans_flow_radar;
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvFansAll.setOnClickListener(this);
        mBinding.llFansGrade.setOnClickListener(this);


        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData is checked, so the check covers the page
                // about to be requested; past the last known page the footer switches to its
                // no-more-data state and no request is sent.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                boolean noMoreData = mPageNumBean.noMoreData();
                if (noMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more spinner is closed at once instead of on the reply; the rows
                    // appear later when getDataSuccess adds them.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more and stops the spinner straight away; with no network the
                // pull does nothing and the current rows stay.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

    }

    /**
     * resetNoMoreData clears the footer state set by finishLoadMoreWithNoMoreData, so load-more
     * works again after a refresh or a filter change.
     */
    private void refreshList(boolean showLoadingDialog) {
        //刷新重置状态
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoadingDialog, false);
    }

    /**
     * Index and size are read after reset or loadMore has run, so the request carries the page the
     * bean now points at, together with the current filter.
     */
    private void getApiDataList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // 获取流量雷达列表
        mFansFlowRadarListPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), memberFeeRuleId);

    }

    @Override
    public void onClick(View v) {
        // tvFansAll gets its listener in initListener; this branch clears the fan level
        // filter.
        if (v.getId() == mBinding.tvFansAll.getId()) {
            // The all tab greys the level arrow and empties the filter before reloading with the
            // dialog; the popup's highlight is cleared only if the popup was ever created.
            setIvFansGradeSelect(false);
            mBinding.tvFansAll.setTextColor(Color.RED);
            mBinding.tvFansGrade.setTextColor(0xFF999999);
            memberFeeRuleId = "";
            refreshList(true);
            if(mFansLevelPopup!=null){
                mFansLevelPopup.setClickTextColor(null);
            }

        } else if (v.getId() == mBinding.llFansGrade.getId()) {
            // Choosing the level tab only highlights it and opens the popup; no request goes out
            // until itemClickCallBack receives an id.
            setIvFansGradeSelect(true);
            mBinding.tvFansAll.setTextColor(0xFF999999);
            mBinding.tvFansGrade.setTextColor(Color.RED);
            showPopup();


        } else if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            FansDynamicBean fansDynamicBean = (FansDynamicBean) result;
            // The total is stored before the records are checked, so the next noMoreData sees the
            // latest count even when this page is empty.
            mPageNumBean.setTotalPage(fansDynamicBean.getTotal());
            List<FansDynamicBean.RecordsDTO> records = fansDynamicBean.getRecords();

            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvFansFlowRadar);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else {
                // An empty page leaves the adapter's rows as they were; checkShowEmptyDataView
                // decides whether they stay visible.
                checkShowEmptyDataView();
            }
        }

    }

    private void checkShowEmptyDataView() {
        // Only page 1 swaps the list for the empty view; an empty later page keeps the rows
        // already loaded on screen.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(mBinding.rvFansFlowRadar);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Runs before the rollback below, so it tests the page that failed: a failed page 1 hides
        // the list, while a failed page 2 keeps it and then drops the index back to 1.
        checkShowEmptyDataView();
        if (type == -1) {
            // A failed load-more rolls the page index back by one, but never below 1.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            }
        }
    }


    private void showPopup() {
        // Built once with this activity as both context and item callback, then reused; the
        // listeners and animations are set again on every show.
        if (mFansLevelPopup == null) {
            mFansLevelPopup = new FansLevelPopup(this, this);
            mFansLevelPopup.setBackground(null);
        }
        mFansLevelPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // vPopupBg is a dim layer that is visible for exactly as long as the popup is on
                // screen.
                mBinding.vPopupBg.setVisibility(View.GONE);
            }
        });
        mFansLevelPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                mBinding.vPopupBg.setVisibility(View.VISIBLE);
            }
        });

        // Show slides the popup down from one full height of its own above its place; dismiss runs
        // the same path in reverse.
        Animation showAnimation = createTranslateAnimation(0, 0, -1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, -1);
        mFansLevelPopup.setBlurBackgroundEnable(false);
        mFansLevelPopup.setPopupGravity(gravityMode, gravity);
        mFansLevelPopup.setShowAnimation(showAnimation);
        mFansLevelPopup.setDismissAnimation(dismissAnimation);
        mFansLevelPopup.showPopupWindow(mBinding.llFansGrade);

    }

    @Override
    public void itemClickCallBack(final int id) {
        // The dialog appears at once, the filter change and reload are handed to
        // UIHandlerUtil.runOnUiThread, and refreshList(true) then asks for the dialog again.
        showLoadingDialog();
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                  memberFeeRuleId = String.valueOf(id);
                refreshList(true);
            }
        });


    }

    private void setIvFansGradeSelect(boolean isSelect) {
        // mutate gives this drawable its own state, so tinting it does not recolour other views
        // that load the same resource.
        Drawable dwBeans = getResources().getDrawable(R.drawable.ic_fans_arrow_down_gray).mutate();
        if (isSelect) {
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(dwBeans, ColorStateList.valueOf(Color.RED)));
        } else {
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(dwBeans, ColorStateList.valueOf(0xFF999999)));
        }
    }

    /**
     * Deltas are fractions of the animated view's own size, so -1 on Y means one full height
     * above; each animation lasts 300 ms and slows toward its end.
     */
    private Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta
        );
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
