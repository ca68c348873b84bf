/*
 * Shows two related accounts, each with a nickname, an account number and a round avatar, and lets
 * the user copy either account number. initData creates the presenter and sends request code 1
 * with no paging arguments. getDataSuccess fills the first row from the
 * getYjgSupervisorResponseDTO part of the reply and the second row from the
 * getYjgNodeManResponseDTO part. Pull-to-refresh resends the same request, and the load-more
 * handler also ends in it. mBinding is created in initView and every later callback uses it, so
 * initView has to run before initData and initListener.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyWdgxListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.CloudsBuyWdgxPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityMyRelationshipBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CloudsBuyWdgxDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Null until initView binds the layout.
     */
    private ActivityMyRelationshipBinding mBinding;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mCloudsBuyWdgxPresenter;

    /**
     * 跳转
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyWdgxDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_relationship;
    }


    @Override
    protected void initView() {
        // Inflates layoutRes, sets it as the content view and returns typed fields for its views.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("我的关系");
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyWdgxPresenter = new CloudsBuyWdgxPresenter(this);
        // Passing true puts up the loading dialog for the first request; getDataSuccess and
        // onError both dismiss it.
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        // Clears any no-more-data state the load-more handler set, so load-more can fire again
        // after a refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoading);
    }

    private void getApiDataList(boolean showLoading) {
        if(showLoading){
            showLoadingDialog();
        }
        // Request code 1 is the only code getDataSuccess handles on this screen.
        mCloudsBuyWdgxPresenter.getData(1);
    }

    @Override
    public void initListener() {
        mBinding.tvCopyPhoneNo1.setOnClickListener(this);
        mBinding.tvCopyPhoneNo2.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        //上拉加载更多
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        // Load-more starts off and only onRefresh switches it on, so it is reachable only after
        // the first pull-to-refresh.
        mBinding.refreshLayout.setEnableLoadMore(false);
        //加载更多时监听
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the check, so pageIndex 1 becomes 2 and noMoreData()
                // judges page 2; the request sent afterwards carries no page number.
                mPageNumBean.pageIndex += 1;
                boolean isNoMoreData = mPageNumBean.noMoreData();
                if (isNoMoreData) {
                    //设置全没更多数据
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false);
                }
            }
        });
        //下拉刷新监听
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs before any reply comes back, so the refresh header closes at
                // once; with no network the pull ends without a request and the old rows stay.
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
        // A tap that ButtonUtil judges too quick for the same view id is dropped, so a double tap
        // neither copies twice nor calls finish twice.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.tvCopyPhoneNo1.getId()) {
            // Copies whatever tvPhoneNo1 shows; before a reply arrives, that is the layout's own
            // text.
            AliUtil.copyText(mBinding.tvPhoneNo1.getText().toString());
        } else if (v.getId() == mBinding.tvCopyPhoneNo2.getId()) {
            AliUtil.copyText(mBinding.tvPhoneNo2.getText().toString());
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Closed before the request code is checked, so any reply closes the dialog.
        dismissLoadingDialog();
        if (requestCode == 1) {
            CloudsBuyWdgxListBean bean = (CloudsBuyWdgxListBean) data;
            CloudsBuyWdgxListBean.SupervisorResponseDTO yjgSupervisorResponseDTO = bean.getYjgSupervisorResponseDTO();
            CloudsBuyWdgxListBean.NodeManResponseDTO yjgNodeManResponseDTO = bean.getYjgNodeManResponseDTO();
            // Each part is applied only when present; a null part leaves its row as it was,
            // including text from an earlier reply.
            if (yjgSupervisorResponseDTO != null) {
                ViewUtil.setText(mBinding.tvText1, yjgSupervisorResponseDTO.getNickname());
                ViewUtil.setText(mBinding.tvPhoneNo1, yjgSupervisorResponseDTO.getYjgAccountNumber());
                GlideUtil.loadCircle(CloudsBuyWdgxDetailActivity.this, yjgSupervisorResponseDTO.getAvatar(), mBinding.userIcon1, R.drawable.bg_default_user_icon);
            }
            if (yjgNodeManResponseDTO != null) {
                ViewUtil.setText(mBinding.tvText2, yjgNodeManResponseDTO.getNickname());
                ViewUtil.setText(mBinding.tvPhoneNo2, yjgNodeManResponseDTO.getYjgAccountNumber());
                GlideUtil.loadCircle(CloudsBuyWdgxDetailActivity.this, yjgNodeManResponseDTO.getAvatar(), mBinding.userIcon2, R.drawable.bg_default_user_icon);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Errors only close the dialog; the views keep their last contents.
        dismissLoadingDialog();
    }

}
