/*
 * Shows the signed-in user's store: name, level, address, phone, opening time and an optional
 * store-image banner. start opens the screen only for a logged-in user and otherwise posts a
 * LoginEvent. initView sets the layout through data binding, initData shows a loading dialog and
 * asks the presenter for status 11, and getDataSuccess fills the bound views from the returned
 * data. The loading dialog is dismissed on both success and error.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.BannerStringBean;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.MyStoreCompanyPresenter;
import com.prirevo.app.databinding.ActivityMyStoreCompanyBinding;
import com.prirevo.app.mine.bean.StoreCompanyBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的店铺
 **/
public class MyStoreCompanyActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Created in initView and used for every view access in this activity.
     */
    private ActivityMyStoreCompanyBinding mBinding;
    private IAppStringContract.IPresenter mMyStoreCompanyPresenter;

    /**
     * The context is cast to Activity to turn off the transition animation, so a caller must pass
     * an Activity or the cast throws ClassCastException.
     */
    public static void start(Context context) {
        if (TCUserMgr.getInstance().isLogin()) {
            context.startActivity(new Intent(context, MyStoreCompanyActivity.class));
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_store_company;
    }

    @Override
    protected void initView() {
        // The layout is inflated through data binding so that mBinding gives typed access to the
        // header and store views.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.layoutHeader.tvHeaderTitle.setText("我的店");

        LogStatisticsUtils.pageLog(this);
        AliUtil.showNetError();
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mMyStoreCompanyPresenter = new MyStoreCompanyPresenter(this);
        // Request code 11 is the same value getDataSuccess checks before casting the result.
        mMyStoreCompanyPresenter.getData(11);
    }

    @Override
    public void initListener() {
        mBinding.layoutHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.layoutHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    public void getDataSuccess(Object object, int status) {
        dismissLoadingDialog();
        if (status == 11) {
            StoreCompanyBean.DataBean data = (StoreCompanyBean.DataBean) object;

            ViewUtil.setText(mBinding.tvStoreName, data.getStoreName());
            // The level text is the store level name followed by the rules level name when that
            // one is non-empty, joined with no separator; for example "A" and "B" give "AB".
            StringBuffer levNameStr = new StringBuffer();
            levNameStr.append(data.getNewBagStoreRulesLevelName());
            String levName = data.getNewBagRulesLevelName();
            if (!TextUtils.isEmpty(levName)) {
                levNameStr.append(levName);
            }
            ViewUtil.setText(mBinding.tvLevelName, "等级：", levNameStr.toString());
            ViewUtil.setText(mBinding.tvDetailedAddress, "地址：", data.getDetailedAddress());
            ViewUtil.setText(mBinding.tvStorePhone, "电话：", data.getStorePhone());
            ViewUtil.setText(mBinding.tvOpenShopTime, "开店时间：", data.getOpenShopTime());
            // The banner list holds one entry when the store image URL is non-empty and none
            // otherwise.
            List<BannerStringBean> signUrlList = new ArrayList<>();
            String signUrl = data.getStoreImage();
            if (!TextUtils.isEmpty(signUrl)) {
                signUrlList.add(new BannerStringBean(signUrl));
            }
            setBanner(signUrlList);
        }
    }

    private void setBanner(List<BannerStringBean> signUrlList) {
        // With an image, the banner gets an error placeholder and a 355 by 193 size from dimension
        // resources, then is shown; without one it is hidden.
        if (ListUtil.isNotEmpty(signUrlList)) {
            mBinding.storeCompanyBanner.setErrorResId(R.drawable.img_default_shape_355_150_r6)
                    .setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_355), ResourceUtil.getPx(R.dimen.sw_px_193))
                    .setBanner(R.layout.image_app_x_banner_h193_r4, signUrlList);

            ViewUtil.showViews(mBinding.storeCompanyBanner);
        } else {
            ViewUtil.goneViews(mBinding.storeCompanyBanner);
        }
    }

    /**
     * Only the dialog is dismissed; the store views keep the text from the layout.
     */
    @Override
    public void onError(int status) {
        dismissLoadingDialog();
    }

}
