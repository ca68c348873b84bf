/*
 * Drives the cloud-buy centre end to end under Robolectric. Each test gets a fresh AppRun, logs
 * member 1001 in, and reaches the centre through the Mine tab. It then taps through the screens,
 * uses AppRun.await until server data has rendered, and checks both the text on screen and the
 * rows in the server's store. The helpers chain together: centre() opens the centre and waits for
 * its points wallet, then wallet() and withdrawScreen() step on from there. tap() spaces every tap
 * past the app's double-tap guard, so repeated taps on one button all register, and ledger() reads
 * back the yjgLogs rows a job wrote.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.ShareYjgPosterActivity;
import com.prirevo.app.ui.activity.WalletYjgActivity;
import com.prirevo.app.ui.activity.WithdrawRecordActivity;
import com.prirevo.app.ui.activity.WithdrawYjgActivity;
import com.prirevo.app.ui.activity2.CloudsBuyCenterActivity;
import com.prirevo.app.ui.activity2.CloudsBuyDhqDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyFansDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuySjDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyThqDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyXfqDetailActivity;
import com.prirevo.app.ui.activity2.CloudsBuyZhhzDetailActivity;
import com.prirevo.app.ui.fragment2.YjgJdFansListFragment;
import com.prirevo.app.ui.fragment2.YjgTjFansListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The cloud-buy ("云吉购") centre jobs from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CloudsBuyJobsTest {

    /**
     * Created afresh in setUp for every test and stopped in tearDown; its server's store is what
     * the tests read back to check what a job wrote.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // The run must be started before login, which needs its server.
        run = AppRun.start();
        run.login("1001");
    }

    @After
    public void tearDown() {
        // As an @After step this runs even when a test fails, so the next test never inherits this
        // run.
        run.stop();
    }

    @Test
    public void centreShowsTheWalletsAndTransfersPointsToAnotherAccount() throws Exception {
        MainActivity main = run.main();
        // tvCloudsBuy lives on the Mine tab, so that tab is selected before the entry is clicked.
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.tvCloudsBuy).performClick();
        CloudsBuyCenterActivity centre = AppRun.nextFromApp(CloudsBuyCenterActivity.class);
        // The seeded member holds 500.00, 200.00 and 100.00 in the three wallets; waiting for all
        // three makes sure the whole wallet response has been bound.
        AppRun.await("the three wallets", () -> AppRun.text(centre, R.id.tvXfq).equals("500.00")
                && AppRun.text(centre, R.id.tvThq).equals("200.00") && AppRun.text(centre, R.id.tvDhq).equals("100.00"));
        assertEquals("YJG1001", AppRun.text(centre, R.id.tvUserAccount));

        CloudsBuyZhhzDetailActivity.start(centre);
        CloudsBuyZhhzDetailActivity transfer = AppRun.next(centre, CloudsBuyZhhzDetailActivity.class);
        AppRun.await("the points balance", () -> AppRun.text(transfer, R.id.tvAmount).equals("500.00"));
        // Tapping with the account field still empty is refused with a toast, and no transfer is
        // made; idle() runs the click's posted work so the toast exists when it is read.
        transfer.findViewById(R.id.tvZhhz).performClick();
        AppRun.idle();
        assertEquals("请输入接收会员编号", ShadowToast.getTextOfLatestToast());
        EditText account = transfer.findViewById(R.id.etAccount);
        // Focus is moved off the account field onto the amount field before the receiver's
        // nickname is awaited.
        account.requestFocus();
        account.setText("YJG1002");
        ((EditText) transfer.findViewById(R.id.etTransferAmount)).requestFocus();
        AppRun.await("the receiver's nickname", () -> AppRun.text(transfer, R.id.tvNickName).equals("小红"));
        ((EditText) transfer.findViewById(R.id.etTransferAmount)).setText("120");
        ((EditText) transfer.findViewById(R.id.etPwd)).setText("123456");
        // The first tap on tvZhhz was within this test, so this pause keeps the second tap outside
        // the app's 300 ms double-tap window.
        Thread.sleep(320);
        transfer.findViewById(R.id.tvZhhz).performClick();
        // 500.00 − 120 = 380.00 left in the sender's points wallet.
        AppRun.await("points moved", () -> AppRun.text(transfer, R.id.tvAmount).equals("380.00"));
        // The receiver's stored yjgPoints ends at exactly 120, so it held none before the
        // transfer.
        assertEquals(120.0, (Double) run.user("1002").get("yjgPoints"), 0.001);
    }

    /** Mine tab → "云购": the centre, once its wallets have come in. */
    private CloudsBuyCenterActivity centre() throws InterruptedException {
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.tvCloudsBuy).performClick();
        CloudsBuyCenterActivity centre = AppRun.nextFromApp(CloudsBuyCenterActivity.class);
        AppRun.await("the points wallet", () -> AppRun.text(centre, R.id.tvXfq).equals("500.00"));
        return centre;
    }

    /** A tap past the app's double-tap guard (300 ms on the clock the app reads). */
    private static void tap(View view) throws InterruptedException {
        // The sleep moves the wall clock, and idling the main looper for a second moves
        // Robolectric's looper clock, so the guard is passed whichever of the two clocks it reads.
        Thread.sleep(310);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        // Runs the work the click posted, so toasts and started screens can be checked straight
        // after.
        AppRun.idle();
    }

    private static void tap(Activity screen, int id) throws InterruptedException {
        tap(screen.findViewById(id));
    }

    /** Taps a shortcut of the centre's "my services" row by its title. */
    private static void shortcut(CloudsBuyCenterActivity centre, String title) throws InterruptedException {
        HomeJobsTest.later();
        // The shortcut is found by its title, not its position, so reordering the row does not
        // break callers.
        MemberJobsTest.tapText(centre.findViewById(R.id.rvMyShare), title);
    }

    private static List<String> texts(Activity screen) {
        // Gathers texts from the whole decor view, so headers and list rows end up in one list.
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    private List<Map<String, Object>> ledger(String memberId, String walletType) {
        // Every yjgLogs row of one member in one wallet type, in store order; the tests treat the
        // last element as the most recent write.
        return run.server.getStore().where("yjgLogs", row -> memberId.equals(row.get("memberId")) && walletType.equals(row.get("walletType")));
    }

    @Test
    public void voucherLedgersListTheMembersOwnRowsUnderTheRemainingAmount() throws Exception {
        CloudsBuyCenterActivity centre = centre();
        AppRun.await("the voucher wallets", () -> AppRun.text(centre, R.id.tvThq).equals("200.00"));
        tap(centre, R.id.llThq);
        CloudsBuyThqDetailActivity pickup = AppRun.next(centre, CloudsBuyThqDetailActivity.class);
        // the header plus one row for each of the member's pickup-voucher records, the newest first
        AppRun.await("pickup-voucher rows", () -> AppRun.listSizes(pickup.getWindow().getDecorView()).equals(List.of(1 + ledger("1001", "coupon").size())));
        List<String> shown = texts(pickup);
        assertTrue(shown.toString(), shown.containsAll(List.of("当前剩余提货券：", "200.00", "提货", "-50.00", "购物赠送", "+250.00", "备注：提货 坚果礼盒")));
        assertTrue(shown.indexOf("提货") < shown.indexOf("购物赠送"));
        assertFalse("another member's record stays out", shown.contains("备注：订单 O90 赠送"));

        // Under Robolectric the centre still takes clicks while the pickup screen is on top, so
        // the exchange screen is opened from it directly.
        tap(centre, R.id.llDhq);
        CloudsBuyDhqDetailActivity exchange = AppRun.next(centre, CloudsBuyDhqDetailActivity.class);
        AppRun.await("exchange-voucher rows", () -> texts(exchange).contains("活动奖励"));
        // Only the single reward row of 100.00 is expected, so the remaining balance equals that
        // one credit.
        assertTrue(texts(exchange).containsAll(List.of("当前剩余兑换券：", "100.00", "+100.00", "剩余兑换券100.00")));
    }

    @Test
    public void upgradeBuysSharesWithTheChosenWalletAndTheCentreShowsThem() throws Exception {
        CloudsBuyCenterActivity centre = centre();
        shortcut(centre, "账户升级");
        CloudsBuySjDetailActivity upgrade = AppRun.next(centre, CloudsBuySjDetailActivity.class);
        // The upgrade screen shows the member's phone number as the account, not the YJG code
        // shown in the centre.
        assertEquals("13800000001", AppRun.text(upgrade, R.id.tvAccount));
        ((EditText) upgrade.findViewById(R.id.etTransferAmount)).setText("3");
        ((EditText) upgrade.findViewById(R.id.etPwd)).setText("123456");
        tap(upgrade, R.id.tvSj);
        // A successful upgrade closes the screen itself, so finishing is the signal, and the toast
        // is checked afterwards.
        AppRun.await("upgraded", upgrade::isFinishing);
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        // three shares at the rule's price, paid from the consumption points and written to their ledger
        double price = Double.parseDouble((String) run.server.getStore().all("yjgPortionRules").get(0).get("portionPrice"));
        assertEquals(500 - 3 * price, (Double) run.user("1001").get("yjgPoints"), 0.001);
        // The newest points ledger row must be the upgrade.
        assertEquals("升级", ledger("1001", "point").get(ledger("1001", "point").size() - 1).get("operateType"));

        // the event makes the centre reload when it comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        // String.format gives two decimals to match how the centre formats the remaining points.
        AppRun.await("the centre shows the shares and what is left", () -> AppRun.text(centre, R.id.tvFe).equals("3")
                && AppRun.text(centre, R.id.tvXfq).equals(String.format("%.2f", 500 - 3 * price)));
    }

    @Test
    public void fansTabsListTheReferredAndTheNodalMembers() throws Exception {
        CloudsBuyCenterActivity centre = centre();
        shortcut(centre, "我的粉丝");
        CloudsBuyFansDetailActivity fans = AppRun.next(centre, CloudsBuyFansDetailActivity.class);
        // The first attached fragment of the referred-fans type holds the first page of the pager.
        View referred = fragment(fans, YjgTjFansListFragment.class).getView();
        AppRun.await("the referred fans", () -> AppRun.texts(referred).contains("小红"));
        assertTrue(AppRun.texts(referred).containsAll(List.of("老王", "手机号码：13800000002")));
        // 阿强 belongs only to the nodal list checked below, not to the referred fans.
        assertFalse(AppRun.texts(referred).contains("阿强"));

        ((ViewPager) fans.findViewById(R.id.vpYjgFans)).setCurrentItem(1);
        // Idling after the page change lets the second page's fragment load before it is looked
        // up.
        AppRun.idle();
        View nodal = fragment(fans, YjgJdFansListFragment.class).getView();
        AppRun.await("the member set at this node", () -> AppRun.texts(nodal).contains("阿强"));
        assertTrue(AppRun.texts(nodal).contains("等级：会员"));
        // Exactly one list is under the nodal page, and it has one row.
        assertEquals(List.of(1), AppRun.listSizes(nodal));
    }

    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        // orElseThrow fails the test with NoSuchElementException when no fragment of that type is
        // attached.
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElseThrow();
    }

    @Test
    public void invitePosterCarriesTheMembersCodeAndItsShareNeedsWechat() throws Exception {
        CloudsBuyCenterActivity centre = centre();
        shortcut(centre, "邀请海报");
        ShareYjgPosterActivity poster = AppRun.nextFromApp(ShareYjgPosterActivity.class);
        assertEquals("YJ1001", AppRun.text(poster, R.id.tvUserSn));
        RecyclerView posters = poster.findViewById(R.id.svUserPoster);
        // A screen that finishes itself also ends the wait, so the failure shows at the next line
        // instead of as a timeout.
        AppRun.await("posters drawn", () -> posters.getAdapter() != null || poster.isFinishing());
        assertEquals(4, posters.getAdapter().getItemCount());
        tap(poster, R.id.tvShareUserPoster);
        // No WeChat app is installed under Robolectric, so sharing stops at this toast.
        assertEquals("请下载安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The centre's consumption-point wallet, once its balance has come in. */
    private static WalletYjgActivity wallet(CloudsBuyCenterActivity centre) throws InterruptedException {
        tap(centre, R.id.llXfq);
        WalletYjgActivity wallet = AppRun.next(centre, WalletYjgActivity.class);
        // The withdrawable amount equals the whole 500.00 points wallet.
        AppRun.await("the withdrawable points", () -> AppRun.text(wallet, R.id.tvCanWithDrawAmount).equals("500.00"));
        return wallet;
    }

    private static WithdrawYjgActivity withdrawScreen(WalletYjgActivity wallet) throws InterruptedException {
        tap(wallet, R.id.cl_wallet_with_draw);
        return AppRun.next(wallet, WithdrawYjgActivity.class);
    }

    private static void withdraw(WithdrawYjgActivity withdraw, String amount) throws InterruptedException {
        ((EditText) withdraw.findViewById(R.id.etWithDrawSelfAmount)).setText(amount);
        tap(withdraw, R.id.tvWithDrawSelfBtn);
        // The test presses the dialog's dialog_button_cancel button, and the balance drop awaited
        // in the withdrawal test shows this press lets the withdrawal go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
    }

    @Test
    public void walletListsThePointsLedgerAndAWithdrawalComesOffTheBalance() throws Exception {
        WalletYjgActivity wallet = wallet(centre());
        tap(wallet, R.id.tv_header_btn);
        CloudsBuyXfqDetailActivity ledger = AppRun.next(wallet, CloudsBuyXfqDetailActivity.class);
        AppRun.await("the points ledger", () -> texts(ledger).contains("备注：云购充值"));
        assertTrue(texts(ledger).containsAll(List.of("当前剩余消费券：", "+500.00")));

        WithdrawYjgActivity withdraw = withdrawScreen(wallet);
        assertEquals("500.00", AppRun.text(withdraw, R.id.tvCanWithDrawSelfAmount));
        withdraw(withdraw, "120.5");
        // 500.00 − 120.5 = 379.50.
        AppRun.await("the balance after the withdrawal", () -> AppRun.text(withdraw, R.id.tvCanWithDrawSelfAmount).equals("379.50"));
        Map<String, Object> stored = run.server.getStore().where("withdraws", "source", "yjg").get(0);
        // The amount is stored with two decimals ("120.50") and the application starts in state
        // APPLY.
        assertEquals(List.of("1001", "120.50", "APPLY"), List.of(stored.get("memberId"), stored.get("amount"), stored.get("state")));
        assertEquals("提现", ledger("1001", "point").get(ledger("1001", "point").size() - 1).get("operateType"));

        tap(withdraw, R.id.tvWithdrawalSelfRecordBtn);
        WithdrawRecordActivity records = AppRun.nextFromApp(WithdrawRecordActivity.class);
        // The record list is matched by substring, so "120.5" is found inside "120.50" as well.
        AppRun.await("the application among the cloud-buy withdrawals", () -> texts(records).stream().anyMatch(t -> t.contains("120.5")));
    }

    @Test
    public void emptyFieldsWrongPasswordOverdrawnWithdrawalAndSharesAreRefused() throws Exception {
        CloudsBuyCenterActivity centre = centre();
        // shares have no screen yet: the app says so
        tap(centre, R.id.llFe);
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());

        // the upgrade wants a share count and the password, and the server checks the password
        shortcut(centre, "账户升级");
        CloudsBuySjDetailActivity upgrade = AppRun.next(centre, CloudsBuySjDetailActivity.class);
        // The share count is checked before the password, and both checks happen before any
        // request, so the toasts can be read at once.
        tap(upgrade, R.id.tvSj);
        assertEquals("请输入份额", ShadowToast.getTextOfLatestToast());
        ((EditText) upgrade.findViewById(R.id.etTransferAmount)).setText("1");
        tap(upgrade, R.id.tvSj);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) upgrade.findViewById(R.id.etPwd)).setText("654321");
        // btnDhq picks exchange vouchers as the wallet that pays for the upgrade.
        tap(upgrade.findViewById(R.id.btnDhq));
        tap(upgrade, R.id.tvSj);
        // The password is checked by the server, so its toast arrives asynchronously and must be
        // awaited.
        AppRun.await("wrong password told", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upgrade.isFinishing());
        // the right password, paying with exchange vouchers: two shares cost more than the 100.00 held
        ((EditText) upgrade.findViewById(R.id.etPwd)).setText("123456");
        ((EditText) upgrade.findViewById(R.id.etTransferAmount)).setText("2");
        tap(upgrade, R.id.tvSj);
        // Two shares cost more than the 100.00 of vouchers held, so the server refuses the
        // upgrade.
        AppRun.await("vouchers short", () -> "兑换券不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the voucher balance untouched.
        assertEquals(100.0, (Double) run.user("1001").get("yjgCertificates"), 0.001);

        // a withdrawal wants an amount, and one above the balance is refused and changes nothing
        WithdrawYjgActivity withdraw = withdrawScreen(wallet(centre));
        tap(withdraw, R.id.tvWithDrawSelfBtn);
        // An empty amount is refused locally, before the confirm dialog.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // One cent above the 500.00 balance.
        withdraw(withdraw, "500.01");
        AppRun.await("overdrawn", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500.0, (Double) run.user("1001").get("yjgPoints"), 0.001);
        // A refused withdrawal stores no application row.
        assertTrue(run.server.getStore().where("withdraws", "source", "yjg").isEmpty());
        assertEquals("500.00", AppRun.text(withdraw, R.id.tvCanWithDrawSelfAmount));
    }
}
