/*
 * Robolectric tests of the app's update prompt, customer chat entry, push setup and H5 page
 * bridge, run against a local server that AppRun starts. Each test changes the server's store or
 * logs a member in, starts the main screen, then waits with AppRun.await or idles the looper. It
 * then checks the dialogs shown, the activities started, or static and private fields read by
 * reflection. setUp gives each test its own run and tearDown stops it.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.JsInterface;
import com.prirevo.app.ui.activity.MyCouponActivity;
import com.prirevo.app.ui.activity.WebViewActivity;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.ui.ClientChatActivity;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // A new run for every test, so each test starts from the store as AppRun sets it up.
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * The first row of "versions" whose "os" is "android"; the tests put values into this map,
     * relying on the server serving them on the next update check.
     */
    private Map<String, Object> androidVersion() {
        return run.server.getStore().where("versions", "os", "android").get(0);
    }

    /** The update prompt shown for that version name, or null. */
    private static AlertDialog prompt(String versionName) {
        // Scans every dialog shown so far and matches on the title; contentEquals is used because
        // getTitle returns a CharSequence.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && versionName.contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionPromptsAndDownloadsTheApkFromTheLocalServer() throws Exception {
        androidVersion().put("version", "2");
        androidVersion().put("versionName", "1.1.0");
        MainActivity main = run.main();
        AppRun.await("the update prompt", () -> prompt("1.1.0") != null);
        AlertDialog prompt = prompt("1.1.0");
        // No force_upgrade value is set in this test, so the prompt is expected to be cancelable.
        assertTrue("an optional update can be put off", shadowOf(prompt).isCancelable());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download target is the external cache dir when there is one, else the internal
        // cache, under the name yylApp.apk.
        File apk = new File(main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir(), "yylApp.apk");
        // Waits until an ACTION_VIEW intent is queued, which is the installer launch;
        // peekNextStartedActivity leaves it in the queue.
        AppRun.await("the installer gets the downloaded apk", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // The test expects the saved bytes to end with the served path /img/app.apk.
        assertTrue(new String(Files.readAllBytes(apk.toPath())).endsWith("/img/app.apk"));
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndAnOptionalOneStopsAfterTwoPrompts() throws Exception {
        androidVersion().put("version", "3");
        androidVersion().put("versionName", "1.2.0");
        // A force_upgrade of 2 is the forced case; 1 is used below for the optional one.
        androidVersion().put("force_upgrade", 2);
        run.main();
        AppRun.await("the forced prompt", () -> prompt("1.2.0") != null);
        AlertDialog forced = prompt("1.2.0");
        assertFalse(shadowOf(forced).isCancelable());
        assertNotNull(forced.getButton(DialogInterface.BUTTON_POSITIVE));
        // A visible negative button counts as 1, and a missing or hidden one as 0, so 0 means the
        // prompt cannot be put off.
        assertEquals("no way to put it off", 0, forced.getButton(DialogInterface.BUTTON_NEGATIVE) == null ? 0
                : forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE ? 1 : 0);

        androidVersion().put("force_upgrade", 1);
        // Three starts in a row: start <= 2 expects the prompt on starts 1 and 2 and no prompt on
        // start 3.
        for (int start = 1; start <= 3; start++) {
            // Clears the dialogs shown so far, so prompt() sees only this start's dialog.
            ShadowDialog.reset();
            run.main();
            // A fixed wait instead of await, because on the third start the check is that no
            // prompt appears.
            Thread.sleep(1500);
            AppRun.idle();
            assertEquals("prompt on start " + start, start <= 2, prompt("1.2.0") != null);
        }
    }

    @Test
    public void customerChatOpensTheChatScreenForTheLoggedInMemberOnly() throws Exception {
        MainActivity main = run.main();
        HomeIconInfo chat = new HomeIconInfo();
        chat.setType(3);
        chat.setName("客服");
        HomeIconUtil.doClick(main, chat, null);
        AppRun.idle();
        // Drains every queued start and asserts that none is the chat screen while logged out.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertFalse("no chat before login", ClientChatActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        run.login("1001");
        HomeIconUtil.doClick(main, chat, null);
        ClientChatActivity screen = AppRun.next(main, ClientChatActivity.class);
        assertEquals(10, screen.getIntent().getIntExtra("numOfMessagesOnOpen", 0));
        // After login the chat is opened for member 1001, and its open id is that member id.
        assertEquals("1001", V5ClientConfig.getInstance(main).getOpenId());
    }

    /** What the JPush stand-in was handed (a static field of it). */
    @SuppressWarnings("unchecked")
    private static <T> T pushed(String field) throws ReflectiveOperationException {
        // Reads a static field by name, hence the null receiver; the unchecked cast takes the
        // caller's type, so a mismatch only fails where the value is used.
        Field held = JPushInterface.class.getDeclaredField(field);
        held.setAccessible(true);
        return (T) held.get(null);
    }

    @Test
    public void pushTagsTheMembersPhoneAndSetsBothNotificationStyles() throws Exception {
        MainActivity main = run.main();
        Map<Integer, BasicPushNotificationBuilder> styles = pushed("BUILDERS");
        // Style 0 must have exactly the auto-cancel flag and no other flag.
        assertEquals(Notification.FLAG_AUTO_CANCEL, styles.get(0).notificationFlags);
        assertTrue("the custom layout style", styles.get(1) instanceof CustomPushNotificationBuilder);

        run.login("1002");
        Set<String> tags = pushed("TAGS");
        assertEquals(Set.of("13800000002"), tags);
        PlatformUtil.logoutToMain(main);
        // tags is not read again, so this checks that logout empties the same set.
        assertTrue("logging out drops the tag", tags.isEmpty());
    }

    @Test
    public void theH5BridgeHandsThePageTheTokenAndOpensWhatThePageAsksFor() throws Exception {
        MainActivity main = run.main();
        run.login("1001");
        String token = TCUserMgr.getInstance().getUserToken();
        PlatformUtil.goH5CustomerServer();
        WebViewActivity page = AppRun.nextFromApp(WebViewActivity.class);
        // The customer page URL gets the member's token appended as ?token=.
        assertEquals("https://h5.shop.example/customer?token=" + token, page.getIntent().getStringExtra("key_web_view_url"));
        // mJsInterface is private, so it is read by reflection to call the bridge methods
        // directly.
        Field held = WebViewActivity.class.getDeclaredField("mJsInterface");
        held.setAccessible(true);
        JsInterface android = (JsInterface) held.get(page);

        assertEquals(token, android.getTokenFromApp());
        assertTrue(android.isLogin());
        assertEquals("1.0", android.getAppVersion());

        // A plain http address gets the same ?token= suffix, checked on the next page below.
        android.goWebViewWithToken("http://h5.shop.example/activity");
        WebViewActivity next = AppRun.nextFromApp(WebViewActivity.class);
        assertEquals("http://h5.shop.example/activity?token=" + token, next.getIntent().getStringExtra("key_web_view_url"));
        android.goMyCoupon();
        AppRun.nextFromApp(MyCouponActivity.class);
        android.goCustomer();
        AppRun.next(main, ClientChatActivity.class);
        android.closeWebView();
        // closeWebView finishes the page that holds the bridge, not the page it opened.
        assertTrue(page.isFinishing());
    }

    /** The js interface the page in this screen can reach, or null. */
    private static Object bridgeOf(WebViewActivity page) {
        // The bridge is registered under the name "android".
        return shadowOf(webOf(page)).getJavascriptInterface("android");
    }

    private static android.webkit.WebView webOf(WebViewActivity page) {
        // The webViewX5 view wraps a platform WebView, reached through getView, so Robolectric's
        // shadow can be used.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webViewX5)).getView();
    }

    @Test
    public void onlyTheAppsOwnPagesReachTheH5Bridge() throws Exception {
        run.main();
        run.login("1001");
        PlatformUtil.goH5CustomerServer();
        WebViewActivity page = AppRun.nextFromApp(WebViewActivity.class);
        assertNotNull(bridgeOf(page));

        android.webkit.WebView web = webOf(page);
        // Puts the app's own URL into history so the bridge check sees the app's page as current.
        shadowOf(web).pushEntryToHistory(page.getIntent().getStringExtra("key_web_view_url"));
        // false means the link to another site loads in the same view.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example.org/today"));
        shadowOf(web).pushEntryToHistory("https://news.example.org/today");
        // Once history shows the other site, the bridge is expected to be gone.
        assertNull("a followed link to another site", bridgeOf(page));
        // Back goes to the app's page again, and the bridge is expected to come back.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull("back on the app's page", bridgeOf(page));

        // Opening another site directly by address must not register the bridge either.
        PlatformUtil.goWebView1CloseBtn("https://news.example.org/today");
        assertNull("another site opened by address", bridgeOf(AppRun.nextFromApp(WebViewActivity.class)));
    }
}
