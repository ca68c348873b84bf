/*
 * Under Robolectric with a plain Application, checks that GlideApp.with returns GlideRequests
 * whose asBitmap and load calls both give GlideRequest objects.
 */
package com.prirevo.app.glide;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * GlideApp hands out the app's GlideRequests (through the generated module that wraps
 * DiskCacheModule), so the GlideRequest chains of GlideUtil and the other loaders work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideAppTest {

    @Test
    public void withGivesGlideRequestsAndTypedRequests() {
        Application application = RuntimeEnvironment.getApplication();
        GlideRequests requests = GlideApp.with(application);
        assertTrue(requests.asBitmap() instanceof GlideRequest);
        // load only builds a request; nothing calls into(), so no load is started.
        assertTrue(requests.load("http://127.0.0.1/a.png") instanceof GlideRequest);
    }
}
