/*
 * Runs the poster pipeline and renders the result. generate starts the model's preparation and
 * reports an exception it throws as a failure. The model later calls drawView, which measures,
 * lays out and draws the view off screen. drawView then reports either the bitmap or the error,
 * including running out of memory, to that same listener.
 */
package com.prirevo.app.view.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * 生成海报: lets a {@link GenerateModel} prepare its view, then measures and lays it out off screen
 * at the size of its layout (width: the layout width, else the root view's width; height: the
 * layout height, else as tall as the content) and draws it to a bitmap of that size.
 */
public class GeneratePictureManager {

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes sure it is created once.
     */
    private static class InnerClass {
        private static final GeneratePictureManager instance = new GeneratePictureManager();
    }

    public static GeneratePictureManager getInstance() {
        return InnerClass.instance;
    }

    private GeneratePictureManager() {
    }

    public interface OnGenerateListener {
        /**
         * @param throwable null on success
         * @param bitmap    the poster, null on failure
         */
        void onGenerateFinished(Throwable throwable, Bitmap bitmap);
    }

    public void generate(GenerateModel model, OnGenerateListener listener) {
        try {
            model.startPrepare(listener);
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures thrown directly out of startPrepare arrive here; failures during
            // asynchronous loading are for the model to report.
            listener.onGenerateFinished(e, null);
        }
    }

    void drawView(GenerateModel model, OnGenerateListener listener) {
        Bitmap bitmap;
        try {
            bitmap = drawToBitmap(model);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            listener.onGenerateFinished(e, null);
            return;
        }
        // The success call sits outside the try, so an exception thrown by the listener is not
        // reported back to it as a failure.
        listener.onGenerateFinished(null, bitmap);
    }

    private Bitmap drawToBitmap(GenerateModel model) {
        View view = model.getView();
        if (view == null) {
            throw new IllegalStateException("poster view is null");
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthSpec;
        // A positive layout width comes first, then the root view's current width, then the screen
        // width. MATCH_PARENT and WRAP_CONTENT are negative and fall through to the next choice.
        if (lp != null && lp.width > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        } else if (model.mRootView != null && model.mRootView.getWidth() > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(model.mRootView.getWidth(), View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        }
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            // Without a fixed height, the view reports its full content height.
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // createBitmap cannot take a zero size, so that case is reported here with the measured
        // numbers.
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("poster view has no size: " + width + "x" + height);
        }
        // layout must come after measure and before draw, so child views have their positions when
        // drawn.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
