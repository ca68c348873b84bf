/*
 * Streams a video from a URL into a new file under a fixed folder on external storage and reports
 * progress to a handler. downloadVideo opens a streaming request. On an io thread it copies the
 * body in 2 KB chunks, updates one shared DownloadInfo and emits it whenever the whole-percent
 * value changes. The main thread then passes progress, the error or the finished file to the
 * handler. Each running subscription sits in mDisposables until it ends.
 */
package com.prirevo.app.util.download;

import android.os.Environment;
import android.text.TextUtils;

import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.SystemTimeUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DownLoadManage  {

    /**
     * Relative folder appended to the external storage root; every download lands there.
     */
    public static final String VIDEO_SAVE_DIR = "/aYueYueLing/VideoDown";

    /**
     * Holds the Disposable of each download in flight; entries are added in onSubscribe and
     * removed on error or completion.
     */
    private List<Disposable> mDisposables;

    /**
     * The holder class is initialised only on first access, so JVM class initialisation creates
     * INSTANCE lazily and once.
     */
    private static class SingletonHolder {
        private static final DownLoadManage INSTANCE = new DownLoadManage();
    }

    public static DownLoadManage getInstance(){
        return DownLoadManage.SingletonHolder.INSTANCE;
    }

    public DownLoadManage() {
        this.mDisposables = new ArrayList<>();
    }

    /**
     * Returns at once; the work runs asynchronously and every result reaches progressHandler. A
     * null or empty URL shows a toast and starts nothing.
     */
    public void downloadVideo(final String videoUrl, final DownloadProgressHandler progressHandler){
        if (TextUtils.isEmpty(videoUrl)){
            ToastUtils.getInstance().show("下载地址为空");
            return;
        }

        Observable<ResponseBody> observable;

        observable = ApiService.getInstance().initService(DownloadApi.class).downloadFile(videoUrl);

        String videoType = getVideoType(videoUrl);
        // File.delete is called on an existing folder, then mkdirs makes sure the path exists
        // before the request starts.
        final String destDir = Environment.getExternalStorageDirectory().getAbsolutePath() +  VIDEO_SAVE_DIR;
        File saveFileDir = new File(destDir);
        if (saveFileDir.exists()){
            saveFileDir.delete();
        }
        saveFileDir.mkdirs();

        // Name is the getLongCurrentTime value followed by the detected extension, such as ".flv"
        // for a URL ending in .flv.
        final String fileName = SystemTimeUtil.getLongCurrentTime() + videoType;
        // Single DownloadInfo shared by the io-thread copy loop and the main-thread onComplete,
        // which reads its file.
        final DownloadInfo downloadInfo = new DownloadInfo();
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource apply(ResponseBody responseBody) throws Exception {
                        // The body is read inside a new Observable so one ResponseBody can yield
                        // many progress emissions.
                        return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                                InputStream is = null;
                                FileOutputStream fos = null;
                                try {
                                    byte[] buf = new byte[2048];
                                    int len;
                                    long sum = 0;
                                    // Declared body length in bytes, used as the divisor for the
                                    // percentage and stored as the file size.
                                    long total = responseBody.contentLength();
                                    is = responseBody.byteStream();
                                    File file = new File(destDir, fileName);
                                    downloadInfo.setFile(file);
                                    downloadInfo.setFileSize(total);
                                    File parentFile = new File(destDir);
                                    if (!parentFile.exists()){
                                        parentFile.mkdirs();
                                    }
                                    fos = new FileOutputStream(file);
                                    int progress = 0;
                                    long startTime = System.currentTimeMillis();
                                    long spentTime = 0;
                                    long speed = 0;
                                    while ((len = is.read(buf)) != -1){
                                        fos.write(buf, 0, len);
                                        sum += len;
                                        // Multiplying before dividing keeps whole percents: with
                                        // total 1,000,000 and sum 25,600, 2,560,000 / 1,000,000
                                        // gives 2.
                                        int tempProgress = (int) (sum * 100 / total);
                                        spentTime = (System.currentTimeMillis() - startTime) / 1000;
                                        // Elapsed time is cut to whole seconds and counted as 1
                                        // within the first second, so the speed division never
                                        // divides by zero; 3,000,000 bytes after 2.5 s gives
                                        // 1,500,000 bytes per second.
                                        if (spentTime == 0){
                                            spentTime = 1;
                                        }
                                        speed = sum / spentTime;

                                        // Emits only when the percent is above 0 and has changed,
                                        // so there are at most 100 progress events, not one per
                                        // chunk.
                                        if (tempProgress > 0 && tempProgress != progress){
                                            downloadInfo.setSpeed(speed);
                                            downloadInfo.setProgress(tempProgress);
                                            downloadInfo.setCurrentSize(sum);
                                            emitter.onNext(downloadInfo);
                                        }
                                        progress = tempProgress;
                                    }
                                    // After the stream ends the data is flushed and completion is
                                    // signalled, and the handler then receives the file.
                                    fos.flush();
                                    downloadInfo.setFile(file);
                                    emitter.onComplete();
                                }catch (Exception ex){
                                    downloadInfo.setErrorMsg(ex);
                                    emitter.onError(ex);
                                }finally {
                                    try {
                                        if (fos != null){
                                            fos.close();
                                        }
                                        if (is != null){
                                            is.close();
                                        }
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {

                    Disposable disposable = null;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(DownloadInfo value) {
                        progressHandler.onProgress(value.getProgress(), value.getFileSize(), value.getSpeed());
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHandler.onError(e);
                        // Each terminal event disposes the subscription if it is still active and
                        // drops it from the shared list.
                        if (disposable != null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                        mDisposables.remove(disposable);
                    }

                    @Override
                    public void onComplete() {
                        progressHandler.onCompleted(downloadInfo.getFile());
                        if (disposable != null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                        mDisposables.remove(disposable);
                    }
                });
    }



    /**
     * Returns the first listed extension the URL ends with, else ".mp4", also for an empty URL.
     * Matching is on the raw string end, so "a/b.flv" gives ".flv" but "a/b.flv?x=1" gives ".mp4".
     */
    private String getVideoType(String url){
        if (TextUtils.isEmpty(url)){
            return ".mp4";
        }
        String[] videoEndWith = new String[] {".avi",".flv",".mpg",".mpeg",".mpe",".m1v",".m2v",".mpv2",".mp2v",".dat",".ts",".tp",".tpr",".pva",".pss",".mp4",".m4v",".m4p",".m4b",".3gp",".3gpp",".3g2",".3gp2",".ogg",".mov",".qt",".amr",".rm",".ram",".rmvb",".rpm"};
        for (int i = 0; i < videoEndWith.length; i++) {
            if (url.endsWith(videoEndWith[i])){
                return videoEndWith[i];
            }
        }
        return ".mp4";
    }
}
