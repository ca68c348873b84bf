/*
 * Displays a static rules page, setting only the header title and closing the activity when the
 * header back button is clicked. The click listener is attached in initListener to the view that
 * initView looked up.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.activity.BaseActivity;

public class OneYuanBuyRuleActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_one_yuan_buy_rule;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("详细规则");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    /**
     * Only the header back button is registered with this listener, so any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
