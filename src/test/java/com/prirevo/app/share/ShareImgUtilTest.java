/*
 * Uses native graphics, so bitmaps are really encoded and decoded. Checks that
 * ShareImgUtil.saveBitmapReturnPath writes a 300x600 poster into the cache, and that
 * Util.getShareThumbnail returns bytes that decode to an image 150 pixels high. It also checks
 * that a null bitmap gives null.
 */
package com.prirevo.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A picture to share to WeChat is saved as a file in the app's cache, and its thumbnail stays
 * within WeChat's 32K limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImgUtilTest {

    @Test
    public void sharedPictureIsSavedAndThumbnailFitsWeChat() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bitmap poster = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        poster.eraseColor(Color.RED);

        String path = ShareImgUtil.saveBitmapReturnPath(activity, poster);
        assertNotNull(path);
        // The file must lie under the external cache directory, or under the internal cache when
        // there is no external one.
        assertTrue(path.startsWith(activity.getExternalCacheDir() != null
                ? activity.getExternalCacheDir().getAbsolutePath() : activity.getCacheDir().getAbsolutePath()));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(path)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Decoding the file gives back the full 300x600 size, so saving does not scale the poster.
        assertEquals(300, saved.getWidth());
        assertEquals(600, saved.getHeight());

        byte[] thumb = Util.getShareThumbnail(poster);
        // 32 * 1024 = 32768 bytes is the upper bound.
        assertTrue(thumb.length <= 32 * 1024);
        Bitmap thumbBitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        // For the 300x600 poster the thumbnail is 150 high; its width is not checked.
        assertEquals(150, thumbBitmap.getHeight());
        // The delete succeeds only if the file exists, and it leaves nothing behind in the cache.
        assertTrue(new File(path).delete());
        assertNull(Util.getShareThumbnail(null));
    }
}
