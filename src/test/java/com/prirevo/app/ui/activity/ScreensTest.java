package com.prirevo.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prirevo.app.R;
import com.prirevo.app.wxapi.WXEntryActivity;
import com.prirevo.app.wxapi.WXPayEntryActivity;
import com.prirevo.app.wxapi.WxGetCodeSuccessEvent;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens of this part that compile so far, opened the way the app opens them, under
 * MyApplication (which registers ARouter's route tables before ARouter starts).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private WxPayResultEvent payResult;
    private WxGetCodeSuccessEvent wxCode;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onWxPayResult(WxPayResultEvent event) {
        payResult = event;
    }

    @Subscribe
    public void onWxGetCode(WxGetCodeSuccessEvent event) {
        wxCode = event;
    }

    @Test
    public void aroutersOwnRoutesResolveAfterStartWithoutAnApkScan() {
        // LibApplication starts ARouter on the first main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
    }

    @Test
    public void settingsWithoutLoginOpenFromTheirStart() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        SettingNoLoginActivity.start(login);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(SettingNoLoginActivity.class.getName(), intent.getComponent().getClassName());
        SettingNoLoginActivity settings = Robolectric.buildActivity(SettingNoLoginActivity.class, intent).setup().get();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.tvHeaderTitle)).getText().toString());
    }

    @Test
    public void wechatAnswersArePostedAsTheAppsEvents() {
        WXPayEntryActivity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(payEntry.isFinishing());
        PayResp payResp = new PayResp();
        payResp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        payEntry.onResp(payResp);
        assertTrue(payResult != null && !payResult.isPaySuccess());
        payResp.errCode = PayResp.ErrCode.ERR_OK;
        payEntry.onResp(payResp);
        assertTrue(payResult.isPaySuccess());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp authResp = new SendAuth.Resp();
        authResp.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        authResp.code = "denied";
        entry.onResp(authResp);
        assertEquals(null, wxCode);
        authResp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        authResp.code = "wx-code";
        entry.onResp(authResp);
        assertEquals("wx-code", wxCode.getCode());
    }
}
