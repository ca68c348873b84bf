/*
 * Keeps one carousel image view together with its index and its layout parameters, so all three
 * can be stored and looked up as a unit. The no-arg constructor leaves position at 0 and both
 * references null.
 */
package com.prirevo.app.bean;

import android.view.ViewGroup;

import com.prirevo.app.view.YLCircleGifImageView;

import java.io.Serializable;

/**
 * 首页 头部轮播图 存储imageview以及它对应的index
 */
public class BannerYcImageInfo implements Serializable {
    private int position;
    private YLCircleGifImageView imageView;
    private ViewGroup.LayoutParams layoutParams;
    public BannerYcImageInfo() {
    }

    /**
     * Stores the given references rather than copies, so later changes to the passed view or
     * layout params show through the getters.
     */
    public BannerYcImageInfo(int position, YLCircleGifImageView imageView
            , ViewGroup.LayoutParams layoutParams) {
        this.position = position;
        this.imageView = imageView;
        this.layoutParams = layoutParams;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public YLCircleGifImageView getImageView() {
        return imageView;
    }

    public void setImageView(YLCircleGifImageView imageView) {
        this.imageView = imageView;
    }
    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

}
