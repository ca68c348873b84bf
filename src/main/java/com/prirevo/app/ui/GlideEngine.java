/*
 * Supplies the picture selector library's ImageEngine through Glide. A single shared instance
 * serves four cases: full previews at natural size, album covers and grid thumbnails reduced to a
 * fixed square and centre-cropped, and animated GIFs.
 */
package com.prirevo.app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器的图片加载引擎 (Glide)
 */
public class GlideEngine implements ImageEngine {
    /** 相册封面、列表缩略图的边长(px) */
    private static final int THUMBNAIL_SIZE = 200;

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        // Created on the first call and reused by every later call.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    private GlideEngine() {
    }

    /**
     * 加载图片(预览大图)
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Loaded without an override, so the preview keeps Glide's default sizing for the target
        // view.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap loads a still bitmap even when the cover file is animated.
        Glide.with(context).asBitmap().load(url).override(THUMBNAIL_SIZE, THUMBNAIL_SIZE).centerCrop().into(imageView);
    }

    /**
     * 加载图片列表缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Same size and crop as the folder cover, but without asBitmap.
        Glide.with(context).load(url).override(THUMBNAIL_SIZE, THUMBNAIL_SIZE).centerCrop().into(imageView);
    }

    /**
     * 加载 gif
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }
}
