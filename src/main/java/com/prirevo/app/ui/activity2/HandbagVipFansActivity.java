/*
 * Shows the user's fans in two tabs, VIP fans and ordinary fans, each backed by its own list
 * fragment in a ViewPager linked to a SlidingTabLayout. Header counts arrive as
 * HandbagFansNumEvent posts; they are cached per kind and shown only for the tab currently
 * selected, and switching tabs re-renders from that cache and asks the new fragment to check
 * whether its list is empty. The ordinary-fans tab shows a search button whose dialog posts a
 * SearchHandbagFansEvent with the entered phone number on the EventBus.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.msg.HandbagFansNumEvent;
import com.prirevo.app.bean.msg.SearchHandbagFansEvent;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui.fragment2.HandbagFansListFragment;
import com.prirevo.app.ui.fragment2.HandbagVipFansListFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包包VIP粉丝管理页面
 */
public class HandbagVipFansActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_header_title, tvFansNum, tvFansCount, tvFansDesc;
    private AppCompatImageView iv_header_btn;
    private FrameLayout fl_header_back;
    /**
     * Cached header values: vipFansNum and fansNum are kept apart per kind, but both kinds of
     * event write the same fansCount, so the most recent event's count shows on either tab.
     */
    private String fansCount, vipFansNum, fansNum;
    private SlidingTabLayout handbagFansLayout;
    private CanScrollViewPager vpMyHandbagFans;
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Index of the selected tab, starting at 0; event handling uses it to decide whether a new
     * count is shown at once.
     */
    private int currentTabIndex;
    /**
     * Set each time the search dialog binds its view, so the button handlers read the field of the
     * dialog that is open.
     */
    private EditText etFansPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, HandbagVipFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_hangbad_fans;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Registered here and unregistered in onDestroy so onHandbagFansNumEvent receives counts
        // while the screen exists.
        EventBus.getDefault().register(this);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvFansNum = (TextView) findViewById(R.id.tvFansNum);
        tvFansCount = (TextView) findViewById(R.id.tvFansCount);
        tvFansDesc = (TextView) findViewById(R.id.tvFansDesc);
        iv_header_btn = (AppCompatImageView) findViewById(R.id.iv_header_btn);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        handbagFansLayout = (SlidingTabLayout) findViewById(R.id.handbagFansLayout);//tab
        vpMyHandbagFans = (CanScrollViewPager) findViewById(R.id.vpMyHandbagFans);
        tv_header_title.setText("我的粉丝");
    }

    @Override
    protected void initData() {
        // The search button starts hidden because the VIP tab at index 0 is selected first.
        ViewUtil.goneViews(iv_header_btn);
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "VIP粉丝"));
        mTitleIds.add(new TabStringBean(1, "普通粉丝"));
        // Position 0 gets the VIP list and each later position the ordinary list, so titles and
        // fragments stay at matching indexes.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean titleBean = mTitleIds.get(i);
            if (i == 0) {
                lazyFragments.add(HandbagVipFansListFragment.newInstance());
            } else {
                lazyFragments.add(HandbagFansListFragment.newInstance());
            }
            mTitleStringList.add(titleBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpMyHandbagFans.setAdapter(mSectionsPagerAdapter);
        // Every page stays loaded, so switching tabs does not recreate a fragment.
        vpMyHandbagFans.setOffscreenPageLimit(lazyFragments.size());
        vpMyHandbagFans.setCurrentItem(currentTabIndex);
        handbagFansLayout.setViewPager(currentTabIndex, vpMyHandbagFans, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        handbagFansLayout.setCurrentTab(currentTabIndex);
        handbagFansLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // The index is updated first so that events arriving later compare against the new
                // tab.
                currentTabIndex = position;
                if (position == 0) {
                    setFansNumInfo(true, fansCount, vipFansNum);
                    ViewUtil.goneViews(iv_header_btn);
                } else {
                    setFansNumInfo(false, fansCount, fansNum);
                    ViewUtil.showViews(iv_header_btn);
                }
                // The null check covers a position that has no fragment in the list.
                BaseCheckListEmptyFragment baseFragment = ListUtil.getItem(lazyFragments, position);
                if (null != baseFragment) {
                    baseFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrolledEvent(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int i) {

            }
        });
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        iv_header_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        } else if (v.getId() == R.id.iv_header_btn) {
            showSearchPopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示搜索窗口
     */
    private void showSearchPopup() {
        FragmentCustomDialog fragmentCustomDialog = FragmentCustomDialog.build(HandbagVipFansActivity.this, R.layout.layout_search_fans_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                TextView btn_selectNegative = (TextView) v.findViewById(R.id.btn_selectNegative);
                etFansPhone = (EditText) v.findViewById(R.id.etFansPhone);
                final TextView btn_selectPositive = (TextView) v.findViewById(R.id.btn_selectPositive);
                btn_selectNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtil.hideKeyboard(etFansPhone.getWindowToken());
                        dialog.doDismiss();
                    }
                });
                btn_selectPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = etFansPhone.getText().toString().trim();
                        // An empty phone keeps the dialog open with a hint; otherwise the search
                        // is posted only when the network check passes, and the dialog closes
                        // either way.
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showBlackToast("请输入手机号");
                            return;
                        }
                        if (PlatformUtil.checkNetworkIsOk()) {
                            EventBus.getDefault().post(new SearchHandbagFansEvent(phone));
                        }
                        KeyboardUtil.hideKeyboard(etFansPhone.getWindowToken());
                        dialog.doDismiss();
                    }
                });
            }
        });
        // Consuming the back key and disabling cancel leaves the two buttons as the only way to
        // close the dialog.
        fragmentCustomDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        fragmentCustomDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        fragmentCustomDialog.setCancelable(false);
        fragmentCustomDialog.show();
    }

    @Subscribe
    public void onHandbagFansNumEvent(HandbagFansNumEvent event) {
        if (null != event) {
            // Each kind updates its own cached number, and the header changes only if the matching
            // tab is showing; otherwise the value waits for the next tab switch.
            if (event.isVip()) {
                fansCount = event.getCount();
                vipFansNum = event.getFansNum();
                if (currentTabIndex == 0) {
                    setFansNumInfo(true, fansCount, vipFansNum);
                }
            } else {
                fansCount = event.getCount();
                fansNum = event.getFansNum();
                if (currentTabIndex == 1) {
                    setFansNumInfo(false, fansCount, fansNum);
                }
            }
        }
    }

    private void setFansNumInfo(boolean isVip, String fansCount, String fansNum) {
        // Null or empty values are displayed as 0.
        if (TextUtils.isEmpty(fansCount)) {
            fansCount = "0";
        }
        if (TextUtils.isEmpty(fansNum)) {
            fansNum = "0";
        }
        if (isVip) {
            tvFansDesc.setText("VIP");
        } else {
            tvFansDesc.setText("普通");
        }
        tvFansCount.setText(fansCount);
        tvFansNum.setText(fansNum);
    }

}
