/*
 * One cell of a share image grid: the boolean constructor makes the add photo item, and the string
 * constructor makes an image from a local path. upLoadImagePosition starts at -1.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * @function : 分享图数据
 */
public class SeedingAddPhotoBean implements Serializable {
    //判断是否是添加图片item
    public boolean isAddPhotoImg;
    //内容图与封面图 最大为9张
    public String imgPath;
    //上传图片的项坐标
    public int upLoadImagePosition = -1;
    //http格式
    public String imgHttpUrl;

    public SeedingAddPhotoBean(boolean isAddPhotoImg) {
        this.isAddPhotoImg = isAddPhotoImg;
    }

    public SeedingAddPhotoBean(String imgPath) {
        this.imgPath = imgPath;
    }
}
