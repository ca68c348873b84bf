package com.calrolix.livelib.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login is kept in the app_mmkv store's file, so a new instance of the store reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCUserMgrTest {

    @Test
    public void savedLoginReachesANewStoreInstanceAndLogoutStoresAnEmptyOne() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LoginBean bean = new LoginBean();
        bean.setToken("t-42");
        TCUserMgr.getInstance().saveUserInfo(bean);
        assertTrue(TCUserMgr.getInstance().isLogin());

        LoginBean stored = FastJsonUtils.byteToObject(MMKV.mmkvWithID("app_mmkv").decodeBytes("KEY_LOGIN_BEAN"));
        assertEquals("t-42", stored.getToken());

        TCUserMgr.getInstance().logout();
        assertFalse(TCUserMgr.getInstance().isLogin());
        LoginBean afterLogout = FastJsonUtils.byteToObject(MMKV.mmkvWithID("app_mmkv").decodeBytes("KEY_LOGIN_BEAN"));
        assertTrue(TextUtils.isEmpty(afterLogout.getToken()));
    }
}
