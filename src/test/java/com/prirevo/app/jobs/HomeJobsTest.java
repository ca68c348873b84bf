/*
 * Starts the app from its splash or main screen under Robolectric and checks the result against
 * the test server's data. The tests cover the privacy gate and launch refusal, home tabs, banners,
 * icons, weekly goods and notice, the login gate before icons and web pages, clipboard link and
 * search prompts, ad and page logs, and filling a member's region from the device location. Static
 * helpers find views by type or by shown text, click the nearest clickable ancestor, wait out the
 * double-tap guard and locate home fragments. freshTest repairs statics that outlive Robolectric's
 * per-test Application. A Geocoder shadow answers with an Address the test sets.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.ui.activity.SplashActivity;
import com.prirevo.app.view.HomeItemViewBanner;
import com.prirevo.app.view.HomeItemViewIcon;
import com.prirevo.app.view.HomeItemViewWeek;
import com.prirevo.app.ui.activity.GoodsDetailActivity;
import com.prirevo.app.ui.activity.JdIndexActivity;
import com.prirevo.app.ui.activity.PlatformGoodsDetailActivity;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.msg.SaveAdLogEvent;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.ClipBoardSearchEvent;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import com.prirevo.app.ui.activity.LoginActivity;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.activity.TaoBaoIndexActivity;
import com.prirevo.app.ui.activity.WebViewActivity;
import com.prirevo.app.ui.fragment.HomeGoodsListFragment;
import com.prirevo.app.ui.fragment.EmptyListFragment;
import com.prirevo.app.ui2.fragment2.HomeFragment2;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The start and the home feed, each from the screen the app opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * One app run per test, started in setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // Runs before anything opens a screen, so the first navigation and the first tap of this
        // test see repaired statics.
        freshTest();
        // the notice shows once per id; the key-value store outlives one test
        AppMmkvUtils.getInstance().removeDialogMessage();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Robolectric gives each test a new Application, while the app's statics outlive it: ARouter
     * starts its screens from the Application it first saw, and the double-tap guard keeps the
     * last tap. Points ARouter at this test's Application and clears the guard with a tap elsewhere.
     */
    static void freshTest() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Repointed only when ARouter already holds a context from an earlier test; a null field
        // is left alone. A static field is read and set with a null receiver.
        if (context.get(null) != null) {
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // The call's boolean result is ignored; only its effect on the guard's remembered tap is
        // wanted.
        ButtonUtil.isFastDoubleClick(View.NO_ID);
    }

    /** Views of the type under the root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Parents are added before their children, in child order, so the list follows layout order
     * and the root itself is included when it has the type.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The first shown view whose text is the given one. */
    static TextView textView(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            // contentEquals compares against any CharSequence, such as a styled text; hidden views
            // are skipped, so a hidden copy of the same text cannot be returned.
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // An empty string when no toast was shown, so an assertEquals fails on the text rather
            // than with a null pointer.
            return "";
        }
        // the black toast shows its own text view; a plain toast keeps its text in the shadow
        return toast.getView() instanceof TextView ? String.valueOf(((TextView) toast.getView()).getText()) : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launchRefusesThisUnsignedBuildAfterPrivacyConsentAndOnLaterStarts() throws Exception {
        // setup() takes the splash through create, start and resume, so its privacy dialog is
        // already showing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("privacy consent asked first", privacy != null && privacy.isShowing());
        privacy.findViewById(R.id.tvAgree).performClick();
        AppRun.idle();
        // After consent, the launch of this build is refused with the prompt to get the genuine
        // app.
        assertEquals("请下载正版app", toastText());
        // Advancing the main looper by 2100 ms lets the splash's delayed finish run.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // The splash started no other screen.
        assertNull("MainActivity is not opened", shadowOf(splash).getNextStartedActivity());

        // consent stays unrecorded, so the next start asks again and is refused the same way
        ShadowToast.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The second splash waits on its privacy dialog and is not finishing.
        assertFalse(again.isFinishing());
    }

    /** Clicks the nearest clickable view holding the shown text. */
    static void click(View root, String text) {
        View view = textView(root, text);
        assertTrue("shown: " + text, view != null);
        // Climbs from the text view through its parents until one has a click listener; there is
        // no stop at a row, so the climb may reach any ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle();
    }

    /** Lets time pass, so that a next tap is no double tap: the app's guard reads the wall clock. */
    static void later() throws InterruptedException {
        // 310 ms outlasts the guard's window, and idling the main looper for a second runs work
        // that was posted or delayed meanwhile.
        Thread.sleep(310);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The login gate: the app opens its login screen instead of the target. */
    static void assertLoginAsked() {
        // The first started activity must be the login screen, and the null check after it shows
        // that no second screen, such as the target, was started as well.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The home fragment among the main screen's fragments, or null while it isn't added.
     */
    static HomeFragment2 home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment2) {
                return (HomeFragment2) fragment;
            }
        }
        return null;
    }

    /** The goods list of the home tab shown now. */
    static RecyclerView shownTabList(MainActivity main) {
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            // The visible tab page is the one whose user-visible hint is set and whose view
            // exists; its goods list is returned.
            if (fragment instanceof HomeGoodsListFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rvHomeGoodsList);
            }
        }
        return null;
    }

    @Test
    public void homeFeedShowsBannersIconsWeekGoodsTabsAndTheNotice() throws Exception {
        MainActivity main = run.main();
        View root = main.getWindow().getDecorView();
        AppRun.await("goods of the first tab", () -> shownTabList(main) != null && shownTabList(main).getAdapter().getItemCount() > 0);
        List<String> texts = AppRun.texts(root);
        // Every category the server flags with homeTab "true" must show its name as a tab.
        for (Map<String, Object> category : run.server.getStore().where("categories", "homeTab", "true")) {
            assertTrue(category.get("name") + " tab", texts.contains(category.get("name")));
        }
        // The 精选 tab lists exactly the goods whose categoryIds contain "11".
        assertEquals("goods of 精选", run.server.getStore().where("goods", row -> ((List<?>) row.get("categoryIds")).contains("11")).size(),
                shownTabList(main).getAdapter().getItemCount());
        XBanner banner = find(root, XBanner.class).get(0);
        // The banner holds exactly the banners stored for site "1".
        assertEquals(run.server.getStore().where("banners", "site", "1").size(), banner.getRealCount());
        List<String> icons = AppRun.texts(find(root, HomeItemViewIcon.class).get(0));
        // Only icons flagged for android are shown, so the iOS-only icon is absent.
        assertEquals("android icons only", run.server.getStore().where("icons", "android", "1").size(), icons.size());
        assertFalse(icons.contains("iOS专享"));
        assertTrue("week carousel", texts.contains("本周推荐"));
        assertTrue("week rows", find(find(root, HomeItemViewWeek.class).get(0), RecyclerView.class).get(0).getAdapter().getItemCount() > 0);
        // The notice dialog is recognised by its image view.
        AppRun.await("notice shown once", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.ivDialogImage) != null));
    }

    @Test
    public void homeWithoutGoodsTabsShowsOnePlaceholderTab() throws Exception {
        // Every category is unflagged before main opens, so the home is built with no goods tab at
        // all.
        run.server.getStore().all("categories").forEach(category -> category.put("homeTab", false));
        MainActivity main = run.main();
        HomeFragment2 home = home(main);
        AppRun.await("one placeholder page", () -> home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof EmptyListFragment).count() == 1);
        assertEquals(0, home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeGoodsListFragment).count());
        assertFalse("the tab strip is hidden", main.findViewById(R.id.bbs_home_tab_type).isShown());
    }

    @Test
    public void homeIconsAndBannersOpenTheirScreensAfterLogin() throws Exception {
        MainActivity main = run.main();
        View root = main.getWindow().getDecorView();
        AppRun.await("icons", () -> textView(root, "京东") != null);
        // Before login, tapping an icon opens the login screen instead.
        click(root, "京东");
        assertLoginAsked();

        run.login("1001");
        click(root, "京东");
        AppRun.nextFromApp(JdIndexActivity.class);
        // Each later() keeps the next icon tap from being taken for a double tap.
        later();
        click(root, "淘宝");
        AppRun.nextFromApp(TaoBaoIndexActivity.class);
        later();
        click(root, "搜索");
        SearchPrdListActivity list = AppRun.nextFromApp(SearchPrdListActivity.class);
        list.finish();

        XBanner banner = find(root, XBanner.class).get(0);
        ((ViewGroup) banner.getViewPager().getChildAt(0)).performClick();
        AppRun.idle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("key_prd_id"));
    }

    @Test
    public void signInAndCustomerServicePagesOpenWithTheToken() throws Exception {
        MainActivity main = run.main();
        View root = main.getWindow().getDecorView();
        root.findViewById(R.id.ivSignInWhite).performClick();
        AppRun.idle();
        assertLoginAsked();

        run.login("1001");
        String token = TCUserMgr.getInstance().getUserToken();
        later();
        root.findViewById(R.id.ivSignInWhite).performClick();
        WebViewActivity signIn = AppRun.nextFromApp(WebViewActivity.class);
        // The sign-in page is the h5 sign-in path with the logged-in member's token as its only
        // query.
        assertEquals("https://h5.shop.example/signIn?token=" + token, signIn.getIntent().getStringExtra("key_web_view_url"));
        later();
        root.findViewById(R.id.ivCustomerServerWhite).performClick();
        WebViewActivity service = AppRun.nextFromApp(WebViewActivity.class);
        // Checked with startsWith, since more may follow the token in the customer service URL.
        assertTrue(service.getIntent().getStringExtra("key_web_view_url").startsWith("https://h5.shop.example/customer?token=" + token));
    }

    /** The shown dialog holding the view id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void luckyBuyRedEnvelopeShowsThePendingFeesAndHandsItsPosterToWeChat() throws Exception {
        run.login("1001");
        run.main();
        AppRun.await("red envelope dialog", () -> dialogWith(R.id.tvAmount) != null);
        Dialog envelope = dialogWith(R.id.tvAmount);
        // The expected amount is the sum of member 1001's yjgFees rows with status "0"; for
        // example, rows of 3.5 and 6.5 give 10.0. The 0.001 tolerance absorbs double rounding.
        double pending = run.server.getStore().where("yjgFees", row -> "1001".equals(row.get("memberId")) && "0".equals(row.get("status")))
                .stream().mapToDouble(row -> Double.parseDouble(String.valueOf(row.get("amount")))).sum();
        assertEquals(pending, Double.parseDouble(((TextView) envelope.findViewById(R.id.tvAmount)).getText().toString()), 0.001);
        envelope.findViewById(R.id.vDialogClick).performClick();
        AppRun.idle();
        // the poster goes out through WeChat, which this machine does not have
        assertEquals("请下载安装微信", toastText());
        // The dialog stays open after the share fails.
        assertTrue(envelope.isShowing());
    }

    @Test
    public void copiedTaobaoLinkOpensTheItemAndClipboardTextSearches() throws Exception {
        run.login("1001");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds a marked Taobao share text with item id 610001 and a title. The dialog
        // shows 淘宝 and the title, and the detail screen gets the id.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【淘宝】610001 夏季纯棉T恤 复制打开手机淘宝"));
        MainActivity main = run.main();
        // Advancing the looper a second lets the app's delayed clipboard check run after main
        // opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.await("link recognised", () -> dialogWith(R.id.btnGoTaoBaoDetail) != null);
        Dialog link = dialogWith(R.id.btnGoTaoBaoDetail);
        assertEquals("淘宝 夏季纯棉T恤", ((TextView) link.findViewById(R.id.tvTaoBaoPrdName)).getText().toString());
        link.findViewById(R.id.btnGoTaoBaoDetail).performClick();
        AppRun.idle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlatformGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("610001", detail.getStringExtra("key_prd_id"));
        // The link dialog closes once the detail screen is opened.
        assertFalse(link.isShowing());

        // A ClipBoardSearchEvent posted straight on the EventBus opens the search list with its
        // keyword.
        EventBus.getDefault().post(new ClipBoardSearchEvent("面膜"));
        SearchPrdListActivity search = AppRun.nextFromApp(SearchPrdListActivity.class);
        assertEquals("面膜", search.getIntent().getStringExtra("key_search_keyword"));
        main.finish();
    }

    @Test
    public void copiedTextThatIsNoLinkOffersASearch() throws Exception {
        run.login("1001");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain text with no link marker is offered as a search in place of a goods link.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "面膜"));
        run.main();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.await("search offered", () -> dialogWith(R.id.tvClipBoardSearch) != null);
        dialogWith(R.id.tvClipBoardSearch).findViewById(R.id.tvClipBoardSearch).performClick();
        SearchPrdListActivity search = AppRun.nextFromApp(SearchPrdListActivity.class);
        assertEquals("面膜", search.getIntent().getStringExtra("key_search_keyword"));
    }

    @Test
    public void adAndPageLogsReachTheBackend() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        // A banner built from JSON with advertising id ad-7. Posting SaveAdLogEvent for it must
        // store an ad log under member 1001.
        HomeBannerInfo ad = new Gson().fromJson("{\"id\":\"1\",\"advertisingId\":\"ad-7\",\"type\":0}", HomeBannerInfo.class);
        EventBus.getDefault().post(new SaveAdLogEvent(ad));
        AppRun.await("ad log stored", () -> !run.server.getStore().where("adLogs", "advertisingId", "ad-7").isEmpty());
        assertEquals("1001", run.server.getStore().where("adLogs", "advertisingId", "ad-7").get(0).get("memberId"));

        later();
        main.findViewById(R.id.ivSignInWhite).performClick();
        // Tapping the sign-in icon must store a page log under the sign-in page name for the
        // member.
        AppRun.await("page log stored", () -> !run.server.getStore().where("dataRadar", "operationTheme", LogStatisticsUtils.PAGE_NAME_SIGN_IN).isEmpty());
        assertEquals("1001", run.server.getStore().where("dataRadar", "operationTheme", LogStatisticsUtils.PAGE_NAME_SIGN_IN).get(0).get("memberId"));
    }

    /** Android's geocoder for this run: the address of the place the location manager reports. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so the test sets it before the app asks; it is read on each call, and while it
         * is null the geocoder answers with no address.
         */
        static Address place;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app goes on to ask it for an address.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; the one address set by the test is
            // returned for any place.
            return place == null ? new ArrayList<>() : List.of(place);
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void homeFillsTheRegionOfAMemberWithoutOneFromTheLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before main opens, so the home can read the location at
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.26);
        here.setLongitude(120.13);
        // A cached GPS fix is set, so a last-known location is available at once.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PlaceGeocoder.place = new Address(Locale.CHINA);
        PlaceGeocoder.place.setAdminArea("浙江省");
        PlaceGeocoder.place.setLocality("杭州市");
        PlaceGeocoder.place.setSubLocality("西湖区");
        PlaceGeocoder.place.setSubAdminArea("北山街道");

        // An empty address makes member 1003 a member without a region.
        run.user("1003").put("address", "");
        run.login("1003");
        MainActivity main = run.main();
        AppRun.await("located", () -> "浙江省".equals(AppConfig.getInstance().getLocationProvince()));
        later();
        AppRun.tab(main, R.id.btnTabHome);
        // The region is stored as province, city, district and street joined by commas, in that
        // order.
        AppRun.await("region stored", () -> "浙江省,杭州市,西湖区,北山街道".equals(run.user("1003").get("address")));
        AppRun.await("region kept by the app", () -> "浙江省,杭州市,西湖区,北山街道".equals(TCUserMgr.getInstance().getUserAddress()));

        // a member with a region keeps it
        run.user("1002").put("address", "上海市,上海市,浦东新区,花木街道");
        run.login("1002");
        later();
        AppRun.tab(main, R.id.btnTabHome);
        later();
        // Member 1002 already had a region, and showing the home again leaves it unchanged.
        assertEquals("上海市,上海市,浦东新区,花木街道", run.user("1002").get("address"));
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void withOnlyGpsOnAndNoCachedFixTheNextGpsFixIsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only GPS is on and no fix is cached, so the location must come from the update simulated
        // after main has opened.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        PlaceGeocoder.place = new Address(Locale.CHINA);
        PlaceGeocoder.place.setAdminArea("江苏省");
        run.main();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        // Delivers a new GPS fix to the listeners registered with the location manager; the
        // geocoder then answers 江苏省 for it.
        shadowOf(locations).simulateLocation(here);
        AppRun.await("located", () -> "江苏省".equals(AppConfig.getInstance().getLocationProvince()));
    }
}
