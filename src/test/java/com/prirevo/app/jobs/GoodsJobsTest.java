/*
 * Drives the app's self-run goods screens end to end under Robolectric, with every test starting
 * from a fresh AppRun whose test server holds the data the screens load and records what they
 * write. Each test logs in a member and opens a zone or item through the app's own entry points.
 * It then taps through the item screen and reads the outcome in three places: the views shown,
 * rows in the server store, and the sticky ConfirmOrderMessageEvent the app posts before starting
 * the order screen. The static view helpers walk the view tree depth first and are reused by other
 * job tests in this package.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.ui.activity.ConfirmOrderActivity;
import com.prirevo.app.ui.activity.GoodsDetailActivity;
import com.prirevo.app.ui.activity.GroupDbListActivity;
import com.prirevo.app.ui.activity.GroupOrderPayResultActivity;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.ui.fragment.GroupDbGoodsDetailFragment;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.MoreGroupPrdListActivity;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;
import com.v5kf.client.ui.ClientChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs of the self-run goods: the item detail, group buy and group treasure. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Owns the running app and its server for one test; created in setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Must run after AppRun.start so the router points at the application of this test rather
        // than an earlier one.
        routeFromThisApplication();
    }

    /**
     * ARouter starts once a JVM and keeps the application of the first test; every test has its
     * own application, so the routes' screens are started from this one.
     */
    static void routeFromThisApplication() throws ReflectiveOperationException {
        // Reaches the router's internal static context by reflection, so the class and field names
        // must match the router library on the classpath or setUp throws.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so the receiver is null; it is replaced on every test, even when
        // the router has not saved a context yet.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Whether a shown text under the root holds the given text. */
    static boolean shows(View root, String text) {
        return withText(root, text) != null;
    }

    /** The first shown view under the root whose text holds the given one. */
    static View withText(View root, String text) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // hidden copies of the text are skipped; matching is by substring, so "750g" would also
        // match "坚果礼盒 750g".
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        // Depth-first in child order, so the first match in layout order wins; returns null when
        // nothing under the root matches.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<Map<String, Object>> collects() {
        // String.valueOf on both ids lets rows match whether the store holds them as numbers or
        // strings; the result is the collect rows of member 1001 for item 501.
        return run.server.getStore().where("collects", row -> "1001".equals(String.valueOf(row.get("memberId"))) && "501".equals(String.valueOf(row.get("productId"))));
    }

    /** Scrolls the list down as a user would until the text shows (the list's rows load from the stand-in). */
    static void scrollUntilShown(RecyclerView list, String text) throws InterruptedException {
        View root = list.getRootView();
        // The lambda runs each time the condition is checked, so every check scrolls another 100
        // pixels before looking for the text again.
        AppRun.await(text + " shown", () -> {
            list.scrollBy(0, 100);
            return shows(root, text);
        });
    }

    /** Taps the list row (the direct child of its RecyclerView) that shows the text. */
    static void clickRow(View root, String text) {
        // Precondition: the text is shown under the root and has a RecyclerView ancestor; the
        // climb stops at the row itself, because a tap on an inner text view may not reach the
        // row's click listener.
        View view = withText(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling the looper lets the click's posted work, such as starting the next screen, run
        // before the test reads it.
        AppRun.idle();
    }

    /** A home icon of the given type, as the home grid hands it to HomeIconUtil. */
    static HomeIconInfo icon(int type, String categoryId) {
        // Only type, name and category id are set; HomeIconUtil.doClick routes on the type, and
        // the tests pass "" as category.
        HomeIconInfo icon = new HomeIconInfo();
        icon.setType(type);
        icon.setName("icon " + type);
        icon.setCategoryId(categoryId);
        return icon;
    }

    private static int collectIcon(GoodsDetailActivity detail) {
        TextView collect = detail.findViewById(R.id.tvDetailCollect);
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon above
        // the collect label; the shadow gives the drawable resource it was loaded from, which
        // tells red from gray.
        return shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void selfRunItemShowsDetailCommentsCollectsAndAddsTheChosenSkuToTheCart() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        PlatformUtil.goSelfPrdDetail("501");
        GoodsDetailActivity detail = AppRun.nextFromApp(GoodsDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // Polls until the item name reaches the screen, because the detail loads from the server
        // after the activity opens.
        AppRun.await("detail shows the item", () -> AppRun.texts(root).contains("坚果礼盒 750g"));
        // The header count "（2）" has to match the two comment rows the server holds for item 501.
        AppRun.await("two comments", () -> AppRun.texts(root).contains("商品评价（2）"));

        detail.findViewById(R.id.tvDetailCollect).performClick();
        // Both the stored row and the red icon are awaited, so the check fails if the screen
        // changes without the request reaching the server, or the other way round.
        AppRun.await("collect stored and shown", () -> collects().size() == 1 && collectIcon(detail) == R.drawable.ic_detail_collect_red);
        // Lets wall-clock time pass so the second tap on the same view is not dropped by the app's
        // double-tap guard.
        Thread.sleep(320);
        detail.findViewById(R.id.tvDetailCollect).performClick();
        AppRun.await("collect removed and shown", () -> collects().isEmpty() && collectIcon(detail) == R.drawable.ic_detail_collect_gray);

        detail.findViewById(R.id.tvDetailAddCart).performClick();
        // The add-to-cart tap opens the SKU picker as a dialog, so the latest dialog is that
        // picker.
        Dialog sku = ShadowDialog.getLatestDialog();
        View dialogRoot = sku.getWindow().getDecorView();
        // Idles first so the picker's variant list is laid out before its text is searched.
        AppRun.idle();
        withText(dialogRoot, "1500g家庭装").performClick();
        AppRun.idle();
        // One tap on plus moves the quantity from 1 to 2, which is why the stored cart row must
        // read "2".
        sku.findViewById(R.id.btn_sku_quantity_plus).performClick();
        sku.findViewById(R.id.btn_submit).performClick();
        // SKU 5012 is the variant behind "1500g家庭装"; a row for it shows that the choice, not the
        // default SKU, was sent.
        AppRun.await("cart row stored", () -> !run.server.getStore().where("cart", "skuId", "5012").isEmpty());
        assertEquals("2", String.valueOf(run.server.getStore().where("cart", "skuId", "5012").get(0).get("number")));

        // buy now hands the chosen SKU to the confirm-order screen
        Thread.sleep(320);
        // Buy now opens the picker again, and submitting without a new choice must still hand over
        // SKU 5012.
        detail.findViewById(R.id.llBuyNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        AppRun.await("confirm order opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The order screen gets its goods through a sticky EventBus event, so the event can be
        // read here even though the screen was never created.
        ConfirmOrderMessageEvent order = EventBus.getDefault().getStickyEvent(ConfirmOrderMessageEvent.class);
        assertEquals("5012", order.getSubmitDTOSList().get(0).getOrderGoodsDTOS().get(0).getSkuId());

        // the banner opens both item images big
        ViewGroup pager = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.bannerGoodsDetail)).getChildAt(0);
        // The banner's first child is its pager; tapping the first page opens the big-image
        // preview with all item images, not just the one tapped.
        pager.getChildAt(0).performClick();
        PreviewBigImageActivity images = AppRun.next(detail, PreviewBigImageActivity.class);
        assertEquals(2, ((List<?>) images.getIntent().getSerializableExtra("extra_image_info")).size());

        // share and chat stop at their vendors' stand-ins (no WeChat here, V5 not reachable)
        detail.findViewById(R.id.llShareNow).performClick();
        // Share checks for the chat app first, and with none installed it only shows this toast.
        assertEquals("请下载安装微信", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tvDetailService).performClick();
        // Service starts the chat screen from the detail activity, so that activity's shadow, not
        // the application's, records the start.
        assertEquals(ClientChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupBuyZoneListsGroupGoodsAndJoiningAGroupOrdersIntoIt() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // Type 21 is the home icon that opens the group-buy zone; the empty category id is ignored
        // on that route.
        HomeIconUtil.doClick(main, icon(21, ""), null);
        MoreGroupPrdListActivity zone = AppRun.nextFromApp(MoreGroupPrdListActivity.class);
        View zoneRoot = zone.getWindow().getDecorView();
        AppRun.await("group goods listed", () -> AppRun.texts(zoneRoot).containsAll(List.of("土蜂蜜 500g", "纯牛奶 24盒")));
        // The self-run item 501 has no group price, so the zone must not list it.
        assertTrue(!AppRun.texts(zoneRoot).contains("坚果礼盒 750g"));

        clickRow(zoneRoot, "土蜂蜜 500g");
        GoodsDetailActivity detail = AppRun.nextFromApp(GoodsDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The open-group banner only appears once the item's open groups load, and here exactly
        // one group has one member.
        AppRun.await("open group shown", () -> AppRun.texts(root).contains("1人在拼单，可直接参与"));
        detail.findViewById(R.id.clGroup1).performClick();
        // Tapping the group row opens a PopupWindow, not a dialog, so it is read from the
        // application's shadow.
        AppRun.await("join popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRun.await("popup names the opener", () -> AppRun.texts(popup).toString().contains("老王"));
        popup.findViewById(R.id.tvJoinGroupPrd).performClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        AppRun.await("confirm order opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ConfirmOrderMessageEvent order = EventBus.getDefault().getStickyEvent(ConfirmOrderMessageEvent.class);
        // Joining an existing group puts that group's id, 11, into the order event; the SKU 5111
        // is the honey's only variant.
        assertEquals("11", order.getGroupId());
        assertEquals("5111", order.getSubmitDTOSList().get(0).getOrderGoodsDTOS().get(0).getSkuId());
        // Takes the confirm-order start off the queue so it is not mistaken for the share screen
        // started next.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // a group order's share page tells how many the group still lacks
        PlatformUtil.goGroupShare("606");
        GroupOrderPayResultActivity progress = AppRun.nextFromApp(GroupOrderPayResultActivity.class);
        // Group order 606 still needs two more members, and the screen spells that out in
        // tvSurplusNum.
        AppRun.await("group progress", () -> AppRun.text(progress, R.id.tvSurplusNum).equals("拼团还差2人，快邀请好友参团~"));
    }

    @Test
    public void groupTreasureListsTreasureGoodsAndOpensANewTreasureGroup() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // Type 23 is the home icon that opens the treasure zone.
        HomeIconUtil.doClick(main, icon(23, ""), null);
        GroupDbListActivity zone = AppRun.nextFromApp(GroupDbListActivity.class);
        View zoneRoot = zone.getWindow().getDecorView();
        // the zone's two banners fill the screen; the goods are further down
        scrollUntilShown(zone.findViewById(R.id.rvGroupDbList), "蓝牙音箱 夺宝款");
        // "5人团" is the size label of a treasure group; the group-buy honey must not appear here.
        assertTrue(AppRun.texts(zoneRoot).contains("5人团") && !shows(zoneRoot, "土蜂蜜 500g"));

        clickRow(zoneRoot, "蓝牙音箱 夺宝款");
        GoodsDetailActivity detail = AppRun.nextFromApp(GoodsDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        AppRun.await("treasure page with the treasure price", () -> AppRun.texts(root).contains("¥ 9.9"));
        // A treasure item uses the same detail activity, but loads GroupDbGoodsDetailFragment,
        // which shows the treasure price.
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GroupDbGoodsDetailFragment));
        detail.findViewById(R.id.llGroupBuyNow).performClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        AppRun.await("confirm order opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ConfirmOrderMessageEvent order = EventBus.getDefault().getStickyEvent(ConfirmOrderMessageEvent.class);
        // Opening a new treasure group marks the order as a grab with isGrab "1" and groupType
        // "newGroup", unlike a joined group, which carries a group id.
        assertEquals("1", order.getIsGrab());
        assertEquals("newGroup", order.getGroupType());
        assertEquals("5211", order.getSubmitDTOSList().get(0).getOrderGoodsDTOS().get(0).getSkuId());
    }
}
