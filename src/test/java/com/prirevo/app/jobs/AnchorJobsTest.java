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
import com.prirevo.app.view.DragFloatButtonLive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnchorJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The anchor-prepare screen, opened by the live index's floating "start live" button. */
    private TCAnchorPrepareActivity prepare(String userId) throws Exception {
        MainActivity main = run.main();
        run.login(userId);
        View home = main.getWindow().getDecorView();
        AppRun.await("home icon grid shows the live icon", () -> LiveJobsTest.find(home, "直播") != null);
        LiveJobsTest.click(home, "直播");
        LiveIndexActivity live = AppRun.nextFromApp(LiveIndexActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        ShadowWindowManagerImpl windows = Shadow.extract(live.getSystemService(Context.WINDOW_SERVICE));
        windows.getViews().stream().filter(view -> view instanceof DragFloatButtonLive).findFirst().get().performClick();
        AppRun.idle();
        return AppRun.nextFromApp(TCAnchorPrepareActivity.class);
    }

    /** Picks a cover through the platform picker the app opens; the upload answers its stored path. */
    private static void pickCover(TCAnchorPrepareActivity prepare) throws Exception {
        prepare.findViewById(R.id.ivLiveCover).performClick();
        AppRun.idle();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(prepare).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(prepare).getNextStartedActivity();
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.await("cover uploaded and shown", () -> ((ImageView) prepare.findViewById(R.id.ivLiveCover)).getDrawable() != null);
    }

    @Test
    public void prepareSetsCoverAndTitleCreatesTheRoomAndGoesLive() throws Exception {
        TCAnchorPrepareActivity prepare = prepare("1401");
        pickCover(prepare);
        ((EditText) prepare.findViewById(R.id.etLiveTitle)).setText("小李的第一场直播");
        LiveJobsTest.later();
        prepare.findViewById(R.id.tvStartLive).performClick();
        TCCameraAnchorActivity anchor = AppRun.next(prepare, TCCameraAnchorActivity.class);
        Map<String, Object> room = run.server.getStore().where("liveRooms", "memberId", "1401").get(0);
        assertEquals("小李的第一场直播", room.get("roomName"));
        assertTrue(String.valueOf(room.get("cover")), String.valueOf(room.get("cover")).contains("/img/upload/"));
        assertEquals(room.get("id"), anchor.getIntent().getStringExtra("room_id"));
    }
}
