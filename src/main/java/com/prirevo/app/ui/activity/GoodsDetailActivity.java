/*
 * Shows a goods detail page: it asks a presenter for the detail model of one goods id, then hosts
 * a single fragment chosen from the reply in a ViewPager. initBundleData must run before initData,
 * because initData copies goodsId into the request parameters. Both getDataSuccess and onError end
 * in initFragment, which builds the adapter and sets currentFragment. Window focus changes are
 * then passed to that fragment when it is a SelfPrdDetailFragment.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.bean.model.SelfPrdDetailModel;
import com.prirevo.app.contract.GoodsDetailPresenter;
import com.prirevo.app.contract.IGoodsDetailContract;
import com.prirevo.app.ui.fragment.GroupDbGoodsDetailFragment;
import com.prirevo.app.ui.fragment.SelfPrdDetailFragment;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements IGoodsDetailContract.IView {
    private ViewPager vpSelfGoodsDetailFragment;
    private IGoodsDetailContract.IPresenter mGoodsDetailPresenter;
    private ConstraintLayout clBody;

    private BasePagerAdapter mSectionsPagerAdapter;

    /**
     * Each call to initFragment adds one fragment here, and the page always shows index 0.
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();

    private GoodsDetailPresenter.ApiParams mPrdDetailParams;

    /**
     * Stays null until the first reply or error, so focus changes before that are ignored.
     */
    private LazyFragment currentFragment;

    private String goodsId, videoId, categoryId;

    /**
     * Only SelfPrdDetailFragment receives this flag; GroupDbGoodsDetailFragment is created without
     * it.
     */
    private boolean handbagMonthFinishDetail;

    @Override
    protected int initLayoutId() {
        // The status bar is set up before the layout id is returned, so it is in place when the
        // content view is created.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);

        goodsId = intent.getStringExtra("key_prd_id");
        videoId = intent.getStringExtra("key_vidoe_id");
        categoryId = intent.getStringExtra("key_category_id");
        handbagMonthFinishDetail = intent.getBooleanExtra("key_handbag_month_finish_detail", false);

        // Missing ids become empty strings, so the request and both fragments get non-null values;
        // categoryId is not defaulted and may stay null.
        if (goodsId == null) {
            goodsId = "";
        }

        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void initView() {
        AliUtil.showNetError();
        vpSelfGoodsDetailFragment = findViewById(R.id.vpSelfGoodsDetailFragment);
        clBody = findViewById(R.id.clBody);
        // With fitsSystemWindows(false) the content can draw under the status bar, so the status
        // bar height is added as top padding.
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void initData() {
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mPrdDetailParams = new GoodsDetailPresenter.ApiParams();
        mPrdDetailParams.goodsId = goodsId;

        showLoadingDialog();
        // Type 1 is the only type getDataSuccess acts on; the loading dialog shown above is
        // dismissed in either callback.
        mGoodsDetailPresenter.getData(1, mPrdDetailParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (currentFragment != null) {
            if (currentFragment instanceof GroupDbGoodsDetailFragment) {
            } else if (currentFragment instanceof SelfPrdDetailFragment) {
                ((SelfPrdDetailFragment) currentFragment).onWindowFocusChanged(hasFocus);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataSuccess(Object response, int type) {
        dismissLoadingDialog();
        lazyFragments.clear();
        if (type == 1) {
            initFragment((SelfPrdDetailModel) response);
        }

    }

    /**
     * A null model means the detail request failed, so the plain fragment is built from the intent
     * ids alone. Otherwise isGroupDbGoods picks the fragment, and the model is converted before it
     * is passed on.
     */
    private void initFragment(SelfPrdDetailModel prdDetailModel) {
        if (prdDetailModel == null) {
            //获取详情失败,视为不是拼团商品
            SelfPrdDetailFragment mNormalSelfPrdDetailFragment = SelfPrdDetailFragment.newInstance(goodsId, videoId, categoryId, handbagMonthFinishDetail);
            lazyFragments.add(mNormalSelfPrdDetailFragment);
        } else {
            if (prdDetailModel.isGroupDbGoods()) {
                // 表示 是拼团商品(有拼团模块)
                GroupDbGoodsDetailFragment mGroupDbGoodsDetailFragment = GroupDbGoodsDetailFragment.newInstance(goodsId, videoId, GoodsDetailModelToData.selfModelToData(prdDetailModel));
                lazyFragments.add(mGroupDbGoodsDetailFragment);
            } else {
                // 表示 不是拼团商品(没有有拼团模块)
                SelfPrdDetailFragment mNormalSelfPrdDetailFragment = SelfPrdDetailFragment.newInstance(goodsId, videoId, categoryId, GoodsDetailModelToData.selfModelToData(prdDetailModel), handbagMonthFinishDetail);
                lazyFragments.add(mNormalSelfPrdDetailFragment);
            }
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpSelfGoodsDetailFragment.setAdapter(mSectionsPagerAdapter);
        // The limit equals the list size, here 1, so every hosted fragment stays alive.
        vpSelfGoodsDetailFragment.setOffscreenPageLimit(lazyFragments.size());
        ViewUtil.showViews(vpSelfGoodsDetailFragment);

        vpSelfGoodsDetailFragment.setCurrentItem(0);
        currentFragment = lazyFragments.get(0);

    }

    @Override
    public void onError(int errorCode) {
        // A failed request still shows a page, the plain detail fragment without model data.
        dismissLoadingDialog();
        initFragment(null);
    }

}
