/*
 * Serializable request body for publishing a short video: cover frame, platform, product id,
 * title, video size and duration, external address, a media-type marker and a category id. Every
 * value is a String, including height, width and duration, so units and number format are whatever
 * the caller sets; the class parses nothing. Only the implicit no-argument constructor exists, so
 * each field is null until its setter is called.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 描述：发布短视频
 */

public class UploadShortVideoParam implements Serializable {
    /**
     * 视频首帧
     */
    private String cover;
    /**
     * 平台号
     */
    private String platform;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 视频标题
     */
    private String title;
    /**
     * 视频高度
     */
    private String videoHeight;
    /**
     * 视频时长
     */
    private String videoTime;
    /**
     * 视频宽度
     */
    private String videoWidth;
    /**
     * 视频外部视频地址
     */
    private String visitedAddress;
    /**
     * 区分上传的是视频还是图片
     */
    private String differentiate;

    /**
     * 短视频类目ID
     */
    private String videoCategoryId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Height, width and time are not checked against each other or for being numeric; an empty or
     * non-numeric string is stored and returned as is.
     */
    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getVisitedAddress() {
        return visitedAddress;
    }

    public void setVisitedAddress(String visitedAddress) {
        this.visitedAddress = visitedAddress;
    }

    /**
     * The marker that tells video from image is a free string; no allowed values are defined in
     * this class.
     */
    public String getDifferentiate() {
        return differentiate;
    }

    public void setDifferentiate(String differentiate) {
        this.differentiate = differentiate;
    }

    public String getVideoCategoryId() {
        return videoCategoryId;
    }

    public void setVideoCategoryId(String videoCategoryId) {
        this.videoCategoryId = videoCategoryId;
    }
}
