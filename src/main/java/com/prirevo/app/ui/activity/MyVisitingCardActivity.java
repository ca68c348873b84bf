/*
 * Shows a titled screen whose ViewPager holds a single card fragment, and handles leaving the
 * screen. Setup is split across base-activity hooks: initLayoutId styles the status bar and
 * supplies the layout, initView binds the views, initData builds the pager, and initListener wires
 * the header button. initData and initListener use views found in initView, so they depend on it
 * having run first. The hardware back key goes through onBackPressed so the video player can take
 * it, while the header button finishes directly.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.prirevo.app.R;
import com.prirevo.app.ui.fragment.MyVisitingCardFragment;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.StatusBarUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyVisitingCardActivity extends BaseActivity implements View.OnClickListener {


    private FrameLayout fl_header_back;
    private TextView    tv_header_title;
    private ViewPager   vpVisitingCard;

    private BasePagerAdapter        mSectionsPagerAdapter;
    /**
     * Holds the pager's pages; it is filled once in initData, and its size also sets the offscreen
     * limit.
     */
    private List<LazyFragment>      lazyFragments = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        StatusBarUtils.translucent(getWindow(), 0xFFFFFF);
        StatusBarUtils.setStatusBarLightMode(this);
        return R.layout.activity_my_visiting_card;
    }

    @Override
    protected void initView() {
        fl_header_back  = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        vpVisitingCard  = findViewById(R.id.vpVisitingCard);

        ViewUtil.setText(tv_header_title,"名片");

    }

    @Override
    protected void initData() {

        MyVisitingCardFragment embryonicFragment = new MyVisitingCardFragment();
        lazyFragments.add(embryonicFragment);

        mSectionsPagerAdapter = new BasePagerAdapter<LazyFragment>(getSupportFragmentManager(), lazyFragments);
        vpVisitingCard.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count (1 here), so no page in the list is destroyed for being
        // off screen.
        vpVisitingCard.setOffscreenPageLimit(lazyFragments.size());
        vpVisitingCard.setCurrentItem(0);



    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void initBundleData(Intent savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here; held-key repeats (repeat count
        // above 0) fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //让视频播放器先处理返回键
    @Override
    public void onBackPressed() {
        // A true result from Jzvd.backPress() means the player consumed the press, so the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    private void onClickBack() {
        // Hides the soft keyboard before finishing; this path does not go through the player check
        // in onBackPressed.
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
