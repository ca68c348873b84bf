/*
 * Handles GIF URLs whose text after the last '.' holds more than "gif", such as "a.gif?x=1". Glide
 * downloads the raw file, the file is copied into a local folder, and the local path is loaded
 * into the view. isNoSuffixGif decides whether a URL takes this route, and formatImagePath trims a
 * trailing path segment so a file name can be taken. asDownGif does the download, copy and
 * display, and falls back to GlideGifUtil.asGif with the original URL when the copy fails.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * @describe 对于后缀没有.gif为结尾的Gif动图加载,采用先下载并保存到本地,再使用本地路径加载
 */
public class GlideAsDownGif {
    /**
     * Folder name given to SDUtils.getLocalRootSavePathDir; the copied files are saved in that
     * directory.
     */
    private static final String folderName = "GlideTempDown";

    /**
     * 判断是否为不以.gif结尾的gif动图
     *
     * @param imagePath
     * @return
     */
    public static boolean isNoSuffixGif(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        // Only the text after the last '.' is examined. Because the test is last > 0, a path with
        // no '.' or with only a leading one is never treated as a GIF.
        int last = imagePath.lastIndexOf('.');
        boolean isGif = false;
        if (last > 0) {
            String substring = imagePath.substring(last + 1, imagePath.length());
            // Only "gif" and "GIF" match, not mixed case such as "Gif". The length test marks the
            // no-suffix case: "a.gif" gives "gif" of length 3 and returns false, while "a.gif?w=1"
            // gives "gif?w=1" and "a.gif/200" gives "gif/200", both true.
            if (substring.contains("gif") || substring.contains("GIF")) {
                isGif = true;
            }
            if (isGif) {
                if (substring.length() > 3) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 若最后一个'.'之后的部分含有'/',则截去最后一个'/'及其后的内容
     *
     * @param imagePath
     * @return
     */
    public static String formatImagePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) return imagePath;
        int last = imagePath.lastIndexOf('.');
        String substring = imagePath.substring(last + 1, imagePath.length());
        if (substring.contains("/")) {
            int subLastIndex = imagePath.lastIndexOf('/');
            imagePath = imagePath.substring(0, subLastIndex);
        }
        Log.i("pathResult", "" + imagePath);
        return imagePath;
    }

    /**
     * 转gif动图----先下载到本地，再从本地加载
     *
     * @param context
     * @param imagepath
     * @param place
     * @param appCompatImageView
     */
    public static void asDownGif(Context context, String imagepath, int place,
                                 final AppCompatImageView appCompatImageView,
                                 final AsDrawableCallBack asDrawableCallBack) {
        // Uses Glide.with rather than GlideApp, together with downloadOnly, so the callback
        // receives the raw source File and not a decoded image.
        Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(imagepath)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        //下载到本地，进行copy
                        String copyPath = SDUtils.getLocalRootSavePathDir(context.getApplicationContext(), folderName) + "/";
                        // mkdir creates only the last directory level, so the root returned by
                        // SDUtils must already exist for it to succeed.
                        File savePathFile = new File(copyPath);
                        if (!savePathFile.exists()) {
                            savePathFile.mkdir();
                        }
                        String formatPath = formatImagePath(imagepath);
                        String fileName = formatPath.substring(formatPath.lastIndexOf('/') + 1);
                        if (FileUtil.copyFile(resource, copyPath + fileName)) {
                            //copy成功刷新界面
                            File copyFileName = new File(copyPath + "/" + fileName);
                            // copyPath already ends in '/', so this path has a doubled separator,
                            // which java.io.File collapses when it normalizes the path.
                            String copyFilePath = copyFileName.getAbsolutePath();
                            // The view is filled from the local copy first. The callback then gets
                            // a separate Drawable load of the same path through resultCallBack,
                            // which reports success with its flag set to false.
                            GlideUtil.load(context, copyFilePath, appCompatImageView, place);
                            if (asDrawableCallBack != null) {
                                //获取路径再次回调,避免尺寸变化,重新载入拉伸会影响
                                GlideAsDrawableUtil.resultCallBack(context, copyFilePath, asDrawableCallBack);
                            }
                        } else {
                            //copy失败,就进行网络加载
                            GlideGifUtil.asGif(context, imagepath,
                                    place, appCompatImageView, asDrawableCallBack);
                        }
                    }

                    // A download failure only reports onLoadError. The view is left unchanged and
                    // no https or GIF fallback is tried.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadError(errorDrawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


}
