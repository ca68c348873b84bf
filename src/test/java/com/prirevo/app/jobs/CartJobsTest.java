/*
 * Drives the cart tab of member 1002 through a Robolectric app run (AppRun) and checks each tap
 * against both the screen and the server's store. Each test logs in, opens the cart tab, then
 * waits for the list or the store to settle. Checked totals are traced from the seeded lines: 2 x
 * 69.90 + 59.00 = 198.80. Settling leads to the confirm screen, then the coupon popup, and ends on
 * the cashier, whose wallet and WeChat channels leave order 611 unpaid.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.ConfirmOrderActivity;
import com.prirevo.app.ui.activity.OrderPayActivity;
import com.prirevo.app.ui.activity.OrderPayResultActivity;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.prirevo.app.ui2.fragment2.CartFragment2;

import razerdp.basepopup.BasePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The cart tab and the way from it to an order: user 1002's seeded cart (seed-order.json) holds
 * 2 x 69.90 and 1 x 59.00 checked, 1 x 149.00 unchecked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CartJobsTest {

    /**
     * Started fresh before each test and stopped after it, so no store change leaks from one test
     * into the next.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Logs in as 1002, switches to the cart tab and waits until six rows exist: a title and a
     * goods row for each of the three lines.
     */
    private CartFragment2 cartTab() throws Exception {
        run.login("1002");
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabCart);
        CartFragment2 cart = null;
        // Keeps the last CartFragment2 that the fragment manager holds; if there is none, cart
        // stays null and the next line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment2) {
                cart = (CartFragment2) fragment;
            }
        }
        RecyclerView list = cart.getView().findViewById(R.id.rvCartList);
        // getChildCount counts only attached rows, so waiting for six also waits for layout. The
        // 2000dp-high screen qualifier lets every row lay out at once.
        AppRun.await("cart rows", () -> list.getAdapter() != null && list.getChildCount() == 6);
        return cart;
    }

    /** The row of the list showing the goods of that name. */
    private static View row(RecyclerView list, String name) {
        // Only attached children are searched, and the first row whose name text matches exactly
        // wins; title rows lack tvCartItemName and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tvCartItemName);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Reads the store's live cart record, or null once the line is deleted.
     */
    private Map<String, Object> cartRow(String id) {
        return run.server.getStore().byId("cart", id);
    }

    @Test
    public void cartTabEditsQuantitiesChecksAndDeletesWithTheTotalFollowing() throws Exception {
        CartFragment2 cart = cartTab();
        View root = cart.getView();
        RecyclerView list = root.findViewById(R.id.rvCartList);
        // Checked lines only: 2 x 69.90 + 59.00 = 198.80; the unchecked 149.00 line is left out.
        assertEquals("the lines the store holds checked", "¥198.80", AppRun.text(root, R.id.tvPrdCountPrice));
        assertEquals("结算(2)", AppRun.text(root, R.id.tvGoPay));
        row(list, "坚果礼盒 750g").findViewById(R.id.icCartSkuAdd).performClick();
        // One more nut raises the total by 69.90: 3 x 69.90 + 59.00 = 268.70. The count beside the
        // settle button stays 2, because it counts lines, not pieces.
        assertEquals("¥268.70", AppRun.text(root, R.id.tvPrdCountPrice));
        // String.valueOf lets the stored number match whether it is held as an Integer or a Long.
        AppRun.await("quantity stored", () -> "3".equals(String.valueOf(cartRow("3001").get("number"))));
        assertEquals("结算(2)", AppRun.text(root, R.id.tvGoPay));

        row(list, "口红礼盒").findViewById(R.id.rcbCheckChild).performClick();
        AppRun.await("check stored", () -> Boolean.TRUE.equals(cartRow("3003").get("checked")));
        // Checking the 149.00 line adds it: 268.70 + 149.00 = 417.70, now over three lines.
        assertEquals("¥417.70", AppRun.text(root, R.id.tvPrdCountPrice));
        assertEquals("结算(3)", AppRun.text(root, R.id.tvGoPay));

        // minus at one asks whether to delete the line
        row(list, "保温杯 500ml").findViewById(R.id.icCartSkuDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure).performClick();
        // 417.70 - 59.00 = 358.70 once the cup's line is gone.
        AppRun.await("total without the line", () -> "¥358.70".equals(AppRun.text(root, R.id.tvPrdCountPrice)));
        assertEquals(null, cartRow("3002"));

        // Both remaining lines are checked at this point, so the select-all tap clears them all
        // rather than checking any.
        root.findViewById(R.id.mCheckBoxAll).performClick();
        AppRun.await("all unchecked in the store", () -> run.server.getStore().where("cart", "memberId", "1002").stream()
                .noneMatch(line -> Boolean.TRUE.equals(line.get("checked"))));
        assertEquals("¥0.00", AppRun.text(root, R.id.tvPrdCountPrice));
        assertEquals("结算(0)", AppRun.text(root, R.id.tvGoPay));
    }

    @Test
    public void aGoodsRowIsDeletedWithItsSwipeButton() throws Exception {
        // each line has its own provider, so the rows go title, goods, title, goods, title, goods
        CartFragment2 cart = cartTab();
        RecyclerView list = cart.getView().findViewById(R.id.rvCartList);
        // Reuses the swipe-and-delete helper of AddressJobsTest on the lipstick's goods row.
        AddressJobsTest.swipeAndDelete(list, row(list, "口红礼盒"));
        AppRun.await("removed in the store", () -> cartRow("3003") == null);
        assertEquals(2, run.server.getStore().where("cart", "memberId", "1002").size());
    }

    @Test
    public void aQuantityBeyondTheStockIsRefusedAndRolledBack() throws Exception {
        // the nuts' line holds the whole stock: one more is refused by the server and rolled back
        cartRow("3001").put("number", 200);
        CartFragment2 cart = cartTab();
        View root = cart.getView();
        RecyclerView list = root.findViewById(R.id.rvCartList);
        // 200 x 69.90 + 59.00 = 13980.00 + 59.00 = 14039.00.
        assertEquals("¥14039.00", AppRun.text(root, R.id.tvPrdCountPrice));
        row(list, "坚果礼盒 750g").findViewById(R.id.icCartSkuAdd).performClick();
        // The row is looked up again on each poll, since the list may rebind its views after the
        // refusal.
        AppRun.await("the count rolled back", () -> "200".equals(AppRun.text(row(list, "坚果礼盒 750g"), R.id.tvCartSkuNum)));
        assertEquals("the total of the rolled-back count", "¥14039.00", AppRun.text(root, R.id.tvPrdCountPrice));
        // Number covers the Integer put above as well as a Long the server might store.
        assertEquals(200L, ((Number) cartRow("3001").get("number")).longValue());
    }

    @Test
    public void cartSettleConfirmsTheCheckedLinesAndSubmitsAnUnpaidOrder() throws Exception {
        CartFragment2 cart = cartTab();
        cart.getView().findViewById(R.id.tvGoPay).performClick();
        ConfirmOrderActivity confirm = AppRun.nextFromApp(ConfirmOrderActivity.class);
        // The confirm screen carries over only the two checked lines, 198.80.
        AppRun.await("checked-out total", () -> "¥198.80".equals(AppRun.text(confirm, R.id.tvPayAmount)));
        AppRun.await("default address", () -> AppRun.text(confirm, R.id.tvAddressName).startsWith("小红"));
        assertEquals(2, ((LinearLayout) confirm.findViewById(R.id.llOrderGoods)).getChildCount());

        // the member's coupon comes off the amount to pay
        assertEquals("1张优惠券可用", AppRun.text(confirm, R.id.tvChooseCoupon));
        confirm.findViewById(R.id.tvChooseCoupon).performClick();
        // The coupon popup is reached through a private field by name, so renaming that field
        // breaks this test.
        java.lang.reflect.Field popupField = ConfirmOrderActivity.class.getDeclaredField("mCanUseCouponPopup");
        popupField.setAccessible(true);
        View popup = ((BasePopupWindow) popupField.get(confirm)).getContentView();
        RecyclerView coupons = popup.findViewById(R.id.rvCanUseCoupon);
        // Two rows: the member's one coupon and the row for using none.
        AppRun.await("the coupon and the no-coupon row", () -> coupons.getChildCount() == 2);
        // Only the date format is matched, so the test does not depend on the coupon's seeded
        // dates.
        assertTrue("the coupon's dates", AppRun.text(coupons.getChildAt(0), R.id.tvCouponDate).matches("有效期 \\d{4}\\.\\d{2}\\.\\d{2}-\\d{4}\\.\\d{2}\\.\\d{2}"));
        coupons.getChildAt(0).performClick();
        popup.findViewById(R.id.tvChooseCouponBtn).performClick();
        // 198.80 - 10.00 = 188.80 after the second checkout.
        AppRun.await("checked out again with the coupon", () -> "¥188.80".equals(AppRun.text(confirm, R.id.tvPayAmount)));
        assertEquals("优惠券 -¥10.00", AppRun.text(confirm, R.id.tvChooseCoupon));

        confirm.findViewById(R.id.tvSubmitOrder).performClick();
        OrderPayActivity pay = AppRun.nextFromApp(OrderPayActivity.class);
        List<Map<String, Object>> orders = run.server.getStore().where("orders", "memberId", "1002");
        Map<String, Object> cartOrder = run.server.getStore().where("cartOrders", "memberId", "1002").get(0);
        assertEquals("188.80", cartOrder.get("goodsPrice"));
        assertEquals("the coupon is spent", "1", run.server.getStore().byId("coupons", "4").get("usedStatus"));
        // Both settled lines share one cartOrderSn but give two orders, one for each provider.
        assertEquals("one order a provider", 2, orders.stream().filter(o -> cartOrder.get("cartOrderSn").equals(o.get("cartOrderSn"))).count());
        // Only the unchecked lipstick line stays in the cart.
        assertEquals("the settled lines leave the cart", 1, run.server.getStore().where("cart", "memberId", "1002").size());
        assertEquals("确认支付188.80元", AppRun.text(pay, R.id.tvSubmitPay));
    }

    /** The channel row of that name on the cashier. */
    private static View channel(OrderPayActivity pay, String name) {
        // Returns the first channel row whose texts contain the name, searching only attached
        // rows.
        RecyclerView channels = pay.findViewById(R.id.rvPayChannelList);
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (AppRun.texts(channels.getChildAt(i)).contains(name)) {
                return channels.getChildAt(i);
            }
        }
        throw new AssertionError("no channel " + name);
    }

    @Test
    public void cashierTriesAWalletAndWechatPaymentThatStayUnpaidAndShowsTheResult() throws Exception {
        run.login("1001");
        Map<String, Object> order = run.server.getStore().byId("orders", "611");
        // Opens the cashier for order 611 of member 1001 with its amount and pay deadline from the
        // store.
        PlatformUtil.goOrderPay("611", "69.90", String.valueOf(order.get("latePayTime")), false, false);
        OrderPayActivity pay = AppRun.nextFromApp(OrderPayActivity.class);
        // Waits until the channel view holds a single list of five channels.
        AppRun.await("channels of the member", () -> AppRun.listSizes(pay.findViewById(R.id.mPayChannelView)).equals(List.of(5)));

        // the cargo wallet asks the pay password; the stand-in keeps the try and takes no money
        channel(pay, "货款支付").performClick();
        // Lets the channel choice apply before the submit tap reads it.
        AppRun.idle();
        pay.findViewById(R.id.tvSubmitPay).performClick();
        // No further tap follows the six digits, so entering them alone must send the attempt.
        findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("123456");
        AppRun.await("the try reached the stand-in", () -> !run.server.getStore().all("payAttempts").isEmpty());
        Map<String, Object> attempt = run.server.getStore().all("payAttempts").get(0);
        assertEquals("611", attempt.get("orderId"));
        assertEquals("shopWallet", attempt.get("channel"));
        AppRun.idle();
        assertFalse("the cashier stays for another try", pay.isFinishing());
        // order is the store's live map, so this reads the server's current status, which is still
        // 0.
        assertEquals("0", order.get("orderStatus"));

        // WeChat is handed the stand-in's prepay request; its cancel answer shows the failure
        channel(pay, "微信").performClick();
        AppRun.idle();
        pay.findViewById(R.id.tvSubmitPay).performClick();
        AppRun.idle();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // Delivers a user-cancel answer the way WeChat would, by creating WXPayEntryActivity and
        // calling onResp on it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        OrderPayResultActivity result = AppRun.nextFromApp(OrderPayResultActivity.class);
        assertEquals("支付失败", AppRun.text(result, R.id.tvPayResult));
        assertEquals("确认支付69.90元", AppRun.text(result, R.id.tvSubmitPayResult));
        // The cashier closes once the result screen opens.
        assertTrue(pay.isFinishing());
    }

    /**
     * Depth-first search that returns the first EditText, including the view itself, or null if
     * there is none.
     */
    private static EditText findEditText(View view) {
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
}
