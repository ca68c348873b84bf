/*
 * Publishes a successful login: binds the user's phone as a push tag, stores the login data, then
 * posts login, chat-reset and cart-refresh events on the default EventBus, in that order.
 */
package com.prirevo.app.util;

import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.RefreshCartEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.jpush.TagAliasOperatorHelper;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;

public class UserLoginUtil {
    public static void postLoginSuccessEvent(LoginBean loginBean) {
        if (loginBean != null) {
            // A missing member is replaced by an empty one so the phone lookup below has an object
            // to read; that empty member is also what gets saved.
            if (loginBean.getMember() == null) {
                loginBean.setMember(new LoginBean.MemberBean());
            }
            //绑定推送标签
            TagAliasOperatorHelper.getInstance().setTag(LibApplication.getInstance().getApplication(), loginBean.getMember().getPhone());
            TCUserMgr.getInstance().saveUserInfo(loginBean);
            EventBus.getDefault().post(new LoginSuccessEvent());
            EventBus.getDefault().post(new ResetV5CharEvent());
            //通知刷新购物车
            EventBus.getDefault().post(new RefreshCartEvent());
        }
    }
}
