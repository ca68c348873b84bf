/*
 * Opens each partner mall from the home icons of member 1001 and checks its lists against the
 * platformGoods rows in the server's store, then follows one item into its detail to buy, share or
 * make a poster. setUp logs in and waits for the icon labels, so every test starts on a loaded
 * home screen. Expected counts come from goods() and expected earnings from earns(), both read
 * from the store whose rows the tests also edit to steer the app. The static helpers here lean on
 * HomeJobsTest's view search, click and toast helpers.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.DyIndexActivity;
import com.prirevo.app.ui.activity.CreateShareActivity;
import com.prirevo.app.ui.activity.JdIndexActivity;
import com.prirevo.app.ui.activity.PlatformGoodsDetailActivity;
import com.prirevo.app.ui.activity.WebViewActivity;
import com.prirevo.app.ui.activity.PddIndexActivity;
import com.prirevo.app.ui.activity.TaoBaoIndexActivity;
import com.prirevo.app.ui.activity.WphIndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The partner-platform malls opened from the home icons. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    private AppRun run;
    /**
     * The logged-in member's home screen, which open() clicks icons on in every test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        HomeJobsTest.freshTest();
        run.login("1001");
        main = run.main();
        // Waits for an icon label to show, since open() finds icons by their visible text.
        AppRun.await("home icons", () -> HomeJobsTest.textView(main.getWindow().getDecorView(), "淘宝") != null);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Opens the mall behind the home icon. */
    private <T extends Activity> T open(String icon, Class<T> mall) throws InterruptedException {
        // Finds the icon by its visible label and clicks it.
        HomeJobsTest.click(main.getWindow().getDecorView(), icon);
        return AppRun.nextFromApp(mall);
    }

    /** Items of the shown list with the id. */
    static int shownList(Activity activity, int id) {
        for (RecyclerView list : HomeJobsTest.find(activity.getWindow().getDecorView(), RecyclerView.class)) {
            // Only a shown list with an adapter counts, so a list on a hidden pager page, or one
            // still without data, is skipped.
            if (list.getId() == id && list.isShown() && list.getAdapter() != null) {
                return list.getAdapter().getItemCount();
            }
        }
        // -1 equals no goods count, zero included, so awaits on it keep waiting until the list is
        // shown.
        return -1;
    }

    /** The goods of the platform in the category (all its goods for a blank one). */
    private int goods(String platform, String categoryId) {
        // Category ids are compared as strings, so a row holding 1 as a number matches "1".
        return run.server.getStore().where("platformGoods", row -> platform.equals(row.get("platform"))
                && (categoryId.isEmpty() || categoryId.equals(String.valueOf(row.get("categoryId"))))).size();
    }

    /** The mall's first tab lists the goods of its category; the second tab those of the next one. */
    private void assertTabs(Activity mall, int listId, int first, int second) throws InterruptedException {
        AppRun.await("first tab's goods", () -> shownList(mall, listId) == first);
        // A negative second count skips the second tab, for malls with a single list.
        if (second >= 0) {
            // the pager holding the lists, not the banner's pager above it
            ViewPager pager = HomeJobsTest.find(mall.getWindow().getDecorView(), ViewPager.class).stream().filter(p -> p.findViewById(listId) != null).findFirst().get();
            // Selecting page 1 shows the second category's list; shownList then finds that one
            // because the first page's list is no longer shown.
            pager.setCurrentItem(1);
            AppRun.await("second tab's goods", () -> shownList(mall, listId) == second);
        }
    }

    @Test
    public void taobaoMallListsTheMaterialGoods() throws Exception {
        TaoBaoIndexActivity mall = open("淘宝", TaoBaoIndexActivity.class);
        assertTabs(mall, R.id.rvTaoBaoIndexList, goods("TB", ""), -1);
        // Some shown text must contain this item title.
        assertTrue(AppRun.texts(mall.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("淘宝 蓝牙耳机")));
    }

    @Test
    public void jdMallListsEachCategorysGoods() throws Exception {
        JdIndexActivity mall = open("京东", JdIndexActivity.class);
        // Waits for the category tabs, since the tab lists follow from them.
        AppRun.await("the stand-in's JD categories", () -> AppRun.texts(mall.getWindow().getDecorView()).containsAll(List.of("热销", "生活")));
        assertTabs(mall, R.id.rvJdIndexList, goods("JD", "1"), goods("JD", "2"));
    }

    @Test
    public void pddMallListsEachCategorysGoods() throws Exception {
        assertTabs(open("拼多多", PddIndexActivity.class), R.id.rvPddIndexList, goods("PDD", "1"), goods("PDD", "2"));
    }

    @Test
    public void vipshopMallListsItsGoods() throws Exception {
        WphIndexActivity mall = open("唯品会", WphIndexActivity.class);
        assertTabs(mall, R.id.rvWphIndexList, goods("WPH", ""), -1);
        assertTrue(AppRun.texts(mall.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("唯品会 运动鞋")));
    }

    @Test
    public void douyinMallListsEachCategorysGoods() throws Exception {
        DyIndexActivity mall = open("抖音", DyIndexActivity.class);
        assertTabs(mall, R.id.rvDyGoods, goods("DY", "1"), goods("DY", "2"));
        // the second category's page loads when it is shown
        AppRun.await("second category's item", () -> AppRun.texts(mall.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("抖音 洗面奶")));
    }

    /** Taps the view with the id in the list row showing the title (titles carry a leading platform mark). */
    static void tapRow(Activity screen, String title, int rowId) {
        for (TextView view : HomeJobsTest.find(screen.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && view.getText().toString().contains(title)) {
                View row = view;
                // Climbs to the direct child of the RecyclerView, the row's own root, so rowId is
                // searched within this row only.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                // rowId is the row layout's clickable part, which differs between mall layouts.
                row.findViewById(rowId).performClick();
                AppRun.idle();
                return;
            }
        }
        // No shown text contains the title.
        throw new AssertionError("no row " + title);
    }

    /** The partner item's detail, opened from its row in the mall. */
    private PlatformGoodsDetailActivity detail(Activity mall, int listId, String title, int rowId) throws InterruptedException {
        // Waits for rows before searching them.
        AppRun.await("goods listed", () -> shownList(mall, listId) > 0);
        tapRow(mall, title, rowId);
        PlatformGoodsDetailActivity detail = AppRun.nextFromApp(PlatformGoodsDetailActivity.class);
        // The detail counts as loaded only once a label equals what earns() works out.
        AppRun.await("detail shows what sharing earns", () -> AppRun.texts(detail.getWindow().getDecorView()).contains(earns(title)));
        return detail;
    }

    /** What sharing the item earns: the commission rate on the price after the coupon. */
    private String earns(String title) {
        Map<String, Object> item = run.server.getStore().where("platformGoods", "title", title).get(0);
        // Price minus coupon, both parsed through String.valueOf so number and text values read
        // alike.
        double after = Double.parseDouble(String.valueOf(item.get("price"))) - Double.parseDouble(String.valueOf(item.get("couponAmount")));
        // For example, price 199, coupon 40 and rate 10 give 159 × 10 / 100 = 15.9, shown as
        // 赚¥15.90; Locale.ROOT keeps the decimal point a dot.
        return String.format(Locale.ROOT, "赚¥%.2f", after * Double.parseDouble(String.valueOf(item.get("commissionRate"))) / 100);
    }

    /** The page the app opens in its web view. */
    private static String webPage() throws InterruptedException {
        // The URL the app put into the web view's intent.
        return AppRun.nextFromApp(WebViewActivity.class).getIntent().getStringExtra("key_web_view_url");
    }

    /** Loads the page as the web view would; the stand-in's authorization pages record the grant. */
    private static void load(String page) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Reads the whole body so the request completes before the connection is closed.
        connection.getInputStream().readAllBytes();
        connection.disconnect();
    }

    @Test
    public void jdItemDetailHandsTheBuyOverToJdsPage() throws Exception {
        PlatformGoodsDetailActivity detail = detail(open("京东", JdIndexActivity.class), R.id.rvJdIndexList, "京东 电动牙刷", R.id.llPrdListItem);
        // This mall's buy needs no authorization and goes straight to the item page.
        detail.findViewById(R.id.llBuyNow).performClick();
        assertEquals(run.server.getUrl() + "/h5/jd/goods?skuId=720001", webPage());
    }

    @Test
    public void taobaoAndPddBuysAskForAuthorizationFirst() throws Exception {
        PlatformGoodsDetailActivity detail = detail(open("淘宝", TaoBaoIndexActivity.class), R.id.rvTaoBaoIndexList, "淘宝 蓝牙耳机", R.id.llTbPrdListItem);
        detail.findViewById(R.id.llBuyNow).performClick();
        AppRun.await("taobao authorization asked", () -> HomeJobsTest.dialogWith(R.id.tvTaoBaoAuthorization) != null);
        HomeJobsTest.dialogWith(R.id.tvTaoBaoAuthorization).findViewById(R.id.tvTaoBaoAuthorization).performClick();
        String page = webPage();
        // Only the prefix is checked, since the token differs from run to run.
        assertTrue(page.startsWith(run.server.getUrl() + "/h5/tb/authorize?token="));
        // Loading the authorize page records the grant, so the next buy skips the dialog.
        load(page);
        HomeJobsTest.later();
        detail.findViewById(R.id.llBuyNow).performClick();
        assertEquals("authorized, the buy opens the item's Taobao page", run.server.getUrl() + "/h5/tb/goods?id=610002", webPage());
        // Closed before the next mall opens, so its screen does not linger beside the next detail.
        detail.finish();

        HomeJobsTest.later();
        // The same flow for the second mall, whose authorize URL is loaded without checking its
        // form.
        detail = detail(open("拼多多", PddIndexActivity.class), R.id.rvPddIndexList, "拼多多 抽纸24包", R.id.llPrdListItem);
        detail.findViewById(R.id.llBuyNow).performClick();
        AppRun.await("pdd authorization asked", () -> HomeJobsTest.dialogWith(R.id.tvPddAuthorization) != null);
        HomeJobsTest.dialogWith(R.id.tvPddAuthorization).findViewById(R.id.tvPddAuthorization).performClick();
        load(webPage());
        HomeJobsTest.later();
        detail.findViewById(R.id.llBuyNow).performClick();
        assertEquals(run.server.getUrl() + "/h5/pdd/goods?goodsSign=830001", webPage());
    }

    @Test
    public void anItemGoneFromThePlatformClosesItsDetailAsSoldOut() throws Exception {
        JdIndexActivity mall = open("京东", JdIndexActivity.class);
        AppRun.await("goods listed", () -> shownList(mall, R.id.rvJdIndexList) > 0);
        // Removed after the list has loaded, so the row is still on screen while the detail lookup
        // no longer finds the item.
        run.server.getStore().all("platformGoods").removeIf(row -> "720001".equals(row.get("goodsId")));
        tapRow(mall, "京东 电动牙刷", R.id.llPrdListItem);
        PlatformGoodsDetailActivity detail = AppRun.nextFromApp(PlatformGoodsDetailActivity.class);
        AppRun.await("sold out", () -> "该商品已售罄，请选择其他商品".equals(HomeJobsTest.toastText()));
        HomeJobsTest.later();
        // The detail closes itself after the sold-out toast.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void platformItemShareShowsItsPricesAndLinkAndHandsTheImagesToWeChat() throws Exception {
        PlatformGoodsDetailActivity detail = detail(open("京东", JdIndexActivity.class), R.id.rvJdIndexList, "京东 电动牙刷", R.id.llPrdListItem);
        detail.findViewById(R.id.llShareNow).performClick();
        CreateShareActivity share = AppRun.nextFromApp(CreateShareActivity.class);
        // The share text is the shown text starting with the item title; orElse("") lets the
        // assertion fail with an empty message instead of throwing.
        String content = AppRun.texts(share.getWindow().getDecorView()).stream().filter(text -> text.startsWith("京东 电动牙刷")).findFirst().orElse("");
        // Both prices and a link holding the item id, platform 1 and the member's sn must appear.
        assertTrue(content, content.contains("¥ 199元") && content.contains("¥ 159元")
                && content.contains("goodsId=720001&platformId=1&sn=" + run.user("1001").get("sn")));
        share.findViewById(R.id.tvCopyShareContent).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the shown share text on the clipboard.
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(R.id.tvPlatformShareWx).performClick();
        // No WeChat on the test device, so the image share stops at this toast.
        assertEquals("请下载安装微信", HomeJobsTest.toastText());
    }

    @Test
    public void anItemPosterWhoseImageDoesNotLoadSaysSo() throws Exception {
        // the image's host does not answer
        run.server.getStore().where("platformGoods", "goodsId", "720001").get(0).put("image", "http://127.0.0.1:1/img/jd1.png");
        PlatformGoodsDetailActivity detail = detail(open("京东", JdIndexActivity.class), R.id.rvJdIndexList, "京东 电动牙刷", R.id.llPrdListItem);
        // The poster is built from that image, so the tap ends in the failure toast.
        detail.findViewById(R.id.tvSharePrd).performClick();
        AppRun.await("the poster's failure is told", () -> "生成海报失败".equals(HomeJobsTest.toastText()));
    }
}
