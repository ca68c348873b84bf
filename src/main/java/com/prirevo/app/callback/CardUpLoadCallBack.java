/*
 * Declares the callbacks a visiting-card fragment uses to report an uploaded image, icon or banner
 * address with its position, and to cancel an image upload.
 */
package com.prirevo.app.callback;

import com.prirevo.app.ui.fragment.BaseVisitingCardFragment;

public interface CardUpLoadCallBack {
    //上传图片
    void upLoadImage(String imageUrl, int position, BaseVisitingCardFragment cardFragment);
    //上传头像
    void upLoadIcon(String iconUrl, int position, BaseVisitingCardFragment cardFragment);
    //上传banner
    void upLoadBanner(String banner, int position, BaseVisitingCardFragment cardFragment);
    //取消上传图片
    void cancelUpLoadImage();
}
