/*
 * Exercises member 1001's wallet, recharge, withdrawal, payment-balance, new-retail, handbag VIP
 * and red-packet screens under Robolectric. Each test reaches its screen as a user would, mostly
 * from the Mine tab, then checks view texts and the rows the test server's store holds, such as
 * recharge orders that reach a pay hand-over but stay unpaid. Tree-walking helpers find a view by
 * class or by exact text, and tapRow climbs from a text to its nearest clickable ancestor. month()
 * builds yyyy-MM keys relative to the current month, so seeded ledger rows fall into this or last
 * month whenever the tests run. Repeated taps wait out the app's double-tap guard first.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.EditText;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.CommonFragmentActivity;
import com.prirevo.app.mine.PopupUserUpdate;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.ChooseNewRetailUserActivity;
import com.prirevo.app.ui.activity.NewRetailRechargeActivity;
import com.prirevo.app.ui.activity.PaymentBalanceActivity;
import com.prirevo.app.ui.activity.RechargeActivity;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.prirevo.app.ui.activity.UpdateToShopkeeperActivity;
import com.prirevo.app.ui.activity2.BecomeHandbagVipActivity;
import com.prirevo.app.ui.activity.BindBankCardActivity;
import com.prirevo.app.ui.activity2.HandbagDetailActivity;
import com.prirevo.app.ui.activity2.HandbagMemberDetailActivity;
import com.prirevo.app.ui.activity2.HandbagVipFansActivity;
import com.prirevo.app.ui.activity2.MyRedPacketActivity;
import com.prirevo.app.ui.activity.WalletActivity;
import com.prirevo.app.ui.activity.WithdrawActivity;
import com.prirevo.app.ui.activity.WithdrawRecordActivity;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.server.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The wallet jobs, each from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Created in setUp and stopped in tearDown, so each test runs against its own started app with
     * member 1001 signed in.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.login("1001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so text searches from it include the title bar
        // as well as the content.
        return activity.getWindow().getDecorView();
    }

    /** Mine tab → "withdrawal channel": the wallet screen, reached the way the user reaches it. */
    private WalletActivity wallet() throws Exception {
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        // Waits for the balance on Mine before tapping, so the wallet opens after the member's
        // data has loaded.
        AppRun.await("mine shows the balance", () -> AppRun.text(main, R.id.tvWithdrawDepositBalance).contains("128.5"));
        main.findViewById(R.id.tvWithdrawalChannel).performClick();
        return AppRun.nextFromApp(WalletActivity.class);
    }

    private static String month(int monthsBack) {
        // Calendar.add carries across year ends, so a run in January gives December of the
        // previous year for month(1).
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsBack);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }

    @Test
    public void walletShowsTheBalanceTheMonthsBillAndPaidRecharges() throws Exception {
        Store store = run.server.getStore();
        // Two commission rows, this month's and last month's, and two member recharges this month,
        // of which only the first is paid.
        store.insert("walletLogs", new HashMap<>(Map.of("memberId", "1001", "title", "本月佣金", "amount", "3.20", "createdAt", month(0) + "-01 08:00:00")));
        store.insert("walletLogs", new HashMap<>(Map.of("memberId", "1001", "title", "上月佣金", "amount", "4.10", "createdAt", month(1) + "-01 08:00:00")));
        store.insert("recharges", new HashMap<>(Map.of("memberId", "1001", "flowId", "R77", "amount", "66.00", "type", "MEMBER", "payStatus", "1", "createdAt", month(0) + "-02 08:00:00")));
        store.insert("recharges", new HashMap<>(Map.of("memberId", "1001", "flowId", "R78", "amount", "99.00", "type", "MEMBER", "payStatus", "0", "createdAt", month(0) + "-02 09:00:00")));
        WalletActivity wallet = wallet();
        AppRun.await("balance from queryWalletsFees", () -> AppRun.text(wallet, R.id.tvCanWithDrawAmount).contains("128.5"));

        wallet.findViewById(R.id.tv_header_btn).performClick();
        CommonFragmentActivity bill = AppRun.nextFromApp(CommonFragmentActivity.class);
        AppRun.await("this month's bill", () -> AppRun.texts(root(bill)).contains("本月佣金"));
        // The amount is shown signed and trimmed, so 3.20 reads as +3.2.
        assertTrue(AppRun.texts(root(bill)).contains("+3.2"));
        assertFalse("last month's row stays out", AppRun.texts(root(bill)).contains("上月佣金"));
        // the month picker's finish button shows the month turned to on its year and month wheels
        bill.findViewById(R.id.llChooseDay).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first two pickers found are taken as the year and the month wheels.
        List<NumberPicker> wheels = HomeJobsTest.find(picker.getWindow().getDecorView(), NumberPicker.class);
        String[] lastMonth = month(1).split("-");
        for (int i = 0; i < 2; i++) {
            // NumberPicker.setValue does not notify its value-change listener, so each wheel's
            // listener is called directly through the shadow; the yyyy-MM key is split and each
            // part parsed to an int.
            shadowOf(wheels.get(i)).getOnValueChangeListener().onValueChange(wheels.get(i), 0, Integer.parseInt(lastMonth[i]));
        }
        picker.findViewById(R.id.tv_finish).performClick();
        AppRun.await("last month's bill", () -> AppRun.texts(root(bill)).contains("上月佣金"));

        wallet.findViewById(R.id.cl_wallet_recharge).performClick();
        RechargeActivity recharge = AppRun.nextFromApp(RechargeActivity.class);
        recharge.findViewById(R.id.tv_header_btn).performClick();
        CommonFragmentActivity records = AppRun.nextFromApp(CommonFragmentActivity.class);
        // The records list shows paid recharges only, each labelled by its flow id.
        AppRun.await("the paid recharge", () -> AppRun.texts(root(records)).contains("订单号 R77"));
        assertFalse("an unpaid recharge is no record", AppRun.texts(root(records)).contains("订单号 R78"));
    }

    /** The member's recharge rows, newest last. */
    private List<Map<String, Object>> recharges(String memberId) {
        // Filters the store's recharge rows by member; callers take the size just before a tap and
        // read the new order at that index.
        return run.server.getStore().where("recharges", "memberId", memberId);
    }

    @Test
    public void rechargeOrdersStayUnpaidForWalletHandbagAndShopkeeper() throws Exception {
        WalletActivity wallet = wallet();
        wallet.findViewById(R.id.cl_wallet_recharge).performClick();
        RechargeActivity recharge = AppRun.nextFromApp(RechargeActivity.class);
        // The screen opens on a default pay type, which decides which hand-over the order goes to.
        assertEquals("the default pay type shows", "支付宝", AppRun.text(recharge, R.id.tvChargePayType));
        int before = recharges("1001").size();
        recharge.findViewById(R.id.tvRechargeBtn).performClick();
        AppRun.idle();
        // With no amount entered, the tap is refused with a toast and nothing is stored.
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.etRechargeAmount)).setText("50");
        recharge.findViewById(R.id.tvRechargeBtn).performClick();
        AppRun.await("recharge order stored", () -> recharges("1001").size() == before + 1);
        Map<String, Object> order = recharges("1001").get(before);
        // The typed 50 is stored formatted to two decimals as 50.00.
        assertEquals("50.00", order.get("amount"));
        assertEquals("MEMBER", order.get("type"));
        // Half a second later the order must still be unpaid and the screen still open, so nothing
        // in the run completes the payment by itself.
        Thread.sleep(500);
        AppRun.idle();
        assertEquals("0", order.get("payStatus"));
        assertFalse("the unpaid recharge does not finish the screen", recharge.isFinishing());
        // A failed WeChat pay result posted on the EventBus must neither close the screen nor
        // change the wallet balance.
        EventBus.getDefault().post(new WxPayResultEvent(false));
        assertFalse("a failed WeChat pay is no recharge", recharge.isFinishing());
        assertEquals(128.5, (Double) run.user("1001").get("wallet"), 0.001);
        AppRun.await("the order went to the Alipay hand-over", () -> order.get("tradeNo") != null);

        // the handbag VIP centre recharges a fixed amount
        BecomeHandbagVipActivity.start(wallet);
        BecomeHandbagVipActivity vip = AppRun.next(wallet, BecomeHandbagVipActivity.class);
        vip.findViewById(R.id.imgBecomeHandbagVip02).performClick();
        assertEquals(Map.of("type", "HANDBAG", "amount", "391.00"), payAndRead(AppRun.nextFromApp(RechargeActivity.class)));

        // the upgrade popup leads to the shopkeeper screen, which recharges the shopkeeper fee
        PopupUserUpdate popup = new PopupUserUpdate(wallet);
        popup.showPopupWindow();
        AppRun.idle();
        popup.getContentView().findViewById(R.id.tvUpdateToShopkeeper).performClick();
        UpdateToShopkeeperActivity shopkeeper = AppRun.nextFromApp(UpdateToShopkeeperActivity.class);
        assertEquals("小明", AppRun.text(shopkeeper, R.id.tvUserNickName));
        shopkeeper.findViewById(R.id.img_btn_shopkeeper).performClick();
        assertEquals(Map.of("type", "", "amount", "399.00"), payAndRead(AppRun.nextFromApp(RechargeActivity.class)));
    }

    /** Taps pay on a recharge screen with a fixed amount; the stored order's type and amount. */
    private Map<String, Object> payAndRead(RechargeActivity recharge) throws Exception {
        // Checked first, so a screen that lets the amount be edited fails here before any order is
        // made.
        assertFalse("the amount is fixed", recharge.findViewById(R.id.etRechargeAmount).isEnabled());
        int before = recharges("1001").size();
        recharge.findViewById(R.id.tvRechargeBtn).performClick();
        AppRun.await("recharge order stored", () -> recharges("1001").size() == before + 1);
        Map<String, Object> order = recharges("1001").get(before);
        AppRun.await("the order went to the Alipay hand-over", () -> order.get("tradeNo") != null);
        // Only type and amount are returned, letting callers compare against one Map.of; Map.of
        // rejects nulls, so a missing type or amount throws NullPointerException here.
        return Map.of("type", order.get("type"), "amount", order.get("amount"));
    }

    /** Sends the code to the member's phone and reads it as the user would from the SMS. */
    private String smsCode(String phone) {
        List<Map<String, Object>> codes = run.server.getStore().where("smsCodes", "phone", phone);
        // Reads the last code stored for the phone, the most recent send; with none yet it returns
        // an empty string, which the callers' await treats as not sent.
        return codes.isEmpty() ? "" : String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    @Test
    public void withdrawBindsACardRefusesSmallAmountsAndListsTheApplication() throws Exception {
        WalletActivity wallet = wallet();
        wallet.findViewById(R.id.cl_wallet_with_draw).performClick();
        WithdrawActivity withdraw = AppRun.nextFromApp(WithdrawActivity.class);
        AppRun.await("withdrawable balance", () -> AppRun.text(withdraw, R.id.tvCanWithDrawSelfAmount).contains("128.5"));

        withdraw.findViewById(R.id.tvModifyWithdrawalBankCard).performClick();
        BindBankCardActivity bind = AppRun.nextFromApp(BindBankCardActivity.class);
        bind.findViewById(R.id.tvChooseBankCard).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(2);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("招商银行", AppRun.text(bind, R.id.tvChooseBankCard));
        ((EditText) bind.findViewById(R.id.etBankCardName)).setText("王小明");
        ((EditText) bind.findViewById(R.id.etBankCardNo)).setText("6225880012345678");
        ((EditText) bind.findViewById(R.id.etOpenAccount)).setText("杭州文三路支行");
        ((EditText) bind.findViewById(R.id.etIDNo)).setText("330106199001011234");
        bind.findViewById(R.id.tvBindBankCardBtn).performClick();
        AppRun.idle();
        // Binding with every field filled but no SMS code is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.tvSendPhoneCode).performClick();
        AppRun.await("code sent", () -> !smsCode("13800000001").isEmpty());
        ((EditText) bind.findViewById(R.id.etPhoneCode)).setText(smsCode("13800000001"));
        bind.findViewById(R.id.tvBindBankCardBtn).performClick();
        AppRun.await("card bound", () -> bind.isFinishing());
        // The stored card gets a bank code alongside the bank name and account number that were
        // entered.
        Map<String, Object> card = run.server.getStore().where("banks", "memberId", "1001").get(0);
        assertEquals(List.of("招商银行", "CMB", "6225880012345678"), List.of(card.get("bankName"), card.get("bankCode"), card.get("bankAccountNo")));
        AppRun.await("the withdraw page shows the card", () -> AppRun.text(withdraw, R.id.tvWithdrawalBankCardName).equals("王小明"));
        assertEquals("the bank's name beside its placeholder icon", "招商银行", AppRun.text(withdraw, R.id.tvBankName));

        EditText amount = withdraw.findViewById(R.id.etWithDrawSelfAmount);
        amount.setText("99.99");
        withdraw.findViewById(R.id.tvWithDrawSelfBtn).performClick();
        AppRun.idle();
        // 99.99 is refused with a toast naming the minimum of 100.
        assertEquals("最低可提现100元", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        // The same button again, so tapAgain waits out the guard first.
        tapAgain(withdraw.findViewById(R.id.tvWithDrawSelfBtn));
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
        // The pattern accepts 28.5 or 28.50 behind any non-digit prefix such as a currency sign,
        // and the store must agree: 128.5 less 100.
        AppRun.await("balance after the withdrawal", () -> AppRun.text(withdraw, R.id.tvCanWithDrawSelfAmount).matches("\\D*28\\.50?"));
        assertEquals(28.5, (Double) run.user("1001").get("wallet"), 0.001);

        withdraw.findViewById(R.id.tvWithdrawalSelfRecordBtn).performClick();
        WithdrawRecordActivity records = AppRun.nextFromApp(WithdrawRecordActivity.class);
        // The text appears twice, once as a tab title and once on the listed application.
        AppRun.await("the application is listed beside its tab", () -> Collections.frequency(AppRun.texts(root(records)), "申请提现") == 2);
        assertTrue(AppRun.texts(root(records)).toString(), AppRun.texts(root(records)).stream().anyMatch(t -> t.contains("100")));
    }

    /** A second tap on the same button, after the app's double-tap guard (300 ms) has passed. */
    private static void tapAgain(View button) throws InterruptedException {
        // 320 ms leaves 20 ms of slack beyond the guard.
        Thread.sleep(320);
        button.performClick();
    }

    private static View find(View view, Class<?> type) {
        // Depth-first pre-order, so the root itself is returned when it matches, and otherwise the
        // first match in child order; null when none.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the list under the root that shows the text. */
    private static void tapRow(View root, String text) {
        // Climbs from the matched text to the nearest ancestor with a click listener, taken as the
        // row; above the decor view the parent is no longer a View, so the cast throws if no
        // clickable ancestor exists.
        View row = findText(root, text);
        assertTrue("a row shows " + text, row != null);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View findText(View view, String text) {
        // contentEquals compares the whole character sequence, so only an exact text match counts,
        // not a text that merely contains it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void paymentBalanceShowsTheLedgerAndTheMonthsRecharges() throws Exception {
        // A paid recharge this month, which the recharge record tab must list.
        run.server.getStore().insert("recharges", new HashMap<>(Map.of("memberId", "1001", "flowId", "R88", "amount", "30.00", "payStatus", "1", "createdAt", month(0) + "-03 08:00:00")));
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.ivPcSetting).performClick();
        AppRun.idle();
        // The payment-balance entry is tapped through its clickable row, found by its label on the
        // main window.
        tapRow(root(main), "电商货款");
        PaymentBalanceActivity balance = AppRun.next(main, PaymentBalanceActivity.class);
        AppRun.await("the shop wallet", () -> AppRun.text(balance, R.id.tvPaymentBalanceAmount).equals("300.00"));
        AppRun.await("the ledger", () -> AppRun.texts(root(balance)).contains("货款支付"));
        List<String> ledger = AppRun.texts(root(balance));
        assertTrue(ledger.toString(), ledger.containsAll(List.of("订单号 SW3", "-50.00", "余额 300.00元", "订单号 SW2", "+200.00")));
        // One list shown, holding the member's three ledger rows.
        assertEquals("the member's three ledger rows", List.of(3), AppRun.listSizes(root(balance)));

        balance.findViewById(R.id.pbtRechargeRecord).performClick();
        // The recharge record tab queries this month, so the row inserted above must appear.
        AppRun.await("this month's recharge", () -> AppRun.texts(root(balance)).contains("订单号 R88"));
    }

    /** Home icon type 10 → the new-retail list → its banner: the recharge screen. */
    private NewRetailRechargeActivity newRetailRecharge(MainActivity main) throws Exception {
        // Builds the home icon in code and hands it to HomeIconUtil.doClick as a tap on the home
        // grid would, with the type, name and category set here.
        HomeIconInfo icon = new HomeIconInfo();
        icon.setType(10);
        icon.setName("新零售");
        icon.setCategoryId("264");
        HomeIconUtil.doClick(main, icon, null);
        CommonFragmentActivity list = AppRun.nextFromApp(CommonFragmentActivity.class);
        list.findViewById(R.id.banner_new_retail).performClick();
        NewRetailRechargeActivity recharge = AppRun.nextFromApp(NewRetailRechargeActivity.class);
        // The level text is set only after the rules request answers, so the wait makes later
        // reads see loaded rules.
        AppRun.await("rules loaded", () -> AppRun.text(recharge, R.id.tvNewRetailLevel).equals("V1 新零售"));
        return recharge;
    }

    /** Opens the user chooser from the recharge screen. */
    private ChooseNewRetailUserActivity chooser(NewRetailRechargeActivity recharge) throws Exception {
        recharge.findViewById(R.id.clNewRetailUserInfo).performClick();
        ChooseNewRetailUserActivity chooser = AppRun.nextFromApp(ChooseNewRetailUserActivity.class);
        // One list holding the member and the downline members offered for recharge.
        AppRun.await("the member and the downline", () -> AppRun.listSizes(root(chooser)).equals(List.of(3)));
        return chooser;
    }

    @Test
    public void newRetailRechargeQuotesTheChosenUsersRuleLessOwnStock() throws Exception {
        // Gives the member 4 boxes of own stock, offered as a deduction once a user is chosen.
        run.user("1001").put("newRetailStock", 4.0);
        NewRetailRechargeActivity recharge = newRetailRecharge(run.main());
        assertEquals("10", AppRun.text(recharge, R.id.tvNewRetailNum));

        ChooseNewRetailUserActivity chooser = chooser(recharge);
        assertEquals("the member heads the list", "13800000001", AppRun.text(chooser, R.id.tvRechargeUserPhone));
        ((RecyclerView) chooser.findViewById(R.id.rvRechargeUserList)).scrollToPosition(1);
        AppRun.idle();
        tapRow(root(chooser), "13800000002");
        chooser.findViewById(R.id.tvChooseUser).performClick();
        // The first rule is 10 boxes at 99 each: 10 × 99 = 990.
        AppRun.await("the quote for 10 boxes", () -> AppRun.text(recharge, R.id.tvNewRetailRechargeNum).equals("共10件")
                && AppRun.text(recharge, R.id.tvNewRetailRechargePrice).contains("990"));
        assertEquals("13800000002", AppRun.text(recharge, R.id.tvNewRetailUserPhone));
        AppRun.await("own stock offered", () -> AppRun.text(recharge, R.id.tvDeductionNum).contains("4盒"));
        recharge.findViewById(R.id.flIsDeduction).performClick();
        // Deducting the 4 own boxes leaves 6 to pay: 6 × 99 = 594.
        AppRun.await("6 boxes left to pay at 99", () -> AppRun.text(recharge, R.id.tvNewRetailRechargePrice).contains("594"));

        recharge.findViewById(R.id.flNewRetailLevel).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        picker.findViewById(R.id.tv_finish).performClick();
        // The second rule resets the deduction, so the full 50 items at 4500 are quoted.
        AppRun.await("the second rule, deduction cleared", () -> AppRun.text(recharge, R.id.tvNewRetailRechargeNum).equals("共50件")
                && AppRun.text(recharge, R.id.tvNewRetailRechargePrice).contains("4500"));

        int before = recharges("1001").size();
        recharge.findViewById(R.id.tvNewRetailRecharge).performClick();
        AppRun.await("recharge order stored", () -> recharges("1001").size() == before + 1);
        Map<String, Object> order = recharges("1001").get(before);
        // Order type, amount, item count and the chosen downline member's id, in that order.
        assertEquals(List.of("NEW_RETAIL", "4500.00", "50", "1002"), List.of(order.get("type"), order.get("amount"), order.get("num"), order.get("toMemberId")));
        AppRun.await("the order went to the WeChat pay hand-over", () -> order.get("tradeNo") != null);
        // Reaching the WeChat hand-over sets a trade number but leaves the order unpaid.
        assertEquals("0", order.get("payStatus"));
    }

    /** Mine tab → the member-centre tile with the title. */
    private MainActivity mineTile(String title) throws Exception {
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        // Returns main because the tile's screen is started from it and read with AppRun.next.
        tapTile(main, title);
        return main;
    }

    /** Taps a member-centre tile on the Mine tab, once the app's double-tap guard has passed. */
    private static void tapTile(MainActivity main, String title) throws Exception {
        Thread.sleep(320);
        ((RecyclerView) main.findViewById(R.id.rvMyShare)).scrollToPosition(List.of("VIP数量", "我的粉丝", "VIP名额", "我的红包").indexOf(title));
        AppRun.await("the tile " + title, () -> findText(root(main), title) != null);
        tapRow(root(main), title);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void handbagUpgradeOfAFanSpendsAVipAndAPlaceOnBothLedgers() throws Exception {
        MainActivity main = mineTile("我的粉丝");
        HandbagVipFansActivity fans = AppRun.next(main, HandbagVipFansActivity.class);
        // Two fans in all and no VIPs yet, before any upgrade.
        AppRun.await("no VIP fans yet, two fans in all", () -> AppRun.text(fans, R.id.tvFansNum).equals("0")
                && AppRun.text(fans, R.id.tvFansCount).equals("2"));
        ((ViewPager) fans.findViewById(R.id.vpMyHandbagFans)).setCurrentItem(1);
        AppRun.await("the regular fans", () -> AppRun.texts(root(fans)).containsAll(List.of("小红", "老王")));
        View xiaohong = findText(root(fans), "小红");
        // Climbs to the view that is a direct child of the fans list, so the upgrade button found
        // is this fan's own, not another row's.
        while (((View) xiaohong.getParent()).getId() != R.id.rvHandbagFansList) {
            xiaohong = (View) xiaohong.getParent();
        }
        xiaohong.findViewById(R.id.tvUpdateVip).performClick();
        AppRun.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the fan and phone about to be upgraded.
        assertTrue(AppRun.text(confirm.getWindow().getDecorView(), R.id.tvUpdatePhone).contains("小红(13800000002)"));
        confirm.findViewById(R.id.btn_selectPositive).performClick();
        // Both the store's label and the regular-fan count must change before the test moves on.
        AppRun.await("小红 is a VIP, one regular fan left", () -> "VIP".equals(run.user("1002").get("newBagRuleLabel"))
                && AppRun.text(fans, R.id.tvFansNum).equals("1"));
        ((ViewPager) fans.findViewById(R.id.vpMyHandbagFans)).setCurrentItem(0);
        AppRun.await("one VIP fan", () -> AppRun.texts(root(fans)).contains("等级：VIP") && AppRun.text(fans, R.id.tvFansNum).equals("1"));

        tapTile(main, "VIP数量");
        HandbagDetailActivity vips = AppRun.next(main, HandbagDetailActivity.class);
        AppRun.await("the VIP ledger", () -> AppRun.texts(root(vips)).contains("VIP剩余4个"));
        // The VIP ledger shows the spend of one VIP on the upgrade alongside the remaining counts
        // before and after.
        assertTrue(AppRun.texts(root(vips)).containsAll(List.of("4", "升级粉丝小红", "-1", "VIP剩余5个")));
        tapTile(main, "VIP名额");
        HandbagMemberDetailActivity places = AppRun.next(main, HandbagMemberDetailActivity.class);
        // The places ledger likewise records one place spent and the remaining places before and
        // after.
        AppRun.await("the places ledger", () -> AppRun.texts(root(places)).containsAll(List.of("1", "剩余用户1个", "剩余用户2个")));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void myRedPacketsShowTheBonusWalletAndItsGainsAndSpends() throws Exception {
        MainActivity main = mineTile("我的红包");
        MyRedPacketActivity packets = AppRun.next(main, MyRedPacketActivity.class);
        // The red-packet balance reads 20, the +25 gained less the 5 spent that the list shows.
        AppRun.await("the red-packet wallet", () -> AppRun.text(packets, R.id.tvRedPacketAmount).equals("20"));
        // listSizes gains one entry per page visited, as the pager keeps pages alive: all rows
        // first, then the gained one, then the spent one.
        AppRun.await("all of them", () -> AppRun.listSizes(root(packets)).equals(List.of(2)));
        assertTrue(AppRun.texts(root(packets)).toString(), AppRun.texts(root(packets)).containsAll(List.of("红包兑换", "-5.00", "直播间抢红包", "+25.00")));
        ViewPager pages = packets.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        AppRun.await("the gained one", () -> AppRun.listSizes(root(packets)).equals(List.of(2, 1)));
        pages.setCurrentItem(2);
        AppRun.await("the spent one", () -> AppRun.listSizes(root(packets)).equals(List.of(2, 1, 1)));
    }
}
