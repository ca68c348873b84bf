/*
 * Shows a prepaid balance passed in by the caller, together with distribution info: star level,
 * level name, referrer points and term points. getApiData asks NewRetailPresenter for types 1, 7
 * and 8. The type-1 answer fills the stars, stores newRetailRuleId and then requests type 4, a
 * level list whose entry with that id supplies the level name. The activity is registered with
 * EventBus from initView until onDestroy. A recharge-success event, or a pay-result event
 * reporting success, sets hasRefreshApis, and the next onResume reloads everything after two
 * seconds. The buttons open the recharge page and two list pages by route path.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.NewRetailRuleListBean;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.NewRetailPresenter;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预存金（消费）
 */
public class PrepaidDepositActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private TextView tvGoRechargeBtn;
    private TextView tvPrepaidDepositAmount;
    //--------------------------信息begin-----------------------------
    private TextView tvNewRetailReferrerIntegral;//推荐人积分
    private TextView tvNewRetailTermIntegral;//期数积分
    private TextView tvNewRetailRuleName;//分销级别名称

    private TextView tvNewRetailStar0;
    private AppCompatImageView vNewRetailStar1;
    private AppCompatImageView vNewRetailStar2;
    private AppCompatImageView vNewRetailStar3;
    private AppCompatImageView vNewRetailStar4;
    private AppCompatImageView vNewRetailStar5;
    private AppCompatImageView vNewRetailStar6;

    private TextView tvNewRetailIncomeExpenses;
    private TextView tvNewRetailRechargeRecord;
    //--------------------------信息end-----------------------------
    private String mAmount;

    private IAppStringContract.IPresenter mNewRetailPresenter;
    /**
     * Set by the type-1 answer and matched by the type-4 answer, which is why type 4 is only
     * requested after type 1 succeeds.
     */
    private String newRetailRuleId;//分销级别

    /**
     * Set by either event handler and cleared only when the delayed reload actually runs.
     */
    private boolean hasRefreshApis;

    @Override
    public void initBundleData(Intent intent) {
        mAmount = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prepaid_deposit;
    }

    @Override
    protected void initView() {
        // Needed so the two @Subscribe methods receive events; matched by unregister in onDestroy.
        EventBus.getDefault().register(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        tvGoRechargeBtn = findViewById(R.id.tvGoRechargeBtn);
        tvPrepaidDepositAmount = findViewById(R.id.tvPrepaidDepositAmount);
        //--------------------------信息begin-----------------------------
        tvNewRetailReferrerIntegral = findViewById(R.id.tvNewRetailReferrerIntegral);
        tvNewRetailTermIntegral = findViewById(R.id.tvNewRetailTermIntegral);
        tvNewRetailRuleName = findViewById(R.id.tvNewRetailRuleName);

        tvNewRetailStar0 = findViewById(R.id.tvNewRetailStar0);
        vNewRetailStar1 = findViewById(R.id.vNewRetailStar1);
        vNewRetailStar2 = findViewById(R.id.vNewRetailStar2);
        vNewRetailStar3 = findViewById(R.id.vNewRetailStar3);
        vNewRetailStar4 = findViewById(R.id.vNewRetailStar4);
        vNewRetailStar5 = findViewById(R.id.vNewRetailStar5);
        vNewRetailStar6 = findViewById(R.id.vNewRetailStar6);

        tvNewRetailIncomeExpenses = findViewById(R.id.tvNewRetailIncomeExpenses);
        tvNewRetailRechargeRecord = findViewById(R.id.tvNewRetailRechargeRecord);
        //--------------------------信息end-----------------------------

        tv_header_title.setText("新零售中心");

        // Created in initView so that it exists when initData calls getApiData.
        mNewRetailPresenter = new NewRetailPresenter(this);
    }

    @Override
    protected void initData() {
        //--------去除人民币符号----------
        if (!TextUtils.isEmpty(mAmount)) {
            // For example, "¥ 128.50" becomes "128.50".
            mAmount = mAmount.replaceAll("¥", "").trim();
        }
        ViewUtil.setText(tvPrepaidDepositAmount, mAmount);

        getApiData();

    }

    private void getApiData() {
        // The first answer to arrive, or any error, dismisses this dialog.
        showLoadingDialog();
        mNewRetailPresenter.getData(1);
        /**
         * 期数积分和推荐人积分
         */
        mNewRetailPresenter.getData(7);
        mNewRetailPresenter.getData(8);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvGoRechargeBtn.setOnClickListener(this);
        tvNewRetailIncomeExpenses.setOnClickListener(this);
        tvNewRetailRechargeRecord.setOnClickListener(this);
    }

    private void setViewData(MineInfoBean.DataBean mData) {
        newRetailRuleId = mData.getNewRetailRuleId();
        //分销星级
        ViewUtil.goneViews(tvNewRetailStar0, vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4, vNewRetailStar5, vNewRetailStar6);
        int starCount = ParseUtil.parseInt(mData.getStar());
        switch (starCount) {
            case 0:
                ViewUtil.showViews(tvNewRetailStar0);
                break;
            case 1:
                ViewUtil.showViews(vNewRetailStar1);
                break;
            case 2:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2);
                break;
            case 3:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3);
                break;
            case 4:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4);
                break;
            case 5:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4, vNewRetailStar5);
                break;
            case 6:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4, vNewRetailStar5, vNewRetailStar6);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
            KeyboardUtil.hideKeyboard(fl_header_back);
        } else if (id == R.id.tvGoRechargeBtn) {//去充值
            // Without network the recharge page is not opened.
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // Repeated taps within the fast-click window, keyed by this view's id, are ignored.
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            ARouterUtils.navigation("/app/yyl/NewRetailRechargeActivity");
        } else if (id == R.id.tvNewRetailIncomeExpenses) {//收支明细
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            Bundle bundle = new Bundle();
            bundle.putString("key_activity_title", "收支明细");
            bundle.putInt("key_header_type", 1);
            // Both list pages use the same route. Flag 10 here and flag 9 for recharge records,
            // together with the title, tell them apart.
            bundle.putInt("key_activity_flag", 10);
            ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle);
        } else if (id == R.id.tvNewRetailRechargeRecord) {//充值记录
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            Bundle bundle = new Bundle();
            bundle.putString("key_activity_title", "充值记录");
            bundle.putInt("key_header_type", 1);
            bundle.putInt("key_activity_flag", 9);
            ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle);
        }
    }

    @Subscribe
    public void onWxPayResultEvent(RechargeSuccessEvent event) {
        if (null != event) {
            hasRefreshApis = true;
        }
    }

    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        if (null != event && event.isPaySuccess()) {
            hasRefreshApis = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkRefreshApis();
    }

    private void checkRefreshApis() {
        if (hasRefreshApis && AliUtil.isNetworkConnected()) {
            // Runs two seconds later. The flag is cleared inside the runnable, not when it is
            // posted.
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    hasRefreshApis = false;
                    getApiData();
                }
            }, 2000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        // The dialog is closed on any success type, so whichever of types 1, 7 and 8 answers first
        // closes it.
        dismissLoadingDialog();
        if (type == 1) {
            /**
             * 分销信息
             */
            setViewData((MineInfoBean.DataBean) t);
            /**
             * 分销等级列表
             */
            mNewRetailPresenter.getData(4);
        } else if (type == 4) {
            /**
             * 分销等级列表
             */
            List<NewRetailRuleListBean> dataList = (List<NewRetailRuleListBean>) t;
            // Stops at the first entry whose id equals newRetailRuleId. If nothing matches, the
            // level name view keeps its previous text.
            for (int i = 0; i < dataList.size(); i++) {
                if (StringUtil.equals(dataList.get(i).getId(), newRetailRuleId)) {
                    ViewUtil.setText(tvNewRetailRuleName, dataList.get(i).getLevel());
                    break;
                }
            }
        } else if (type == 7) {//推荐人积分
            // The string result goes through StringUtil.replaceSurplusZero before it is shown;
            // type 8 below does the same.
            ViewUtil.setText(tvNewRetailReferrerIntegral, StringUtil.replaceSurplusZero((String) t));
        } else if (type == 8) {//期数积分
            ViewUtil.setText(tvNewRetailTermIntegral, StringUtil.replaceSurplusZero((String) t));
        }
    }

    @Override
    public void onError(int e) {
        // Errors only close the dialog; every view keeps the text it had before.
        dismissLoadingDialog();
    }
}
