/*
 * Drives the anchor's live-room flows end to end under Robolectric, then checks both the screens
 * and the store of the server that AppRun runs. prepare logs a user in and taps the live icon on
 * the home grid. It then grants media, camera and audio permissions and clicks the floating live
 * button, which is added to the window manager, to reach the prepare screen. startLive and anchor
 * build on prepare to reach the camera anchor screen. Each test gets a fresh AppRun from setUp and
 * stops it in tearDown.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.live.TCAnchorPrepareActivity;
import com.prirevo.app.live.TCCameraAnchorActivity;
import com.prirevo.app.ui.activity.LiveIndexActivity;
import com.prirevo.app.ui.activity.LivePushEndActivity;
import com.prirevo.app.view.DragFloatButtonLive;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.live.LiveFansListDialog;
import com.prirevo.app.live.LivePutAwayPrdListDialog;
import com.prirevo.app.ui.activity.LiveSendRedEnvelopeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Every test runs on a 360dp by 2000dp screen, and which rows are laid out (findViewByPosition,
 * isShown) depends on what fits on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnchorJobsTest {

    /**
     * The running app and its test server for the current test, replaced in setUp before each
     * test.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test begins from AppRun's starting state rather than
        // what an earlier test left.
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        // Stopped after every test, including failed ones, since JUnit runs @After either way.
        run.stop();
    }

    /** The anchor-prepare screen, opened by the live index's floating "start live" button. */
    private TCAnchorPrepareActivity prepare(String userId) throws Exception {
        // The main activity is taken before login, and login then fills the home grid that the
        // next await polls.
        MainActivity main = run.main();
        run.login(userId);
        View home = main.getWindow().getDecorView();
        // The icon grid fills after login, so the click waits until the live icon's text view is
        // found; clicking earlier would find nothing.
        AppRun.await("home icon grid shows the live icon", () -> LiveJobsTest.find(home, "直播") != null);
        LiveJobsTest.click(home, "直播");
        LiveIndexActivity live = AppRun.nextFromApp(LiveIndexActivity.class);
        // The permissions are granted to the whole application before the floating button is
        // tapped, so any checks the following screens make find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // The floating button is not in the activity's own view tree but added through the window
        // manager, so it is looked up in the shadow's list of added views; get() throws if none
        // was added.
        ShadowWindowManagerImpl windows = Shadow.extract(live.getSystemService(Context.WINDOW_SERVICE));
        windows.getViews().stream().filter(view -> view instanceof DragFloatButtonLive).findFirst().get().performClick();
        // Runs the click's queued work so the prepare screen's start is recorded before it is
        // read.
        AppRun.idle();
        return AppRun.nextFromApp(TCAnchorPrepareActivity.class);
    }

    /** Picks a cover through the platform picker the app opens; the upload answers its stored path. */
    private static void pickCover(TCAnchorPrepareActivity prepare) throws Exception {
        // Tapping the cover view starts a picker for a result rather than choosing a file itself.
        prepare.findViewById(R.id.ivLiveCover).performClick();
        AppRun.idle();
        // An 8 by 8 PNG in the cache directory stands as the file the user picks.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker start is popped from the for-result queue, and the assertion checks that the
        // app asked the platform with ACTION_GET_CONTENT.
        Intent pick = shadowOf(prepare).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The same start is also popped from the plain started-activity queue, so later
        // next-started checks on this activity see only later starts.
        shadowOf(prepare).getNextStartedActivity();
        // The picked file's Uri is returned with RESULT_OK through the same intent, and the app
        // then uploads it.
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A drawable on the cover view marks that the upload answered and the cover was shown.
        AppRun.await("cover uploaded and shown", () -> ((ImageView) prepare.findViewById(R.id.ivLiveCover)).getDrawable() != null);
    }

    /** The anchor screen of the user's room, as the prepare screen opens it with the room's stored cover and title. */
    private TCCameraAnchorActivity anchor(String userId) throws Exception {
        // The anchor screen is the next activity that the prepare screen starts after startLive
        // taps start.
        return AppRun.next(startLive(userId), TCCameraAnchorActivity.class);
    }

    private TCAnchorPrepareActivity startLive(String userId) throws Exception {
        TCAnchorPrepareActivity prepare = prepare(userId);
        // User 1001's stored room fills the title asynchronously, and start is tapped only once
        // that title is present.
        AppRun.await("the room's title", () -> AppRun.text(prepare, R.id.etLiveTitle).length() > 0);
        LiveJobsTest.later();
        // The prepare screen is returned without waiting, and each caller waits for the anchor
        // start in its own way.
        prepare.findViewById(R.id.tvStartLive).performClick();
        return prepare;
    }

    /** The row of the goods dialog's list that shows the name. */
    private static View goodsRow(TCCameraAnchorActivity anchor, String name) {
        // Only an attached goods dialog with a created view is searched, and the first such dialog
        // decides the result.
        for (Fragment fragment : anchor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LivePutAwayPrdListDialog && fragment.getView() != null) {
                View text = LiveJobsTest.find(fragment.getView(), name);
                // Walks up from the name's text view until it reaches a direct child of a
                // RecyclerView, which is the row, or the list view itself; a name not shown leaves
                // null.
                while (text != null && text.getId() != R.id.rvLivePrdList && !(text.getParent() instanceof RecyclerView)) {
                    text = (View) text.getParent();
                }
                return text;
            }
        }
        // Returning null while the dialog is not yet up lets the await calls keep polling.
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void goodsGoOnAndOffTheRoomShelf() throws Exception {
        TCCameraAnchorActivity anchor = anchor("1001");
        anchor.findViewById(R.id.goods_btn).performClick();
        AppRun.await("the first category's goods, each with its shelf status", () -> goodsRow(anchor, "全棉四件套") != null
                && goodsRow(anchor, "坚果礼盒 750g") != null);
        assertEquals("上架", AppRun.text(goodsRow(anchor, "全棉四件套"), R.id.tvPutAwayPrd));
        assertEquals("下架", AppRun.text(goodsRow(anchor, "坚果礼盒 750g"), R.id.tvPutAwayPrd));
        // The shelf is read once from the store, so the later checks see changes only because they
        // are made to this same list object.
        List<Object> shelf = (List<Object>) run.server.getStore().byId("liveRooms", "801").get("productIds");

        // The first goods is off the shelf, so tapping its row's put-away control puts product 503
        // on it.
        goodsRow(anchor, "全棉四件套").findViewById(R.id.llPutAwayPrd).performClick();
        AppRun.await("put on the shelf", () -> shelf.contains("503"));
        AppRun.await("the row offers to take it off", () -> "下架".equals(AppRun.text(goodsRow(anchor, "全棉四件套"), R.id.tvPutAwayPrd)));
        // LiveJobsTest.later is called before the second tap, as before other follow-up taps in
        // these tests.
        LiveJobsTest.later();
        // The second goods is on the shelf, so tapping its row's control takes product 501 off.
        goodsRow(anchor, "坚果礼盒 750g").findViewById(R.id.llPutAwayPrd).performClick();
        AppRun.await("taken off the shelf", () -> !shelf.contains("501"));
        AppRun.await("the row offers to put it on", () -> "上架".equals(AppRun.text(goodsRow(anchor, "坚果礼盒 750g"), R.id.tvPutAwayPrd)));
        // The final order follows from the two taps: starting from 501 and 502, adding 503 gives
        // 501, 502, 503, and removing 501 leaves 502, 503. This holds only if the put-on appends
        // after the goods already shelved.
        assertEquals(List.of("502", "503"), shelf);
    }

    @Test
    public void prepareSetsCoverAndTitleCreatesTheRoomAndGoesLive() throws Exception {
        // User 1401 has no stored cover or title, so both must be set here before starting.
        TCAnchorPrepareActivity prepare = prepare("1401");
        pickCover(prepare);
        ((EditText) prepare.findViewById(R.id.etLiveTitle)).setText("小李的第一场直播");
        LiveJobsTest.later();
        prepare.findViewById(R.id.tvStartLive).performClick();
        // Waits for the anchor screen that the prepare screen starts once the room is created.
        TCCameraAnchorActivity anchor = AppRun.next(prepare, TCCameraAnchorActivity.class);
        // The new room is found by its member; get(0) fails the test if no room was created.
        Map<String, Object> room = run.server.getStore().where("liveRooms", "memberId", "1401").get(0);
        assertEquals("小李的第一场直播", room.get("roomName"));
        // The failure message prints the stored cover, which must point into the upload path of
        // the picked image.
        assertTrue(String.valueOf(room.get("cover")), String.valueOf(room.get("cover")).contains("/img/upload/"));
        // The anchor screen is handed the created room's id in its room_id extra.
        assertEquals(room.get("id"), anchor.getIntent().getStringExtra("room_id"));
    }

    @Test
    public void theRoomsFansShowAndTheAnchorFollowsOneBack() throws Exception {
        TCCameraAnchorActivity anchor = anchor("1001");
        // The fan count label is filled asynchronously and must read 2 for user 1001's room.
        AppRun.await("the room's fan count", () -> "2".equals(AppRun.text(anchor, R.id.tvFansCount)));
        anchor.findViewById(R.id.tvFansCount).performClick();
        // Tapping the count opens the fans dialog, whose texts are polled until both fans show.
        AppRun.await("the fans of the room", () -> LiveJobsTest.dialogTexts(anchor).containsAll(List.of("老王", "小李")));
        for (Fragment fragment : anchor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveFansListDialog) {
                RecyclerView list = fragment.getView().findViewById(R.id.rvLiveFansList);
                // Position 0 is the first fan row and must be the fan the anchor follows back.
                View row = list.getLayoutManager().findViewByPosition(0);
                assertEquals("老王", AppRun.text(row, R.id.tvLivePlayerName));
                // The follow-back is stored with the fan, 1003, as memberId and the anchor, 1001,
                // as fanId.
                row.findViewById(R.id.tvAttentionBtn).performClick();
                AppRun.await("the anchor follows the fan back", () -> !run.server.getStore().where("memberFollows",
                        follow -> "1003".equals(follow.get("memberId")) && "1001".equals(follow.get("fanId"))).isEmpty());
                AppRun.await("that fan's row shows it", () -> "已关注".equals(AppRun.text(row, R.id.tvAttentionBtn)));
                // The second row still offers to follow, so only the tapped fan changed.
                assertEquals("关注", AppRun.text(list.getLayoutManager().findViewByPosition(1), R.id.tvAttentionBtn));
            }
        }
    }

    @Test
    public void aRedPacketOrderIsPlacedAndItsBonusPaymentAnswersUnpaid() throws Exception {
        TCCameraAnchorActivity anchor = anchor("1001");
        // User 1001's anchor screen shows the red-packet button.
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.ivSendRedEnveloper).getVisibility());
        anchor.findViewById(R.id.ivSendRedEnveloper).performClick();
        LiveSendRedEnvelopeActivity send = AppRun.nextFromApp(LiveSendRedEnvelopeActivity.class);
        ((EditText) send.findViewById(R.id.etRedEnvelopeNum)).setText("4");
        ((EditText) send.findViewById(R.id.etRedEnvelopePrice)).setText("12");
        ((EditText) send.findViewById(R.id.etRedEnvelopeDesc)).setText("谢谢捧场");
        // The shown total mirrors the entered amount, 12.
        assertEquals("12", AppRun.text(send, R.id.tvShowRedEnvelopePrice));
        send.findViewById(R.id.tvSendRedEnvelope).performClick();
        // The pay-password dialog is the latest dialog, and its first EditText in depth-first
        // order is the password field.
        EditText password = findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // No confirm tap follows, because entering the six digits alone leads to the order.
        password.setText("123456");
        // Polls until the sender has a red-packet row with the entered description.
        AppRun.await("the red packet order", () -> !run.server.getStore().where("redPackets", "memberId", "1001").stream()
                .filter(row -> "谢谢捧场".equals(row.get("content"))).findFirst().isEmpty());
        Map<String, Object> packet = run.server.getStore().where("redPackets", row -> "谢谢捧场".equals(row.get("content"))).get(0);
        // LiveJobsTest.number reads the stored amount as a double, whatever numeric form it is
        // stored in.
        assertEquals(12.0, LiveJobsTest.number(packet.get("amount")), 0);
        assertEquals(4.0, LiveJobsTest.number(packet.get("number")), 0);
        assertEquals("the sender's open room", "801", packet.get("liveRoomId"));
        // The order is placed, but paying it from bonus answers unpaid, and a toast starting with
        // that text shows it.
        AppRun.await("the payment answers unpaid", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付未完成"));
        assertEquals("the password is asked again", "", password.getText().toString());
        // The bonus of 1001 stays at 20, so the unpaid packet was not charged.
        assertEquals(20.0, LiveJobsTest.number(run.user("1001").get("bonus")), 0);
        // The send screen stays open after the unpaid answer.
        assertTrue(!send.isFinishing());
    }

    @Test
    public void endingTheLiveClosesTheRoom() throws Exception {
        // The anchor screen is built from the started intent rather than taken from AppRun, so the
        // test holds its controller and can drive pause, stop and destroy itself.
        TCAnchorPrepareActivity prepare = startLive("1001");
        AppRun.await("the anchor screen started", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        ActivityController<TCCameraAnchorActivity> anchor = Robolectric.buildActivity(TCCameraAnchorActivity.class,
                shadowOf(prepare).getNextStartedActivity()).setup();
        // Back on the anchor screen asks for confirmation in an AlertDialog instead of leaving at
        // once.
        anchor.get().onBackPressed();
        android.app.AlertDialog exit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms ending the live.
        exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(anchor.get().isFinishing());
        // Ending the live also starts the live-end screen.
        AppRun.nextFromApp(LivePushEndActivity.class);
        // The room's status is awaited only after the anchor screen has gone through its full
        // lifecycle down to destroy.
        anchor.pause().stop().destroy();
        // A roomStatus of "2" is what the test expects of a closed room.
        AppRun.await("the room is closed", () -> "2".equals(run.server.getStore().byId("liveRooms", "801").get("roomStatus")));
    }

    @Test
    public void prepareRefusesAMissingCoverOrTitle() throws Exception {
        // User 1401 has neither cover nor title, so each refusal can be reached in turn.
        TCAnchorPrepareActivity prepare = prepare("1401");
        LiveJobsTest.later();
        // With nothing set, the cover is checked first, and its toast shows.
        prepare.findViewById(R.id.tvStartLive).performClick();
        AppRun.await("no cover refused", () -> "请设置直播封面".equals(ShadowToast.getTextOfLatestToast()));
        pickCover(prepare);
        LiveJobsTest.later();
        // With the cover set, the title is refused next, which shows the checks run in that order.
        prepare.findViewById(R.id.tvStartLive).performClick();
        AppRun.await("no title refused", () -> "请输入直播标题".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused tap created a room or started an activity.
        assertTrue(run.server.getStore().where("liveRooms", "memberId", "1401").isEmpty());
        assertEquals(null, shadowOf(prepare).peekNextStartedActivity());
    }

    /**
     * Depth-first over child order, returning the first EditText found, or null if the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
