/*
 * Lets a user pick one of three recharge tiers and opens RechargeActivity with that tier's amount.
 * setData decides which tier panels are visible by comparing the user's current member fee rule id
 * from TCUserMgr with a minimum level passed in through the launching intent. Only tiers above the
 * current level and at or above the minimum stay shown. The activity registers with EventBus in
 * initView, and whenever a UserUpdateSuccessEvent arrives it reruns setData, so the tier list is
 * recomputed without reopening the page.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.UserUpdateSuccessEvent;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择充值类型页面
 */
public class UserChooseChargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read with getStringExtra, so the caller must put the level as a String such as "2", not as
     * an int.
     */
    public static final String KEY_MIN_UPDATE_LEVEL = "key_min_update_level";
    /**
     * 最高升级的用户等级
     */
    public static final int MAX_UPDATE_USER_LEVEL = 3;

    private ConstraintLayout clRechargeType1;
    private ConstraintLayout clRechargeType2;
    private ConstraintLayout clRechargeType3;

    private FrameLayout fl_header_back;
    private TextView tvRechargeType1Btn;
    private TextView tvRechargeType2Btn;
    private TextView tvRechargeType3Btn;

    // 最小升级用户 等级
    private int minUpdateLevel;

    @Override
    public void initBundleData(Intent intent) {
        // Parsed once from the intent; setData reads the stored value each time it runs.
        minUpdateLevel = ParseUtil.parseInt(intent.getStringExtra(KEY_MIN_UPDATE_LEVEL));
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tvRechargeType1Btn = findViewById(R.id.tvRechargeType1Btn);
        tvRechargeType2Btn = findViewById(R.id.tvRechargeType2Btn);
        tvRechargeType3Btn = findViewById(R.id.tvRechargeType3Btn);
        clRechargeType1 = findViewById(R.id.clRechargeType1);
        clRechargeType2 = findViewById(R.id.clRechargeType2);
        clRechargeType3 = findViewById(R.id.clRechargeType3);
    }

    /**
     * Hides all three panels first and then re-shows only the allowed ones, so repeated calls from
     * the event handler start from a known state. Example: current level 0 with minUpdateLevel 2
     * shows panels 2 and 3; current level 1 with minUpdateLevel 3 shows only panel 3; current
     * level 3 or higher leaves all three hidden.
     */
    private void setData() {
        ViewUtil.goneViews(clRechargeType1, clRechargeType2, clRechargeType3);
        int oldMemberLevelMemberFeeRuleId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());// 当前用户等级
        // The id is the user's current level; each branch offers only the tiers above it.
        if (oldMemberLevelMemberFeeRuleId < 1) {
            ViewUtil.showViews(clRechargeType1, clRechargeType2, clRechargeType3);
            // Panel n stays shown only when minUpdateLevel is at most n, so the minimum hides the
            // cheaper tiers below it.
            if (minUpdateLevel > 1) {
                ViewUtil.goneViews(clRechargeType1);
            }
            if (minUpdateLevel > 2) {
                ViewUtil.goneViews(clRechargeType2);
            }
            if (minUpdateLevel > 3) {
                ViewUtil.goneViews(clRechargeType3);
            }
        } else if (oldMemberLevelMemberFeeRuleId < 2) {
            ViewUtil.showViews(clRechargeType2, clRechargeType3);
            if (minUpdateLevel > 2) {
                ViewUtil.goneViews(clRechargeType2);
            }
            if (minUpdateLevel > 3) {
                ViewUtil.goneViews(clRechargeType3);
            }
        } else if (oldMemberLevelMemberFeeRuleId < 3) {
            ViewUtil.showViews(clRechargeType3);
            if (minUpdateLevel > 3) {
                ViewUtil.goneViews(clRechargeType3);
            }
        }
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvRechargeType1Btn.setOnClickListener(this);
        tvRechargeType2Btn.setOnClickListener(this);
        tvRechargeType3Btn.setOnClickListener(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_charge;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                this.finish();
                break;
            // Each tier button sends its own amount string (399, 3999 or 29800) under the same key
            // and flag. Only the TextView buttons carry listeners, not the surrounding panels.
            case R.id.tvRechargeType1Btn:
                Bundle bundle = new Bundle();
                bundle.putString("key_recharge_amount", "399");
                bundle.putBoolean("key_boolean_value", true);
                ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle);
                break;
            case R.id.tvRechargeType2Btn:
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_recharge_amount", "3999");
                bundle1.putBoolean("key_boolean_value", true);
                ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle1);
                break;
            case R.id.tvRechargeType3Btn:
                Bundle bundle2 = new Bundle();
                bundle2.putString("key_recharge_amount", "29800");
                bundle2.putBoolean("key_boolean_value", true);
                ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle2);
                break;
        }
    }

    /**
     * Recomputes visibility instead of closing, reading the member fee rule id again so the panels
     * follow the user's current level.
     */
    @Subscribe
    public void onUserUpdateSuccessEvent(UserUpdateSuccessEvent event) {
        if (event != null) {
            setData();
        }
    }

    /**
     * Balances the register call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
