/*
 * Presents a bottom-sheet dialog with camera, gallery and cancel buttons, and routes each choice
 * into PictureSelector. PictureSelector crops the media to a fixed aspect ratio, compresses it and
 * returns it to the OnImageResultCallbackListener given to the constructor. Both constructors
 * build the gallery and crop styles first and then the dialog; the two-argument form keeps the
 * default 1:1 ratio. The camera path checks the CAMERA permission and, when it is missing, only
 * requests it, so the camera is not opened in that call. The gallery path opens directly.
 */
package com.prirevo.app.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirevo.app.R;
import com.prirevo.app.ui.GlideCacheEngine;
import com.prirevo.app.ui.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;

public class ChoosePhotoUtil {
    /**
     * Internal choice codes passed from the dialog buttons to getPicFrom; they are not used as
     * request codes.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;// 拍照
    private static final int IMAGE_STORE = 200;// 相册

    private Activity context;
    private Dialog mCoverDialog;
    /**
     * Passed to withAspectRatio for both the camera and gallery crops; 1 and 1 give a square crop
     * unless the four-argument constructor overrides them.
     */
    private int aspect_ratio_x = 1, aspect_ratio_y = 1;//裁剪比例
    /**
     * Receives the result of both takePhoto and chooseImage.
     */
    private OnImageResultCallbackListener mOnImageResultCallbackListener;
    /**
     * Built once by getPictureParameterStyle and shared by every selector launch.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    public ChoosePhotoUtil(Activity context, int aspect_ratio_x, int aspect_ratio_y, OnImageResultCallbackListener mOnImageResultCallbackListener) {
        this.context = context;
        this.mOnImageResultCallbackListener = mOnImageResultCallbackListener;
        this.aspect_ratio_x = aspect_ratio_x;
        this.aspect_ratio_y = aspect_ratio_y;
        // Must run after context is assigned, because the style colours and the dialog are both
        // resolved from the Activity.
        getPictureParameterStyle();
        initCoverDialog();
    }

    public ChoosePhotoUtil(Activity context, OnImageResultCallbackListener mOnImageResultCallbackListener) {
        this.context = context;
        this.mOnImageResultCallbackListener = mOnImageResultCallbackListener;
        getPictureParameterStyle();
        initCoverDialog();
    }

    public void show() {
        // An already visible dialog is dismissed and shown again; no second dialog is created.
        if (mCoverDialog.isShowing()) {
            mCoverDialog.dismiss();
        }
        mCoverDialog.show();
    }

    /**
     * 用户选择图片的对话框
     */
    private void initCoverDialog() {
        // Uses the floag_dialog style and the dialog_pic_choose layout, which must contain the
        // chos_camera, pic_lib and anchor_btn_cancel TextViews.
        mCoverDialog = new Dialog(context, R.style.floag_dialog);
        mCoverDialog.setContentView(R.layout.dialog_pic_choose);
        Display display = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = mCoverDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Width comes from the Activity's default display, so the bottom sheet spans the whole
        // screen edge.
        lp.width = display.getWidth(); // 设置宽度
        mCoverDialog.getWindow().setAttributes(lp);
        TextView chos_camera = (TextView) mCoverDialog.findViewById(R.id.chos_camera);
        TextView pic_lib = (TextView) mCoverDialog.findViewById(R.id.pic_lib);
        TextView anchor_btn_cancel = (TextView) mCoverDialog.findViewById(R.id.anchor_btn_cancel);

        chos_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes right after this call, whether the camera opened or a
                // permission request was made instead.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mCoverDialog.dismiss();
            }
        });

        pic_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mCoverDialog.dismiss();
            }
        });

        anchor_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoverDialog.dismiss();
            }
        });
    }

    /**
     * 获取图片
     *
     * @param type 拍照／图库
     */
    private void getPicFrom(int type) {
        // Unknown codes reach the default branch and do nothing.
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:
                // Without CAMERA permission, a request with code 3 is sent and takePhoto is
                // skipped; this method does not open the camera after the permission is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    takePhoto();
                }
                break;

            case IMAGE_STORE:
                chooseImage();
                break;
            default:
                break;
        }
    }

    /**
     * Fills both mPictureParameterStyle and mCropParameterStyle, reading colours from the
     * Activity's resources.
     */
    private void getPictureParameterStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // The status bar and the title bar get the same colour, so the header shows as one block.
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.app_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(context, R.color.app_color_white);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_green;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.picture_color_white);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The crop screen reuses the gallery's status-bar font flag, keeping both screens
        // consistent; its first two colours are app_color_grey and the third is app_color_white.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(context, R.color.app_color_grey),
                ContextCompat.getColor(context, R.color.app_color_grey),
                ContextCompat.getColor(context, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


    /**
     * Opens the system camera (isUseCustomCamera is false) for a single capture. The result is
     * cropped to aspect_ratio_x:aspect_ratio_y in a fixed, frameless crop box, compressed at
     * quality 60 and returned to mOnImageResultCallbackListener.
     */
    private void takePhoto() {
        // ofAll allows both photo and video capture; glideOverride(160, 160) sets the thumbnail
        // load size. For example, a 16 and 9 ratio from the four-argument constructor locks the
        // crop box to 16:9.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(null)
                .maxSelectNum(1)
                .isUseCustomCamera(false)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(false)
                .isPreviewVideo(false)
                .isCamera(false)
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(60)
                .glideOverride(160, 160)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .freeStyleCropEnabled(false)//裁剪框是否可以拖拽
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(mOnImageResultCallbackListener);//结果回调
    }

    /**
     * Opens the gallery for images only in single-selection mode, with a camera tile inside the
     * grid. Each pick goes through the same locked-ratio crop and compression before it reaches
     * the shared listener.
     */
    private void chooseImage() {
        // 进入相册
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
// 外部传入图片加载引擎，必传项
                .setPictureStyle(mPictureParameterStyle)
// 动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)
// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(null)
// 自定义相册启动退出动画
                .isWithVideoImage(true)
// 图片和视频是否可以同选,只在ofAll模式下有效
                .maxSelectNum(5)
// 最大图片选择数量
                .minSelectNum(1)
// 最小选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 在选择框模式下没有选择图片就直接返回
                .closeAndroidQChangeWH(true)// 关闭Android 10 宽高处理
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 非Android 10 时关闭视频宽高处理
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
// 多选 or 单选
                .isPreviewImage(true)
// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isCamera(true)
// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)
// 同步true或异步false
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)//裁剪比例
                .freeStyleCropEnabled(false)// 裁剪框是否可以拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)//是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(mOnImageResultCallbackListener);//结果回调
    }
}
