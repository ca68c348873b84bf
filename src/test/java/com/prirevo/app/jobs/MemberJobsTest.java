/*
 * Walks a member through the Mine tab, its side menu and the screens reached from settings,
 * checking each change on screen and in the server's store. Screens the app starts are caught by
 * started(), which polls the application's queue and the given screen's, and open() builds the
 * named activity from that intent so its extras arrive. tapText and find search the shown view
 * tree by exact text and climb to the nearest clickable parent to tap a list row. mine() logs
 * member 1001 in and waits for the profile figures; five of the eight tests start from it.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.livelib.live.login.TCUserMgr;
import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.AboutOursActivity;
import com.prirevo.app.ui.activity.BindZFBActivity;
import com.prirevo.app.ui.activity.ECommerceGradeActivity;
import com.prirevo.app.ui.activity.LoginActivity;
import com.prirevo.app.ui.activity.ModifyPwdActivity;
import com.prirevo.app.ui.activity.MyVisitingCardActivity;
import com.prirevo.app.ui.activity.MyStoreCompanyActivity;
import com.prirevo.app.ui.activity.PrivacyServiceWebActivity;
import com.prirevo.app.ui.activity.SettingActivity;
import com.prirevo.app.ui.activity.SettingNoLoginActivity;
import com.prirevo.app.ui.activity.UpdateToShopkeeperActivity;
import com.prirevo.app.ui2.fragment2.HomeFragment2;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Mine overview and drawer, settings and profile, shop level and grade, privacy policy and agreement. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // ButtonUtil's double-click window is a static: a tap on the same button by the previous test would swallow this test's first
        Thread.sleep(310);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Sleeps before each click to clear the double-click window, then lets queued work run.
     */
    private static void tap(Activity screen, int id) throws InterruptedException {
        Thread.sleep(310);
        screen.findViewById(id).performClick();
        AppRun.idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the shown row holding the text: the nearest view up from it that takes clicks. */
    static void tapText(View root, String text) throws InterruptedException {
        // lets a frame pass so the lists lay out their rows
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Searched from the root, so only views that are shown can match.
        View view = find(root, text);
        if (view == null && root instanceof RecyclerView) {
            // a row below the screen: scroll the list to its end first
            ((RecyclerView) root).scrollToPosition(((RecyclerView) root).getAdapter().getItemCount() - 1);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            view = find(root, text);
        }
        assertNotNull("shown: " + text, view);
        // Climbs from the text to the first ancestor with a click listener, which in a menu list
        // is the row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // The same double-click wait as tap().
        Thread.sleep(310);
        view.performClick();
        AppRun.idle();
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so nothing beneath it can match.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match; a label holding the text among other words is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity mine() throws InterruptedException {
        // Member 1001 logs in before the main screen is built, so Mine opens on the member's page.
        run.login("1001");
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        // The balance check makes the wait cover the member figures request, not just the name.
        AppRun.await("mine shows the member", () -> AppRun.texts(root(main)).contains("小明")
                && AppRun.text(main, R.id.tvWithdrawDepositBalance).contains("128.5"));
        return main;
    }

    /** The screen ARouter or an activity start opened from the application or the given screen. */
    static Intent started(Activity from) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // ARouter routes can start from the application context, so both queues are polled.
        AppRun.await("a screen started", () -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(from).peekNextStartedActivity() != null);
        // The application's queue wins when both hold a start; getNextStartedActivity removes the
        // intent it returns.
        return shadowOf(app).peekNextStartedActivity() != null ? shadowOf(app).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent so the new screen gets the extras the app sent.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle();
        return screen;
    }

    @Test
    public void mineShowsTheMembersFiguresAndTheDrawerOpensSettingsAndLogsOut() throws Exception {
        MainActivity main = mine();
        assertEquals("邀请码：YJ1001", AppRun.text(main, R.id.tvSnNo));
        // The earnings figure must contain 138.5.
        assertTrue(AppRun.text(main, R.id.tvEarnAmount).contains("138.5"));
        main.findViewById(R.id.ivPcSetting).performClick();
        AppRun.idle();
        RecyclerView menu = main.findViewById(R.id.rvMineMenu);
        // The side menu lists exactly ten entries.
        assertEquals(10, menu.getAdapter().getItemCount());
        tapText(menu, "设置");
        // The screen is built only to confirm that settings opens.
        open(main, SettingActivity.class);

        main.findViewById(R.id.ivPcSetting).performClick();
        AppRun.idle();
        tapText(main.findViewById(R.id.rvMineMenu), "退出");
        assertFalse(TCUserMgr.getInstance().isLogin());
        // Only visible fragments are checked, so a home fragment kept hidden does not count.
        assertTrue("back on the home tab", main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).anyMatch(f -> f instanceof HomeFragment2));
    }

    @Test
    public void settingsChangeTheNicknameAndAvatarAndShowAbout() throws Exception {
        MainActivity main = mine();
        tap(main, R.id.ivUserIcon);
        SettingActivity setting = open(main, SettingActivity.class);
        AppRun.await("nickname shown", () -> "小明".equals(AppRun.text(setting, R.id.tvUserNickName)));
        assertEquals("13800000001", AppRun.text(setting, R.id.tvUserPhone));

        tap(setting, R.id.tvUserNickName);
        // The nickname editor is the latest dialog; its input is found by searching the dialog
        // window.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        // An empty name is tried first and must be refused.
        input.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        input.setText("明明");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the store and the settings screen must show the new name.
        AppRun.await("nickname stored and shown", () -> "明明".equals(run.user("1001").get("nickname"))
                && "明明".equals(AppRun.text(setting, R.id.tvUserNickName)));
        // Mine on the still-running main screen follows as well.
        AppRun.await("mine follows", () -> "明明".equals(AppRun.text(main, R.id.tvUserName)));

        // the picker hands back a photo from the gallery; it is uploaded and saved as the avatar
        tap(setting, R.id.ivUserAvatar);
        // An 8 by 8 PNG in the app's cache directory plays the gallery photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The avatar tap started a picker for a result; its intent is taken from the queue so it
        // can be answered.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with RESULT_OK and the photo's file URI, as a gallery app would.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The stored avatar must be a new .png path, not the seeded /img/avatar1.png.
        AppRun.await("avatar uploaded and saved", () -> String.valueOf(run.user("1001").get("avatar")).endsWith(".png")
                && !"/img/avatar1.png".equals(run.user("1001").get("avatar")));
        // The login info may hold the path as stored or with something in front of it, so either
        // form passes.
        AppRun.await("login info follows", () -> TCUserMgr.getInstance().getAvatar().equals(String.valueOf(run.user("1001").get("avatar")))
                || TCUserMgr.getInstance().getAvatar().endsWith(String.valueOf(run.user("1001").get("avatar"))));

        tap(setting, R.id.llAboutOurs);
        AboutOursActivity about = open(setting, AboutOursActivity.class);
        // Only the label and the leading V are checked, not the version number.
        assertTrue(AppRun.text(about, R.id.tvAppVersionInfo).startsWith("版本号：V"));
        // the update check asked by hand: the stand-in's version is the installed one
        tap(setting, R.id.llCheckUpdate);
        AppRun.await("no newer version", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static EditText findEditText(View view) {
        // Depth-first, so the first EditText in child order is returned, or null when there is
        // none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsChangeThePasswordBindAlipayAndCloseTheAccount() throws Exception {
        MainActivity main = mine();
        tap(main, R.id.ivUserIcon);
        SettingActivity setting = open(main, SettingActivity.class);

        tap(setting, R.id.llModifyPwd);
        ModifyPwdActivity modify = open(setting, ModifyPwdActivity.class);
        // Old codes for the phone are removed so get(0) below reads the code just sent.
        run.server.getStore().where("smsCodes", "phone", "13800000001").forEach(row -> run.server.getStore().delete("smsCodes", row.get("id")));
        tap(modify, R.id.tvSendPhoneCode);
        AppRun.await("code sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.etUserPhone, "13800000001");
        type(modify, R.id.etPhoneCode, String.valueOf(run.server.getStore().where("smsCodes", "phone", "13800000001").get(0).get("code")));
        tap(modify, R.id.tvModifyBtn);
        // Phone and code are set but the new password is empty, so the change is refused.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.etNewPwd, "654321");
        tap(modify, R.id.tvModifyBtn);
        // The row must hold the new password as typed.
        AppRun.await("password changed", () -> "654321".equals(run.user("1001").get("password")));

        tap(setting, R.id.llBindZfb);
        BindZFBActivity bind = open(setting, BindZFBActivity.class);
        type(bind, R.id.etZfbName, "王小明");
        // A name without an account is refused.
        tap(bind, R.id.tvBindZfbBtn);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etZfbNo, "xiaoming@example.com");
        tap(bind, R.id.tvBindZfbBtn);
        AppRun.await("Alipay bound", () -> "xiaoming@example.com".equals(run.user("1001").get("aliAccount")));
        // Both the account and the holder's name are stored.
        assertEquals("王小明", run.user("1001").get("aliName"));

        tap(setting, R.id.llCloseAccount);
        // The close-account confirmation is the latest popup window, reached through its content
        // view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvCloseAccount).performClick();
        // Closing removes the member row and ends the session.
        AppRun.await("account closed", () -> run.user("1001") == null && !TCUserMgr.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void shopLevelAndECommerceGradeShowTheMembersShop() throws Exception {
        // Set before mine() loads the profile, so the level row shows the member's shop.
        run.user("1001").put("isSetUpShop", "1");
        MainActivity main = mine();
        // The trailing " >" shows the level row as a link to the shop.
        AppRun.await("level shows the shop", () -> AppRun.text(main, R.id.tvUserLevel).endsWith(" >"));
        tap(main, R.id.tvUserLevel);
        MyStoreCompanyActivity shop = open(main, MyStoreCompanyActivity.class);
        AppRun.await("shop shown", () -> AppRun.texts(root(shop)).contains("小明的小店"));
        assertTrue(AppRun.texts(root(shop)).contains("电话：13800000001"));

        main.findViewById(R.id.ivPcSetting).performClick();
        AppRun.idle();
        tapText(main.findViewById(R.id.rvMineMenu), "电商等级");
        ECommerceGradeActivity grade = open(main, ECommerceGradeActivity.class);
        // The grade screen shows the member's code YJ1001.
        AppRun.await("grade shown", () -> "YJ1001".equals(AppRun.text(grade, R.id.tvSn)));
        assertEquals("店主", AppRun.text(grade, R.id.tvLevelName));
    }

    @Test
    public void theVisitingCardSavesEveryIntroRowAndCancelShowsTheSavedRows() throws Exception {
        run.login("1001");
        List<Map<String, Object>> intros = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Map.of gives an immutable map, so each row is copied into a HashMap that can be
            // changed later.
            intros.add(new HashMap<>(Map.of("id", "intro" + i, "itemType", 3, "label", "标签" + i, "title", "标题" + i)));
        }
        // Seeds member 1001's card with a name and the three intro rows.
        run.server.getStore().insert("cards", new HashMap<>(Map.of("memberId", "1001", "businessCard", Map.of("name", "小明"), "businessIntros", intros)));
        MyVisitingCardActivity card = Robolectric.buildActivity(MyVisitingCardActivity.class).setup().get();
        AppRun.await("card shown", () -> "小明".equals(AppRun.text(card, R.id.etMyNickName)));
        // Opens the intro tab, enters editing and saves with nothing changed.
        tap(card, R.id.tabBusinessIntroduction);
        tap(card, R.id.tvModifyVisitingCard);
        tap(card, R.id.tvSaveModifyCard);
        // Waits for llModifyVisitingCard to show again, the sign the save has finished.
        AppRun.await("card saved", () -> card.findViewById(R.id.llModifyVisitingCard).isShown());
        List<?> saved = (List<?>) run.server.getStore().where("cards", "memberId", "1001").get(0).get("businessIntros");
        // All three titles must come back in their original order.
        assertEquals("[标题1, 标题2, 标题3]", saved.stream().map(row -> ((Map<?, ?>) row).get("title")).collect(Collectors.toList()).toString());
        // editing again and cancelling shows the rows as saved
        tap(card, R.id.tvModifyVisitingCard);
        // Enters editing again and cancels it.
        tap(card, R.id.tvCancelModifyCard);
        // After cancelling, the list must still show the saved first title.
        assertTrue(AppRun.texts(card.findViewById(R.id.rvBusinessIntroduction)).contains("标题1"));
    }

    @Test
    public void aShopkeepersIconAsksAMemberToUpgradeToShopkeeper() throws Exception {
        // Member 1002 meets the shopkeeper-only icon here and must be asked to upgrade.
        run.login("1002");
        MainActivity main = run.main();
        // Location permissions are granted before the icon is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // A home icon of type 25 with a shopkeeper link, clicked through HomeIconUtil as the home
        // screen would.
        HomeIconInfo icon = new HomeIconInfo();
        icon.setType(25);
        icon.setLink("other/shopkeeperH5/oil");
        HomeIconUtil.doClick(main, icon, null);
        AppRun.await("upgrade asked", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("该功能仅对店主开放，升级店主即可使用", AppRun.text(popup, R.id.tvUpdateToShopkeeperTitle));
        assertEquals("升级店主", AppRun.text(popup, R.id.tvUpdateToShopkeeper));
        popup.findViewById(R.id.tvUpdateToShopkeeper).performClick();
        // The upgrade screen shows member 1002's nickname.
        assertEquals("小红", AppRun.text(AppRun.nextFromApp(UpdateToShopkeeperActivity.class), R.id.tvUserNickName));
    }

    @Test
    public void privacyPolicyAndAgreementOpenFromLoginAndSettingsWithoutLoginOpensAbout() throws Exception {
        // No one is logged in, so Mine leads to the login screen.
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        LoginActivity login = AppRun.next(main, LoginActivity.class);
        tap(login, R.id.tvPrivacyPolicy);
        PrivacyServiceWebActivity privacy = open(login, PrivacyServiceWebActivity.class);
        // Robolectric's WebView shadow records the last URL loaded, so the page address can be
        // checked without loading it.
        assertEquals("http://www.shop.example/MP/privacy_policy.html", shadowOf((WebView) privacy.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertEquals("隐私政策", AppRun.text(privacy, R.id.tv_header_title));
        tap(login, R.id.tvServiceAgreement);
        PrivacyServiceWebActivity agreement = open(login, PrivacyServiceWebActivity.class);
        assertEquals("http://www.shop.example/MP/user_agreement.html", shadowOf((WebView) agreement.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // The tourist settings screen opens without a login.
        tap(login, R.id.tvSettingTourist);
        SettingNoLoginActivity tourist = open(login, SettingNoLoginActivity.class);
        tap(tourist, R.id.llAboutOurs);
        open(tourist, AboutOursActivity.class);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheMemberBackToLogin() throws Exception {
        MainActivity main = mine();
        // the session ends on the server (e.g. signed in elsewhere); the app still holds the token
        run.server.getStore().logout(TCUserMgr.getInstance().getUserToken());
        PlatformUtil.IS_NO_EXIT_LOGIN_ACTIVITY = true;
        // Switching away and back makes Mine request the member's data again, now with a token the
        // server rejects.
        AppRun.tab(main, R.id.btnTabHome);
        AppRun.tab(main, R.id.btnTabMine);
        // the member calls answer 401: the app logs out and opens the login screen
        LoginActivity login = AppRun.next(main, LoginActivity.class);
        assertNotNull(login);
        assertFalse(TCUserMgr.getInstance().isLogin());
        // The toast tells the member the session has expired.
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
