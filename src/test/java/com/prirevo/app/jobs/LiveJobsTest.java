/*
 * Robolectric tests that drive the app's live-streaming screens end to end and check both what the
 * screens show and what lands in the test server's store. Each test logs a member in through
 * AppRun, opens the live index from the home icon grid, and from there enters the audience,
 * preview or playback activities. The static helpers find a shown view by its text, click its
 * nearest clickable ancestor, and gather texts from list rows, including rows off screen.
 * AppRun.await and AppRun.idle let asynchronous loading and socket traffic settle before each
 * assertion. setUp gives every test a fresh AppRun session, and tearDown stops it.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.live.TCAudienceActivity;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.live.TCPlaybackActivity;
import com.prirevo.app.ui.activity.LiveIndexActivity;
import com.prirevo.app.ui.fragment.LiveAttentionFragment;
import com.prirevo.app.ui.fragment.LiveFeaturedFragment;
import com.prirevo.app.ui.fragment.LivePrdListFragment;
import com.prirevo.app.ui.fragment.LiveShortVideoFragment;

import cn.jzvd.JzvdPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The tall 2000dp screen lets more rows be laid out at once, and find can only reach rows that are
 * laid out and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveJobsTest {

    /**
     * The per-test session; its server's store is where the tests read follows, likes, red packet
     * records and appointments.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    /** Lets the app's clock pass beyond its double-tap guard. */
    static void later() throws InterruptedException {
        // Both the wall clock and the main looper's clock move 400 ms, so a guard measured against
        // either one sees the gap between two taps.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The texts of the rows of the lists in the dialog fragments the activity shows. */
    static List<String> dialogTexts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Dialogs whose view has not been created yet are skipped, so callers poll through
            // AppRun.await until the list appears.
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                texts.addAll(rowTexts(fragment.getView()));
            }
        }
        return texts;
    }

    static double number(Object value) {
        // Going through the string form lets Integer, Long, Double or a numeric string from the
        // store compare as a double, e.g. 561 becomes 561.0. A null or non-numeric value throws
        // NumberFormatException.
        return Double.parseDouble(String.valueOf(value));
    }

    /** Clicks the clickable view that shows the text (or holds a view that does). */
    static boolean click(View root, String text) {
        View found = find(root, text);
        // Climbs from the matched text to the first ancestor with a click listener, such as a list
        // row whose root holds the listener. At the window root the parent is no longer a View, so
        // the climb ends with null.
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        if (found == null) {
            return false;
        }
        found.performClick();
        // Runs the work the click posted, so the caller sees its effects at once.
        AppRun.idle();
        return true;
    }

    static View find(View view, String text) {
        // Depth-first search that returns the first match in child order. Hidden subtrees are
        // pruned because isShown is false when the view or any ancestor is not visible.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled or spanned text matches a plain string too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private LiveIndexActivity liveIndex(String userId) throws Exception {
        MainActivity main = run.main();
        // Logging in comes before waiting for the home grid, which is expected to show the live
        // icon only afterwards.
        run.login(userId);
        View home = main.getWindow().getDecorView();
        AppRun.await("home icon grid shows the live icon", () -> find(home, "直播") != null);
        click(home, "直播");
        return AppRun.nextFromApp(LiveIndexActivity.class);
    }

    /** Member 1002 opens the featured room on air from the live index. */
    private TCAudienceActivity liveRoom() throws Exception {
        LiveIndexActivity live = liveIndex("1002");
        View list = live.getWindow().getDecorView();
        AppRun.await("featured shows the room on air", () -> find(list, "小明的好物直播间") != null);
        click(list, "小明的好物直播间");
        return AppRun.next(live, TCAudienceActivity.class);
    }

    /** The texts the live index page of that fragment class shows, then those of all its list rows. */
    private static List<String> pageTexts(LiveIndexActivity live, Class<?> page) {
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            // Only the first fragment of the class that already has a view counts. Row texts may
            // repeat texts the page already shows, because laid-out rows are collected again when
            // rebound. An empty result keeps an await polling.
            if (page.isInstance(fragment) && fragment.getView() != null) {
                List<String> texts = AppRun.texts(fragment.getView());
                texts.addAll(rowTexts(fragment.getView()));
                return texts;
            }
        }
        return new ArrayList<>();
    }

    /** The texts of all rows of the shown lists under the root, each row bound afresh (rows off screen too). */
    @SuppressWarnings("unchecked")
    static List<String> rowTexts(View root) {
        List<String> texts = new ArrayList<>();
        // Hidden tab pages give nothing, so only the visible page's lists are read.
        if (!root.isShown()) {
            return texts;
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) root).getAdapter();
            // Each adapter position is bound into a newly created holder, so rows that were never
            // laid out are read too; e.g. an adapter with 12 items yields 12 rows even if 5 fit on
            // screen.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) root, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                collect(holder.itemView, texts);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(rowTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Uses getVisibility rather than isShown because the freshly bound item view is never
        // attached to a window, and isShown would be false for all of it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void browseLiveShowsFeaturedFollowingGoodsAndShortVideos() throws Exception {
        LiveIndexActivity live = liveIndex("1001");
        AppRun.await("featured: rooms on air or announced, then playbacks", () -> pageTexts(live, LiveFeaturedFragment.class)
                .containsAll(List.of("小明的好物直播间", "小红美妆课堂", "老王的茶叶预告", "小红上周的直播回放")));
        List<String> featured = pageTexts(live, LiveFeaturedFragment.class);
        // indexOf takes the first occurrence, so the playback must come after the announced room's
        // first appearance.
        assertTrue("playback after the rooms", featured.indexOf("小红上周的直播回放") > featured.indexOf("老王的茶叶预告"));
        // 560 is the like count kept in the store for a room on air.
        assertTrue("likes from the store", featured.contains("560"));

        live.findViewById(R.id.ltbGz).performClick();
        AppRun.await("following: the room of the followed anchor", () -> pageTexts(live, LiveAttentionFragment.class).contains("冬季护肤"));

        live.findViewById(R.id.ltbPrdList).performClick();
        AppRun.await("live goods: the live category's goods", () -> pageTexts(live, LivePrdListFragment.class).contains("直播间专享 蜂蜜 500g"));

        live.findViewById(R.id.ltbShortVideo).performClick();
        AppRun.await("short videos", () -> pageTexts(live, LiveShortVideoFragment.class).containsAll(List.of("坚果开箱", "面膜测评", "牛肉干做法")));
        // Unlike the other tabs, the short video page is expected to bring up the top search bar.
        assertEquals("the short videos' search bar", View.VISIBLE, live.findViewById(R.id.clTopSearch).getVisibility());
    }

    @Test
    public void aRecommendedAnchorIsFollowedFromItsButton() throws Exception {
        LiveIndexActivity live = liveIndex("1002");
        live.findViewById(R.id.ltbGz).performClick();
        // The following page is looked up right after the tab click; only the follow button inside
        // it is awaited.
        View page = live.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveAttentionFragment).findFirst().get().getView();
        AppRun.await("the recommended anchor's follow button", () -> find(page, "关注") != null);
        click(page, "关注");
        // Success is judged by a follows row for member 1002, not by the button's look.
        AppRun.await("following the recommended room", () -> !run.server.getStore().where("follows", "memberId", "1002").isEmpty());
    }

    @Test
    public void watchALiveRoomChatsLikesFollowsListsGoodsGrabsARedPacketAndShares() throws Exception {
        TCAudienceActivity room = liveRoom();
        View root = room.getWindow().getDecorView();
        AppRun.await("the socket welcomes the viewer", () -> AppRun.text(room, R.id.tvJumpLiveRoom).endsWith("加入了直播间"));
        // The view count in the store is checked once the socket's welcome line has arrived.
        assertEquals(129.0, number(run.server.getStore().byId("liveRooms", "801").get("watchNum")), 0);

        room.sendMessage(null, "主播好");
        // All texts of the window are joined, so the chat line is found wherever the chat list
        // shows it.
        AppRun.await("the chat comes back over the socket", () -> String.join("|", AppRun.texts(root)).contains("主播好"));

        room.findViewById(R.id.btn_like).performClick();
        // The count shows 561 synchronously after the tap, while the stored like count is awaited,
        // because it arrives later over the network.
        assertEquals("561", AppRun.text(room, R.id.tvLikeCount));
        AppRun.await("the like is stored", () -> number(run.server.getStore().byId("liveRooms", "801").get("likeNum")) == 561);

        room.findViewById(R.id.ivIsFocusPusher).performClick();
        // The follow row must link room 801 with member 1002.
        AppRun.await("the follow is stored", () -> !run.server.getStore().where("follows", row -> "801".equals(row.get("liveId")) && "1002".equals(row.get("memberId"))).isEmpty());

        room.findViewById(R.id.ivQueryLiveProduct).performClick();
        AppRun.await("the room's goods", () -> dialogTexts(room).containsAll(List.of("坚果礼盒 750g", "西湖龙井 250g")));

        room.findViewById(R.id.ivOpenRedEnveloper).performClick();
        AppRun.await("a share of the red packet", () -> !run.server.getStore().where("redPacketRecords", "memberId", "1002").isEmpty());
        // Reads the first red packet record for member 1002, which must be worth 5.
        assertEquals(5.0, number(run.server.getStore().where("redPacketRecords", "memberId", "1002").get(0).get("amount")), 0);

        room.findViewById(R.id.btn_share).performClick();
        AppRun.await("the share panel", () -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void aLivePosterWhoseImageDoesNotLoadSaysSo() throws Exception {
        // the image's host does not answer
        run.server.getStore().byId("liveRooms", "801").put("cover", "http://127.0.0.1:1/img/live801.png");
        // The cover is changed before the room opens, so the room loads the address that does not
        // answer.
        TCAudienceActivity room = liveRoom();
        room.findViewById(R.id.btn_share).performClick();
        // The wait also covers the grid, because the dialog may exist before its content view is
        // set.
        AppRun.await("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_gridView) != null);
        GridView channels = ShadowDialog.getLatestDialog().findViewById(R.id.share_gridView);
        // Taps the channel at position 2, passing 2 as both position and id.
        channels.performItemClick(channels.getChildAt(2), 2, 2);
        AppRun.await("the poster's failure is told", () -> "生成海报失败".equals(HomeJobsTest.toastText()));
    }

    @Test
    public void livePreviewBooksAndCancelsAReminderAndAPlaybackPlaysWithItsGoods() throws Exception {
        LiveIndexActivity live = liveIndex("1001");
        View list = live.getWindow().getDecorView();
        AppRun.await("featured shows the announced room", () -> find(list, "老王的茶叶预告") != null);
        click(list, "老王的茶叶预告");
        TCLivePreviewActivity preview = AppRun.next(live, TCLivePreviewActivity.class);
        AppRun.await("the notice time", () -> preview.findViewById(R.id.tvLiveStartTime).isShown());
        // Waits out the double-tap guard, so the booking tap is not swallowed.
        later();
        preview.findViewById(R.id.llLiveStartNotice).performClick();
        AppRun.await("booked", () -> "已预约".equals(AppRun.text(preview, R.id.tvLiveStartNotice)));
        // Booking stores an appointment with status "0".
        assertEquals("0", run.server.getStore().where("appointments", "memberId", "1001").get(0).get("status"));
        // Waits out the guard again, or the cancel tap would be dropped.
        later();
        preview.findViewById(R.id.llLiveStartNotice).performClick();
        AppRun.await("cancelled", () -> "开播提醒".equals(AppRun.text(preview, R.id.tvLiveStartNotice)));
        assertTrue(run.server.getStore().where("appointments", "memberId", "1001").isEmpty());

        RecyclerView featured = live.findViewById(R.id.rvLiveFeatured);
        // Scrolling to the last row lays out the playback row, which find can reach only once it
        // is shown.
        featured.scrollToPosition(featured.getAdapter().getItemCount() - 1);
        AppRun.await("featured shows the playback", () -> find(list, "小红上周的直播回放") != null);
        click(list, "小红上周的直播回放");
        TCPlaybackActivity playback = AppRun.next(live, TCPlaybackActivity.class);
        JzvdPlayer player = playback.findViewById(R.id.mJzvdPlayer);
        // The player gets its data source asynchronously, so the URL is read only after it is set.
        AppRun.await("the recording plays", () -> player.jzDataSource != null);
        assertTrue(String.valueOf(player.jzDataSource.getCurrentUrl()).endsWith("/img/playback804.mp4"));
        assertEquals("256", AppRun.text(playback, R.id.tvWatchNum));
        // The shopping bag lists the goods tied to that playback in a dialog fragment.
        playback.findViewById(R.id.ic_shopping_bag).performClick();
        AppRun.await("the goods sold in that live", () -> dialogTexts(playback).containsAll(List.of("补水面膜 10片", "口红礼盒")));
    }
}
