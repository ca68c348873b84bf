/*
 * Shows the user's red packet amount above a pager of three MyRedPacketFragment pages. initView
 * inflates the data-binding layout and sets the header title. initData creates a
 * MyRedPacketPresenter, requests data with request id 5, then builds the tabs. The presenter
 * answers through getDataSuccess, which writes the amount into the header. Tab titles and
 * fragments are built in the same loop, so they line up by index, and selecting a page asks that
 * page's fragment to run checkListEmpty.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.model.RedPacketInfoBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MyRedPacketPresenter;
import com.prirevo.app.databinding.ActivityMyRedPacketBinding;
import com.prirevo.app.ui.fragment.MyRedPacketFragment;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyRedPacketActivity extends BaseActivity implements View.OnClickListener,
        IAppStringContract.IView {
    /**
     * Tab titles, tab beans and fragments are parallel lists: index i in each describes the same
     * page.
     */
    private List<String> mTabList=new ArrayList<>();
    private List<TabStringBean> mTitleIds=new ArrayList<>();
    private List<MyRedPacketFragment> lazyFragments=new ArrayList<>();
    private ActivityMyRedPacketBinding mBinding;
    private BasePagerAdapter mSectionsPagerAdapter;
    private IAppStringContract.IPresenter mRedPacketZonePresenter;
    /**
     * Starts the screen with no extras, which is why initBundleData reads nothing.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MyRedPacketActivity.class));
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_red_packet;
    }

    @Override
    protected void initView() {
        // mBinding is set here and dereferenced by setTopTab and getDataSuccess, so this must run
        // before either of them.
        mBinding= DataBindingUtil.setContentView(this,layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("我的红包");
    }

    @Override
    protected void initData() {
        mRedPacketZonePresenter=new MyRedPacketPresenter(this);
        // Id 5 is the value getDataSuccess checks for; a response carrying any other id is ignored
        // there.
        mRedPacketZonePresenter.getData(5);
        setTopTab();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestId) {
        if (5==requestId){
            // The cast assumes the presenter delivers a RedPacketInfoBean for id 5; any other type
            // would throw ClassCastException here.
            RedPacketInfoBean bean=(RedPacketInfoBean) data;
            ViewUtil.setText(mBinding.tvRedPacketAmount, StringUtil.replaceSurplusZero(bean.getAmount()));
        }
    }

    @Override
    public void onError(int requestId) {

    }
    private void setTopTab(){
        // Fragments and tab beans are cleared first so that a repeated call does not stack
        // duplicate pages.
        lazyFragments.clear();
        mTitleIds.clear();
        mTitleIds.add(new TabStringBean(0,"全部"));
        mTitleIds.add(new TabStringBean(1,"增加"));
        mTitleIds.add(new TabStringBean(2,"兑换"));
        // For each bean, the title goes to the tab list and a fragment is created from the bean's
        // position; for example, index 1 gives the tab "增加" and a fragment built with position 1.
        for (int i=0;i<mTitleIds.size();i++){
            this.mTabList.add(mTitleIds.get(i).getTitle());
            lazyFragments.add(MyRedPacketFragment.newInstance(mTitleIds.get(i).getPosition()));
        }
        mSectionsPagerAdapter=new BasePagerAdapter<>(getSupportFragmentManager(),lazyFragments);
        mBinding.viewPager.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count (3), so every page stays alive and switching tabs does
        // not recreate fragments.
        mBinding.viewPager.setOffscreenPageLimit(lazyFragments.size());
        mBinding.viewPager.setCurrentItem(0);
        // The tab strip starts on index 0, matching setCurrentItem above. Its titles come from
        // mTabList in the same order as lazyFragments.
        mBinding.bbsHomeTabType.setViewPager(0,mBinding.viewPager,mTabList.toArray(new String[mTabList.size()]));
        mBinding.bbsHomeTabType.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelectedEvent(int position) {
                // getItem's result is null-checked, so a position with no fragment is skipped
                // instead of crashing.
                MyRedPacketFragment lazyFragment = ListUtil.getItem(lazyFragments,position);
                if (null != lazyFragment) {
                    lazyFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int position) {

            }
        });
        dismissLoadingDialogDelayed();
    }
}
