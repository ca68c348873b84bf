/*
 * Drives the app's sign-in and sign-up screens end to end under Robolectric, against the server
 * run that AppRun starts in setUp and stops in tearDown. Tests type into views, tap them through
 * tap(), and judge each outcome by the latest toast, the activities started and the rows in the
 * server's store. sendCode reads the SMS code out of the store's smsCodes rows, and codeLogin
 * builds on it. Scanning is played by handing text straight to ScanUtil's listener once the
 * scanner screen is shown to have started.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.livelib.live.login.TCUserMgr;
import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.live.TCAudienceActivity;
import com.prirevo.app.ui.activity.GoodsDetailActivity;
import com.prirevo.app.ui.activity.LoginActivity;
import com.prirevo.app.ui.activity.PhoneCodeLoginActivity;
import com.prirevo.app.ui.activity.RegisterActivity;
import com.prirevo.app.ui.activity.RetrievePwdActivity;
import com.prirevo.app.ui.activity.UserPwdLoginActivity;
import com.prirevo.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.listener.ScanUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** One-tap and WeChat login, code/password/account login, register and retrieve password, scan and register by scan. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The running app and its server for one test; setUp replaces it for every test, so nothing
     * carries over through this field.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // ButtonUtil's double-click window is a static: a tap on the same button by the previous test would swallow this test's first
        Thread.sleep(310);
    }

    @After
    public void tearDown() {
        // Stops the run from setUp even when the test failed, since JUnit runs @After either way.
        run.stop();
    }

    /** Taps the screen's send-code button; returns the code the stand-in sent (the user reading the SMS). */
    private String sendCode(Activity screen, String phone) throws InterruptedException {
        // Older codes for this phone are deleted first, so after the tap the newest row for the
        // phone is the one this tap produced.
        run.server.getStore().where("smsCodes", "phone", phone).forEach(row -> run.server.getStore().delete("smsCodes", row.get("id")));
        tap(screen, R.id.tvSendPhoneCode);
        // The constant is compared first, so a null latest toast just keeps the wait going.
        AppRun.await("code sent to " + phone, () -> "发送成功".equals(toast()));
        List<Map<String, Object>> codes = run.server.getStore().where("smsCodes", "phone", phone);
        // Takes the last row, normally the only one once the old rows are gone; String.valueOf
        // turns a numeric code into typeable text.
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    /**
     * Sets the text directly, without key events, on any TextView, EditText included.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps a view; waits out ButtonUtil's double-click window so a repeated tap counts. */
    private static void tap(Activity screen, int id) throws InterruptedException {
        Thread.sleep(310);
        screen.findViewById(id).performClick();
        AppRun.idle();
    }

    private static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logged out, the Mine tab sends the app to the login screen, which next() returns.
     */
    private LoginActivity loginFromMine() throws InterruptedException {
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        return AppRun.next(main, LoginActivity.class);
    }

    /** Code login on the screen the app opened: send the code, type what the SMS says, log in. */
    private void codeLogin(PhoneCodeLoginActivity codeLogin, String phone) throws InterruptedException {
        type(codeLogin, R.id.etUserPhone, phone);
        // The phone is typed before sendCode runs because the send button reads that field; an
        // empty one is refused with a toast, as the refusal test shows.
        type(codeLogin, R.id.etPhoneCode, sendCode(codeLogin, phone));
        tap(codeLogin, R.id.flPhoneCodeLogin);
        // The login answer arrives asynchronously, so the test waits on the session rather than
        // asserting at once.
        AppRun.await("logged in by code", () -> TCUserMgr.getInstance().isLogin());
    }

    @Test
    public void oneTapFallsBackToCodeLoginAndTheWechatCodeComesBackThroughTheEntry() throws Exception {
        LoginActivity login = loginFromMine();
        // First tap with the privacy box unticked; the assertion below shows it started nothing.
        tap(login, R.id.flLoginTypePhoneCode);
        assertNull("nothing opens before the privacy box is ticked", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Ticks the box, so the repeated tap below goes through.
        tap(login, R.id.btnAgreePrivacyPolicy);
        tap(login, R.id.flLoginTypePhoneCode);
        // the one-tap stand-in reports no carrier token: the app opens code login instead
        AppRun.nextFromApp(PhoneCodeLoginActivity.class);

        tap(login, R.id.flLoginTypeWx);
        // The SDK finds no WeChat on the test device, so only this toast appears; the test plays
        // WeChat's part below.
        assertEquals("请下载安装微信", toast());
        // WeChat answers the app's SendAuth through the entry screen with a code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx1001";
        // Calls onResp on a freshly built entry screen, the way the SDK hands back the auth
        // response.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // the WeChat account is not bound yet (403): one-tap again, then code login carrying the WeChat user
        PhoneCodeLoginActivity codeLogin = AppRun.nextFromApp(PhoneCodeLoginActivity.class);
        // The server turned code wx1001 into open id owx1001, and the app passes it to code login
        // under key_open_id.
        assertEquals("owx1001", codeLogin.getIntent().getStringExtra("key_open_id"));
        codeLogin(codeLogin, "13800000001");
        assertEquals("1001", TCUserMgr.getInstance().getUserId());
        // Logging in by code with that extra binds the open id to member 1001's row.
        assertEquals("owx1001", run.user("1001").get("wxOpenId"));

        // next time the same WeChat account logs straight in
        TCUserMgr.getInstance().logout();
        // A fresh login screen is built so the test can check that the WeChat login closes it.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Sends the same response again; the open id is now bound, so the login goes straight
        // through and loads the nickname.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        AppRun.await("logged in by WeChat", () -> "小明".equals(TCUserMgr.getInstance().getNickname()));
        assertTrue("login screen closes", again.isFinishing());
    }

    @Test
    public void codePasswordAndAccountLoginEachLogTheMemberIn() throws Exception {
        // Built directly rather than reached through Mine, so code login starts without the
        // one-tap step.
        PhoneCodeLoginActivity codeLogin = Robolectric.buildActivity(PhoneCodeLoginActivity.class).setup().get();
        codeLogin(codeLogin, "13800000002");
        assertEquals("1002", TCUserMgr.getInstance().getUserId());
        // A successful code login finishes its screen.
        assertTrue(codeLogin.isFinishing());

        TCUserMgr.getInstance().logout();
        // Logs member 1001 in and out, so the session before the account login belongs to another
        // member and the 1002 check below shows the account decided who logged in.
        run.login("1001");
        TCUserMgr.getInstance().logout();

        UserPwdLoginActivity pwdLogin = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        // Switches the screen to account login, whose etAccount field is typed below.
        tap(pwdLogin, R.id.btnAccountLogin);
        // The stored password holds a double quote, so the login only succeeds if that character
        // reaches the server intact.
        run.user("1002").put("password", "abc\"123");
        type(pwdLogin, R.id.etAccount, "YJG1002");
        type(pwdLogin, R.id.etUserPwd, "abc\"123");
        tap(pwdLogin, R.id.flUserPwdLogin);
        AppRun.await("logged in by account", () -> TCUserMgr.getInstance().isLogin());
        assertEquals("1002", TCUserMgr.getInstance().getUserId());
    }

    @Test
    public void wrongCodeOrPasswordAndEmptyFieldsAreRefused() throws Exception {
        PhoneCodeLoginActivity codeLogin = Robolectric.buildActivity(PhoneCodeLoginActivity.class).setup().get();
        tap(codeLogin, R.id.tvSendPhoneCode);
        // Each refusal here is asserted right after its tap, with no wait.
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of the eleven-digit numbers used elsewhere, so the number is
        // refused as malformed.
        type(codeLogin, R.id.etUserPhone, "1380000000");
        tap(codeLogin, R.id.tvSendPhoneCode);
        assertEquals("请输入正确的手机号码", toast());
        type(codeLogin, R.id.etUserPhone, "13800000001");
        // The phone is valid now, but no code has been typed.
        tap(codeLogin, R.id.flPhoneCodeLogin);
        assertEquals("请输入验证码", toast());
        String code = sendCode(codeLogin, "13800000001");
        // Types a code sure to differ from the one sent: 000000, or 111111 when 000000 was the
        // code sent.
        type(codeLogin, R.id.etPhoneCode, code.equals("000000") ? "111111" : "000000");
        tap(codeLogin, R.id.flPhoneCodeLogin);
        AppRun.await("wrong code answered", () -> "验证码错误".equals(toast()));

        UserPwdLoginActivity pwdLogin = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        // Only the phone is typed, so the missing password is refused first.
        type(pwdLogin, R.id.etPhone, "13800000001");
        tap(pwdLogin, R.id.flUserPwdLogin);
        assertEquals("请输入密码", toast());
        type(pwdLogin, R.id.etUserPwd, "654321");
        tap(pwdLogin, R.id.flUserPwdLogin);
        AppRun.await("wrong password answered", () -> "账号或密码错误".equals(toast()));
        // Neither failed attempt may leave a session behind.
        assertFalse(TCUserMgr.getInstance().isLogin());
    }

    @Test
    public void registerWithACodeUnderAReferrerThenRetrieveThePassword() throws Exception {
        UserPwdLoginActivity pwdLogin = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        // The register link on the password screen opens registration through the app.
        tap(pwdLogin, R.id.tvUserPwdRegister);
        RegisterActivity register = AppRun.nextFromApp(RegisterActivity.class);
        type(register, R.id.etUserPhone, "13900000009");
        type(register, R.id.etPhoneCode, sendCode(register, "13900000009"));
        // The invite code ties the new member to member 1002, checked as referrerId below.
        type(register, R.id.etSn, "YJ1002");
        tap(register, R.id.flRegister);
        // Phone, code and invite are filled in, yet registering is refused until an address is
        // set.
        assertEquals("请选择注册地址", toast());
        // as the address picker fills it in
        type(register, R.id.tvUserAddress, "浙江省杭州市西湖区");
        tap(register, R.id.flRegister);
        // Registration also logs in; the phone check tells the new member apart from any earlier
        // session.
        AppRun.await("registered and logged in", () -> TCUserMgr.getInstance().isLogin() && "13900000009".equals(TCUserMgr.getInstance().getUserPhone()));
        Map<String, Object> user = run.server.getStore().where("users", "phone", "13900000009").get(0);
        assertEquals("1002", user.get("referrerId"));
        assertEquals("浙江省杭州市西湖区", user.get("address"));
        // The logged-in id is the new row's id, so the session belongs to the member just created.
        assertEquals(user.get("id"), TCUserMgr.getInstance().getUserId());

        TCUserMgr.getInstance().logout();
        // The password screen built at the start is still alive and opens the retrieve screen.
        tap(pwdLogin, R.id.tvForgetPwd);
        RetrievePwdActivity retrieve = AppRun.nextFromApp(RetrievePwdActivity.class);
        type(retrieve, R.id.etUserPhone, "13900000009");
        type(retrieve, R.id.etPhoneCode, sendCode(retrieve, "13900000009"));
        type(retrieve, R.id.etNewPwd, "newpass1");
        tap(retrieve, R.id.tvModifyBtn);
        // The constant is compared first, so a missing password keeps the wait going instead of
        // failing.
        AppRun.await("password stored", () -> "newpass1".equals(user.get("password")));
    }

    /** Home's scan icon opens the scanner; the camera can't see a code here, so the test hands its text back as the scanner does. */
    private static void scan(MainActivity main, String text) throws InterruptedException {
        // Granted first so the app's camera check passes when the scan icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Waits out the double-click window as tap() does, since this click does not go through
        // tap().
        Thread.sleep(310);
        main.findViewById(R.id.ivHomeScanWhite).performClick();
        AppRun.await("scanner opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the scanner start from the queue, so later peeks only see
        // screens started after the scan.
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Hands the text to the listener the scanner would call with a decoded code.
        ScanUtil.listener.onScanSuccess(text);
        AppRun.idle();
    }

    @Test
    public void scannedTextOpensGoodsOrLiveCreditsABoostAndShowsAnythingElse() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // A goods link; its goodsId must reach the detail screen as key_prd_id.
        scan(main, "http://share.example/commodity?goodsId=502&platformId=0&sn=YJ1002");
        AppRun.await("goods detail opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Read from the application's queue, while the live room below is read from the main
        // screen's queue.
        android.content.Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("key_prd_id"));
        scan(main, "http://share.example/livePlayer?liveId=801&roomId=801&Id=801&sn=YJ1002");
        AppRun.await("live room opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TCAudienceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a friend's boost code moves the listed pending fees of that member into the wallet
        double wallet = Double.parseDouble(String.valueOf(run.user("1001").get("wallet")));
        scan(main, "http://share.example/luckyBuyHelp?memberId=1001&feesIdList=[1]");
        AppRun.await("boost answered", () -> "谢谢你帮我助力，我离发财又近一步啦".equals(toast()));
        // For example, a wallet of 100 must read 112.5 afterwards, matched within 0.001 to absorb
        // double rounding.
        assertEquals(wallet + 12.5, Double.parseDouble(String.valueOf(run.user("1001").get("wallet"))), 0.001);
        // The same fee list again: fee 1 was already moved, so nothing is left to transfer.
        scan(main, "http://share.example/luckyBuyHelp?memberId=1001&feesIdList=[1]");
        AppRun.await("a spent boost is refused", () -> "暂无可转入的金额".equals(toast()));

        // Text that matches no known link is shown as it is in a toast.
        scan(main, "WIFI:S:shop;T:WPA;P:12345678;;");
        assertEquals("WIFI:S:shop;T:WPA;P:12345678;;", toast());
    }

    @Test
    public void scanningAnInviteLoggedOutRegistersUnderTheReferrer() throws Exception {
        // Nobody is logged in, so the invite scan leads to registration.
        MainActivity main = run.main();
        scan(main, "http://share.example/codeShare?sn=YJ1002&from=poster");
        // one-tap is unavailable, so the app's register popup opens
        AppRun.await("register popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The popup's views are reached through its content view, since they are not in the
        // activity's hierarchy.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.etRegisterPhone)).setText("1390000000");
        ((TextView) popup.findViewById(R.id.tvRegisterAddress)).setText("浙江省,杭州市,西湖区");
        // The phone typed above has ten digits, so this tap is refused as malformed.
        popup.findViewById(R.id.tvScanRegister).performClick();
        AppRun.idle();
        assertEquals("请输入正确的手机号码", toast());
        ((EditText) popup.findViewById(R.id.etRegisterPhone)).setText("13900000008");
        // Retried with an eleven-digit number.
        popup.findViewById(R.id.tvScanRegister).performClick();
        AppRun.await("registered by scan", () -> "注册成功".equals(toast()));
        Map<String, Object> user = run.server.getStore().where("users", "phone", "13900000008").get(0);
        // The YJ1002 code in the scanned link ties the new member to member 1002.
        assertEquals("1002", user.get("referrerId"));
        // Registering by scan also logs the new member in.
        assertEquals(user.get("id"), TCUserMgr.getInstance().getUserId());
    }
}
