/*
 * Shows the end-of-broadcast summary screen, setting its header title and finishing when the
 * header back button is tapped.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.activity.BaseActivity;

public class LivePushEndActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 视图
     */
    private TextView tv_header_title;

    /********************************************* 生命周期 ***************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /********************************************* 初始化视图 ***************************************************/
    @Override
    protected int initLayoutId() {
        // This layout provides the header views that initView and initListener look up.
        return R.layout.activity_live_push_end;
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_title.setText("本场直播数据");
    }

    /********************************************* 数据 ***************************************************/
    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // The header back button is looked up directly here and is not kept in a field.
        findViewById(R.id.fl_header_back).setOnClickListener(this);
    }


    /********************************************* 点击 ***************************************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                // Finishing closes only this screen; no result is passed back.
                LivePushEndActivity.this.finish();
                break;
        }

    }

}
