/*
 * Shows flash-sale time slots as tabs over a ViewPager, with one fragment per slot, and opens on
 * the slot that best fits the current time. getSecKillStartPosition must run first in initData,
 * because it loads mTabList, builds lazyFragments in the same order and sets each slot's status.
 * Only then are the tab layout and the pager adapter built from those lists. Tapping a tab moves
 * the pager to the same index, and the header back button finishes the activity.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PromotionSecKillTabBean;
import com.prirevo.app.data.JsonData;
import com.prirevo.app.ui.fragment.MorePromotionSecKillFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.SecKillTabLayout;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class MorePromotionSecKillActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager vpMorePromotionSecKill;
    /**
     * Replaced in getSecKillStartPosition by the list from JsonData, whose beans are then changed
     * in place and handed to the tab layout.
     */
    private List<PromotionSecKillTabBean> mTabList = new ArrayList<>();
    private SecKillTabLayout mSecKillTab;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Holds one fragment per tab, in tab order, so a pager index equals a tab index. The list is
     * only appended to, never cleared, so it stays aligned with mTabList only while
     * getSecKillStartPosition runs once.
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more_promotion_sec_kill;
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        vpMorePromotionSecKill = (ViewPager) findViewById(R.id.vpMorePromotionSecKill);
        mSecKillTab = (SecKillTabLayout) findViewById(R.id.mSecKillTab);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(MorePromotionSecKillActivity.this);
    }

    /**
     * Returns the index of the first running slot, else the first slot not yet started, else 0.
     * For slots 10:00–12:00, 12:00–14:00 and 14:00–16:00, at 13:00 the statuses are 0, 1, 2 and it
     * returns 1. At 09:00 it returns 0 because the first slot has not started. At 17:00 every slot
     * has ended and the fallback gives 0.
     */
    private int getSecKillStartPosition() {
        long currentSystemTime = SystemTimeUtil.getLongCurrentTime();
        mTabList = JsonData.getPromotionSecKillTab();
        int startPosition = -1;
        int tomorrowPosition = -1;
        // Every slot is read as today's date. The trailing space separates the date part from the
        // slot's own time text before dateToMillis parses the joined string.
        String todayDate = DateUtil.millisToYmdDate(currentSystemTime) + " ";
        for (int index = 0; index < mTabList.size(); index++) {
            PromotionSecKillTabBean merChantPrdSecKillTabBean = mTabList.get(index);
            // Overwrites the bean's time strings with full date-time text. These same beans reach
            // the tab layout through setTabView.
            merChantPrdSecKillTabBean.startTime = todayDate + merChantPrdSecKillTabBean.startTime;
            merChantPrdSecKillTabBean.endTime = todayDate + merChantPrdSecKillTabBean.endTime;
            long startTime = DateUtil.dateToMillis(merChantPrdSecKillTabBean.startTime);
            long endTime = DateUtil.dateToMillis(merChantPrdSecKillTabBean.endTime);
            MorePromotionSecKillFragment morePromotionSecKillFragment = MorePromotionSecKillFragment.newInstance(merChantPrdSecKillTabBean.hourType, startTime, endTime);
            lazyFragments.add(morePromotionSecKillFragment);
            // status: 1 = running, 0 = ended, 2 = not started yet
            if (currentSystemTime >= startTime && currentSystemTime < endTime) {
                merChantPrdSecKillTabBean.secKillStatus = 1;
                // If slots overlap, only the earliest running one is chosen.
                if (startPosition == -1) {
                    startPosition = index;
                }
            } else if (currentSystemTime >= endTime) {
                merChantPrdSecKillTabBean.secKillStatus = 0;
            } else {
                merChantPrdSecKillTabBean.secKillStatus = 2;
                // Despite its name, this keeps the first slot of today that has not started yet.
                if (tomorrowPosition == -1) {
                    tomorrowPosition = index;
                }
            }
        }
        if (startPosition != -1) {
            return startPosition;
        } else if (tomorrowPosition != -1) {
            return tomorrowPosition;
        } else {
            return 0;
        }
    }

    @Override
    protected void initData() {
        int startPosition = getSecKillStartPosition();
        // The same index selects this tab and, at the end of initData, the pager page, so both
        // start on the same slot.
        mSecKillTab.setSelectedPosition(startPosition).setTabView(mTabList).setOnTabClickListener(new SecKillTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                vpMorePromotionSecKill.setCurrentItem(position);
            }
        });
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpMorePromotionSecKill.setAdapter(mSectionsPagerAdapter);
        // Setting the limit to the page count keeps every slot's fragment alive once created, so
        // switching tabs does not rebuild it.
        vpMorePromotionSecKill.setOffscreenPageLimit(lazyFragments.size());
        vpMorePromotionSecKill.setCurrentItem(startPosition);
        tv_header_title.setText("");
    }

    @Override
    public void initBundleData(Intent mIntent) {

    }

    @Override
    public void onClick(View v) {
        // Clicks on the same view id that come too quickly after the previous one are ignored.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
