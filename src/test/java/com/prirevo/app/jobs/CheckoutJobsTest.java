/*
 * Follows member 1002's cart into the confirm screen and checks what the confirm screen offers
 * beyond address and coupon. It covers the red-packet deduction, taken and then declined, a
 * searched self-pickup store, and the area check's picker and answers. It also covers the supplier
 * address book, reached both from an order's change of address and from confirming supplier goods,
 * plus the Alipay channel of the cashier. Every step is checked on screen and in the server's
 * store, and tests wait through AppRun.await. Private popups and pickers are reached by reflection
 * on field names.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.ConfirmOrderActivity;
import com.prirevo.app.ui.activity.OrderDetailActivity;
import com.prirevo.app.ui.activity.OrderPayActivity;
import com.prirevo.app.ui.activity.OrderPayResultActivity;
import com.prirevo.app.ui.activity.QddAddOrModifyAddressActivity;
import com.prirevo.app.ui.activity.QddAddressListActivity;
import com.prirevo.app.ui.activity2.CheckAreaBuyActivity;
import com.prirevo.app.ui.activity2.PickStoresListActivity;
import com.prirevo.app.ui2.fragment2.CartFragment2;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.CheckAreaLabelItemView;

import razerdp.basepopup.BasePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Confirming an order beyond address and coupon (the red-packet deduction, a self-pickup store, the
 * area check), the supplier ("Qdd") address book an order's change of address opens, and the Alipay
 * channel of the cashier. User 1002's seeded cart (seed-order.json) holds 2 x 69.90 nuts and
 * 1 x 59.00 cup checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CheckoutJobsTest {

    /**
     * Recreated for each test, so store edits made before settling affect only that test.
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

    /** User 1002 settles the cart: the confirm screen the app opens, checked out. */
    private ConfirmOrderActivity settleCart() throws Exception {
        // Uses the same login and tab path as the cart tests; it waits for the 198.80 total before
        // tapping settle, so checkout never starts on an unloaded cart.
        run.login("1002");
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabCart);
        CartFragment2 cart = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment2) {
                cart = (CartFragment2) fragment;
            }
        }
        View root = cart.getView();
        AppRun.await("the cart's total", () -> "¥198.80".equals(AppRun.text(root, R.id.tvPrdCountPrice)));
        root.findViewById(R.id.tvGoPay).performClick();
        ConfirmOrderActivity confirm = AppRun.nextFromApp(ConfirmOrderActivity.class);
        // A yuan sign in the pay amount means the checkout answer has arrived, whatever its value.
        AppRun.await("checked out", () -> AppRun.text(confirm, R.id.tvPayAmount).startsWith("¥"));
        return confirm;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void tapLater(View view) throws InterruptedException {
        // The click is followed by AppRun.idle, so whatever it posts has run before the caller
        // asserts.
        HomeJobsTest.later();
        view.performClick();
        AppRun.idle();
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        // Pre-order walk that includes the root itself, so results come in view-tree order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The row of the list whose texts hold the text. */
    private static View row(RecyclerView list, String text) {
        // Matches any text of the row, not just a name, and the first attached match wins; the
        // failure lists every text of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + AppRun.texts(list));
    }

    @Test
    public void confirmOrderTakesTheRedPacketDeductionAndASelfPickupStore() throws Exception {
        // the cup is a red-packet zone goods (category 343) and the member holds 20.00 in red packets
        run.server.getStore().byId("goods", "504").put("categoryIds", List.of("13", "343"));
        // The bonus is set before settling, so the first checkout already applies the deduction.
        run.user("1002").put("bonus", 20.0);
        ConfirmOrderActivity confirm = settleCart();
        // 198.80 - 20.00 = 178.80.
        AppRun.await("the red packet comes off", () -> "¥178.80".equals(AppRun.text(confirm, R.id.tvPayAmount)));
        assertEquals("红包抵扣 -¥20.00", AppRun.text(confirm, R.id.tvUseRedPacket));

        // declined in the deductions popup: checked out again without it
        confirm.findViewById(R.id.tvUseRedPacket).performClick();
        assertEquals("减 ¥ 20.00", AppRun.text(confirm, R.id.tvRedPacketDeductions));
        // Choosing the no-red-packet option and submitting the popup triggers a new checkout
        // without the deduction.
        confirm.findViewById(R.id.flNoUserRedPacket).performClick();
        confirm.findViewById(R.id.btn_submit).performClick();
        AppRun.await("without the red packet", () -> "¥198.80".equals(AppRun.text(confirm, R.id.tvPayAmount)));
        assertEquals("红包可抵¥20.00，未使用", AppRun.text(confirm, R.id.tvUseRedPacket));
        // Reopening goes through tapLater, so the popup is laid out before its rows are tapped.
        tapLater(confirm.findViewById(R.id.tvUseRedPacket));
        confirm.findViewById(R.id.clRedPacketDeductions).performClick();
        confirm.findViewById(R.id.btn_submit).performClick();
        AppRun.await("with it again", () -> "¥178.80".equals(AppRun.text(confirm, R.id.tvPayAmount)));

        // the self-pickup store is searched for and chosen
        confirm.findViewById(R.id.tvPickStore).performClick();
        PickStoresListActivity stores = AppRun.next(confirm, PickStoresListActivity.class);
        RecyclerView list = stores.findViewById(R.id.rvAddressList);
        // Two stores at first; the search narrows the list to one.
        AppRun.await("every store", () -> list.getChildCount() == 2);
        ((EditText) stores.findViewById(R.id.etItemSearch)).setText("滨江");
        stores.findViewById(R.id.ivItemSearch).performClick();
        AppRun.await("the store searched for", () -> list.getChildCount() == 1);
        row(list, "滨江自提点").performClick();
        assertTrue(stores.isFinishing());
        assertEquals("自提点：滨江自提点 杭州市滨江区江南大道 1 号", AppRun.text(confirm, R.id.tvPickStore));

        // the store list asked the system for the location permission on its way
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        tapLater(confirm.findViewById(R.id.tvSubmitOrder));
        OrderPayActivity pay = AppRun.nextFromApp(OrderPayActivity.class);
        Map<String, Object> cartOrder = run.server.getStore().where("cartOrders", "memberId", "1002").get(0);
        assertEquals("178.80", cartOrder.get("goodsPrice"));
        // The 20.00 bonus is spent down to zero once the order is submitted.
        assertEquals("the wallet is spent", 0.0, ((Number) run.user("1002").get("bonus")).doubleValue(), 0.001);
        // Every per-provider order under the one cart order must carry the pickup delivery type
        // and the chosen store.
        for (Map<String, Object> order : run.server.getStore().where("orders", "cartOrderSn", String.valueOf(cartOrder.get("cartOrderSn")))) {
            assertEquals("1", order.get("deliveryType"));
            assertEquals("2", order.get("storeCompaniesId"));
        }
        assertEquals("确认支付178.80元", AppRun.text(pay, R.id.tvSubmitPay));
    }

    /** Lays the area picker's popup out, then taps the item of that name in the list. */
    private static void pickArea(View popup, int listId, String name) throws InterruptedException {
        // The popup is measured and laid out on each poll at 1080 x 2000 px, since without a
        // layout its RecyclerView attaches no rows to find.
        RecyclerView list = popup.findViewById(listId);
        AppRun.await(name + " listed", () -> {
            popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            popup.layout(0, 0, 1080, 2000);
            return list.getChildCount() > 0 && AppRun.texts(list).contains(name);
        });
        row(list, name).performClick();
        AppRun.idle();
    }

    /** Opens the area check's picker once its areas have loaded, and gives its popup. */
    private static View openAreaPicker(CheckAreaBuyActivity check) throws Exception {
        // Waits on the picker's private province list, because tapping before it fills would open
        // an empty popup.
        Object picker = field(check, "mAreaPicker");
        AppRun.await("the areas loaded", () -> {
            try {
                // field throws checked exceptions, so they are rethrown unchecked inside the wait
                // condition.
                return !((List<?>) field(picker, "mProvinceList")).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        check.findViewById(R.id.tvChooseArea).performClick();
        return (View) field(picker, "popview");
    }

    /** Picks the level and the area on the area check and asks. */
    private static void checkArea(CheckAreaBuyActivity check, String level, String... area) throws Exception {
        // Clicks every label whose value equals the level; an unknown level clicks nothing.
        for (CheckAreaLabelItemView label : all(check.getWindow().getDecorView(), CheckAreaLabelItemView.class)) {
            if (level.equals(label.getValue())) {
                label.performClick();
            }
        }
        View popup = openAreaPicker(check);
        // area names map in order to province, city, district and street, so at most four names
        // may be given.
        int[] lists = {R.id.rvAreaProvince, R.id.rvAreaCity, R.id.rvAreaDistrict, R.id.rvAreaStreet};
        for (int i = 0; i < area.length; i++) {
            pickArea(popup, lists[i], area[i]);
        }
        popup.findViewById(R.id.tv_box_ok).performClick();
        // The chosen label joins the names with slashes, for example 北京市/北京市/朝阳区.
        assertEquals(String.join("/", area), AppRun.text(check, R.id.tvChooseArea));
        tapLater(check.findViewById(R.id.tvCheckArea));
    }

    @Test
    public void areaCheckFromTheConfirmScreenTellsASoldAreaFromOneForSale() throws Exception {
        ConfirmOrderActivity confirm = settleCart();
        confirm.findViewById(R.id.tvCheckAreaBuy).performClick();
        CheckAreaBuyActivity check = AppRun.next(confirm, CheckAreaBuyActivity.class);

        // The same level and city with two districts: one answers as sold out, the other as still
        // for sale.
        checkArea(check, "区分公司", "北京市", "北京市", "朝阳区");
        AppRun.await("sold out", () -> ShadowDialog.getLatestDialog() != null
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该地区已售罄"));
        // Dismissed so that only the next answer's dialog is read afterwards.
        ShadowDialog.getLatestDialog().dismiss();

        checkArea(check, "区分公司", "北京市", "北京市", "东城区");
        AppRun.await("for sale", () -> AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该地区暂未售出"));
    }

    @Test
    public void areaPickerDropsTheDistrictWhenAnotherCityIsPicked() throws Exception {
        ConfirmOrderActivity confirm = settleCart();
        confirm.findViewById(R.id.tvCheckAreaBuy).performClick();
        CheckAreaBuyActivity check = AppRun.next(confirm, CheckAreaBuyActivity.class);
        View popup = openAreaPicker(check);
        pickArea(popup, R.id.rvAreaProvince, "广东省");
        pickArea(popup, R.id.rvAreaCity, "广州市");
        pickArea(popup, R.id.rvAreaDistrict, "天河区");
        // Picking another city after a district drops the district, so the label ends at the city.
        pickArea(popup, R.id.rvAreaCity, "深圳市");
        popup.findViewById(R.id.tv_box_ok).performClick();
        assertEquals("广东省/深圳市", AppRun.text(check, R.id.tvChooseArea));
    }

    @Test
    public void supplierAddressBookFromAnOrdersChangeOfAddress() throws Exception {
        run.login("1001");
        Map<String, Object> order = run.server.getStore().byId("orders", "603");
        // Giving the order a provider sends its change of address to the supplier book rather than
        // the member's address list.
        order.put("providerId", "421");
        PlatformUtil.goOrderDetail("603", "35.00", String.valueOf(order.get("latePayTime")));
        OrderDetailActivity detail = AppRun.nextFromApp(OrderDetailActivity.class);
        // Waits both for the order number and for the change-of-address button to show.
        AppRun.await("the order's detail", () -> "O603".equals(AppRun.text(detail, R.id.tvOrderSn))
                && detail.findViewById(R.id.tvOrderModifyAddressBtn).isShown());
        detail.findViewById(R.id.tvOrderModifyAddressBtn).performClick();
        QddAddressListActivity book = AppRun.nextFromApp(QddAddressListActivity.class);
        RecyclerView list = book.findViewById(R.id.rvQddAddressList);
        AppRun.await("the member's supplier addresses", () -> list.getChildCount() == 2);

        // add one, its region from the supplier's regions
        book.findViewById(R.id.tvAddQddAddress).performClick();
        QddAddOrModifyAddressActivity add = AppRun.nextFromApp(QddAddOrModifyAddressActivity.class);
        ((EditText) add.findViewById(R.id.etQddAddressConsignee)).setText("小明门店");
        ((EditText) add.findViewById(R.id.etQddAddressPhone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.etDetailQddAddress)).setText("江南大道 9 号");
        add.findViewById(R.id.llQddAddressArea).performClick();
        // The first ListView in the popup is reused for each level in turn, with its adapter
        // refilled after every pick.
        ListView levels = all(((BasePopupWindow) field(add, "mQddAddressPickerPopup")).getContentView(), ListView.class).get(0);
        for (String name : new String[] {"浙江省", "杭州市", "滨江区"}) {
            AppRun.await("level holding " + name, () -> levels.getAdapter() != null && AddressJobsTest.indexOf(levels, name) >= 0);
            // Both position and id are passed as the item's index.
            levels.performItemClick(null, AddressJobsTest.indexOf(levels, name), AddressJobsTest.indexOf(levels, name));
            AppRun.idle();
        }
        assertEquals("浙江省,杭州市,滨江区", AppRun.text(add, R.id.tvQddAddressArea));
        add.findViewById(R.id.tvSaveQddAddress).performClick();
        AppRun.await("stored", () -> qddAddresses().size() == 3);
        // Takes the third record as the new one, which relies on the store listing records in
        // insertion order.
        Map<String, Object> added = qddAddresses().get(2);
        assertEquals("江南大道 9 号", added.get("address"));
        // The parent path stored for the region is asserted exactly as the app builds it from the
        // three picks.
        assertEquals("0,330000,330100", added.get("parentPath"));
        AppRun.await("listed", () -> list.getChildCount() == 3);

        row(list, "小明门店").findViewById(R.id.tvModifyAddress).performClick();
        QddAddOrModifyAddressActivity edit = AppRun.nextFromApp(QddAddOrModifyAddressActivity.class);
        assertEquals("浙江省,杭州市,滨江区", AppRun.text(edit, R.id.tvQddAddressArea));
        ((EditText) edit.findViewById(R.id.etDetailQddAddress)).setText("江南大道 10 号");
        edit.findViewById(R.id.tvSaveQddAddress).performClick();
        // added is the store's live record, so the edit shows up in it without a new lookup.
        AppRun.await("edit stored", () -> "江南大道 10 号".equals(added.get("address")));

        AppRun.await("the edit listed", () -> AppRun.texts(list).contains("浙江省杭州市滨江区江南大道 10 号"));
        tapLater(row(list, "小明门店").findViewById(R.id.tvCheckText));
        // Setting the new address as default must also clear the default flag of record 751.
        AppRun.await("the one default", () -> "1".equals(String.valueOf(added.get("defaultFlag")))
                && "0".equals(String.valueOf(run.server.getStore().byId("qddAddresses", "751").get("defaultFlag"))));
        AppRun.await("shown as the default", () -> AppRun.texts(row(list, "小明门店")).contains("已设为默认"));

        // chosen for the order: the order ships there
        assertFalse("no delete while choosing", row(list, "小明仓库").findViewById(R.id.tvDeleteAddress).isShown());
        row(list, "小明仓库").performClick();
        assertTrue(book.isFinishing());
        // Tapping a row closes the book and writes the chosen record's id, name and joined address
        // into the order.
        AppRun.await("the order's address", () -> "752".equals(order.get("addrId")));
        assertEquals("小明仓库", order.get("addrName"));
        assertEquals("上海市,上海市,浦东新区 川沙路 5 号", order.get("address"));
    }

    @Test
    public void supplierGoodsAreConfirmedToAnAddressOfTheSupplierBook() throws Exception {
        // With both checked goods from provider 421, the confirm screen takes its address from the
        // supplier book.
        run.server.getStore().byId("goods", "501").put("providerId", "421");
        run.server.getStore().byId("goods", "504").put("providerId", "421");
        ConfirmOrderActivity confirm = settleCart();
        // The name and phone are separated by two spaces.
        AppRun.await("the book's default", () -> "小红门店  13800000002".equals(AppRun.text(confirm, R.id.tvAddressName)));
        assertEquals("上海市,上海市,浦东新区 张江路 1 号", AppRun.text(confirm, R.id.tvAddressDetail));

        confirm.findViewById(R.id.llChooseAddress).performClick();
        QddAddressListActivity book = AppRun.nextFromApp(QddAddressListActivity.class);
        RecyclerView list = book.findViewById(R.id.rvQddAddressList);
        AppRun.await("the member's supplier addresses", () -> list.getChildCount() == 2);
        row(list, "小红仓库").performClick();
        assertEquals("小红仓库  13800000022", AppRun.text(confirm, R.id.tvAddressName));

        tapLater(confirm.findViewById(R.id.tvSubmitOrder));
        AppRun.nextFromApp(OrderPayActivity.class);
        List<Map<String, Object>> orders = run.server.getStore().where("orders", "memberId", "1002");
        // Takes the member's last order as the one just placed, again relying on insertion order.
        Map<String, Object> placed = orders.get(orders.size() - 1);
        assertEquals("754", placed.get("addrId"));
        assertEquals("小红仓库", placed.get("addrName"));
        assertEquals("浙江省,杭州市,滨江区 江南大道 2 号", placed.get("address"));
    }

    /**
     * Supplier addresses of member 1001, the member of the change-of-address test.
     */
    private List<Map<String, Object>> qddAddresses() {
        return run.server.getStore().where("qddAddresses", "memberId", "1001");
    }

    @Test
    public void alipayIsHandedTheOrderAndItsCancelShowsTheFailure() throws Exception {
        run.login("1001");
        Map<String, Object> order = run.server.getStore().byId("orders", "611");
        PlatformUtil.goOrderPay("611", "69.90", String.valueOf(order.get("latePayTime")), false, false);
        OrderPayActivity pay = AppRun.nextFromApp(OrderPayActivity.class);
        RecyclerView channels = pay.findViewById(R.id.rvPayChannelList);
        AppRun.await("the channels", () -> AppRun.texts(channels).contains("支付宝"));
        // Clicks every row naming the channel, not only the first.
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (AppRun.texts(channels.getChildAt(i)).contains("支付宝")) {
                channels.getChildAt(i).performClick();
            }
        }
        AppRun.idle();
        pay.findViewById(R.id.tvSubmitPay).performClick();
        // No answer is injected here, unlike the WeChat test; the result screen opens on the
        // cancel alone.
        OrderPayResultActivity result = AppRun.nextFromApp(OrderPayResultActivity.class);
        assertEquals("支付失败", AppRun.text(result, R.id.tvPayResult));
        assertEquals("确认支付69.90元", AppRun.text(result, R.id.tvSubmitPayResult));
        assertTrue(pay.isFinishing());
        assertEquals("the order stays unpaid", "0", order.get("orderStatus"));
    }

    @Test
    public void checkoutRulesRefuseWhatIsMissingOrMismatched() throws Exception {
        // no address: the submit is refused before the server
        run.server.getStore().delete("addresses", "711");
        ConfirmOrderActivity confirm = settleCart();
        // With no red-packet goods in the cart the label is empty, and tapping it inflates no
        // popup.
        assertEquals("no red-packet goods, no deduction", "", AppRun.text(confirm, R.id.tvUseRedPacket));
        confirm.findViewById(R.id.tvUseRedPacket).performClick();
        assertNull("no deductions popup", confirm.findViewById(R.id.btn_submit));
        tapLater(confirm.findViewById(R.id.tvSubmitOrder));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request, so no cart order exists.
        assertTrue(run.server.getStore().where("cartOrders", "memberId", "1002").isEmpty());

        // the area check asks a level, then a level that fits the area
        confirm.findViewById(R.id.tvCheckAreaBuy).performClick();
        CheckAreaBuyActivity check = AppRun.next(confirm, CheckAreaBuyActivity.class);
        // Asking with no level chosen is refused with a toast.
        check.findViewById(R.id.tvCheckArea).performClick();
        assertEquals("请选择要查询的级别", ShadowToast.getTextOfLatestToast());
        // A province-level query with a district-deep area is refused with a toast.
        checkArea(check, "省分公司", "北京市", "北京市", "朝阳区");
        assertEquals("您选择的级别和地区不匹配，\n请重新选择", ShadowToast.getTextOfLatestToast());
        // None of the dialogs shown so far may hold a query result.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("no answer", AppRun.texts(dialog.getWindow().getDecorView()).contains("查询结果"));
        }
    }
}
