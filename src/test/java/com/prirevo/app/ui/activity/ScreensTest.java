/*
 * Launches three app screens through Robolectric's activity controller and checks the first thing
 * each one does. setUp starts an AppRun with its backend server and signs in as user 1001 by
 * putting a token from that server's store into TCUserMgr; tearDown stops the run. Answers arrive
 * on other threads, so await keeps running the main looper until a condition holds or 30 seconds
 * pass. The pay test instead registers the test object on the default EventBus, so onWxPayResult
 * catches what WXPayEntryActivity posts.
 */
package com.prirevo.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirevo.app.AppRun;
import com.prirevo.app.R;
import com.prirevo.app.bean.msg.EvaluatePrdListEvent;
import com.prirevo.app.live.TCAnchorPrepareActivity;
import com.prirevo.app.wxapi.WXPayEntryActivity;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.prirevo.server.BackendServer;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Screens, each opened the way the app opens it, doing its first step against
 * the backend stand-in (signed in as user 1001).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private AppRun run;
    private BackendServer server;
    /**
     * The last WxPayResultEvent received by onWxPayResult; null until the first one arrives.
     */
    private WxPayResultEvent payResult;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        server = run.server;
        // The token is set before any activity is built, so screens that read it when they start
        // see a signed-in user.
        TCUserMgr.getInstance().setUserToken(server.getStore().login(server.getStore().byId("users", "1001")));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** idles the main looper until the condition holds (the stand-in answers on its own threads) */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 30 s deadline. Each 5 ms pass runs everything queued on the main looper, so callbacks
        // posted there from other threads are delivered.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a timeout fails with the what
        // message instead of returning quietly.
        assertTrue(what, condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void selfSupportShowsTheCategoryTabsAndOpensOnTheCallersCategory() throws Exception {
        // The extras are the ones the screen reads at start; the test expects category 12 to land
        // on page index 1.
        Intent intent = new Intent().putExtra("key_category_id", "12").putExtra("key_activity_title", "乐享购自营");
        final SelfSupportActivity selfSupport = Robolectric.buildActivity(SelfSupportActivity.class, intent).setup().get();
        final NoScrollViewPager pager = selfSupport.findViewById(R.id.vpSelfSupport);
        // The pager has an adapter only once the category list has arrived, so the test waits for
        // it before counting pages.
        await("category pages", () -> pager.getAdapter() != null);
        // One page per category whose parentId is "0" in the store.
        assertEquals(server.getStore().where("categories", "parentId", "0").size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anchorPrepareFillsInTheOwnRoomAndGoesOnToThePusher() throws Exception {
        // setup() runs create, start and resume, so the screen asks the server for the signed-in
        // user's room.
        final TCAnchorPrepareActivity prepare = Robolectric.buildActivity(TCAnchorPrepareActivity.class).setup().get();
        final Map<String, Object> room = server.getStore().byId("liveRooms", "801");
        // Room 801 in the store; the title field must come to show its roomName.
        await("room title shown", () -> String.valueOf(room.get("roomName")).equals(text(prepare, R.id.etLiveTitle)));
        ((TextView) prepare.findViewById(R.id.etLiveTitle)).setText("今晚上新");
        // The click must lead to a started activity; await runs until an intent is queued.
        prepare.findViewById(R.id.tvStartLive).performClick();
        await("pusher started", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that was only peeked at above.
        assertEquals("com.prirevo.app.live.TCCameraAnchorActivity", shadowOf(prepare).getNextStartedActivity().getComponent().getClassName());
        // The store's room record now carries the edited title, so the click wrote it back to the
        // server.
        assertEquals("今晚上新", room.get("roomName"));
    }

    /**
     * With the default posting thread mode, EventBus calls this on the posting thread, so the
     * field is set before onResp returns.
     */
    @Subscribe
    public void onWxPayResult(WxPayResultEvent event) {
        payResult = event;
    }

    @Test
    public void wechatPayAnswerIsPostedAsThePayResult() {
        // Registered only for this test and unregistered in finally, so a failing assertion does
        // not leave the test object on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            // A cancelled payment must arrive as not successful; then ERR_OK on the same response
            // object must arrive as successful.
            resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
            entry.onResp(resp);
            assertTrue(payResult != null && !payResult.isPaySuccess());
            resp.errCode = PayResp.ErrCode.ERR_OK;
            entry.onResp(resp);
            assertTrue(payResult.isPaySuccess());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
