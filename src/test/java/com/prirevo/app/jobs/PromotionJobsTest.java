/*
 * Drives the promotion and materials tabs of the main screen under Robolectric and checks what
 * they show against rows of the test server's store. Each test starts a fresh AppRun and logs in
 * member 1001. It then switches tab and waits until the expected labels appear among the decor
 * view's texts. The flash-sale checks take the store's flashSales rows for the slot of the current
 * wall-clock hour and join each one by goodsId to its platformGoods row. So the expected titles,
 * prices and sales counts depend on when the test runs.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.CommonFragmentActivity;
import com.prirevo.app.ui.activity.MorePromotion9_9Activity;
import com.prirevo.app.ui.activity.MorePromotionSecKillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.List;

/** Jobs of the promotion tab and the jsq (materials) tab. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Runs once the app has started, before any test step opens a screen.
        GoodsJobsTest.routeFromThisApplication();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void promotionTabShowsItsCategoryTabsAndTheRunningFlashSale() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabPromotion);
        View root = main.getWindow().getDecorView();
        AppRun.await("promotion tabs", () -> AppRun.texts(root).containsAll(List.of("今日爆款", "京东好物", "拼多多")));
        AppRun.await("the first tab's goods", () -> AppRun.texts(root).contains("淘宝 夏季纯棉T恤"));
        AppRun.await("the running slot's flash sale", () -> AppRun.texts(root).containsAll(flashSalePrices()));
    }

    /** The prices of the flash-sale goods of the slot running now (the slots of promotion_sec_kill_tab.json). */
    private List<String> flashSalePrices() {
        List<String> prices = new java.util.ArrayList<>();
        // Each sale of the running slot is joined to its goods row, and get(0) throws if the store
        // has no goods row for that goodsId.
        for (java.util.Map<String, Object> sale : run.server.getStore().where("flashSales", "hourType", hourTypeNow())) {
            java.util.Map<String, Object> goods = run.server.getStore().where("platformGoods", "goodsId", String.valueOf(sale.get("goodsId"))).get(0);
            // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is, so
            // a stored price of 39.9 becomes ¥39.90.
            prices.add(String.format(java.util.Locale.ROOT, "¥%.2f", Double.parseDouble(String.valueOf(goods.get("price")))));
        }
        // An empty list would make containsAll pass trivially, so a slot with no sales fails here
        // instead.
        assertTrue(!prices.isEmpty());
        return prices;
    }

    @Test
    public void promotionGridOpensTheFlashSaleNinePointNineJdHotAndJuhuasuanLists() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabPromotion);
        View root = main.getWindow().getDecorView();
        AppRun.await("promotion grid", () -> main.findViewById(R.id.ll4GridView1Title) != null);

        main.findViewById(R.id.ll4GridView1Title).performClick();
        MorePromotionSecKillActivity secKill = AppRun.nextFromApp(MorePromotionSecKillActivity.class);
        View secKillRoot = secKill.getWindow().getDecorView();
        // The slot labels and the running slot's titles must all be on screen at the same time.
        AppRun.await("flash-sale slots and the running slot's goods", () -> AppRun.texts(secKillRoot).containsAll(List.of("00:00", "20:00"))
                && AppRun.texts(secKillRoot).containsAll(flashSaleTitles()));
        // each flash-sale row shows its goods' sales as the day's count
        for (java.util.Map<String, Object> sale : run.server.getStore().where("flashSales", "hourType", hourTypeNow())) {
            Object sales = run.server.getStore().where("platformGoods", "goodsId", String.valueOf(sale.get("goodsId"))).get(0).get("sales");
            // The expected label is built by string concatenation, so it matches only if the
            // stored sales value prints as the screen shows it: 128 gives 已售128件.
            assertTrue(AppRun.texts(secKillRoot).contains("已售" + sales + "件"));
        }

        // Pauses in wall-clock time before each further grid tap; Thread.sleep advances real time,
        // not the test's looper.
        Thread.sleep(320);
        main.findViewById(R.id.click4GridView4).performClick();
        MorePromotion9_9Activity nine = AppRun.nextFromApp(MorePromotion9_9Activity.class);
        // the Taobao tab opens first (resource 2), showing only Taobao's 9.9 goods
        AppRun.await("9.9 goods", () -> GoodsJobsTest.shows(nine.getWindow().getDecorView(), "9.9包邮 纯棉袜5双"));
        // This is checked only after the wanted item has appeared, so its absence shows the other
        // platform's goods are filtered out rather than not yet loaded.
        assertTrue(!GoodsJobsTest.shows(nine.getWindow().getDecorView(), "抖音 网红辣条"));

        Thread.sleep(320);
        main.findViewById(R.id.click4GridView2).performClick();
        CommonFragmentActivity jd = AppRun.nextFromApp(CommonFragmentActivity.class);
        AppRun.await("JD hot list", () -> GoodsJobsTest.shows(jd.getWindow().getDecorView(), "京东 电动牙刷"));
        assertTrue(!GoodsJobsTest.shows(jd.getWindow().getDecorView(), "淘宝 蓝牙耳机"));

        Thread.sleep(320);
        main.findViewById(R.id.click4GridView3).performClick();
        CommonFragmentActivity ju = AppRun.nextFromApp(CommonFragmentActivity.class);
        // Both lists use one activity class, so each is identified only by the goods it shows and
        // the goods it leaves out.
        AppRun.await("Juhuasuan list", () -> GoodsJobsTest.shows(ju.getWindow().getDecorView(), "淘宝 蓝牙耳机"));
        assertTrue(!GoodsJobsTest.shows(ju.getWindow().getDecorView(), "京东 电动牙刷"));
    }

    /**
     * Titles of the running slot's flash-sale goods, joined to platformGoods the same way
     * flashSalePrices does it.
     */
    private List<String> flashSaleTitles() {
        List<String> titles = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> sale : run.server.getStore().where("flashSales", "hourType", hourTypeNow())) {
            titles.add(String.valueOf(run.server.getStore().where("platformGoods", "goodsId", String.valueOf(sale.get("goodsId"))).get(0).get("title")));
        }
        return titles;
    }

    /**
     * Maps the current hour to a slot code by ranges: before 10 gives 1, 10–11 gives 2, 12–13
     * gives 3, 14–17 gives 4, 18–19 gives 5, and 20 or later gives 6. At 11:30 the hour is 11, so
     * the slot is 2. The clock is read on every call.
     */
    private static String hourTypeNow() {
        int hour = LocalTime.now().getHour();
        return hour < 10 ? "1" : hour < 12 ? "2" : hour < 14 ? "3" : hour < 18 ? "4" : hour < 20 ? "5" : "6";
    }

    @Test
    public void jsqTabShowsTheMaterialsOfTheChosenCategory() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabJsq);
        View root = main.getWindow().getDecorView();
        AppRun.await("first category's materials", () -> GoodsJobsTest.shows(root, "今日坚果礼盒直降30元") && GoodsJobsTest.shows(root, "面膜囤货季"));
        // Checked after the first category's materials have loaded, so its absence means the list
        // holds only the chosen category.
        assertTrue(!GoodsJobsTest.shows(root, "邀请好友一起赚"));
    }
}
