/*
 * Opens each home-grid zone through an icon row added to the store, then compares what the zone
 * lists with the goods, banners, categories or cities the same store holds. setUp empties the
 * icons table, so only the icons a test adds appear; icon() builds those rows and home() launches
 * MainActivity and waits for one of them. goods, goodsByPrice and names turn store rows and list
 * contents into ordered name lists, so most expectations are equalities of two lists. The last
 * test covers the logged-out path and the empty views.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.bean.CityInfo;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.ui.activity.CityListActivity;
import com.prirevo.app.ui.activity.CommonFragmentActivity;
import com.prirevo.app.ui.activity.GoodDealActivity;
import com.prirevo.app.ui.activity.OneYuanBuyActivity;
import com.prirevo.app.ui.activity.PaymentZoneActivity;
import com.prirevo.app.ui.activity.WelfareZoneActivity;
import com.prirevo.app.ui.fragment.PaymentZoneFragment;
import com.prirevo.app.ui.fragment.WelfareZoneListFragment;
import com.prirevo.server.Store;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The self-run zones, each from the home icon grid against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ZoneJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        HomeJobsTest.freshTest();
        // the grid shows just the zone icons each test adds, all on its first page
        run.server.getStore().all("icons").clear();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Adds a home icon of the type to the backend's icon settings. */
    private void icon(String name, String type, String categoryId) {
        // LinkedHashMap keeps the fields in insertion order. Both image fields point at a per-type
        // path such as /img/zone9.png, and type also serves as skipType.
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("name", name);
        icon.put("icon", "/img/zone" + type + ".png");
        icon.put("image", "/img/zone" + type + ".png");
        icon.put("type", type);
        icon.put("skipType", type);
        icon.put("link", "");
        icon.put("categoryId", categoryId);
        icon.put("android", "1");
        run.server.getStore().insert("icons", icon);
    }

    /** Launches MainActivity and waits for the home icon grid. */
    private View home(String icon) throws InterruptedException {
        MainActivity main = run.main();
        View root = main.getWindow().getDecorView();
        // The icon's text appearing shows that the grid has loaded from the store.
        AppRun.await("icon " + icon, () -> HomeJobsTest.textView(root, icon) != null);
        return root;
    }

    /** Names of the store's self-run goods in the category (and the city of the id), in store order. */
    private List<String> goods(String categoryId, String cityId) {
        // A row matches when its categoryIds list holds the id and, unless cityId is null, when
        // its cityId equals the given one.
        return run.server.getStore().where("goods", g -> ((List<?>) g.get("categoryIds")).contains(categoryId)
                        && (cityId == null || cityId.equals(g.get("cityId"))))
                .stream().map(g -> String.valueOf(g.get("name"))).collect(Collectors.toList());
    }

    /** Names of the store's self-run goods in the category, cheapest first. */
    private List<String> goodsByPrice(String categoryId) {
        // Price is stored as text and parsed for the sort; the sort is stable, so goods with equal
        // prices keep store order.
        return run.server.getStore().where("goods", g -> ((List<?>) g.get("categoryIds")).contains(categoryId))
                .stream().sorted(Comparator.comparingDouble(g -> Double.parseDouble(String.valueOf(g.get("price")))))
                .map(g -> String.valueOf(g.get("name"))).collect(Collectors.toList());
    }

    /** The names of self-run goods that the list shows, in order (its rows only, without its headers). */
    private List<String> names(RecyclerView list) {
        // With a BaseQuickAdapter the names come from its data, which includes rows not laid out
        // and leaves out headers.
        if (list != null && list.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                    .map(item -> ((SearchSelfPrdModel.RecordsBean) item).getName()).collect(Collectors.toList());
        }
        // Otherwise falls back to the visible texts that name some goods in the store; a null list
        // gives an empty list.
        List<String> all = run.server.getStore().all("goods").stream().map(g -> String.valueOf(g.get("name"))).collect(Collectors.toList());
        return list == null ? List.of() : AppRun.texts(list).stream().filter(all::contains).collect(Collectors.toList());
    }

    @Test
    public void purchasingZoneListsItsGoodsCheapestFirstAndSearchesAndTheBannerOpensTheGiftBag() throws Exception {
        icon("采购专区", "9", "251");
        Store store = run.server.getStore();
        // Only banners of site 1 are replaced, leaving one banner of type 60 that the test taps
        // later to reach the gift bags.
        store.all("banners").removeIf(banner -> "1".equals(banner.get("site")));
        Map<String, Object> giftBanner = new LinkedHashMap<>();
        giftBanner.put("site", "1");
        giftBanner.put("coverImg", "/img/banner60.png");
        giftBanner.put("type", "60");
        giftBanner.put("title", "店主礼包");
        store.insert("banners", giftBanner);
        run.login("1001");
        View root = home("采购专区");

        HomeJobsTest.click(root, "采购专区");
        CommonFragmentActivity zone = AppRun.nextFromApp(CommonFragmentActivity.class);
        assertEquals("采购专区", AppRun.text(zone, R.id.tv_header_title));
        RecyclerView list = zone.findViewById(R.id.rvPurchasingList);
        // The whole ordered list is compared, so both order and membership count.
        AppRun.await("the zone's goods, cheapest first", () -> names(list).equals(goodsByPrice("251")));
        ((EditText) zone.findViewById(R.id.etItemSearch)).setText(" 花生油 ");
        zone.findViewById(R.id.ivItemSearch).performClick();
        AppRun.await("the goods found", () -> names(list).equals(List.of("压榨花生油 5L")));

        HomeJobsTest.later();
        XBanner banner = HomeJobsTest.find(root, XBanner.class).get(0);
        // Clicks the banner's first page view, which opens the gift-bag zone.
        banner.getViewPager().getChildAt(0).performClick();
        CommonFragmentActivity bag = AppRun.nextFromApp(CommonFragmentActivity.class);
        assertEquals("店主礼包专区", AppRun.text(bag, R.id.tv_header_title));
        RecyclerView bagList = bag.findViewById(R.id.rvFragmentCommonPrdList);
        // The gift-bag list must equal the goods in category 174, in store order.
        AppRun.await("the gift bags", () -> names(bagList).equals(goods("174", null)));
    }

    @Test
    public void paymentZoneShowsTheBannerAndATabPerSubcategoryListingItsGoods() throws Exception {
        icon("货款专区", "24", "280");
        run.login("1001");
        View root = home("货款专区");
        HomeJobsTest.click(root, "货款专区");
        PaymentZoneActivity zone = AppRun.nextFromApp(PaymentZoneActivity.class);

        XBanner banner = zone.findViewById(R.id.paymentBanner);
        // The banner's real count must equal the number of site-10 banners.
        AppRun.await("the zone banner", () -> banner.getRealCount() == run.server.getStore().where("banners", "site", "10").size());
        ViewPager pager = zone.findViewById(R.id.vpPaymentZone);
        AppRun.await("a tab per subcategory", () -> pager.getAdapter() != null);
        List<Map<String, Object>> subcategories = run.server.getStore().where("categories", "parentId", "280");
        // The pager has one page per subcategory of 280.
        assertEquals(subcategories.size(), pager.getAdapter().getCount());
        List<String> shown = AppRun.texts(zone.findViewById(R.id.mPaymentZoneTabLayout));
        for (int i = 0; i < subcategories.size(); i++) {
            String id = String.valueOf(subcategories.get(i).get("id"));
            assertTrue(shown.contains(String.valueOf(subcategories.get(i).get("name"))));
            // Selecting each tab in turn creates its fragment; getItem(i) then returns that page.
            pager.setCurrentItem(i);
            AppRun.idle();
            PaymentZoneFragment page = (PaymentZoneFragment) ((BasePagerAdapter<?>) pager.getAdapter()).getItem(i);
            // Each page lists its subcategory's goods, cheapest first.
            AppRun.await("goods of " + id, () -> page.getView() != null
                    && names(page.getView().findViewById(R.id.rvPaymentZonePrdListV2)).equals(goodsByPrice(id)));
        }
    }

    @Test
    public void welfareZoneOpensOnItsTabWithThoseJdGoodsAndOneYuanBuyListsTheCheapGoods() throws Exception {
        icon("福利专区", "12", "");
        icon("一元购", "16", "");
        run.login("1001");
        View root = home("福利专区");
        HomeJobsTest.click(root, "福利专区");
        WelfareZoneActivity welfare = AppRun.nextFromApp(WelfareZoneActivity.class);
        ViewPager pager = welfare.findViewById(R.id.vpWelfareZone);
        // The page is read from the pager's current item, so the test checks the tab the activity
        // opened on.
        WelfareZoneListFragment tab = (WelfareZoneListFragment) ((BasePagerAdapter<?>) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        assertTrue(AppRun.texts(welfare.findViewById(R.id.mWelfareZoneTabLayout)).contains("今日必推"));
        List<Map<String, Object>> elite = run.server.getStore().where("platformGoods", g -> "JD".equals(g.get("platform")) && "31".equals(g.get("categoryId")));
        // The tab holds one list whose size equals the number of matching platformGoods rows, and
        // each row's title appears in it.
        AppRun.await("the tab's goods", () -> tab.getView() != null && AppRun.listSizes(tab.getView()).equals(List.of(elite.size())));
        for (Map<String, Object> goods : elite) {
            assertTrue(AppRun.texts(tab.getView()).stream().anyMatch(text -> text.contains(String.valueOf(goods.get("title")))));
        }

        HomeJobsTest.later();
        HomeJobsTest.click(root, "一元购");
        OneYuanBuyActivity oneYuan = AppRun.nextFromApp(OneYuanBuyActivity.class);
        RecyclerView list = oneYuan.findViewById(R.id.rvOneYuanBuyList);
        // the top banner, an item for each one the backend's one-yuan list holds, and the end line
        long cheap = run.server.getStore().where("platformGoods", g -> Double.parseDouble(String.valueOf(g.get("price")))
                - Double.parseDouble(String.valueOf(g.get("couponAmount"))) <= 21).size();
        AppRun.await("the one-yuan goods", () -> list.getAdapter().getItemCount() == cheap + 2);
        // each row's welfare price is the price after its coupon
        Map<String, Object> first = run.server.getStore().where("platformGoods", g -> Double.parseDouble(String.valueOf(g.get("price")))
                - Double.parseDouble(String.valueOf(g.get("couponAmount"))) <= 21).get(0);
        // For example, price 29.9 with coupon 10 gives 福利价 ¥19.90; Locale.ROOT keeps a dot as the
        // decimal separator.
        assertTrue(AppRun.texts(list).contains(String.format(java.util.Locale.ROOT, "福利价 ¥%.2f",
                Double.parseDouble(String.valueOf(first.get("price"))) - Double.parseDouble(String.valueOf(first.get("couponAmount"))))));
    }

    @Test
    public void goodDealsListTheCitysGoodsAndFollowTheCityPickedFromTheList() throws Exception {
        icon("吃喝玩乐", "18", "");
        run.login("1001");
        View root = home("吃喝玩乐");
        HomeJobsTest.click(root, "吃喝玩乐");
        GoodDealActivity deals = AppRun.nextFromApp(GoodDealActivity.class);
        RecyclerView list = deals.findViewById(R.id.rvGoodRealList);
        // The default city label shown before any pick.
        assertEquals("广州", AppRun.text(deals, R.id.tvTopRightBtn));
        AppRun.await("Guangzhou's recommended goods", () -> names(list).equals(goods("275", "1292")));
        RecyclerView themes = deals.findViewById(R.id.rvGoodRealThemeList);
        // One theme item per row of the themes table.
        AppRun.await("the themes", () -> themes.getAdapter().getItemCount() == run.server.getStore().all("themes").size());

        HomeJobsTest.later();
        deals.findViewById(R.id.llTopRightBtn).performClick();
        CityListActivity cities = AppRun.nextFromApp(CityListActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.rv_city);
        // The expected order is the cities sorted by their py field.
        List<String> byPinyin = run.server.getStore().all("cities").stream().sorted(Comparator.comparing(c -> String.valueOf(c.get("py"))))
                .map(c -> String.valueOf(c.get("name"))).collect(Collectors.toList());
        AppRun.await("every city, by pinyin", () -> ((BaseQuickAdapter<?, ?>) cityList.getAdapter()).getData().stream()
                .map(c -> ((CityInfo.CityListBean) c).getName()).collect(Collectors.toList()).equals(byPinyin));
        HomeJobsTest.click(cityList, "深圳");
        // Tapping a city finishes the chooser at once.
        assertTrue(cities.isFinishing());

        // The list follows the picked city: the same category 275, now for city 1294.
        AppRun.await("Shenzhen's recommended goods", () -> names(list).equals(goods("275", "1294")));
        assertEquals("深圳", AppRun.text(deals, R.id.tvTopRightBtn));
        HomeJobsTest.later();
        deals.findViewById(R.id.flIconHotel).performClick();
        // The hotel icon switches the category to 266 for the same city.
        AppRun.await("Shenzhen's hotels", () -> names(list).equals(goods("266", "1294")));
    }

    @Test
    public void zonesAskForLoginFirstAndShowTheirEmptyViewsForNoGoodsOrNoSubcategories() throws Exception {
        icon("采购专区", "9", "251");
        // Category 999 has no subcategories in the store, which produces the empty view checked at
        // the end.
        icon("货款专区", "24", "999");
        icon("福利专区", "13", "");
        icon("一元购", "16", "");
        icon("吃喝玩乐", "18", "");
        // No member is logged in yet.
        View root = home("吃喝玩乐");
        for (String icon : List.of("采购专区", "货款专区", "福利专区", "一元购", "吃喝玩乐")) {
            HomeJobsTest.click(root, icon);
            // Each zone icon must ask for login while logged out.
            HomeJobsTest.assertLoginAsked();
            // the icons share one view id: a tap within 300 ms of the last is taken as a double tap
            Thread.sleep(320);
        }

        run.login("1001");
        HomeJobsTest.click(root, "采购专区");
        CommonFragmentActivity zone = AppRun.nextFromApp(CommonFragmentActivity.class);
        RecyclerView list = zone.findViewById(R.id.rvPurchasingList);
        AppRun.await("the zone's goods", () -> !names(list).isEmpty());
        // The empty view stays hidden while goods exist.
        assertFalse(zone.findViewById(R.id.llEmptyList).isShown());
        ((EditText) zone.findViewById(R.id.etItemSearch)).setText("没有这件商品");
        zone.findViewById(R.id.ivItemSearch).performClick();
        // A query with no match shows the empty view and hides the list.
        AppRun.await("the empty view for no match", () -> zone.findViewById(R.id.llEmptyList).isShown() && !list.isShown());

        HomeJobsTest.later();
        HomeJobsTest.click(root, "货款专区");
        PaymentZoneActivity payment = AppRun.nextFromApp(PaymentZoneActivity.class);
        AppRun.await("the empty view for a zone without subcategories", () -> payment.findViewById(R.id.llEmptyList).isShown());
        assertFalse(payment.findViewById(R.id.vpPaymentZone).isShown());
        // No adapter is ever set on the pager when the zone has no subcategories.
        assertNull(((ViewPager) payment.findViewById(R.id.vpPaymentZone)).getAdapter());
    }
}
