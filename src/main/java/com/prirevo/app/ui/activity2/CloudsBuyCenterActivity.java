/*
 * Shows an account summary screen with a pull-to-refresh header, a fixed grid of four menu icons
 * and several amount rows that each open a detail screen. initView registers the activity on the
 * EventBus, and initData creates the presenter and sends the first request. Results arrive through
 * getDataSuccess or onError, and both close the loading dialog. A RefreshYjgXfqApiEvent only
 * raises a flag, which onResume consumes to re-run the same request without a dialog once the
 * network is connected.
 */
package com.prirevo.app.ui.activity2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshYjgXfqApiEvent;
import com.prirevo.app.contract.CloudsBuyCenterPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityCloudsBuyCenterBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.mine.bean.MineIconBean;
import com.prirevo.app.ui.activity.WalletYjgActivity;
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

public class CloudsBuyCenterActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyCenterBinding mBinding;

    private CloudsMyServerAdapter mCloudsMyServerAdapter;

    /**
     * Kept as a field and cleared at the start of setMyShareData, so filling it again rebuilds the
     * four items rather than appending a second copy.
     */
    private List<MineIconBean> memberCenterList = new ArrayList<>();

    private IAppStringContract.IPresenter mCloudsBuyCenterPresenter;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without this registration onEventRefreshYjgXfq
        // would never be called.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("云吉购");
        GlideUtil.load(this, R.drawable.bg_mine_top2, mBinding.bgMineTop);
    }

    @Override
    protected void initData() {

        // The presenter must exist before refreshApis runs, because refreshApis dereferences it;
        // the activity passes itself so that results come back through getDataSuccess and onError.
        mCloudsBuyCenterPresenter = new CloudsBuyCenterPresenter(this);
        refreshApis(true);
        setMyShareData();
        // This screen shows one summary object rather than pages, so only pull-down refresh is
        // enabled and load more stays off.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, before the request has been answered,
                // and no loading dialog is shown for a pull refresh.
                mBinding.refreshLayout.finishRefresh();
                refreshApis(false);
            }
        });

    }

    private void refreshApis(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        mCloudsBuyCenterPresenter.getData(1);
    }

    private void setMyShareData() {
        memberCenterList.clear();
        memberCenterList.add(new MineIconBean("账户互转", "", R.drawable.ic_jfhz));

        memberCenterList.add(new MineIconBean("我的粉丝", "", R.drawable.ic_pc_fans));

        memberCenterList.add(new MineIconBean("账户升级", "", R.drawable.ic_sj));

        memberCenterList.add(new MineIconBean("邀请海报", "", R.drawable.ic_my_share_invite));

        // The icon list is set once and never resized here, so fixed size is declared and item
        // animations are turned off.
        mBinding.includeServer.rvMyShare.setHasFixedSize(true);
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

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id that the helper reports as a fast double click are
        // dropped before any screen is opened.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.llThq.getId()) {
            // Passes whatever text tvThq currently shows, which is the amount from the last
            // getDataSuccess, or the layout's default if no response has arrived yet.
            CloudsBuyThqDetailActivity.start(this, mBinding.tvThq.getText().toString());
        } else if (v.getId() == mBinding.llXfq.getId()) {
            WalletYjgActivity.start(this);
        } else if (v.getId() == mBinding.llFe.getId()) {
            CloudsBuyFeDetailActivity.start(this);
        } else if (v.getId() == mBinding.llDhq.getId()) {
            CloudsBuyDhqDetailActivity.start(this, mBinding.tvDhq.getText().toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes the screen but still hands the key to super, so the default back handling also
        // runs.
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

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_center;
    }

    @Override
    public void getDataSuccess(Object obj, int apiCode) {
        dismissLoadingDialog();
        // apiCode is not checked, and the cast assumes every successful result is a
        // CloudsBuyCenterInfo.
        CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) obj;

        // Builds the label line from up to three parts, and the two star parts are added only when
        // their count is above 0. For example, rules label A, president label B with star 2 and
        // management label C with star 0 give "A | B". An empty rules label with B present gives "
        // | B".
        StringBuffer stringBuffer=new StringBuffer();
        if (!TextUtils.isEmpty(info.getYjgLevelRulesLabel())) {
            stringBuffer.append(info.getYjgLevelRulesLabel());
        }
        if (!TextUtils.isEmpty(info.getYjgPresidentStarLabel())&&info.getYjgPresidentStar()>0) {
            stringBuffer.append(" | ");
            stringBuffer.append(info.getYjgPresidentStarLabel());
        }
        if (!TextUtils.isEmpty(info.getYjgManagementStarLabel())&&info.getYjgManagementStar()>0) {
            stringBuffer.append(" | ");
            stringBuffer.append(info.getYjgManagementStarLabel());
        }
        mBinding.tvUserLabel.setText(stringBuffer.toString());

        ViewUtil.setText(mBinding.tvUserAccount,info.getUserAccount());

        // A nickname N and phone P give "N | P"; an empty nickname leaves only the phone.
        StringBuffer stringBuffer2=new StringBuffer();
        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
            stringBuffer2.append(TCUserMgr.getInstance().getNickname());
            stringBuffer2.append(" | ");
        }
        stringBuffer2.append(info.getPhone());
        ViewUtil.setText(mBinding.tvUserPhone,stringBuffer2.toString());

        // Each wallet object may be null, and then its row keeps the text it already had instead
        // of being cleared.
        if (info.getYjgConsumptionPointsWallets()!=null) {
            ViewUtil.setText(mBinding.tvXfq,info.getYjgConsumptionPointsWallets().getAmount());

        }

        ViewUtil.setText(mBinding.tvFe,info.getYjgPortion());

        if (info.getYjgExchangeCertificateWallets()!=null) {
            ViewUtil.setText(mBinding.tvDhq,info.getYjgExchangeCertificateWallets().getAmount());

        }

        if (info.getYjgConsumptionCouponWallets()!=null) {
            ViewUtil.setText(mBinding.tvThq,info.getYjgConsumptionCouponWallets().getAmount());
        }

    }

    @Override
    public void onError(int apiCode) {
        dismissLoadingDialog();
        // Both indicators are finished as failed, so a pull that errors does not end in a success
        // state.
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
        // Runs on every resume, but checkRefreshApis only sends a request when an event has been
        // received since the last refresh.
        checkRefreshApis();
    }

    @Subscribe
    public void onEventRefreshYjgXfq(RefreshYjgXfqApiEvent refreshYjgXfqApiEvent) {
        if (refreshYjgXfqApiEvent != null) {
            // Only records that a refresh is due; the request itself waits for the next onResume,
            // so it is not sent while the screen is in the background.
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    private boolean hasRefreshApis4RechargeSuccess;

    private void checkRefreshApis() {
        if (hasRefreshApis4RechargeSuccess) {
            if (AliUtil.isNetworkConnected()) {
                // The flag is cleared only when the network is connected, so a pending refresh
                // survives offline resumes and runs on the first connected one.
                hasRefreshApis4RechargeSuccess = false;
                refreshApis(false);
            }
        }
    }
}
