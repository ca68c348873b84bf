/*
 * One photo-list entry. The boolean constructor makes an add-photo placeholder whose imgPath stays
 * null. The String constructor makes an image entry whose isAddPhotoImg stays false.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class EvaluateAddPhotoBean implements Serializable {
    public boolean isAddPhotoImg;

    public String imgPath;

    public EvaluateAddPhotoBean(boolean isAddPhotoImg) {
        this.isAddPhotoImg=isAddPhotoImg;
    }
    public EvaluateAddPhotoBean(String imgPath) {
        this.imgPath=imgPath;
    }
}
