/*
 * Drives the member's order, after-sale and review screens under Robolectric, signed in as member
 * 1001. Each test clicks through real views, then checks both the texts on screen and the records
 * the test server's store holds. Helpers find the order list currently shown by walking the view
 * tree, pick a row by a text it shows, and read private fields by reflection where a screen keeps
 * a view, popup or listener to itself. Steps that depend on a server answer poll with
 * AppRun.await. Repeated taps on one button are spaced by sleeps so the app's double-tap guard
 * does not drop them.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.AddEvaluateActivity;
import com.prirevo.app.ui.activity.AddressListActivity;
import com.prirevo.app.ui.activity.ApplyRefundActivity;
import com.prirevo.app.ui.activity.ConfirmOrderActivity;
import com.prirevo.app.ui.activity.GroupOrderPayResultActivity;
import com.prirevo.app.ui.activity.LogisticsActivity;
import com.prirevo.app.ui.activity.MyEvaluateActivity;
import com.prirevo.app.ui.activity.MyOrderActivity;
import com.prirevo.app.ui.activity.MyRefundActivity;
import com.prirevo.app.ui.activity.OrderDetailActivity;
import com.prirevo.app.ui.activity.PrdEvaluateListActivity;
import com.prirevo.app.ui.activity.RefundDetailActivity;
import com.prirevo.app.ui.fragment.OrderFragment;
import com.prirevo.app.ui.fragment.SelfOrderListFragment;
import com.prirevo.app.util.PlatformUtil;

import com.calrolix.lib.base.util.ARouterUtils;

import razerdp.basepopup.BasePopupWindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My orders, after-sale and reviews, signed in as user 1001 (orders 601 shipped, 602 done, 603
 * and 606 paid, 611 unpaid; seed.json and seed-order.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class OrderJobsTest {

    /**
     * Created in setUp and stopped in tearDown, so each test starts from its own freshly started
     * app and signed-in member.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Login runs against the app just started, so start must come first.
        run.login("1001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private Map<String, Object> order(String id) {
        // Reads the order's record from the server store by id, so assertions see what the app's
        // requests changed rather than what a screen shows.
        return run.server.getStore().byId("orders", id);
    }

    /** My orders, opened from the mine tab, once all of the member's orders are listed. */
    private MyRefundActivity afterSale() throws Exception {
        // Goes to the Mine tab and taps the after-sale icon; the screen this opens must be
        // MyRefundActivity, which nextFromApp returns.
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.ic_after_sale).performClick();
        return AppRun.nextFromApp(MyRefundActivity.class);
    }

    private MyOrderActivity myOrders() throws Exception {
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.tvLookAllOrder).performClick();
        MyOrderActivity orders = AppRun.nextFromApp(MyOrderActivity.class);
        View root = orders.getWindow().getDecorView();
        // Waits for exactly five rows, the member's five seeded orders, so callers can look rows
        // up at once without racing the first page load.
        AppRun.await("all of the member's orders", () -> visibleList(root) != null && visibleList(root).getChildCount() == 5);
        return orders;
    }

    /** The row of the shown order list whose texts hold the text. */
    private static View row(View root, String text) {
        // Only children the RecyclerView has laid out are searched, so a row outside the laid-out
        // area is not found; a miss fails with all of the list's texts for diagnosis.
        RecyclerView list = visibleList(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + AppRun.texts(list));
    }

    private static RecyclerView visibleList(View view) {
        // Depth-first, returning the first rvOrderList for which isShown holds, meaning it and its
        // ancestors are visible and attached to a window; null until one exists, which the awaits
        // treat as not ready.
        if (view instanceof RecyclerView && view.isShown() && view.getId() == R.id.rvOrderList) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myOrdersListCancelConfirmReceiptLogisticsDetailAndBuyAgain() throws Exception {
        MyOrderActivity orders = myOrders();
        View root = orders.getWindow().getDecorView();

        // the paid group order, its group still a member short, offers 分享组团: the group's share page
        View share = row(root, "2026-12-13 11:00:00").findViewById(R.id.tvShareJoinGroupBtn);
        // Checks that the button is visible before clicking, so the test fails if this row does
        // not offer sharing.
        assertTrue(share.isShown());
        GoodsJobsTest.routeFromThisApplication();
        share.performClick();
        AppRun.nextFromApp(GroupOrderPayResultActivity.class);

        // The unpaid order is cancelled through the confirm dialog; the store status changes
        // first, then the row must be redrawn with the expired label, proving the list reloads
        // after the request.
        row(root, "2026-12-14 09:00:00").findViewById(R.id.tvOrderCancelBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure).performClick();
        AppRun.await("cancelled in the store", () -> "50".equals(order("611").get("orderStatus")));
        AppRun.await("the list shows it cancelled", () -> AppRun.texts(row(root, "2026-12-14 09:00:00")).contains("已失效"));

        View shipped = row(root, "2026-12-10 10:00:00");
        // On the shipped order the pay button doubles as confirm receipt; after the store moves to
        // the received status, the same button is relabelled buy again and is reused for checkout
        // below.
        assertEquals("确认收货", AppRun.text(shipped, R.id.tvOrderPayBtn));
        shipped.findViewById(R.id.tvOrderPayBtn).performClick();
        AppRun.await("received in the store", () -> "30".equals(order("601").get("orderStatus")));
        AppRun.await("the list offers buying again", () -> "再次购买".equals(AppRun.text(row(root, "2026-12-10 10:00:00"), R.id.tvOrderPayBtn)));

        // This row is the done order, and the logistics screen must show that order's tracking
        // number once its request answers.
        row(root, "2026-12-01 10:00:00").findViewById(R.id.tvOrderLogisticsBtn).performClick();
        LogisticsActivity logistics = AppRun.nextFromApp(LogisticsActivity.class);
        AppRun.await("the order's tracking", () -> "快递单号: SF602".equals(AppRun.text(logistics, R.id.tvExpressNo)));

        ((ViewGroup) row(root, "2026-12-13 10:00:00").findViewById(R.id.rvOrderItemList)).getChildAt(0).performClick();
        OrderDetailActivity detail = AppRun.nextFromApp(OrderDetailActivity.class);
        AppRun.await("the order's detail", () -> "O603".equals(AppRun.text(detail, R.id.tvOrderSn)));

        // The relabelled button checks out the received order's lines again; the amount and line
        // text come from that seeded order.
        row(root, "2026-12-10 10:00:00").findViewById(R.id.tvOrderPayBtn).performClick();
        ConfirmOrderActivity confirm = AppRun.nextFromApp(ConfirmOrderActivity.class);
        AppRun.await("the order's lines checked out again", () -> "¥128.00".equals(AppRun.text(confirm, R.id.tvPayAmount)));
        assertTrue(AppRun.texts(confirm.findViewById(R.id.llOrderGoods)).contains("西湖龙井 250g x1"));
    }

    /** The row of the list with a text that holds the text, or null. */
    private static View rowIn(RecyclerView list, String text) {
        // Unlike row, this accepts a null list and returns null, so it can run inside an await
        // before the list exists; it matches a substring of the list's joined texts, so part of
        // one text is enough.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the address holding the text in the address book the order list opened. */
    private static void chooseAddress(String text) throws Exception {
        AddressListActivity book = AppRun.nextFromApp(AddressListActivity.class);
        RecyclerView list = book.findViewById(R.id.rvAddressList);
        // Waiting for the row covers the asynchronous address load; idle afterwards lets the pick
        // reach the order screen and start its update request.
        AppRun.await("the member's addresses", () -> rowIn(list, text) != null);
        rowIn(list, text).performClick();
        AppRun.idle();
    }

    @Test
    public void anAddressPickedInOneOrderTabChangesOnlyTheOrderTappedThere() throws Exception {
        MyOrderActivity orders = myOrders();
        View root = orders.getWindow().getDecorView();
        row(root, "2026-12-13 10:00:00").findViewById(R.id.tvOrderModifyAddressBtn).performClick();
        chooseAddress("网商路 1 号");
        // The store rather than the screen proves the change, by the address id now on the order.
        AppRun.await("order 603 goes to the office", () -> "702".equals(order("603").get("addrId")));

        // the 待发货 tab, kept alive beside 全部, sends order 606 home
        Object tabs = null;
        // Keeps the last SelfOrderListFragment the manager holds; its tab fragments sit in its
        // private lazyFragments list, read by reflection.
        for (Object f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelfOrderListFragment) {
                tabs = f;
            }
        }
        ((ViewPager) root.findViewById(R.id.vpSelfOrder)).setCurrentItem(2);
        // Reads the paid tab's list from that fragment's own view rather than through visibleList,
        // so the lookup cannot land on the all tab's list, which is still alive and has the same
        // id.
        RecyclerView paid = ((List<OrderFragment>) field(tabs, "lazyFragments")).get(2).getView().findViewById(R.id.rvOrderList);
        AppRun.await("the paid orders", () -> rowIn(paid, "2026-12-13 11:00:00") != null);
        Thread.sleep(500); // the button takes a second tap within 500 ms for a double tap
        rowIn(paid, "2026-12-13 11:00:00").findViewById(R.id.tvOrderModifyAddressBtn).performClick();
        chooseAddress("文三路 100 号");
        Thread.sleep(1000); // the stand-in answers on its own threads
        AppRun.idle();
        // Together these show the pick is applied only to the order whose button was tapped: order
        // 606 takes the new address while 603 keeps the one set earlier.
        assertEquals("701", order("606").get("addrId"));
        assertEquals("order 603 keeps the office", "702", order("603").get("addrId"));
    }

    /** A field of a screen, e.g. a popup it holds. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses, so a field
        // declared in a base class throws NoSuchFieldException; setAccessible opens private
        // fields.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void refundIsAppliedForAnOrderLineListedShownAndCancelled() throws Exception {
        // Opens the order's detail directly, with the amount later expected on the stored refund.
        PlatformUtil.goOrderDetail("603", "35.00", "");
        OrderDetailActivity detail = AppRun.nextFromApp(OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rvOrderPrdList);
        // The line list fills only after the detail request, so the wait covers both the single
        // line and its refund button becoming visible.
        AppRun.await("the line offers a refund", () -> lines.getChildCount() == 1
                && lines.getChildAt(0).findViewById(R.id.flOrderRefundBtn).getVisibility() == View.VISIBLE);
        lines.getChildAt(0).findViewById(R.id.flOrderRefundBtn).performClick();
        ApplyRefundActivity apply = AppRun.nextFromApp(ApplyRefundActivity.class);

        apply.findViewById(R.id.tvApplyRefundBtn).performClick();
        AppRun.idle();
        // Applying with no reason chosen must send nothing, so the refunds collection stays empty.
        assertTrue("no reason, no refund", run.server.getStore().all("refunds").isEmpty());

        apply.findViewById(R.id.flChooseRefundReason).performClick();
        AppRun.await("reasons from the stand-in", () -> {
            // The popup field is set only once the reasons have arrived; reflection failures are
            // rethrown unchecked from inside the lambda.
            try {
                return field(apply, "mRefundReasonPopup") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        View popup = ((BasePopupWindow) field(apply, "mRefundReasonPopup")).getContentView();
        RecyclerView reasons = popup.findViewById(R.id.rvRefundReason);
        AppRun.await("three reasons", () -> reasons.getChildCount() == 3);
        reasons.getChildAt(1).performClick();
        // The chosen reason is copied to the screen on the click itself, so no wait is needed
        // before this check.
        assertEquals("商品破损", AppRun.text(apply, R.id.tvRefundReason));
        Thread.sleep(500); // the screen takes a second tap within 500 ms for a double tap
        apply.findViewById(R.id.tvApplyRefundBtn).performClick();
        AppRun.await("refund stored", () -> run.server.getStore().all("refunds").size() == 1);
        Map<String, Object> refund = run.server.getStore().all("refunds").get(0);
        // The stored refund carries the chosen reason and the amount that was passed to
        // goOrderDetail.
        assertEquals("商品破损", refund.get("causeContext"));
        assertEquals("35.00", refund.get("refundAmount"));
        AppRun.await("apply closes", apply::isFinishing);
        ((View) field(detail, "tvOrderRefundBtn")).performClick();
        AppRun.nextFromApp(MyRefundActivity.class);

        MyRefundActivity refunds = afterSale();
        RecyclerView list = refunds.findViewById(R.id.rvRefundList);
        // Two children: the single refund row plus the list's no-more footer.
        AppRun.await("the refund listed (and the no-more row)", () -> list.getChildCount() == 2);
        assertTrue(AppRun.texts(list).contains("香薰蜡烛"));
        list.getChildAt(0).findViewById(R.id.tvGoRefundDetail).performClick();
        RefundDetailActivity refundDetail = AppRun.nextFromApp(RefundDetailActivity.class);
        AppRun.await("its reason", () -> "退款原因：商品破损".equals(AppRun.text(refundDetail, R.id.tvRefundCauseContext)));
        refundDetail.findViewById(R.id.tvCancelRefundBtn).performClick();
        AppRun.await("cancelled in the store", () -> "2".equals(refund.get("state")));
        // Either the row is removed or the list hides itself for the empty state; both count as
        // emptied.
        AppRun.await("the list empties", () -> list.getChildCount() == 0 || !list.isShown());
    }

    @Test
    public void afterSaleListAppendsItsSecondPageOnce() throws Exception {
        // The seed holds no refunds, so these make eleven; with ten on the first page, exactly one
        // is left for page two.
        for (int i = 0; i < 11; i++) {
            run.server.getStore().insert("refunds", new HashMap<>(Map.of("memberId", "1001", "state", "0", "type", "1", "productName", "蜡烛" + i)));
        }
        MyRefundActivity refunds = afterSale();
        RecyclerView list = refunds.findViewById(R.id.rvRefundList);
        AppRun.await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View refresh = refunds.findViewById(R.id.refreshLayout);
        ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore((RefreshLayout) refresh);
        AppRun.await("a second page", () -> list.getAdapter().getItemCount() > 10);
        // Exactly 11 shows the second page was appended once, with neither it nor the first page
        // added twice.
        assertEquals("the eleventh refund alone appended", 11, list.getAdapter().getItemCount());
    }

    @Test
    public void cancellingInTheDetailTakesTheCancelButtonAway() throws Exception {
        // Unpaid order with a pay deadline far ahead, so its countdown is running when the detail
        // opens.
        PlatformUtil.goOrderDetail("611", "69.90", "2099-12-31 23:59:59");
        OrderDetailActivity detail = AppRun.nextFromApp(OrderDetailActivity.class);
        View cancel = (View) field(detail, "tvOrderCancelBtn");
        AppRun.await("an unpaid order offers cancelling", cancel::isShown);
        AppRun.await("the pay deadline counts down", () -> AppRun.text(detail, R.id.tvOrderStatusDesc).endsWith("后关闭订单"));
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure).performClick();
        // The pay button turning into buy again shows the detail reloaded the now-closed order.
        AppRun.await("the detail reloads the closed order", () -> "再次购买".equals(AppRun.text(detail, R.id.tvOrderPayBtn)));
        assertFalse(cancel.isShown());

        // leaving and coming back starts no countdown over the closed order's reason
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        Thread.sleep(200); // a restarted countdown ticks at once
        AppRun.idle();
        // The status must still show the closed order's reason, not countdown text ending in
        // 后关闭订单.
        assertEquals("失效原因：超时未支付", AppRun.text(detail, R.id.tvOrderStatusDesc));
    }

    @Test
    public void reviewWithAPhotoIsPostedForADoneOrderAndShowsInMineAndTheItemsReviews() throws Exception {
        PlatformUtil.goWaitEvaluateOrderList();
        MyOrderActivity orders = AppRun.nextFromApp(MyOrderActivity.class);
        View root = orders.getWindow().getDecorView();
        // The awaiting-review list must hold exactly one row, the member's done order.
        AppRun.await("the done order", () -> visibleList(root) != null && visibleList(root).getChildCount() == 1);
        row(root, "2026-12-01 10:00:00").findViewById(R.id.tvOrderEvaluatedBtn).performClick();
        AddEvaluateActivity evaluate = AppRun.nextFromApp(AddEvaluateActivity.class);
        assertEquals(List.of("补水面膜 10片"), AppRun.texts(evaluate.findViewById(R.id.llEvaluateGoods)));

        evaluate.findViewById(R.id.tvSubmitEvaluate).performClick();
        AppRun.idle();
        // Submitting with no text must add nothing, so the store keeps its two seeded comments.
        assertEquals("no text, no review", 2, run.server.getStore().all("comments").size());

        // the photo picker answers with a small picture file
        File photo = new File(evaluate.getCacheDir(), "face.png");
        // A few bytes are enough, since only the file's uri is handed back to the screen.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        evaluate.findViewById(R.id.ivAddEvaluatePhoto).performClick();
        AppRun.idle();
        // The picker is answered through Robolectric's shadow: the next activity started for a
        // result receives RESULT_OK with the file's uri.
        ShadowActivity.IntentForResult picker = shadowOf(evaluate).getNextStartedActivityForResult();
        shadowOf(evaluate).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.idle();
        assertEquals("1/9", AppRun.text(evaluate, R.id.tvEvaluatePhotoCount));

        ((EditText) evaluate.findViewById(R.id.etEvaluateContent)).setText("补水效果好");
        Thread.sleep(500); // the screen takes a second tap within 500 ms for a double tap
        evaluate.findViewById(R.id.tvSubmitEvaluate).performClick();
        AppRun.await("review stored", () -> run.server.getStore().all("comments").size() == 3);
        // The new review is the third comment; its product id comes from the done order's line.
        Map<String, Object> review = run.server.getStore().all("comments").get(2);
        assertEquals("505", review.get("productId"));
        // The image must have been uploaded to the local server, so the stored value is a URL
        // under its upload path ending in png.
        assertTrue(String.valueOf(review.get("imgUrl")), String.valueOf(review.get("imgUrl")).matches("http://127.0.0.1:.*/img/upload/.*png"));
        AppRun.await("the screen closes", evaluate::isFinishing);

        MainActivity main = run.main();
        // Launched from the main activity, so AppRun.next is given main to find the started
        // screen.
        PlatformUtil.goMyEvaluateNoAnim(main);
        MyEvaluateActivity mine = AppRun.next(main, MyEvaluateActivity.class);
        AppRun.await("my review listed", () -> AppRun.texts(mine.findViewById(R.id.rvMyEvaluateList)).contains("补水面膜 10片"));

        Bundle item = new Bundle();
        // Routes by path with the item id in the bundle; the item's seeded reviews must appear in
        // its review list.
        item.putString("key_prd_id", "501");
        ARouterUtils.navigation("/app/yyl/EvaluateListActivity", item);
        PrdEvaluateListActivity itemReviews = AppRun.nextFromApp(PrdEvaluateListActivity.class);
        AppRun.await("the item's reviews", () -> AppRun.texts(itemReviews.findViewById(R.id.rvEvaluateList)).containsAll(List.of("坚果很新鲜", "包装好，送人合适")));
    }
}
