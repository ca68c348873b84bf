/*
 * Saves an image to shared storage after Glide has fetched it into its own download cache, from
 * either a URL or a drawable resource id. Both downLoadImage overloads pass the cached File to
 * loadSuccess, or send a failure to loadError. On Android Q and later, loadSuccess writes a
 * MediaStore entry under Pictures; on earlier versions it copies the file to a folder at the
 * external storage root. One shared instance keeps the folder name, so setDownFolderName affects
 * every later save. Each outcome goes to the caller's GlideDownCallBack when one is given, and
 * otherwise is shown as a long toast.
 */
package com.prirevo.app.glide;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.prirevo.app.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GlideDownLoad {

    /**
     * Empty until it is set. getDownFolderName replaces an empty or null value with the default on
     * its first read and stores that default back here.
     */
    private String folderName = "";

    public String getDownFolderName() {
        if (TextUtils.isEmpty(folderName)) {
            folderName = "aYueYueLing/Images";
        }
        return folderName;
    }

    /**
     * Returns this so the folder can be set in a chain such as
     * getInstance().setDownFolderName(name).downLoadImage(...). The value is used as a relative
     * path segment in both save branches, and null or "" falls back to the default.
     */
    public GlideDownLoad setDownFolderName(String downFolderName) {
        this.folderName = downFolderName;
        return this;
    }

    /**
     * Holder class: the JVM initializes it, and so creates the one instance, only when getInstance
     * first reads the field.
     */
    private static class InnerClass {
        private static final GlideDownLoad instance = new GlideDownLoad();
    }

    public static GlideDownLoad getInstance() {
        return InnerClass.instance;
    }

    /**
     * Receives a DownLoadImageBean built from the toast text, a success flag and the source url
     * ("" for resource-id loads). When no callback is passed, the same text is shown as a toast
     * instead.
     */
    public interface GlideDownCallBack {
        void onDownLoadSuccess(DownLoadImageBean imageBean);

        void onDownLoadError(DownLoadImageBean imageBean);
    }


    /**
     * 下载图片到SD卡的 aYueYueLing/Images 文件夹
     *
     * @param context 上下文
     * @param url     图片链接
     */
    public void downLoadImage(final Context context, final String url, final GlideDownCallBack callBack) {
        // The application context ties the request to the app's lifetime rather than to an
        // activity, so leaving a screen does not clear it. downloadOnly delivers the source as a
        // File in Glide's cache instead of a decoded image.
        Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    // This target holds no reference to the File, so there is nothing to release
                    // when Glide clears it.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull File file, Transition<? super File> transition) {
                        loadSuccess(file, context, url, callBack);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadError(context, url, callBack);
                    }

                });
    }

    /**
     * 下载本地图片
     */
    public void downLoadImage(final Context context, final int url, final GlideDownCallBack callBack) {
        // Same flow as the URL overload, but the url passed on is "", so the saved name comes from
        // FileUtil.getImageNameNoSuffix("") and the bean carries an empty url.
        Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull File file, Transition<? super File> transition) {
                        loadSuccess(file, context, "", callBack);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadError(context, "", callBack);
                    }

                });
    }

    /**
     * Builds the failure bean from the toast_save_failed string. It is used only for Glide load
     * failures; copy or write failures in loadSuccess repeat the same steps inline.
     */
    private void loadError(Context context, String url, GlideDownCallBack callBack) {
        String failToast = context.getString(R.string.toast_save_failed);
        DownLoadImageBean imageBean = new DownLoadImageBean(failToast, false, url);
        if (callBack != null) {
            callBack.onDownLoadError(imageBean);
        } else {
            ToastUtils.getInstance(context).showLong(failToast);
        }
    }

    private void loadSuccess(File file, Context context, String url, GlideDownCallBack callBack) {
        String folderName = getDownFolderName();
        // The detected type serves as both the file extension and the MIME subtype: if it returns
        // "png", the name becomes <name>.png and the MIME type becomes image/png.
        String filePrefix = ImageUtil.getImageTypeWithMime(file.getAbsolutePath());
        String fileName = FileUtil.getImageNameNoSuffix(url) + "." + filePrefix;

        // From Android Q on, the image goes through a MediaStore insert with RELATIVE_PATH, so
        // with the default folder it lands in Pictures/aYueYueLing/Images/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            String relativeFilePath = Environment.DIRECTORY_PICTURES + "/" + folderName + "/";
            ContentValues contentValues = new ContentValues();
            OutputStream os = null;
            BufferedInputStream is = null;

            ContentResolver mContentResolver = context.getContentResolver();
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + filePrefix);
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativeFilePath);

            // insert may return null; in that case os stays null and the copy loop is skipped.
            Uri uri = mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try {
                is = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
                if (uri != null) {
                    os = mContentResolver.openOutputStream(uri);
                }
                if (os != null) {
                    // Copies in 4096-byte chunks until read returns -1. Only len bytes of each
                    // chunk are written, so a final partial chunk (for example 1000 bytes) carries
                    // no stale buffer data.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                }

                // Constructed only for its side effect; the instance is not kept.
                new PictureMediaScannerConnection(context, file.getAbsolutePath());

                // The success text is formatted with the relative folder (Pictures/ plus the
                // folder name), not with the full file path.
                String successToast = context.getString(R.string.toast_save_success, Environment.DIRECTORY_PICTURES + "/" + folderName);
                DownLoadImageBean imageBean = new DownLoadImageBean(successToast, true, url);
                if (callBack != null) {
                    callBack.onDownLoadSuccess(imageBean);
                } else {
                    ToastUtils.getInstance(context).showLong(successToast);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from opening, reading or writing ends up here and reports failure
                // the same way loadError does.
                String failToast = context.getString(R.string.toast_save_failed);
                DownLoadImageBean imageBean = new DownLoadImageBean(failToast, false, url);
                if (callBack != null) {
                    callBack.onDownLoadError(imageBean);
                } else {
                    ToastUtils.getInstance(context).showLong(failToast);
                }

            } finally {
                // Both streams are closed in finally, so they are released on success and on
                // failure. Each close has its own try, so a failed close of os still lets is be
                // closed.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //复制文件到相册目录
            File root = Environment.getExternalStorageDirectory();
            // Before Q the file is copied to a plain path at the external storage root, for
            // example <root>/aYueYueLing/Images/<name>.png with the default folder.
            String path = root + "/" + folderName + "/";

            String saveFilePath = path + fileName;
            // Prepares the target path before copying; only copyFile's boolean result decides
            // between success and failure here.
            FileUtil.createFileByDeleteOldFile(saveFilePath);
            boolean copyFlag = FileUtil.copyFile(file, saveFilePath);

            if (copyFlag) {
                String successToast = context.getString(R.string.toast_save_success, path);
                DownLoadImageBean imageBean = new DownLoadImageBean(successToast, true, url);
                if (callBack != null) {
                    callBack.onDownLoadSuccess(imageBean);
                } else {
                    ToastUtils.getInstance(context).showLong(successToast);
                }

                // The scan starts after the callback or toast, and its finish listener does
                // nothing, so the reported result does not wait for the file to be indexed.
                new SingleMediaScanner(context, path.concat(fileName),
                        new SingleMediaScanner.ScanListener() {
                            public void onScanFinish() {
                            }
                        });
            } else {
                String failToast = context.getString(R.string.toast_save_failed);
                DownLoadImageBean imageBean = new DownLoadImageBean(failToast, false, url);
                if (callBack != null) {
                    callBack.onDownLoadError(imageBean);
                } else {
                    ToastUtils.getInstance(context).showLong(failToast);
                }

            }

        }
    }


}
