/*
 * Drives the member's fans, traffic radar, invite poster and ranking, earnings and settlement,
 * business college and community screens end to end under Robolectric, against the test server
 * held by AppRun. Each test starts a fresh run logged in as member 1001, reaches a screen from the
 * mine tab or a home icon, and waits with AppRun.await until server data shows before asserting
 * texts and list sizes. Some tests swap one entry of the server's route table, reached by
 * reflection, to make one answer fail. Tap helpers sleep 310 ms first so the app's double-tap
 * guard does not drop a tap. One test checks instead that ShellUtil returns when both of a
 * command's output pipes overflow.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.livelib.live.login.TCUserMgr;
import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.BusinessCollegeActivity;
import com.prirevo.app.ui.activity.BusinessCollegeChapterActivity;
import com.prirevo.app.ui.activity.BusinessCollegeDetailActivity;
import com.prirevo.app.ui.activity.CommonFragmentActivity;
import com.prirevo.app.ui.activity.FansDetailActivity;
import com.prirevo.app.ui.activity.IncomeSettlementDetailActivity;
import com.prirevo.app.ui.activity.MyFansActivity;
import com.prirevo.app.ui.activity.ShareUserPosterActivity;
import com.prirevo.app.ui.activity.StorePerformanceActivity;
import com.prirevo.app.ui.activity2.FansFlowRadarActivity;
import com.prirevo.app.ui.activity2.AddSeedingActivity;
import com.prirevo.app.ui.activity2.InviteRankActivity;
import com.prirevo.app.ui.activity2.SeedingActivity;
import com.prirevo.app.ui.activity2.SeedingDetailActivity;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.ShellUtil;
import com.prirevo.server.BackendServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/** Fans and traffic radar, invite ranking, earnings and grades, business college, community posts. */
@RunWith(RobolectricTestRunner.class)
public class FansJobsTest {

    /**
     * One app run per test, started in setUp and stopped in tearDown; its server's store holds the
     * members, fans, orders and posts the screens show.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // ButtonUtil's double-click window is a static: a tap on the same button by the previous test would swallow this test's first
        Thread.sleep(310);
        // Member 1001 is the one the mine tab shows as 小明, which mine() waits for.
        run.login("1001");
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler handler that the totals-failure test installs, before the run
        // stops, so later tests run their requests on the usual io scheduler.
        RxJavaPlugins.reset();
        run.stop();
    }

    /**
     * The window's decor view, so text searches cover the whole activity window rather than only
     * its content view.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void tap(Activity screen, int id) throws InterruptedException {
        // Sleeping 310 ms first lets the guard's window pass; AppRun.idle afterwards lets the work
        // the click queued run before the caller checks anything.
        Thread.sleep(310);
        screen.findViewById(id).performClick();
        AppRun.idle();
    }

    private static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A list with no adapter yet, or one not shown, counts as 0 rows, so a hidden list that
        // still holds items cannot satisfy a wait on rows.
        return list.getAdapter() == null || !list.isShown() ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Taps the list's row whose text contains the given text: the row is bound by the list's own
     * adapter (as the list does when it lays it out), then its clickable view holding the text is tapped.
     */
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, outside the list's layout, so
            // rows not yet on screen can be searched too; it stops at the first position whose row
            // holds the text.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View view = find(holder.itemView, text);
            if (view != null) {
                // Climbs from the matched text view to the nearest ancestor with a click listener,
                // going no higher than the row's root. If only itemView has a listener, the click
                // lands on itemView.
                while (view != holder.itemView && !view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                Thread.sleep(310);
                view.performClick();
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text contains the
     * given text. A matching TextView is returned before any of its own children are looked at.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity mine() throws InterruptedException {
        // Switches the main screen to the mine tab and waits until the member's nickname 小明
        // appears, meaning the member data has loaded.
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        AppRun.await("mine shows the member", () -> AppRun.texts(root(main)).contains("小明"));
        return main;
    }

    /** A home icon of the type, tapped as the home grid does. */
    private static void homeIcon(Activity from, int type) {
        HomeIconInfo icon = new HomeIconInfo();
        icon.setType(type);
        HomeIconUtil.doClick(from, icon, null);
        AppRun.idle();
    }

    @Test
    public void fansListFiltersByGradeOpensAFanAndTheRadarShowsTheFansVisits() throws Exception {
        MainActivity main = mine();
        // The setting icon on the mine tab comes first, and then the 电商粉丝 entry is tapped in the
        // mine menu list.
        main.findViewById(R.id.ivPcSetting).performClick();
        AppRun.idle();
        MemberJobsTest.tapText(main.findViewById(R.id.rvMineMenu), "电商粉丝");
        MyFansActivity fans = MemberJobsTest.open(main, MyFansActivity.class);
        // Member 1001 has two fans in the server data, so the list shows 2 rows and the total
        // label reads 2.
        AppRun.await("fans listed", () -> rows(fans, R.id.rvFansList) == 2);
        assertEquals("粉丝总数:2人", AppRun.text(fans, R.id.tvFansCount));

        tap(fans, R.id.llFansGrade);
        // The grade filter opens a popup window; its level-2 choice is clicked through the latest
        // popup that Robolectric recorded for the application.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvLevel2).performClick();
        AppRun.await("no fan of grade 2", () -> "粉丝总数:0人".equals(AppRun.text(fans, R.id.tvFansCount)));
        assertEquals(0, rows(fans, R.id.rvFansList));
        // The all tab drops the grade filter, so both fans come back.
        tap(fans, R.id.tvFansAll);
        AppRun.await("the all tab drops the grade", () -> rows(fans, R.id.rvFansList) == 2);
        tap(fans, R.id.llFansGrade);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvLevel1).performClick();
        // Choosing level 1 keeps both fans, since both are of grade 1.
        AppRun.await("both fans are grade 1", () -> rows(fans, R.id.rvFansList) == 2);

        // Opens 小红's detail, which must show her phone number and exactly one visit of her own.
        tapRow(fans.findViewById(R.id.rvFansList), "小红");
        FansDetailActivity detail = MemberJobsTest.open(fans, FansDetailActivity.class);
        AppRun.await("fan shown", () -> "小红".equals(AppRun.text(detail, R.id.tvFansName)));
        assertEquals("手机号:13800000002", AppRun.text(detail, R.id.tvFansPhone));
        AppRun.await("the fan's own visits", () -> rows(detail, R.id.rvFansDynamicList) == 1);

        // The main screen is still underneath, so the traffic radar is opened from its other-icons
        // list.
        tapRow(main.findViewById(R.id.rvMyOtherIcon), "流量雷达");
        FansFlowRadarActivity radar = MemberJobsTest.open(main, FansFlowRadarActivity.class);
        AppRun.await("both fans' visits, not the member's own", () -> rows(radar, R.id.rvFansFlowRadar) == 2);
        // The radar shows a fan's share of a goods item, and the member's own home-page view is
        // not listed.
        assertTrue(AppRun.texts(root(radar)).toString().contains("分享了西湖龙井 250g"));
        assertFalse(AppRun.texts(root(radar)).toString().contains("浏览了首页"));
    }

    @Test
    public void invitePosterIsMadeForTheMemberAndItsShareNeedsWechat() throws Exception {
        MainActivity main = mine();
        tapRow(main.findViewById(R.id.rvMyOtherIcon), "邀请海报");
        ShareUserPosterActivity poster = MemberJobsTest.open(main, ShareUserPosterActivity.class);
        // The poster carries the member's code, YJ followed by member id 1001.
        assertEquals("YJ1001", AppRun.text(poster, R.id.tvUserSn));
        RecyclerView posters = poster.findViewById(R.id.svUserPoster);
        // Waits for the poster list's adapter, or for the screen to finish, so that a screen
        // closing early does not hold the wait until it times out.
        AppRun.await("posters drawn", () -> posters.getAdapter() != null || poster.isFinishing());
        assertEquals(7, posters.getAdapter().getItemCount());
        // Sharing goes through WeChat, which the Robolectric device has not installed, so the
        // screen only shows the install prompt as a toast.
        tap(poster, R.id.tvShareUserPoster);
        assertEquals("请下载安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShellThatClearsThePosterCacheReturnsWhenACommandFillsAPipe() throws Exception {
        // more than a pipe holds (64 KiB) on stdout and on stderr; run on a daemon thread so a hang fails the case
        FutureTask<ShellUtil.CommandResult> shell = new FutureTask<>(() -> ShellUtil.execCommand(
                "head -c 100000 /dev/zero | tr '\\0' a; head -c 100000 /dev/zero | tr '\\0' b >&2", false));
        Thread thread = new Thread(shell);
        thread.setDaemon(true);
        thread.start();
        ShellUtil.CommandResult result = shell.get(30, TimeUnit.SECONDS);
        // 0 is the status of the last command in the line, handed on by the shell's bare exit.
        assertEquals(0, result.result);
        assertEquals(100000, result.successMsg.length());
        assertEquals(100000, result.errorMsg.length());
    }

    @Test
    public void inviteRankingOrdersMembersByFansAndTheTutorCardShowsTheReferrer() throws Exception {
        MainActivity main = mine();
        // The invite ranking is reached through a home icon of type 32, as the next line expects.
        homeIcon(main, 32);
        InviteRankActivity rank = MemberJobsTest.open(main, InviteRankActivity.class);
        // the podium: the member with most fans first, with the count of his fans
        AppRun.await("ranking listed", () -> "小明".equals(AppRun.text(rank, R.id.tvInviteRankNo1NickName)));
        // Member 1001 leads with his 2 fans; startsWith is used because the label may carry more
        // text after the count.
        assertTrue(AppRun.text(rank, R.id.tvInviteRankNo1FansCount).startsWith("2"));

        // a fan's tutor is the member who referred him
        TCUserMgr.getInstance().logout();
        run.login("1002");
        PlatformUtil.goTutorVisitCard();
        CommonFragmentActivity card = MemberJobsTest.open(main, CommonFragmentActivity.class);
        AppRun.await("tutor card", () -> "小明".equals(AppRun.text(card, R.id.tvTutorName)));
        // The card shows the referrer's WeChat id from his member record.
        assertEquals("微信号：xiaoming01", AppRun.text(card, R.id.tvTutorWx));
    }

    @Test
    public void earningsShowTheWalletAndTheReferrerGradeListsTheFans() throws Exception {
        MainActivity main = mine();
        tapRow(main.findViewById(R.id.rvMyOtherIcon), "我的收益");
        StorePerformanceActivity earnings = MemberJobsTest.open(main, StorePerformanceActivity.class);
        AppRun.await("balance shown", () -> AppRun.text(earnings, R.id.tvWithdrawDepositBalance).contains("128.5"));
        // 256 is the sum of the fans' paid orders: 小红's two orders of 128.00 each.
        AppRun.await("referrer grade totals the fans' paid orders", () -> AppRun.text(earnings, R.id.tvTotalReferrerGrade).equals("¥ 256"));
        // The referrer grade title opens the per-fan grade list inside a CommonFragmentActivity.
        tap(earnings, R.id.tvTotalReferrerGradeTitle);
        CommonFragmentActivity grade = MemberJobsTest.open(earnings, CommonFragmentActivity.class);
        AppRun.await("fans' grades listed", () -> AppRun.texts(root(grade)).contains("小红"));

        // settlement: a tenth of each fan's paid order, settled once the order is done (小红: one done, one paid, 128.00 each)
        tap(earnings, R.id.tvIncomeSettlementDetailsBtn);
        IncomeSettlementDetailActivity settlement = MemberJobsTest.open(earnings, IncomeSettlementDetailActivity.class);
        // The total 25.6 is a tenth of 256. The done order's 12.8 counts as credited and the paid
        // order's 12.8 as not yet credited.
        AppRun.await("settlement totals", () -> AppRun.text(settlement, R.id.tvAllIncomeEarnings).contains("25.6"));
        assertTrue(AppRun.text(settlement, R.id.tvHasIncomeEarnings).contains("12.8"));
        assertTrue(AppRun.text(settlement, R.id.tvNoIncomeEarnings).contains("12.8"));
        // the not-yet-credited tab shows the paid order, not the done one
        tap(settlement, R.id.tabIncomeWait);
        ViewPager pages = settlement.findViewById(R.id.vpIncome);
        // The page fragment the pager's adapter returns for its current index, read after the tab
        // tap so that it is the pending tab's page.
        View shown = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        AppRun.await("the pending order listed", () -> AppRun.texts(shown).contains("订单号：O605"));
        assertFalse(AppRun.texts(shown).contains("订单号：O604"));
    }

    /** The test server's route table, to make one of its answers fail. */
    @SuppressWarnings("unchecked")
    private Map<String, Function<BackendServer.Req, Object>> routes() throws Exception {
        // Reads BackendServer's private routes map from this run's server, keyed by request path.
        // Tests replace entries in it to change how a path is answered.
        Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, Function<BackendServer.Req, Object>>) routes.get(run.server);
    }

    @Test
    public void settlementKeepsItsListWhenOnlyTheTotalsFail() throws Exception {
        MainActivity main = mine();
        tapRow(main.findViewById(R.id.rvMyOtherIcon), "我的收益");
        StorePerformanceActivity earnings = MemberJobsTest.open(main, StorePerformanceActivity.class);
        // the totals' server errs; requests go out one at a time, so the list is answered before the totals fail
        AtomicBoolean totalsAsked = new AtomicBoolean();
        // Replacing the totals route records that the totals were requested and then fails that
        // request. The route table is that of this run's server only.
        routes().put("order/fee/queryAllEarnings/{}", r -> {
            totalsAsked.set(true);
            throw new IllegalStateException("totals unavailable");
        });
        // Schedulers.single() is one shared thread, so io work runs in subscription order. The
        // list request subscribed first completes before the totals request starts; tearDown
        // resets the handler.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        tap(earnings, R.id.tvIncomeSettlementDetailsBtn);
        IncomeSettlementDetailActivity settlement = MemberJobsTest.open(earnings, IncomeSettlementDetailActivity.class);
        ViewPager pages = settlement.findViewById(R.id.vpIncome);
        // Page 0 of the pager is the all-orders page that holds the list under test.
        View all = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0).getView();
        RecyclerView list = all.findViewById(R.id.rvIncomeList);
        // The list holds orders O604 and O605, and the failing totals route has been reached.
        AppRun.await("the list loaded, then the totals asked", () -> list.getAdapter().getItemCount() == 2 && totalsAsked.get());
        // Waits before checking, so the totals failure has been delivered to the screen by then.
        LiveJobsTest.later();
        // Both order numbers must still be listed after the failed totals response has been
        // handled.
        assertTrue("the list stays after the totals fail", AppRun.texts(all).containsAll(List.of("订单号：O604", "订单号：O605")));
    }

    @Test
    public void settlementAsksAgainForASecondPageThatFailed() throws Exception {
        // Ten orders copied from order 604 are inserted, with ids 700 to 709 and order numbers
        // O700 to O709. Together with 604 and 605 that makes 12 orders: a first page of 10 and a
        // second page of 2.
        for (int i = 0; i < 10; i++) {
            // The stored row is copied into a new HashMap, so order 604 itself is left unchanged
            // when the copy's id and order number are replaced.
            Map<String, Object> sale = new HashMap<>(run.server.getStore().byId("orders", "604"));
            sale.putAll(Map.of("id", "70" + i, "orderSn", "O70" + i));
            run.server.getStore().insert("orders", sale);
        }
        MainActivity main = mine();
        tapRow(main.findViewById(R.id.rvMyOtherIcon), "我的收益");
        StorePerformanceActivity earnings = MemberJobsTest.open(main, StorePerformanceActivity.class);
        // the first request for the second page fails, as a dropped network would
        Map<String, Function<BackendServer.Req, Object>> table = routes();
        // The original handler is kept so the wrapper can hand every other request on to it.
        Function<BackendServer.Req, Object> fees = table.get("order/fee/list");
        AtomicBoolean failed = new AtomicBoolean();
        table.put("order/fee/list", r -> {
            // getAndSet(true) returns false only on the first call, so only the first page-2
            // request throws. Later page-2 requests, and every other page, are answered by the
            // original handler.
            if (r.page() == 2 && !failed.getAndSet(true)) {
                throw new IllegalStateException("network dropped");
            }
            return fees.apply(r);
        });
        tap(earnings, R.id.tvIncomeSettlementDetailsBtn);
        IncomeSettlementDetailActivity settlement = MemberJobsTest.open(earnings, IncomeSettlementDetailActivity.class);
        View all = ((FragmentStatePagerAdapter) ((ViewPager) settlement.findViewById(R.id.vpIncome)).getAdapter()).getItem(0).getView();
        RecyclerView list = all.findViewById(R.id.rvIncomeList);
        AppRun.await("the first page", () -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        // The load-more listener is read from SmartRefreshLayout's private field and called
        // directly, in place of scrolling the list to its end.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        OnLoadMoreListener loadMore = (OnLoadMoreListener) listener.get(refresh);
        loadMore.onLoadMore(refresh);
        // The flag flips once the page-2 request has been made and has thrown.
        AppRun.await("the second page asked for", failed::get);
        LiveJobsTest.later();
        loadMore.onLoadMore(refresh);
        // 12 = 10 + 2, reached only if the second load-more asks again for page 2 and its rows are
        // appended.
        AppRun.await("the second page shown on the next load-more", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void collegeListsCoursesOpensTheChaptersAndAChaptersContent() throws Exception {
        MainActivity main = mine();
        // The business college is reached through a home icon of type 31.
        homeIcon(main, 31);
        BusinessCollegeActivity college = MemberJobsTest.open(main, BusinessCollegeActivity.class);
        AppRun.await("courses listed", () -> AppRun.texts(root(college)).containsAll(List.of("新手开店第一课", "分享技巧")));
        tapRow(college.findViewById(R.id.rvBusinessCollegeList), "新手开店第一课");
        BusinessCollegeChapterActivity chapters = MemberJobsTest.open(college, BusinessCollegeChapterActivity.class);
        // The course 新手开店第一课 has two chapters in the server data, which the count label shows as 2
        // lessons.
        AppRun.await("chapters listed", () -> "（共2课时）".equals(AppRun.text(chapters, R.id.tvBusinessCollegeChapterCount)));
        tapRow(chapters.findViewById(R.id.rvBusinessCollegeChapterList), "选品");
        BusinessCollegeDetailActivity detail = MemberJobsTest.open(chapters, BusinessCollegeDetailActivity.class);
        // The detail screen's header shows the tapped chapter's title.
        assertEquals("选品", AppRun.text(detail, R.id.tv_header_title));
    }

    @Test
    public void communityPostsListOpenAndTakeAComment() throws Exception {
        MainActivity main = mine();
        // Community posts are reached through a home icon of type 29.
        homeIcon(main, 29);
        SeedingActivity seeding = MemberJobsTest.open(main, SeedingActivity.class);
        List<Map<String, Object>> posts = run.server.getStore().all("seedings");
        // Some list in the window must hold as many items as the server stores posts.
        AppRun.await("posts listed", () -> AppRun.listSizes(root(seeding)).contains(posts.size()));
        // The first stored post's title is used both to find its row and to recognise its detail
        // screen.
        String title = String.valueOf(posts.get(0).get("title"));
        tapRow(seeding.findViewById(R.id.rvSeedingList), title);
        SeedingDetailActivity detail = MemberJobsTest.open(seeding, SeedingDetailActivity.class);
        AppRun.await("post shown", () -> AppRun.texts(root(detail)).contains(title));

        // Comments on that post counted before sending, so the final wait expects exactly one
        // more.
        int comments = run.server.getStore().where("seedingComments", "seedingId", String.valueOf(posts.get(0).get("id"))).size();
        tap(detail, R.id.tvSendSeedingComment);
        // The comment input is a DialogFragment found by its tag; its dialog window holds the
        // field and the send button.
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SeedingInputDialogFragment");
        View dialog = input.getDialog().getWindow().getDecorView();
        EditText field = dialog.findViewById(R.id.et_comment_dialog_input);
        field.setText("看起来不错");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline. The first send must keep the typed
        // text, and the send made after the network is restored must store one comment.
        shadowOf(network).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.tvInputDialogSend).performClick();
        assertEquals("kept while offline", "看起来不错", field.getText().toString());
        shadowOf(network).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.tvInputDialogSend).performClick();
        AppRun.await("comment stored", () -> run.server.getStore().where("seedingComments", "seedingId", String.valueOf(posts.get(0).get("id"))).size() == comments + 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPostWithAPictureIsUploadedAndListed() throws Exception {
        MainActivity main = mine();
        homeIcon(main, 29);
        SeedingActivity seeding = MemberJobsTest.open(main, SeedingActivity.class);
        // the floating "add" ball sits in its own window; its tap lands here
        seeding.onAddSeedingClick(null);
        AddSeedingActivity add = MemberJobsTest.open(seeding, AddSeedingActivity.class);
        ((TextView) add.findViewById(R.id.etSeedingTitle)).setText("周末野餐");
        ((TextView) add.findViewById(R.id.etSeedingContent)).setText("带上坚果和茶");
        tap(add, R.id.tvAddSeeding);
        // Publishing with title and content but no picture stops at the picture prompt.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // add photo → gallery → the picker hands back a photo (big enough to be compressed)
        RecyclerView photos = add.findViewById(R.id.rvItemPhoto);
        // Position 0 of the photo list is the add item; it is created and bound by hand, as tapRow
        // does, and then clicked.
        RecyclerView.ViewHolder addItem = photos.getAdapter().createViewHolder(photos, photos.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) photos.getAdapter()).bindViewHolder(addItem, 0);
        addItem.itemView.performClick();
        // The latest dialog offers the photo sources, and pic_lib picks the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_lib).performClick();
        AppRun.idle();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picnic.png");
        // A 256 by 256 image of random opaque pixels. The seed 1 makes it the same on every run,
        // and the noise keeps the PNG large.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(256, 256, android.graphics.Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 256; y++) {
                // 0xFF000000 sets full alpha; nextInt(0xFFFFFF) gives each pixel an RGB value from
                // 0 to 0xFFFFFE.
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery intent the screen started for a result; the result handed back carries the
        // photo file's uri.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Two items once the photo has been added to the list next to the item that already held
        // position 0.
        AppRun.await("photo added", () -> photos.getAdapter().getItemCount() == 2);
        tap(add, R.id.tvAddSeeding);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.tvChooseCategoryName);
        AppRun.await("category picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        // tv_finish confirms the category picker with the choice it shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        int posts = run.server.getStore().all("seedings").size();
        tap(add, R.id.tvAddSeeding);
        AppRun.await("post stored", () -> run.server.getStore().all("seedings").size() == posts + 1);
        // New posts are appended, so the new one sits at the index equal to the old count.
        Map<String, Object> post = run.server.getStore().all("seedings").get(posts);
        assertEquals("周末野餐", post.get("title"));
        assertEquals("1001", post.get("memberId"));
        // The stored image name ends in .jpg even though the picked file is a PNG.
        assertTrue(String.valueOf(post.get("images")).endsWith(".jpg"));
        AppRun.await("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());
    }
}
