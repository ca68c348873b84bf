/*
 * Base of a poster. A subclass builds its view against mRootView in startPrepare and, once the
 * view is filled, calls prepared. prepared hands the model to the GeneratePictureManager
 * singleton, which draws the view into a bitmap for the listener. An exception thrown out of
 * startPrepare is caught by generate and reported to the listener.
 */
package com.prirevo.app.view.poster;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 海报模型: a poster lays out its view in {@link #startPrepare}, fills it (images may load
 * asynchronously), then calls {@link #prepared} and {@link GeneratePictureManager} draws
 * {@link #getView()} to a bitmap.
 */
public abstract class GenerateModel {
    protected Context mContext;
    /**
     * 隐藏布局: the parent the poster view is inflated against (not attached to)
     */
    protected ViewGroup mRootView;

    public GenerateModel(ViewGroup rootView) {
        this.mRootView = rootView;
        // rootView must be non-null; its context is used to build the poster.
        this.mContext = rootView.getContext();
    }

    /**
     * Builds and fills the poster view; calls {@link #prepared} when it is ready, or tells the
     * listener of the failure.
     */
    protected abstract void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception;

    /**
     * @return the poster view to draw
     */
    public abstract View getView();

    /**
     * The view is ready: it is drawn to a bitmap and handed to the listener.
     */
    protected void prepared(GeneratePictureManager.OnGenerateListener listener) {
        GeneratePictureManager.getInstance().drawView(this, listener);
    }
}
