/*
 * Checks the home-grid zones (cloud buy, brand introduction, handbag zones, red-packet zone) and
 * the sharing of publicity materials. Each zone is opened by handing HomeIconUtil.doClick a
 * HomeIconInfo built here rather than tapping the grid. Expected goods lists come from the test
 * server's store through goodsNames, and they are compared with the names read off the visible
 * RecyclerView through listed, so expectations follow whatever the store holds. The last test
 * clears store rows to reach empty views and refuses storage to stop a share.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.BaseTabLayout;
import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.CloudsBuyIndexActivity;
import com.prirevo.app.ui.activity.GoodsDetailActivity;
import com.prirevo.app.ui.activity2.BagBagActivity;
import com.prirevo.app.ui.activity2.BecomeHandbagVipActivity;
import com.prirevo.app.ui.activity2.HandbagMonthGetActivity;
import com.prirevo.app.ui.activity2.HandbagPrdActivity;
import com.prirevo.app.ui.activity2.RedPacketZoneActivity;
import com.prirevo.app.ui.activity2.WalkBrandActivity;
import com.prirevo.app.ui.fragment2.WalkBrandFragment;
import com.prirevo.app.util.HomeIconUtil;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The self-run goods zones and the share of a publicity material. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobsTest {

    /**
     * The running app and its test server, replaced before each test.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // AppRun is started first, and routing is then set up through GoodsJobsTest for the
        // activities these tests open.
        run = AppRun.start();
        GoodsJobsTest.routeFromThisApplication();
    }

    @After
    public void tearDown() {
        // Stops the run after every test.
        run.stop();
    }

    /** A home icon as the home grid hands it to HomeIconUtil. */
    private static HomeIconInfo icon(int type, String name, String categoryId, String subCategoryId) {
        // GoodsJobsTest.icon sets the type and category, and the sub-category may be a
        // comma-separated id list, as the bag icon passes "331,332,333".
        HomeIconInfo icon = GoodsJobsTest.icon(type, categoryId);
        icon.setName(name);
        icon.setSubCategoryId(subCategoryId);
        return icon;
    }

    /** The names of the store's goods in the category, in the store's order. */
    private List<String> goodsNames(String categoryId) {
        List<String> names = new ArrayList<>();
        // Goods are matched when their categoryIds list contains the id, and they keep the store's
        // row order, which the tests expect the zones to show unchanged.
        for (Map<String, Object> goods : run.server.getStore().where("goods", row -> ((List<?>) row.get("categoryIds")).contains(categoryId))) {
            names.add(String.valueOf(goods.get("name")));
        }
        return names;
    }

    /** The names a shown goods grid holds, read from its rows' name views. */
    private static List<String> listed(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only rows laid out on screen, so this reads what the user can see,
        // not the adapter's full list.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(AppRun.text(list.getChildAt(i), nameId));
        }
        return names;
    }

    /** The shown list with the id under the root, once it holds rows. */
    private static RecyclerView shownList(View root, int listId) throws InterruptedException {
        // Polls until a visible list with the id has rows, since zones load their goods
        // asynchronously.
        AppRun.await("rows listed", () -> shown(root, listId) != null && shown(root, listId).getChildCount() > 0);
        return shown(root, listId);
    }

    private static RecyclerView shown(View root, int listId) {
        for (RecyclerView list : HomeJobsTest.find(root, RecyclerView.class)) {
            // isShown needs the list and its ancestors visible, so when several lists share an id,
            // as in pager pages, only the visible one is taken.
            if (list.getId() == listId && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void cloudBuyListsTheSubCategoriesAsTabsAndSortsTheirGoodsByPrice() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // Icon type 40 opens cloud buy for category 2500, whose first tab lists sub-category 2501.
        HomeIconUtil.doClick(main, icon(40, "云购商品", "2500", ""), null);
        CloudsBuyIndexActivity index = AppRun.nextFromApp(CloudsBuyIndexActivity.class);
        View root = index.getWindow().getDecorView();
        assertEquals("云购商品", AppRun.text(index, R.id.tv_header_title));
        AppRun.await("sub-categories as tabs", () -> AppRun.texts(root).containsAll(List.of("云购粮油", "云购家居")));
        RecyclerView list = shownList(root, R.id.rvList);
        assertEquals(goodsNames("2501"), listed(list, R.id.tvPrdName));

        // The first tap on the price sort orders ascending, and the second orders descending.
        root.findViewById(R.id.llSearchTypePrice).performClick();
        AppRun.await("cheapest first", () -> listed(list, R.id.tvPrdName).equals(List.of("云购 有机小米 2kg", "云购 五常大米 5kg", "云购 山茶油 1L")));
        // HomeJobsTest.later keeps the second tap on the same control from being dropped as a
        // double click.
        HomeJobsTest.later();
        root.findViewById(R.id.llSearchTypePrice).performClick();
        AppRun.await("dearest first", () -> listed(list, R.id.tvPrdName).equals(List.of("云购 山茶油 1L", "云购 五常大米 5kg", "云购 有机小米 2kg")));
    }

    @Test
    public void brandIntroductionShowsABrandPageForEachBrandWithItsBanners() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        HomeIconUtil.doClick(main, icon(28, "走进品牌", "", ""), null);
        WalkBrandActivity brands = AppRun.nextFromApp(WalkBrandActivity.class);
        BaseTabLayout tabs = brands.findViewById(R.id.tabWalkBrand);
        // One tab per brand row in the store.
        AppRun.await("a tab a brand", () -> tabs.getTabCount() == run.server.getStore().all("brands").size());
        XBanner banner = brands.findViewById(R.id.walkBrandBanner);
        // The banner holds exactly the store's banners with site "8".
        AppRun.await("the brand banners", () -> banner.getRealCount() == run.server.getStore().where("banners", "site", "8").size());

        // the page of the first brand holds its description's images, which its share poster uses
        WalkBrandFragment first = (WalkBrandFragment) brands.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalkBrandFragment).findFirst().get();
        // The first brand page sets its image list only after its data arrives.
        AppRun.await("first page set up", () -> first.getImageList() != null);
        // The image URLs are the server's base URL joined with the brand's stored image paths.
        assertEquals(List.of(run.server.getUrl() + "/img/brand1a.png", run.server.getUrl() + "/img/brand1b.png"), first.getImageList());

        // with storage allowed, the share makes a poster of those images and offers it to WeChat
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        brands.findViewById(R.id.icHeaderShare).performClick();
        // The share ends in a dialog holding the share channel grid.
        AppRun.await("poster offered", () -> HomeJobsTest.dialogWith(R.id.share_gridView) != null);
    }

    @Test
    public void handbagZonesListTheirCategoriesAndTheVipCentreOpensTheHandbagRecharge() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // the start taps the home tab; a second tap on it within 300 ms is dropped as a double click
        HomeJobsTest.later();
        HomeIconUtil.doClick(main, icon(33, "包包专区", "", ""), main.findViewById(R.id.btnTabHome));
        HandbagPrdActivity zone = AppRun.nextFromApp(HandbagPrdActivity.class);
        View root = zone.getWindow().getDecorView();
        // The zone lists the goods of category 318, and its banners are those with site "15".
        assertEquals(goodsNames("318"), listed(shownList(root, R.id.rvHandbagPrdList), R.id.tvHandbagPrdName));
        XBanner banner = zone.findViewById(R.id.handbagPrdBanner);
        AppRun.await("the zone's banners", () -> banner.getRealCount() == run.server.getStore().where("banners", "site", "15").size());

        // the month zone pages through its three price tiers
        zone.findViewById(R.id.iconHandbagMonth).performClick();
        // Tapping the month icon starts the month zone from the handbag zone.
        HandbagMonthGetActivity month = AppRun.next(zone, HandbagMonthGetActivity.class);
        View monthRoot = month.getWindow().getDecorView();
        // The first tier page lists category 321.
        assertEquals(goodsNames("321"), listed(shownList(monthRoot, R.id.rvHandbagPrdList), R.id.tvHandbagPrdName));
        // Tapping the 168 tier moves the pager to page 1, whose list holds category 322.
        month.findViewById(R.id.icMonthSelect168).performClick();
        ViewPager tiers = month.findViewById(R.id.vpHandbagPrd);
        assertEquals(1, tiers.getCurrentItem());
        View tier = ((FragmentStatePagerAdapter) tiers.getAdapter()).getItem(1).getView();
        assertEquals(goodsNames("322"), listed(shownList(tier, R.id.rvHandbagPrdList), R.id.tvHandbagPrdName));

        // the bag zone of an icon: its three sub-categories' banners and the first one's goods
        HomeIconUtil.doClick(main, icon(34, "包包", "", "331,332,333"), null);
        // The bag zone is started from main because main was passed to doClick.
        BagBagActivity bags = AppRun.next(main, BagBagActivity.class);
        View bagsRoot = bags.getWindow().getDecorView();
        assertEquals(goodsNames("331"), listed(shownList(bagsRoot, R.id.rvHandbagPrdList), R.id.tvHandbagPrdName));
        XBanner bagBanner = bags.findViewById(R.id.bagBagBanner);
        // Three banners, one per sub-category in the icon's list.
        AppRun.await("banners of the sub-categories", () -> bagBanner.getRealCount() == 3);

        HomeIconUtil.doClick(main, icon(35, "成为VIP", "", ""), null);
        BecomeHandbagVipActivity vip = AppRun.next(main, BecomeHandbagVipActivity.class);
        // The second VIP image starts the recharge screen with recharge type HANDBAG; the check
        // uses the class name only.
        vip.findViewById(R.id.imgBecomeHandbagVip02).performClick();
        AppRun.idle();
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.prirevo.app.ui.activity.RechargeActivity", recharge.getComponent().getClassName());
        assertEquals("HANDBAG", recharge.getStringExtra("key_recharge_type"));
    }

    @Test
    public void redPacketZoneListsItsGoodsAndOpensTheTappedOne() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        HomeIconUtil.doClick(main, icon(36, "红包专区", "", ""), null);
        // Icon type 36 opens the red-packet zone, which lists category 343.
        RedPacketZoneActivity zone = AppRun.next(main, RedPacketZoneActivity.class);
        View root = zone.getWindow().getDecorView();
        RecyclerView list = shownList(root, R.id.rvHandbagPrdList);
        assertEquals(goodsNames("343"), listed(list, R.id.tvItemName));
        // The first row shows its price as ¥79.
        assertEquals("¥79", AppRun.text(list.getChildAt(0), R.id.tvItemPrice));

        // Tapping the second row opens goods detail for product 2802 through the key_prd_id extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2802", detail.getStringExtra("key_prd_id"));
    }

    /** The share button of the material row that shows the text. */
    private static View shareButtonOf(View root, String text) {
        // The text must be shown, because the walk up reads its parent chain until the direct
        // child of a RecyclerView, which is the material's row.
        View row = GoodsJobsTest.withText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.flSharePromotionMaterial);
    }

    @Test
    public void sharingAMaterialAsksForStorageThenCopiesItsTextAndHandsItsImagesToWeChat() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // The btnTabJsq tab shows the publicity materials.
        AppRun.tab(main, R.id.btnTabJsq);
        View root = main.getWindow().getDecorView();
        AppRun.await("materials", () -> GoodsJobsTest.shows(root, "今日坚果礼盒直降30元"));
        // Without storage permission, the first share tap shows an explanation dialog before
        // anything is shared.
        shareButtonOf(root, "今日坚果礼盒直降30元").performClick();
        AppRun.idle();
        assertTrue("storage asked for first", GoodsJobsTest.shows(root, "需要申请手机"));

        // the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The dialog's top button goes on with the share, now that the permission is held.
        root.findViewById(R.id.tv_dialog_top_btn).performClick();
        AppRun.idle();
        assertTrue(!GoodsJobsTest.shows(root, "需要申请手机"));
        // The share dialog is the latest dialog once the explanation dialog has closed.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        GridView channels = share.findViewById(R.id.share_gridView);
        // Grid position 1, named friends here, is passed as the clicked view, position and id
        // alike.
        int friends = 1;
        channels.performItemClick(channels.getChildAt(friends), friends, friends);
        AppRun.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The material's text is copied to the clipboard before its images are handed on.
        assertEquals("今日坚果礼盒直降30元", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the images go out through WeChat, which this machine does not have
        AppRun.await("handed to WeChat", () -> "请下载安装微信".equals(HomeJobsTest.toastText()));
    }

    @Test
    public void zonesAskForLoginAndShowTheirEmptyViewsWhenTheStandInHasNothing() throws Exception {
        // No login yet, so each zone icon must ask for login instead of opening.
        MainActivity main = run.main();
        View tap = main.findViewById(R.id.btnTabHome);
        // cloud buy, brands and the handbag zone are for members
        for (int type : new int[] {40, 28, 33}) {
            // Category 2500 is passed to every icon, but only the login check is asserted.
            HomeIconUtil.doClick(main, icon(type, "icon " + type, "2500", ""), null);
            AppRun.idle();
            HomeJobsTest.assertLoginAsked();
            // Each icon tap waits first so the next tap is not dropped.
            HomeJobsTest.later();
        }

        run.login("1001");
        // no brands: the empty view
        run.server.getStore().all("brands").clear();
        // The home tab view is passed for this click, the same as in the handbag test.
        HomeIconUtil.doClick(main, icon(28, "走进品牌", "", ""), tap);
        WalkBrandActivity brands = AppRun.nextFromApp(WalkBrandActivity.class);
        AppRun.await("no brands shown", () -> brands.findViewById(R.id.llEmptyList).isShown());

        // no red-packet goods: the empty view
        run.server.getStore().all("goods").removeIf(row -> ((List<?>) row.get("categoryIds")).contains("343"));
        HomeIconUtil.doClick(main, icon(36, "红包专区", "", ""), null);
        // With category 343 removed from the store, the zone shows its empty view.
        RedPacketZoneActivity zone = AppRun.next(main, RedPacketZoneActivity.class);
        AppRun.await("no goods shown", () -> zone.findViewById(R.id.flEmptyData).isShown());

        // a material's share stops when storage is refused
        AppRun.tab(main, R.id.btnTabJsq);
        View root = main.getWindow().getDecorView();
        AppRun.await("materials", () -> GoodsJobsTest.shows(root, "面膜囤货季"));
        // The storage explanation shows again because the permission is not held in this test.
        shareButtonOf(root, "面膜囤货季").performClick();
        AppRun.idle();
        // Closing the explanation dialog refuses storage.
        root.findViewById(R.id.iv_dialog_close_btn).performClick();
        AppRun.idle();
        // The refusal ends in a toast about photo permission, and no share dialog follows.
        assertEquals("请检查手机相册权限", HomeJobsTest.toastText());
        assertTrue(!GoodsJobsTest.shows(root, "需要申请手机") && HomeJobsTest.dialogWith(R.id.share_gridView) == null);
    }
}
