/*
 * Opens the balance payment page with no transition animation, or asks for login by posting a
 * LoginEvent when the user is not logged in.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.content.Intent;

import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.ui.activity.PaymentBalanceActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;

public class ClickUtil {


    public static void goEcPaymentNoAnim(Activity activity) {
        //跳转到余额支付页面
        if (!TCUserMgr.getInstance().isLogin()) {
            //登录
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        // With no activity, the page is opened through its ARouter path instead, and no animation
        // override is applied.
        if (activity == null) {
            ARouterUtils.navigation("/app/yyl/PaymentBalanceActivity");
        } else {
            activity.startActivity(new Intent(activity, PaymentBalanceActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

}
