/*
 * Turns local image paths into FileProvider content URIs, grants WeChat read access to each, and
 * opens WeChat's image share screen with all of them in one ACTION_SEND_MULTIPLE intent. The
 * listener hears onFail when no path names a file or the screen cannot be started.
 */
package com.prirevo.app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图分享到微信好友: WeChat's SDK takes one image per message, so several images go to its
 * share screen through the system share intent
 */
public class ShareHelp {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_SHARE_IMAGE_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    private final Activity mActivity;
    private final ShareListener mShareListener;

    public interface ShareListener {
        void onSuccess();

        void onFail();
    }

    public ShareHelp(Activity activity, ShareListener shareListener) {
        this.mActivity = activity;
        this.mShareListener = shareListener;
    }

    /**
     * 分享本地图片(路径)
     */
    public void setShareImage(List<String> imagePaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (imagePaths != null) {
            // getUriForFile throws IllegalArgumentException for a file outside the paths
            // configured for this authority.
            String authority = mActivity.getPackageName() + ".provider";
            for (String path : imagePaths) {
                File file = new File(path);
                // Missing paths and directories are skipped; for example, three paths with one
                // missing share two images.
                if (file.isFile()) {
                    Uri uri = FileProvider.getUriForFile(mActivity, authority, file);
                    mActivity.grantUriPermission(WX_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uris.add(uri);
                }
            }
        }
        // Covers a null list, an empty list and a list in which no path named a file.
        if (uris.isEmpty()) {
            mShareListener.onFail();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(WX_PACKAGE, WX_SHARE_IMAGE_UI));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mActivity.startActivity(intent);
            // onSuccess means only that the share screen opened; nothing reports what happens
            // inside WeChat.
            mShareListener.onSuccess();
        } catch (ActivityNotFoundException | SecurityException e) {
            mShareListener.onFail();
        }
    }
}
