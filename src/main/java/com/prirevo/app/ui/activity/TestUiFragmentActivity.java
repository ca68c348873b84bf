/*
 * Hosts a ViewPager whose pages come from lazyFragments through BasePagerAdapter. Nothing adds to
 * that list, so the pager is built with no pages. The first press of the back key goes through
 * onBackPressed, which hides the keyboard and finishes the activity before calling the default
 * back handling.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class TestUiFragmentActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager vpTestUiFragment;

     private BasePagerAdapter mSectionsPagerAdapter;
    private List<LazyFragment> lazyFragments = new ArrayList<>();



    @Override
    protected int initLayoutId() {
        return R.layout.activity_test_ui_fragment;
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected void initView() {
        vpTestUiFragment = (ViewPager) findViewById(R.id.vpTestUiFragment);
    }


    @Override
    protected void initData() {
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpTestUiFragment.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit follows the list size, which is 0 here.
        vpTestUiFragment.setOffscreenPageLimit(lazyFragments.size());
        vpTestUiFragment.setCurrentItem(0);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats from a held key, so back is handled once per
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes itself first, and super.onBackPressed then runs its normal back
        // handling.
        onClickBack();
        super.onBackPressed();
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(vpTestUiFragment);
        TestUiFragmentActivity.this.finish();
    }


    @Override
    public void initListener() {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(View v) {
    }
}
