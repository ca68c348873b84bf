/*
 * A click-listener base that drops rapid repeat clicks using ButtonUtil. When login is required
 * and the user is not logged in, it posts LoginEvent instead of calling onSingleClick.
 */
package com.prirevo.app.view;

import android.view.View;

import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;

/**
 * 防抖动 双击 setOnClickListener
 * 封装处理  mustLogin
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private boolean mustLogin;

    public SingleClickListener(boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    /**
     * 默认为必须需要登录
     */
    public SingleClickListener() {
        this.mustLogin = true;
    }

    @Override
    public void onClick(View view) {
        // Debouncing runs before the login check, so a repeat click is dropped even when it would
        // have triggered a login prompt.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        if (mustLogin && !TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        onSingleClick(view);
    }

    protected abstract void onSingleClick(View view);
}
