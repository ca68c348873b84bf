/*
 * Shows a tabbed pager of CloudsBuyListFragment pages under a title taken from the intent.
 * initData asks CloudsBuyIndexPresenter for the tab list using the intent's id. getDataSuccess
 * turns each returned tab into a tab title plus a fragment built from that tab's id, then rebuilds
 * the pager adapter and the tab strip. currentPosition, kept up to date by the tab callback,
 * chooses which page is shown after each rebuild.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.contract.CloudsBuyIndexPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.fragment2.CloudsBuyListFragment;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyIndexActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private SlidingTabLayout tabTaoBaoIndex;
    private CanScrollViewPager vpTaoBaoIndex;

    /**
     * Holds the last tab selected through the tab callback; it starts at 0 and is applied again
     * whenever getDataSuccess rebuilds the pager.
     */
    private int currentPosition;

    private List<CloudsBuyListFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleIds = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private String id;
    private String title;


    private IAppStringContract.IPresenter mCloudsBuyIndexPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_index;
    }

    @Override
    public void initBundleData(Intent intent) {
        // id is the value passed to the presenter, and title fills the header; a missing title
        // shows as empty text.
        id = intent.getStringExtra("key_value");
        title = intent.getStringExtra("key_arg_title");
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);

        tv_header_title.setText(TextUtils.isEmpty(title) ? "" : title);

        tabTaoBaoIndex = (SlidingTabLayout) findViewById(R.id.tabTaoBaoIndex);
        vpTaoBaoIndex = (CanScrollViewPager) findViewById(R.id.vpTaoBaoIndex);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mCloudsBuyIndexPresenter = new CloudsBuyIndexPresenter(this);
        // Passes 1 as the first argument; getDataSuccess ignores its responseType, so any
        // successful reply is treated as the tab list.
        mCloudsBuyIndexPresenter.getData(1, id);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tabTaoBaoIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // AliUtil.showNetError runs on every resume, including the first one after creation.
        AliUtil.showNetError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(Object data, int responseType) {
        dismissLoadingDialog();
        // data is expected to be a List of TabStringBean, and the cast itself is unchecked. Both
        // lists are cleared so that a repeated reply replaces the tabs rather than appending to
        // them.
        List<TabStringBean> tabList = (List<TabStringBean>) data;
        mTitleIds.clear();
        lazyFragments.clear();

        for (int i = 0; i < tabList.size(); i++) {
            mTitleIds.add(tabList.get(i).getName());

            CloudsBuyListFragment fragment = CloudsBuyListFragment.newInstance(tabList.get(i).getId());
            lazyFragments.add(fragment);
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpTaoBaoIndex.setAdapter(mSectionsPagerAdapter);
        // Setting the offscreen limit to the page count keeps every tab's fragment alive once it
        // is created; for example, five tabs keep all five pages.
        vpTaoBaoIndex.setOffscreenPageLimit(lazyFragments.size());
        // Restores the last selected tab on both the pager and the tab strip.
        vpTaoBaoIndex.setCurrentItem(currentPosition);
        tabTaoBaoIndex.setViewPager(currentPosition, vpTaoBaoIndex, mTitleIds.toArray(new String[mTitleIds.size()]));
        tabTaoBaoIndex.setCurrentTab(currentPosition);
    }

    @Override
    public void onError(int responseType) {
        // A failure only closes the loading dialog; tabs from any earlier reply stay as they were.
        dismissLoadingDialog();
    }
}
