/*
 * Lets the user pick one image by taking a photo or choosing from the gallery, through a
 * full-width bottom dialog, then launches PictureSelector with shared theme and crop settings. The
 * constructor builds the dialog and both styles once. Each show call stores the crop flag, aspect
 * ratio and result listener in fields, then opens the dialog. A button click passes a request code
 * to getPicFrom. The camera path first asks for camera permission through XXPermissions and then
 * calls takePhoto, while the gallery path calls chooseImage directly. Both builders read the
 * fields that show set, so show must run before any picker opens.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirevo.app.R;
import com.prirevo.app.ui.GlideCacheEngine;
import com.prirevo.app.ui.GlideEngine;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.List;

/**
 * 选择单张图片工具（相册、相机二选一）
 */
public class AppChooseSingleImageUtil {
    /**
     * Selectors passed from the dialog buttons to getPicFrom; they only have to differ from each
     * other.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 0x64;
    private static final int IMAGE_STORE = 0xc8;

    /**
     * Host activity used for the dialog, color lookups, the permission request and both
     * PictureSelector launches.
     */
    private Activity activity;

    /**
     * Created once in the constructor and reused by every show call.
     */
    private Dialog mPicChsDialog;

    /**
     * Album theme filled in by getPictureParameterStyle and handed to both the camera and gallery
     * builders, together with the crop theme below.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Holds the listener from the most recent show call; whichever picker the dialog launches
     * delivers its result here.
     */
    private OnImageResultCallbackListener resultCallbackListener;

    /**
     * Crop ratio passed to withAspectRatio; 1:1 by default and overwritten on every show call.
     */
    private int aspect_ratio_x = 1;
    private int aspect_ratio_y = 1;
    private boolean isEnableCrop;

    /**
     * Both setup steps must run here, before any show call, because show uses mPicChsDialog and
     * the builders use the styles.
     */
    public AppChooseSingleImageUtil(Activity activity) {
        this.activity = activity;
        initPhotoDialog();
        getPictureParameterStyle();
    }

    /**
     * Wires the three dialog options. The camera and gallery handlers start their picker through
     * getPicFrom before dismissing the dialog, and cancel only dismisses it.
     */
    private void initPhotoDialog() {
        mPicChsDialog = new Dialog(activity, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.dialog_pic_choose);
        Display d = activity.getWindowManager().getDefaultDisplay();
        Window window = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Set to the display width so that, with bottom gravity, the dialog spans the screen like
        // a bottom sheet.
        lp.width = d.getWidth();
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView takePhoto = mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLibrary = mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = mPicChsDialog.findViewById(R.id.anchor_btn_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        picLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
    }

    /**
     * Resets cropping to on with a 1:1 ratio, so settings from an earlier four-argument call do
     * not carry over.
     */
    public void show(OnImageResultCallbackListener callbackListener) {
        this.resultCallbackListener = callbackListener;
        this.isEnableCrop = true;
        this.aspect_ratio_x = 1;
        this.aspect_ratio_y = 1;
        mPicChsDialog.show();
    }

    /**
     * For example, show(true, 16, 9, listener) makes the next picker crop to 16:9. The ratio is
     * stored and passed on even when isEnableCrop is false.
     */
    public void show(boolean isEnableCrop, int aspect_ratio_x, int aspect_ratio_y, OnImageResultCallbackListener callbackListener) {
        this.isEnableCrop = isEnableCrop;
        this.aspect_ratio_x = aspect_ratio_x;
        this.aspect_ratio_y = aspect_ratio_y;
        this.resultCallbackListener = callbackListener;
        mPicChsDialog.show();
    }

    /**
     * Any code other than the two constants matches no case, and nothing happens.
     */
    private void getPicFrom(int requestCode) {
        switch (requestCode) {
            case CAPTURE_IMAGE_CAMERA:
                //调用外部相机
                XXPermissions.with(activity).permission("android.permission.CAMERA")
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only part of the request was granted; the
                                // method then returns, so no photo is taken and this code never
                                // calls the listener.
                                if (!all) {
                                    return;
                                }
                                takePhoto();
                            }
                        });
                break;
            case IMAGE_STORE:
                chooseImage();
                break;
        }
    }

    /**
     * Builds both themes once. The crop theme reuses isChangeStatusBarFontColor so its status bar
     * text follows the album setting.
     */
    private void getPictureParameterStyle() {
        //相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表标题bar右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题bar右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(activity, R.color.app_color_white);
        // 标题栏右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(activity, R.color.app_color_white);
        // 相册右侧按钮背景样式 需要和pictureTitleBarBackgroundColor组合使用
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_green;
        // 相册列表底下预览文字色值
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
        // 相册列表底下不可预览文字色值
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_9b);

        // 相册列表已完成色值
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);

        // 相册列表未完成色值
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_9b);

        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_9b);
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        // Color of the text beside the original-image checkbox; it has no effect in these pickers
        // because chooseImage sets isOriginalImageControl(false).
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(activity, R.color.picture_color_white);
        //外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        //裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(activity, R.color.app_color_grey),
                ContextCompat.getColor(activity, R.color.app_color_grey),
                ContextCompat.getColor(activity, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    /**
     * Opens the system camera, since isUseCustomCamera is false, for a single capture with min and
     * max set to 1. It compresses at quality 60 and crops only if isEnableCrop is set, using the
     * stored ratio. resultCallbackListener is read at launch, so the listener from the latest show
     * call gets the result.
     */
    private void takePhoto() {
        PictureSelector.create(activity)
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
                .isEnableCrop(isEnableCrop)
                .isCompress(true)
                .compressQuality(60)
                .glideOverride(160, 160)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .freeStyleCropEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(resultCallbackListener);
    }

    /**
     * Opens the gallery limited to images in single-selection mode, with a camera tile
     * (isCamera(true)), image preview and cropping as isEnableCrop says.
     * closeAndroidQChangeVideoWH gets true only when SdkVersionUtils.checkedAndroid_Q() returns
     * false. Results go to the listener stored by the latest show call.
     */
    private void chooseImage() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                .setPictureStyle(mPictureParameterStyle)//相册主题
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(null)
                .isWithVideoImage(true)
                .maxSelectNum(5)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(isEnableCrop)
                .isCompress(true)
                .synOrAsy(true)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .freeStyleCropEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(resultCallbackListener);
    }
}
