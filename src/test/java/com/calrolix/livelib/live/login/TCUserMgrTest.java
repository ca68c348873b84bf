package com.calrolix.livelib.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login is written to MMKV, so a user manager created afresh (as after a restart, with the
 * store opened again) finds it; logging out leaves an empty login there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCUserMgrTest {

    /**
     * Opens the store again and builds a new user manager from it, as a new process would.
     */
    private static TCUserMgr restart(Context context) throws Exception {
        Constructor<AppMmkvUtils> storeConstructor = AppMmkvUtils.class.getDeclaredConstructor();
        storeConstructor.setAccessible(true);
        storeConstructor.newInstance();
        Constructor<TCUserMgr> constructor = TCUserMgr.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        TCUserMgr userMgr = constructor.newInstance();
        userMgr.initContext(context);
        return userMgr;
    }

    @Test
    public void loginSurvivesANewInstanceUntilLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        TCUserMgr first = restart(context);
        assertFalse(first.isLogin());
        assertFalse(first.hasInitContext());

        LoginBean loginBean = new LoginBean();
        loginBean.setToken("token-1");
        LoginBean.MemberBean member = new LoginBean.MemberBean();
        member.setId("42");
        member.setPhone("13800000000");
        member.setNickname("Tom");
        loginBean.setMember(member);
        first.saveUserInfo(loginBean);
        first.updateUserNickName("Jerry");

        TCUserMgr second = restart(context);
        assertTrue(second.hasInitContext());
        assertTrue(second.isLogin());
        assertEquals("token-1", second.getUserToken());
        assertEquals("42", second.getUserId());
        assertEquals("13800000000", second.getUserPhone());
        assertEquals("Jerry", second.getNickname());

        second.logout();

        TCUserMgr third = restart(context);
        assertFalse(third.isLogin());
        assertEquals("", third.getUserPhone());
    }
}
