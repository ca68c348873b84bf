// Stand-in for azhon AppUpdate (com.azhon.appupdate, not served): when the offered version code
// is above the installed one, a dialog offers the update (not dismissable when forced); on
// "update" the APK is downloaded with the served OkHttp into the app's cache dir and, if so
// configured, handed to the installer. cancel() stops a running download.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.utils.ApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private String apkName = "update.apk";
    private String apkUrl;
    private String apkVersionName = "";
    private int apkVersionCode = Integer.MIN_VALUE;
    /**
     * Stored but never read in this stub, which shows no notification; AppUpdate uses this small
     * icon for its download-progress notification.
     */
    private int smallIcon;
    private String apkDescription = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private Call call;
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
        }
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Offers the update when its version code is above the installed one. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            log("no apk url");
            return;
        }
        if (apkVersionCode <= ApkUtil.getVersionCode(context)) {
            log("no newer version");
            return;
        }
        if (!(context instanceof Activity)) {
            startDownload();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.forcedUpgrade)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startDownload());
        if (!configuration.forcedUpgrade) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        downloading = false;
    }

    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final File target = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), apkName);
        call = client.newCall(new Request.Builder().url(apkUrl).build());
        final Call current = call;
        // The download runs on a bare thread that no Service holds, unlike AppUpdate, which
        // downloads in its own Service.
        new Thread(() -> {
            boolean done = false;
            try (Response response = current.execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    }
                    done = true;
                } else {
                    log("download failed: HTTP " + response.code());
                }
            } catch (IOException e) {
                log("download failed: " + e.getMessage());
            }
            final boolean finished = done;
            new Handler(Looper.getMainLooper()).post(() -> {
                downloading = false;
                if (finished && configuration.jumpInstallPage) {
                    install(target);
                }
            });
        }, "apk-download").start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer gets a plain file URI of the APK, unlike AppUpdate, which passes the APK
        // through a FileProvider on newer Android versions.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            log("cannot open the installer: " + e.getMessage());
        }
    }

    private void log(String message) {
        if (configuration.enableLog) {
            Log.e(TAG, message);
        }
    }
}
