package com.prirevo.app.util;

import android.app.Activity;

import com.prirevo.app.ui.GlideCacheEngine;
import com.prirevo.app.ui.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;

/**
 * 图片选择
 */
public class PictureSelectorUtils {

    /**
     * 拍照获取
     */
    public static void takePhoto(Activity context, OnImageResultCallbackListener onImageResultCallbackListener) {
        // Opens the camera directly for a single image; at most one result, compressed at quality
        // 80 and skipped below 100 for minimumCompressSize.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())                             // 单独拍照，也可录像或也能
                .imageEngine(GlideEngine.createGlideEngine())                        // 外部传入图片加载引擎，必传项
                .setPictureWindowAnimationStyle(null)              // 自定义相册启动退出动画
                .maxSelectNum(1)                                        // 最大图片选择数量 int
                .isUseCustomCamera(false)                               // 是否使用自定义相机
                .minSelectNum(1)                                        // 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)                // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine()) //缓存必须设置
                .isPreviewImage(false)                                  // 是否可预览图片 true or false
                .isPreviewVideo(false)                                  // 是否可预览视频 true or false
                .isCamera(false)                                         // 是否显示拍照按钮 true or false
                .isEnableCrop(false)                             // 是否裁剪 true or false
                .isCompress(true)                                // 是否压缩 true or false
                .compressQuality(80)
                .glideOverride(160, 160)                // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)      // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)                            // 裁剪框是否可拖拽 true or false
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)     //拍照是否开启声音
                .minimumCompressSize(100)
                .forResult(onImageResultCallbackListener);
    }




    /**
     * 选择图片，静态方法隐藏了PictureSelector实现，如果不需要自定义或多图，单选，可以直接使用此方法
     */
    public static void chooseImage(Activity context, int maxSelectNum, final OnImageResultCallbackListener onImageResultCallbackListener) {
        // Gallery picker allowing multiple images up to maxSelectNum, with at least one required
        // before confirming.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())
                // 外部传入图片加载引擎，必传项
                .setPictureWindowAnimationStyle(null)
                // 自定义相册启动退出动画
                .isWithVideoImage(true)// 图片和视频是否可以同选
                .maxSelectNum(maxSelectNum)
                // 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(1)
                .imageSpanCount(4) // 每行显示个数 int
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) //校验压缩后的宽高 如华为10 三星10
                .isOriginalImageControl(false)// 是否显示原图按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)	// 是否可预览图片 true or false
                .isPreviewVideo(false)  // 是否可预览视频 true or false
                .isCamera(true)	// 是否显示拍照按钮 true or false
                .isZoomAnim(true)	// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)	// 是否裁剪 true or false
                .isCompress(true)	// 是否压缩 true or false
                .compressQuality(80)
                .synOrAsy(true)	//同步true或异步false 压缩
                .withAspectRatio(1, 1)	// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)	// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)	// 拍照是否开启声音
                .minimumCompressSize(100)
                .forResult(onImageResultCallbackListener);   //结果回调
    }

}
