/*
 * Shows the user's car-center account page by asking DeliverCarCenterPresenter for request type 1,
 * after which getDataSuccess fills the label line, account, phone line and wallet figures from a
 * CloudsBuyCenterInfo. Pull-to-refresh and a RefreshYjgXfqApiEvent from EventBus both re-run that
 * same request without the loading dialog. The event only raises a flag, which onResume acts on
 * once the network is connected. Tapping a wallet row opens its detail page, and the Thq and Dhq
 * rows pass along the amount currently on screen.
 */
package com.prirevo.app.ui3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshYjgXfqApiEvent;
import com.prirevo.app.contract.DeliverCarCenterPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityDeliverCarCenterBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.ui.activity.WalletYjgActivity;
import com.prirevo.app.ui.activity2.CloudsBuyDhqDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyFeDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyThqDetailActivity;
import com.prirevo.app.ui.adapter2.CloudsMyServerAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliverCarCenterActivity extends BaseActivity
        implements View.OnClickListener, IAppStringContract.IView {

    private ActivityDeliverCarCenterBinding mBinding;
    private CloudsMyServerAdapter mCloudsMyServerAdapter;
    /**
     * Backing list for the my-share grid, cleared and refilled by setMyShareData.
     */
    private List<MineIconBean> memberCenterList = new ArrayList<>();
    /**
     * Held through the contract interface and created in initData, so refreshApis must not be
     * reached before initData has run.
     */
    private IAppStringContract.IPresenter mDeliverCarCenterPresenter;


    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEventRefreshYjgXfq receives events
        // only between the two.
        EventBus.getDefault().register(this);
        mBinding =
                DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("我的车");
        GlideUtil.load(this, R.drawable.bg_mine_top2, mBinding.bgMineTop);
    }

    @Override
    protected void initData() {
        mDeliverCarCenterPresenter = new DeliverCarCenterPresenter(this);
        // Only this first load shows the loading dialog; reloads from pull-to-refresh or the
        // EventBus flag pass false.
        refreshApis(true);
        setMyShareData();
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        //下拉刷新有回调
        mBinding.refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mBinding.refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header is closed at once instead of on response, so the spinner does
                // not wait for the request; the data still lands in getDataSuccess or onError.
                mBinding.refreshLayout.finishRefresh();
                refreshApis(false);
            }
        });
    }

    /**
     * Every reload comes through here with request type 1; showDialog only decides whether the
     * dialog is raised, and both getDataSuccess and onError dismiss it.
     */
    private void refreshApis(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mDeliverCarCenterPresenter.getData(1);
    }

    private void setMyShareData() {
        // Clearing first stops repeated calls from doubling the four fixed entries.
        memberCenterList.clear();

        memberCenterList.add(new MineIconBean("账户互转", "", R.drawable.ic_jfhz));
        memberCenterList.add(new MineIconBean("我的粉丝", "", R.drawable.ic_pc_fans));
        memberCenterList.add(new MineIconBean("账户升级", "", R.drawable.ic_sj));
        memberCenterList.add(new MineIconBean("邀请海报", "", R.drawable.ic_my_share_invite));

        mBinding.includeServer.rvMyShare.setHasFixedSize(true);
        // Turns off item animations for this grid.
        mBinding.includeServer.rvMyShare.setItemAnimator(null);

        mCloudsMyServerAdapter = new CloudsMyServerAdapter();
        mBinding.includeServer.rvMyShare.setAdapter(mCloudsMyServerAdapter);

        mCloudsMyServerAdapter.setList(memberCenterList);

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.llThq.setOnClickListener(this);
        mBinding.llXfq.setOnClickListener(this);
        mBinding.llFe.setOnClickListener(this);
        mBinding.llDhq.setOnClickListener(this);
    }

    @Override public void onClick(View view) {

        // A click is dropped whenever ButtonUtil.isFastDoubleClick returns true for this view's
        // id, before any branch runs.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        if (view.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (view.getId() == mBinding.llThq.getId()) {
            // The detail page gets the amount text as displayed, so before getDataSuccess has run
            // it receives whatever text the layout starts with.
            CloudsBuyThqDetailActivity.start(this, mBinding.tvThq.getText().toString());
        } else if (view.getId() == mBinding.llXfq.getId()) {
            WalletYjgActivity.start(this);
        } else if (view.getId() == mBinding.llFe.getId()) {
            CloudsBuyFeDetailActivity.start(this);
        } else if (view.getId() == mBinding.llDhq.getId()) {
            CloudsBuyDhqDetailActivity.start(this, mBinding.tvDhq.getText().toString());
        }
    }


    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the key event is still passed on to the
        // superclass afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void getDataSuccess(Object data, int reqType) {
        dismissLoadingDialog();
        // Direct cast: this screen only ever sends request type 1, whose result is a
        // CloudsBuyCenterInfo.
        CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo =
                (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
        // The label line is the rule label, then the president and management labels, each
        // preceded by " | " and added only when its label is non-empty and its star count is above
        // zero; for example rule label L, president star 2 with label P and management star 0 give
        // "L | P".
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(cloudsBuyCenterInfo.getYjgLevelRulesLabel())) {
            stringBuffer.append(cloudsBuyCenterInfo.getYjgLevelRulesLabel());
        }
        if (!TextUtils.isEmpty(cloudsBuyCenterInfo.getYjgPresidentStarLabel())
                && cloudsBuyCenterInfo.getYjgPresidentStar() > 0) {
            stringBuffer.append(" | ");
            stringBuffer.append(cloudsBuyCenterInfo.getYjgPresidentStarLabel());
        }
        if (!TextUtils.isEmpty(cloudsBuyCenterInfo.getYjgManagementStarLabel())
                && cloudsBuyCenterInfo.getYjgManagementStar() > 0) {
            stringBuffer.append(" | ");
            stringBuffer.append(cloudsBuyCenterInfo.getYjgManagementStarLabel());
        }
        mBinding.tvUserLabel.setText(stringBuffer.toString());
        ViewUtil.setText(mBinding.tvUserAccount, cloudsBuyCenterInfo.getUserAccount());

        // Nickname from TCUserMgr plus " | " comes first when a nickname is set, then the phone;
        // nickname N and phone 123 give "N | 123", no nickname gives "123".
        StringBuffer userPhoneBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
            userPhoneBuffer.append(TCUserMgr.getInstance().getNickname()).append(" | ");
        }
        userPhoneBuffer.append(cloudsBuyCenterInfo.getPhone());
        ViewUtil.setText(mBinding.tvUserPhone, userPhoneBuffer.toString());

        // A null wallet leaves that figure's earlier text in place instead of clearing it, while
        // the share figure tvFe is always written.
        if (cloudsBuyCenterInfo.getYjgConsumptionPointsWallets() != null) {
            ViewUtil.setText(mBinding.tvXfq,
                    cloudsBuyCenterInfo.getYjgConsumptionPointsWallets().getAmount());
        }
        ViewUtil.setText(mBinding.tvFe, cloudsBuyCenterInfo.getYjgPortion());

        if (cloudsBuyCenterInfo.getYjgExchangeCertificateWallets() != null) {
            ViewUtil.setText(mBinding.tvDhq,
                    cloudsBuyCenterInfo.getYjgExchangeCertificateWallets().getAmount());
        }

        if (cloudsBuyCenterInfo.getYjgConsumptionCouponWallets() != null) {
            ViewUtil.setText(mBinding.tvThq,
                    cloudsBuyCenterInfo.getYjgConsumptionCouponWallets().getAmount());
        }
    }

    @Override public void onError(int reqType) {
        dismissLoadingDialog();
        // Both refresh and load-more are closed in the failed state so the layout leaves its
        // loading header.
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
    }

    /**
     * Set by onEventRefreshYjgXfq and consumed in checkRefreshApis; several events before the next
     * resume collapse into a single reload.
     */
    private boolean hasRefreshApis4RechargeSuccess;
    @Override protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
        checkRefreshApis();
    }

    @Subscribe
    public void onEventRefreshYjgXfq(RefreshYjgXfqApiEvent event) {
        // Only flags the reload; the request itself waits until onResume runs checkRefreshApis.
        if (event != null) {
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    private void checkRefreshApis() {
        // The flag is cleared before the request so one flag gives one reload; when offline the
        // flag stays set and the check repeats on the next resume.
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            refreshApis(false);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_deliver_car_center;
    }


}
