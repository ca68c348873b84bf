/*
 * Exercises the short-video feed, the publish screen and the mini-program icon from the home tab
 * under Robolectric, checking both the screens and the rows the store holds. The feed helper opens
 * the feed after login. pick, playingPage, clip and publish drive the picker dialogs, the player
 * list, a gallery file and the floating add button. The publish test registers a 20-second
 * duration with the media shadows, so the picked clip goes through the trimmer. The trimmer's
 * result is then handed back to the publish screen before saving. The last test checks the login
 * prompt, a package with the expected name whose signature the app refuses, and the publish
 * screen's checks in their order.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.AddShortVideoActivity;
import com.prirevo.app.ui.activity.GoodsDetailActivity;
import com.prirevo.app.ui.activity.IconShortVideoActivity;
import com.prirevo.app.ui.activity.PlayShortVideoListActivity;
import com.prirevo.app.view.VideoInputDialogFragment;
import com.ixvalor.videocroplibrary.features.trim.VideoTrimmerActivity;

import cn.jzvd.JzvdShortVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Short videos and the mini-program, each from the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class VideoJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The short-video feed, opened from the home icon as the member taps it. */
    private IconShortVideoActivity feed(String userId) throws Exception {
        MainActivity main = run.main();
        run.login(userId);
        View home = main.getWindow().getDecorView();
        AppRun.await("home icon grid shows the short-video icon", () -> LiveJobsTest.find(home, "短视频") != null);
        LiveJobsTest.click(home, "短视频");
        return AppRun.nextFromApp(IconShortVideoActivity.class);
    }

    /** The latest toast, once the app's posted toasts are shown. */
    private static String toast() {
        // Idling first runs any toast the app has posted but not yet shown, so the latest toast
        // belongs to the last action.
        AppRun.idle();
        return HomeJobsTest.toastText();
    }

    /** The number the store holds in the row's field. */
    private double stored(String table, String id, String field) {
        // byId fetches a single row, and the field is read as a double, so stored counts compare
        // against plain numbers.
        return LiveJobsTest.number(run.server.getStore().byId(table, id).get(field));
    }

    /** Turns the shown picker's first wheel to the index and confirms. */
    static void pick(int index) {
        // Takes whichever dialog was shown last, so call this right after the tap that opens the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the first NumberPicker is turned; index 1 selects the wheel's second entry.
        HomeJobsTest.find(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(index);
        picker.findViewById(R.id.tv_finish).performClick();
        // Idling lets the confirm callback update the screen before the caller checks it.
        AppRun.idle();
    }

    /** The page of the player screen whose player was given a video. */
    private static View playingPage(PlayShortVideoListActivity play) {
        RecyclerView pages = play.findViewById(R.id.rvVideo);
        // Only the pages the RecyclerView has laid out are searched. The first player holding a
        // data source counts as the playing page, and null means none has one yet.
        for (int i = 0; i < pages.getChildCount(); i++) {
            JzvdShortVideo player = pages.getChildAt(i).findViewById(R.id.itemShortVideoJz);
            if (player.jzDataSource != null) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void shortVideoFeedSearchesPlaysLikesCommentsAndOpensTheLinkedItem() throws Exception {
        IconShortVideoActivity feed = feed("1001");
        View root = feed.getWindow().getDecorView();
        // The titles must come from the feed's own source.
        AppRun.await("the feed's videos, not the live index's", () -> LiveJobsTest.rowTexts(root).containsAll(List.of("坚果礼盒开箱", "口红试色", "家常红烧肉")));
        // A title that belongs to the live index must not be listed here.
        assertFalse(LiveJobsTest.rowTexts(root).contains("坚果开箱"));
        ((EditText) feed.findViewById(R.id.etTopSearch)).setText("红");
        feed.findViewById(R.id.ivTopSearch).performClick();
        // Waiting for a non-matching title to disappear shows that the filtered list has replaced
        // the full one before the matches are checked.
        AppRun.await("the titles with the keyword", () -> !LiveJobsTest.rowTexts(root).contains("坚果礼盒开箱"));
        assertTrue(LiveJobsTest.rowTexts(root).containsAll(List.of("口红试色", "家常红烧肉")));
        feed.findViewById(R.id.tvSeedingCategory).performClick();
        // Index 1 of the category picker; the next lines show it is 美食 and that the keyword filter
        // still applies alongside it.
        pick(1);
        AppRun.await("the keyword within the category 美食", () -> !LiveJobsTest.rowTexts(root).contains("口红试色"));
        assertEquals("美食", AppRun.text(feed, R.id.tvSeedingCategory));

        LiveJobsTest.click(root, "家常红烧肉");
        PlayShortVideoListActivity play = AppRun.nextFromApp(PlayShortVideoListActivity.class);
        // The player gets its video some time after the screen opens, so playingPage is polled
        // until it finds one.
        AppRun.await("the tapped video plays", () -> playingPage(play) != null);
        View page = playingPage(play);
        JzvdShortVideo player = page.findViewById(R.id.itemShortVideoJz);
        // The URL ties the playing page to video 913, the row of the tapped title.
        assertTrue(String.valueOf(player.jzDataSource.getCurrentUrl()).endsWith("/img/v913.mp4"));
        assertEquals("家常红烧肉", AppRun.text(page, R.id.tvShortVideoTitle));
        // Opening the video makes the server count a view; the wait ends once the stored views
        // reach 26.
        AppRun.await("the view is counted", () -> stored("videos", "913", "views") == 26);
        AppRun.await("the linked item", () -> AppRun.text(page, R.id.tvShortVideoPrdName).contains("手工牛肉干 200g"));
        // The list holds the tapped video plus at least every store video with differentiate 2,
        // which are loaded after it.
        AppRun.await("then the feed's other videos", () -> ((RecyclerView) play.findViewById(R.id.rvVideo)).getAdapter().getItemCount()
                >= 1 + run.server.getStore().where("videos", "differentiate", "2").size());

        LiveJobsTest.later();
        page.findViewById(R.id.tv_guan_zhu).performClick();
        // The like must reach the store and the button must show the new count, both at 10.
        AppRun.await("the like is stored and its count shown", () -> stored("videos", "913", "likeNum") == 10
                && "10".equals(AppRun.text(page, R.id.tv_guan_zhu)));

        LiveJobsTest.later();
        page.findViewById(R.id.tv_ping_lun).performClick();
        View panel = page.findViewById(R.id.flPj);
        // The panel counts as open only when it is shown and its count reads 0条评论, since the video
        // has no comments yet.
        AppRun.await("the comment panel", () -> panel.isShown() && "0条评论".equals(AppRun.text(panel, R.id.tvShortVideoCommentAmount)));
        panel.findViewById(R.id.tvAddShortVideoComment).performClick();
        AppRun.idle();
        // The input is a dialog fragment of the player screen, found by its type; get() throws if
        // it was never added.
        VideoInputDialogFragment input = (VideoInputDialogFragment) play.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof VideoInputDialogFragment).findFirst().get();
        input.getView().findViewById(R.id.tvInputDialogSend).performClick();
        // Sending an empty field must only raise this toast; the following lines then send a
        // filled field.
        assertEquals("an empty comment is refused", "请输入评论内容", toast());
        ((EditText) input.getView().findViewById(R.id.et_comment_dialog_input)).setText("肥而不腻");
        input.getView().findViewById(R.id.tvInputDialogSend).performClick();
        // Three things must agree: the stored comment count, the panel's count label and the new
        // row's text.
        AppRun.await("the comment is stored and listed", () -> stored("videos", "913", "commentNum") == 1
                && "1条评论".equals(AppRun.text(panel, R.id.tvShortVideoCommentAmount)) && LiveJobsTest.rowTexts(panel).contains("肥而不腻"));
        // The stored comment belongs to member 1001, who is logged in.
        assertEquals("1001", run.server.getStore().where("videoComments", "videoId", "913").get(0).get("memberId"));

        page.findViewById(R.id.clVideoLinkPrd).performClick();
        AppRun.idle();
        // Reads the intent that the tap started instead of building the detail screen; its extra
        // names goods 507, the video's linked item.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("507", detail.getStringExtra("key_prd_id"));
    }

    /** A file of the given size in the app's cache, as the gallery would hand it back. */
    private static File clip(String name, int bytes) throws IOException {
        // Writes zero bytes of the given length into the cache dir. The content never matters,
        // because the durations and tracks the app reads are registered with the media shadows.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** The publish screen, opened from the feed's floating add button. */
    private AddShortVideoActivity publish(IconShortVideoActivity feed) throws Exception {
        // The add button is reached through its private field by reflection, so renaming
        // mDragFloatButtonLive makes this helper throw NoSuchFieldException.
        Field button = IconShortVideoActivity.class.getDeclaredField("mDragFloatButtonLive");
        button.setAccessible(true);
        ((View) button.get(feed)).performClick();
        return AppRun.nextFromApp(AddShortVideoActivity.class);
    }

    @Test
    public void publishedShortVideoIsUploadedSavedAndShowsInTheFeed() throws Exception {
        IconShortVideoActivity feed = feed("1002");
        View root = feed.getWindow().getDecorView();
        AppRun.await("the feed", () -> LiveJobsTest.rowTexts(root).contains("口红试色"));
        AddShortVideoActivity add = publish(feed);
        // The feed opens the publish screen with differentiate 2, and the saved row keeps that
        // value.
        assertEquals("2", add.getIntent().getStringExtra("key_differentiate"));
        add.findViewById(R.id.tvChooseCategoryName).performClick();
        pick(1);
        assertEquals("美妆", AppRun.text(add, R.id.tvChooseCategoryName));
        ((EditText) add.findViewById(R.id.etShortVideoTitle)).setText("我的面膜测评");

        add.findViewById(R.id.flShortVideoCover).performClick();
        AppRun.idle();
        // The cover tap starts a picker for any video through ACTION_GET_CONTENT; the test answers
        // it with receiveResult instead of a gallery.
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("video/*", gallery.getType());
        // a 20 s clip: longer than the 15 s a short video may last, so it goes to the trimmer first
        File video = clip("clip.mp4", 4096);
        Uri picked = Uri.fromFile(video);
        // The duration is registered for both the Uri data source and the plain path, so a read
        // through either one finds 20000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), picked),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        // A 320x240 avc track lets the extractor shadow report a video stream for the file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[4096]);
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The over-long clip makes the publish screen start the trimmer for a result, and that
        // intent is used to build the trimmer activity directly.
        Intent trim = shadowOf(add).getNextStartedActivityForResult().intent;
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, trim).setup().get();
        View trimRoot = trimmer.getWindow().getDecorView();
        // Moving the first seek bar to 5 sets the start at 5 s; the label then reads 5.0s - 20.0s,
        // with the end left at the full 20 s.
        HomeJobsTest.find(trimRoot, SeekBar.class).get(0).setProgress(5);
        assertTrue(AppRun.texts(trimRoot).contains("5.0s - 20.0s"));
        LiveJobsTest.click(trimRoot, "完成");
        // The trimmer finishes itself after the trim, so finishing marks the trim as done.
        AppRun.await("trimmed", trimmer::isFinishing);
        // The result carries the new file's path as the clippingPath extra.
        String trimmed = shadowOf(trimmer).getResultIntent().getStringExtra("clippingPath");
        assertTrue(new File(trimmed).getName().startsWith("trimmed_"));
        // The trimmer's own result code and intent are handed to the publish screen as the answer
        // to its trim request.
        shadowOf(add).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        AppRun.await("the cover: a frame of the video", () -> ((ImageView) add.findViewById(R.id.ivShortVideoCover)).getDrawable() != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        LiveJobsTest.later();
        add.findViewById(R.id.tvSaveShortVideo).performClick();
        // The saved row is found by its title once the save has reached the store.
        AppRun.await("the video is stored", () -> !run.server.getStore().where("videos", "title", "我的面膜测评").isEmpty());
        Map<String, Object> saved = run.server.getStore().where("videos", "title", "我的面膜测评").get(0);
        assertEquals("1002", saved.get("memberId"));
        // Category index 1 from the picker is stored as videoCategoryId 2.
        assertEquals("2", saved.get("videoCategoryId"));
        assertEquals("2", saved.get("differentiate"));
        assertTrue(String.valueOf(saved.get("videoUrl")).endsWith(".mp4"));
        // The stored URLs end in .mp4 for the video and .jpg for the cover frame.
        assertTrue(String.valueOf(saved.get("coverUrl")).endsWith(".jpg"));
        // A successful publish both finishes the screen and shows 发布成功.
        AppRun.await("published", () -> add.isFinishing() && "发布成功".equals(toast()));
        // The feed stays open behind the publish screen and lists the new title once it reads
        // again.
        AppRun.await("the feed's next read shows it", () -> LiveJobsTest.rowTexts(root).contains("我的面膜测评"));
    }

    @Test
    public void miniProgramIconHandsOverToWeChatWhichIsNotInstalled() throws Exception {
        // No package is installed under the hand-over package name, so the tap only raises the
        // install toast and starts no activity.
        MainActivity main = run.main();
        run.login("1001");
        View home = main.getWindow().getDecorView();
        AppRun.await("home icon grid shows the mini-program icon", () -> LiveJobsTest.find(home, "小程序商城") != null);
        LiveJobsTest.click(home, "小程序商城");
        assertEquals("小程序需要下载安装微信", toast());
        assertNull("nothing else opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginGateUnsignedWeChatAndThePublishChecksStopTheJobs() throws Exception {
        MainActivity main = run.main();
        View home = main.getWindow().getDecorView();
        // No member is logged in here, so both icons must lead to the login prompt instead of
        // their screens.
        AppRun.await("home icons", () -> LiveJobsTest.find(home, "短视频") != null);
        LiveJobsTest.click(home, "短视频");
        HomeJobsTest.assertLoginAsked();
        LiveJobsTest.later();
        LiveJobsTest.click(home, "小程序商城");
        HomeJobsTest.assertLoginAsked();

        // a package under WeChat's name that WeChat did not sign gets no hand-over
        run.login("1001");
        // A package under the expected name but with a signature the app refuses, so the name
        // alone does not allow the hand-over.
        PackageInfo impostor = new PackageInfo();
        impostor.packageName = "com.tencent.mm";
        impostor.signatures = new Signature[] {new Signature("30820122")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(impostor);
        LiveJobsTest.later();
        LiveJobsTest.click(home, "小程序商城");
        assertEquals("小程序需要下载安装微信", toast());

        // the publish screen asks for a title, then a video, then a category, and sends nothing before
        LiveJobsTest.later();
        LiveJobsTest.click(home, "短视频");
        IconShortVideoActivity feed = AppRun.nextFromApp(IconShortVideoActivity.class);
        AddShortVideoActivity add = publish(feed);
        // The row count before the attempts, compared at the end to show that no video was saved.
        int videos = run.server.getStore().all("videos").size();
        add.findViewById(R.id.tvSaveShortVideo).performClick();
        assertEquals("请填写标题", toast());
        ((EditText) add.findViewById(R.id.etShortVideoTitle)).setText("没有视频");
        add.findViewById(R.id.tvSaveShortVideo).performClick();
        assertEquals("请选择短视频", toast());
        add.findViewById(R.id.flShortVideoCover).performClick();
        AppRun.idle();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        // No duration is registered for this file, and the test waits for the cover directly,
        // without answering a trim request.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip("short.mp4", 1024))));
        AppRun.await("the cover: a frame of the video", () -> ((ImageView) add.findViewById(R.id.ivShortVideoCover)).getDrawable() != null);
        add.findViewById(R.id.tvSaveShortVideo).performClick();
        assertEquals("请选择分类", toast());
        // Idling runs anything the last tap posted before the store is counted.
        AppRun.idle();
        assertEquals(videos, run.server.getStore().all("videos").size());
        // The screen stays open after a refused save.
        assertFalse(add.isFinishing());
    }
}
