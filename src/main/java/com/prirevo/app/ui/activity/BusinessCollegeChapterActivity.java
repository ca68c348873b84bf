/*
 * Shows one course's chapter list, identified by the id handed over by start() under "key_id". The
 * activity registers with EventBus in initLayoutId and unregisters in onDestroy. Each load asks
 * the presenter for type 1 with that id and also calls UserInfoApi.updateUserInfo, and a posted
 * UserUpdateSuccessEvent triggers another type 1 request. The response fills the header view
 * (cover banner, name, introduction, watch count), the chapter rows and a lesson-count label.
 * Tapping a chapter routes to the detail screen with the chapter's id and name. Load-more stays
 * off, so only pull-to-refresh reloads.
 */
package com.prirevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BusinessCollegeChapterBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.msg.UserUpdateSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.BusinessCollegeChapterPresenter;
import com.prirevo.app.databinding.ActivityBusinessCollegeChapterBinding;
import com.prirevo.app.ui.adapter2.BusinessCollegeChapterListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.api.UserInfoApi;
import com.prirevo.app.view.BusinessCollegeChapterHeader;
import com.prirevo.app.view.ThinBoldSpan;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商学院章节
 */
public class BusinessCollegeChapterActivity extends BaseActivity implements View.OnClickListener, BusinessCollegeChapterListAdapter.BusinessCollegeItemCallBack, IAppStringContract.IView {

    private IAppStringContract.IPresenter mBusinessCollegeChapterPresenter;
    private ActivityBusinessCollegeChapterBinding mBinding;
    private BusinessCollegeChapterListAdapter mAdapter;
    private BusinessCollegeChapterHeader mHeaderView;
    /**
     * Read from the "key_id" extra in initBundleData; it is passed unchanged to every chapter
     * request, so a missing extra means a null id is sent.
     */
    private String mId;

    /**
     * The extra key must match the one initBundleData reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, BusinessCollegeChapterActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        // Registered this early so an update event can be received for the whole life of the
        // screen; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        return R.layout.activity_business_college_chapter;
    }

    @Override
    public void initBundleData(Intent bundle) {
        mId = bundle.getStringExtra("key_id");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.mRefreshLayout.setEnableAutoLoadMore(false);//是否启用自动加载
        mBinding.mRefreshLayout.setEnableRefresh(true);
        mBinding.mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        mBinding.includeHeader.tvHeaderTitle.setText("课程详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvBusinessCollegeChapterList.setLayoutManager(layoutManager);
        mBusinessCollegeChapterPresenter = new BusinessCollegeChapterPresenter(this);
        mAdapter = new BusinessCollegeChapterListAdapter(this);
        mBinding.rvBusinessCollegeChapterList.setAdapter(mAdapter);
        // Drops any earlier headers so only the one chapter header created next is shown.
        mAdapter.removeAllHeaderView();
        mHeaderView = new BusinessCollegeChapterHeader(this);
        mAdapter.addHeaderView(mHeaderView);

        //显示滚动到顶部图标
        AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvBusinessCollegeChapterList);

        refreshList(true);
    }

    //刷新界面刷新数据
    private void refreshList(boolean shouldShowProgress) {
        mBinding.mRefreshLayout.resetNoMoreData();
        // No progress flag goes past this point, because chapters are loaded as a single response
        // without paging.
        getPrdList(shouldShowProgress);
    }

    //重新刷新数据接口
    private void getPrdList(boolean shouldShowProgress) {
        if (shouldShowProgress) {
            showLoadingDialog();
        }
        // Requests the chapter data and, alongside it, a refresh of the user's info.
        mBusinessCollegeChapterPresenter.getData(1, mId);
        //更新user 用户信息
        UserInfoApi.updateUserInfo(this);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.tvHeaderTitle.setOnClickListener(this);
        mBinding.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //设置是否可以通过手势滑动拉出加载更多
                mBinding.mRefreshLayout.setEnableLoadMore(false);
                mBinding.mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.tvHeaderTitle.getId()) {
            BusinessCollegeChapterActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the chapters with the loading dialog whenever a user update is posted; a null event
     * is ignored.
     */
    @Subscribe
    public void onUserUpdateSuccessEvent(UserUpdateSuccessEvent event) {
        if (event != null) {
            showLoadingDialog();
            mBusinessCollegeChapterPresenter.getData(1, mId);
        }
    }

    @Override
    public void getDataSuccess(@NonNull Object obj, int type) {
        dismissLoadingDialog();
        //课程章节
        if (type == 1) {
            // The header banner gets the cover as its only entry, or an empty list when the cover
            // is empty.
            List<PrdListTopBannerBean> mTopBannerList = new ArrayList<>();
            BusinessCollegeChapterBean bean = (BusinessCollegeChapterBean) obj;
            String cover = bean.getCover();
            if (!TextUtils.isEmpty(cover)) {
                mTopBannerList.add(new PrdListTopBannerBean(cover));
            }
            mHeaderView.setHeaderInfo(this, mTopBannerList, bean.getId(),
                    bean.getCover(),
                    bean.getName(),
                    bean.getIntroduction(),
                    bean.getWatchNumber());

            List<BusinessCollegeChapterBean.CourseClassListBean> result = bean.getCourseClassList();
            if (ListUtil.isNotEmpty(result)) {
                //布局显示隐藏调整
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                ViewUtil.showViews(mBinding.rvBusinessCollegeChapterList, mBinding.tvBusinessCollegeChapterCount);
                // The course level is handed to the adapter before setList, so the rows are bound
                // with it.
                mAdapter.setItemDataInfo(bean.getLevel(), bean.getLevelName());
                // 列表赋值
                mAdapter.setList(result);
                // The count label shows the number of rows; for example, 5 chapters give "（共5课时）".
                mBinding.tvBusinessCollegeChapterCount.setText(ThinBoldSpan.getDefaultSpanString(this, "（共" + result.size() + "课时）"));
            } else {
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        if (code == -1) {
            checkShowEmptyDataView();
        }
    }

    /**
     * Unlike the college list, there is no page check: an empty or failed response always hides
     * the list and its count label.
     */
    private void checkShowEmptyDataView() {
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList); // 空视图显示
        ViewUtil.goneViews(mBinding.rvBusinessCollegeChapterList, mBinding.tvBusinessCollegeChapterCount);
    }

    @Override
    public void onItemCallBack(BusinessCollegeChapterBean.CourseClassListBean bean) {
        Bundle bundle = new Bundle();
        // These two keys match what the detail screen reads in its initBundleData.
        bundle.putString("key_id", bean.getId());
        bundle.putString("key_activity_title", bean.getName());
        ARouterUtils.navigation("/app/yyl/BusinessCollegeDetailActivity", bundle);
    }
}
