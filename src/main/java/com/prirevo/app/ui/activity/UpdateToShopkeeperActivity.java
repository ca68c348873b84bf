/*
 * Shows a shopkeeper-upgrade screen filled from the signed-in user held by TCUserMgr. It displays
 * the nickname (or the phone when the nickname is empty), a level label derived from the member
 * fee rule id, and a circular avatar. Tapping either the card image or the button image opens
 * RechargeActivity through ARouter with the recharge amount "399" and a true flag. The activity
 * registers with EventBus in initView and unregisters in onDestroy. It closes itself when a
 * UserUpdateSuccessEvent is delivered.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.UserUpdateSuccessEvent;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 升级店主
 */
public class UpdateToShopkeeperActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private AppCompatImageView img_card_shopkeeper;
    private TextView tvUserLevel;
    private AppCompatImageView img_btn_shopkeeper;
    private AppCompatImageView bg_shopkeeper_top;
    private AppCompatImageView ivUserIcon;
    private AutofitTextView tvUserNickName;

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_update_to_shopkeeper;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("升级店主");
        img_card_shopkeeper = findViewById(R.id.img_card_shopkeeper);
        tvUserLevel = findViewById(R.id.tvUserLevel);
        img_btn_shopkeeper = findViewById(R.id.img_btn_shopkeeper);
        bg_shopkeeper_top = findViewById(R.id.bg_shopkeeper_top);
        ivUserIcon = findViewById(R.id.ivUserIcon);
        tvUserNickName = findViewById(R.id.tvUserNickName);
    }

    @Override
    protected void initData() {
        // Falls back to the stored phone when the nickname is null or empty, so a user without a
        // nickname sees their phone in the name slot.
        String nickname = TCUserMgr.getInstance().getNickname();
        if (TextUtils.isEmpty(nickname)) {
            ViewUtil.setText(tvUserNickName, TCUserMgr.getInstance().getUserPhone());
        } else {
            ViewUtil.setText(tvUserNickName, TCUserMgr.getInstance().getNickname());
        }
        // The fee rule id is held as a string on TCUserMgr and converted to an int here;
        // AliUtil.getUserLevel turns that int into the label text shown in tvUserLevel.
        int oldMemberLevelMemberFeeRuleId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        String userLevel = AliUtil.getUserLevel(oldMemberLevelMemberFeeRuleId);
        ViewUtil.setText(tvUserLevel, userLevel);
        GlideUtil.loadCircle(this, TCUserMgr.getInstance().getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon);

        // The three decorative images come from drawable resources through GlideUtil.load rather
        // than from the layout.
        GlideUtil.load(this, R.drawable.img_card_shopkeeper_v5, img_card_shopkeeper);
        GlideUtil.load(this, R.drawable.img_btn_shopkeeper, img_btn_shopkeeper);
        GlideUtil.load(this, R.drawable.bg_shopkeeper_top, bg_shopkeeper_top);
    }

    @Override
    public void initListener() {
        // Only the back frame and the two images get this listener, which is why onClick handles
        // no other ids; relies on initView having assigned these fields first.
        fl_header_back.setOnClickListener(this);
        img_card_shopkeeper.setOnClickListener(this);
        img_btn_shopkeeper.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                this.finish();
                break;
            // Card and button fall through to one branch, so both open the same recharge route
            // with identical extras.
            case R.id.img_card_shopkeeper:
            case R.id.img_btn_shopkeeper:
                Bundle bundle = new Bundle();
                bundle.putString("key_recharge_amount", "399");
                bundle.putBoolean("key_boolean_value", true);
                ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle);
                break;
        }
    }

    /**
     * Any non-null UserUpdateSuccessEvent closes the page; no field of the event is read.
     */
    @Subscribe
    public void onUserUpdateSuccessEvent(UserUpdateSuccessEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Balances the register call in initView, so the bus stops delivering events to this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
