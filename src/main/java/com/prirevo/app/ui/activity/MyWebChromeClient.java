/*
 * A chrome client for a Tencent X5 WebView that passes page titles to an optional listener and
 * answers single-file upload requests with one picked image. Each openFileChooser overload stores
 * the page's single-Uri callback in mUploadMessage and opens the picture selector. The selector
 * reports back to MyImageResultCallback, which turns the chosen path into a Uri and hands it to
 * that stored callback. The array-based onShowFileChooser only logs and defers to the superclass,
 * so it does not open the picker. mUploadMessage is the state shared between the request side and
 * the result side.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.net.Uri;

import com.prirevo.app.ui.GlideEngine;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * Set by whichever openFileChooser overload the web view calls, and read when the picker
     * returns; while it is null, the result callback does nothing.
     */
    private ValueCallback<Uri> mUploadMessage;

    private Activity activity;

    /**
     * May be null; onReceivedTitle checks it before calling.
     */
    private OnReceivedTitleCallBack onReceivedTitleCallBack;

    public MyWebChromeClient(Activity activity, OnReceivedTitleCallBack onReceivedTitleCallBack) {
        this.activity = activity;
        this.onReceivedTitleCallBack = onReceivedTitleCallBack;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(onReceivedTitleCallBack != null){
            //回调，获取标题
            onReceivedTitleCallBack.receivedTitleCallBack(title);
        }
    }


    /**
     * 文件选择监听，只记录日志
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        LogUtils.e("MyWebChromeClient","onShowFileChooser");
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * 文件选择监听，打开图片选择
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        LogUtils.e("MyWebChromeClient","openFileChooser Android > 4.1.1");
        mUploadMessage = uploadMsg;
        choosePicture();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        LogUtils.e("MyWebChromeClient","openFileChooser 3.0 +");
        mUploadMessage = uploadMsg;
        choosePicture();
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        LogUtils.e("MyWebChromeClient","openFileChooser Android < 3.0");
        mUploadMessage = uploadMsg;
        choosePicture();
    }

    public interface OnReceivedTitleCallBack {
        /**
         * @param title 标题
         */
        void receivedTitleCallBack(String title);
    }

    private void choosePicture()
    {
        // Configured for exactly one image (minimum and maximum of 1, single selection mode), with
        // a camera button and compression at quality 80; cropping is disabled.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())			// 外部传入图片加载引擎，必传项
                .setPictureWindowAnimationStyle(null)
                .isWithVideoImage(true)				// 图片和视频是否可以同选,只在union模式下有效
                .maxSelectNum(1)					// 最大图片选择数量 int
                .minSelectNum(1)					// 最小选择数量 int
                .maxVideoSelectNum(1) 				// 视频最大选择数量
                .imageSpanCount(4)					// 每行显示个数 int
                .isReturnEmpty(false)				// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)			//如果图片有旋转角度则 true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())	//如果视频有旋转角度则 true
                .isOriginalImageControl(false)				// 是否开启原图功能，同样也可传入自定义图片路径，函数型接口
                .selectionMode(1)			// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isPreviewImage(true)					// 是否可预览图片
                .isPreviewVideo(false)					// 是否可预览视频
                .isCamera(true)					// 是否显示拍照按钮
                .isZoomAnim(true) 					// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)					// 是否裁剪
                .isCompress(true)						// 是否压缩
                .compressQuality(80)					// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)						// 同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)					// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)			// 裁剪框是否可拖拽
                .showCropFrame(false)					// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)					// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)				// 是否开启点击声音 boolean
                .minimumCompressSize(100)				// 小于多少kb图片不压缩
                .forResult(new MyImageResultCallback());
    }

    private static Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    private class MyImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {

        @Override
        public void onImageResult(List<LocalMedia> result) {
            // With no pending upload request there is no callback to answer, so the result is
            // dropped.
            if (mUploadMessage == null) return;
            if (!ListUtil.isEmpty(result)) {
                Uri uri = null;
                // Uses the compressed file when the selector produced one, because
                // isCompress(true) was requested; otherwise the original path is sent.
                if (result.get(0).isCompressed()) {
                    uri = toUri(result.get(0).getCompressPath());
                } else {
                    uri = toUri(result.get(0).getPath());
                }
                mUploadMessage.onReceiveValue(uri);
                // Clearing the field marks the request as answered, so a later result that arrives
                // without a new request is stopped by the null check above.
                mUploadMessage = null;
            } else {
                // An empty selection still answers the page, with null meaning no file; unlike the
                // branch above, the field is not cleared here.
                mUploadMessage.onReceiveValue(null);
            }
        }

        @Override
        public void onImageCancel() {
            // Cancelling the picker also answers with null, telling the page that no file was
            // chosen.
            if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
        }
    }
}
