/*
 * Runs GeneratePictureManager.generate with two GenerateModel subclasses under Robolectric's
 * native graphics, so drawing produces real pixels. One builds a 375 px wide poster holding a 600
 * px red block in startPrepare and calls prepared; the resulting bitmap must be 375 x 600 and red
 * in its middle. The other throws from startPrepare, and the listener must receive that same
 * exception and a null bitmap. Both tests assert right after generate returns, so the listener has
 * to be called synchronously; its two fields hold the last outcome.
 */
package com.prirevo.app.view.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A share poster is laid out off screen and drawn to a bitmap of the poster layout's size; a
 * poster that fails while preparing reports the failure and no bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneratePictureManagerTest {

    private Throwable error;
    private Bitmap result;

    private final GeneratePictureManager.OnGenerateListener listener = new GeneratePictureManager.OnGenerateListener() {
        @Override
        public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
            error = throwable;
            result = bitmap;
        }
    };

    /** A poster 375 wide whose height comes from its content (a 600 px tall block). */
    private static class TestPoster extends GenerateModel {
        /**
         * Set in startPrepare and returned by getView; null until then.
         */
        private View mPosterView;

        TestPoster(ViewGroup rootView) {
            super(rootView);
        }

        @Override
        protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) {
            FrameLayout poster = new FrameLayout(mContext);
            // The width is fixed at 375 and the height is WRAP_CONTENT, so the measured height
            // comes from the child's 600.
            poster.setLayoutParams(new ViewGroup.LayoutParams(375, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView block = new TextView(mContext);
            block.setBackgroundColor(Color.RED);
            poster.addView(block, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
            // Assigned before prepared(listener), so getView already returns the poster if the
            // manager reads it during that call.
            mPosterView = poster;
            prepared(listener);
        }

        @Override
        public View getView() {
            return mPosterView;
        }
    }

    @Test
    public void posterIsDrawnToABitmapOfItsLayoutSize() {
        Context context = RuntimeEnvironment.getApplication();
        GeneratePictureManager.getInstance().generate(new TestPoster(new FrameLayout(context)), listener);
        assertNull(error);
        assertNotNull(result);
        assertEquals(375, result.getWidth());
        assertEquals(600, result.getHeight());
        // Pixel (187, 300) is the centre of the 375 x 600 bitmap, inside the red block.
        assertEquals(Color.RED, result.getPixel(187, 300));
    }

    @Test
    public void failureWhilePreparingIsReportedWithoutBitmap() {
        final Exception failure = new Exception("生成海报失败");
        GenerateModel broken = new GenerateModel(new FrameLayout(RuntimeEnvironment.getApplication())) {
            @Override
            protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
                throw failure;
            }

            @Override
            public View getView() {
                // No view exists on this path, since startPrepare never gets that far.
                return null;
            }
        };
        GeneratePictureManager.getInstance().generate(broken, listener);
        // The listener must get the very exception object that was thrown, not a wrapper.
        assertSame(failure, error);
        assertNull(result);
    }
}
