// Stand-in for the Taobao Baichuan trade SDK (com.alibaba.baichuan, vendor SDK, not served):
// no one is signed in to Taobao here, and signing in fails cleanly.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public final class AlibcLogin {

    public static final int FAILURE_NOT_AVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    /** The signed-in session; empty, as no one is signed in. */
    public Session getSession() {
        return new Session();
    }

    public void showLogin(AlibcLoginCallback callback) {
        // No screen is shown in this stub, unlike the Baichuan SDK, which opens Taobao
        // authorisation.
        if (callback != null) {
            callback.onFailure(FAILURE_NOT_AVAILABLE, "Taobao sign-in not available");
        }
    }

    /** No one is signed in, so signing out succeeds at once. */
    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }
}
