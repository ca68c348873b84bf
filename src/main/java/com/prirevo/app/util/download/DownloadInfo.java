/*
 * Mutable holder for one download's state: integer progress, total and current sizes, speed, the
 * target file and the exception on failure. Setters are plain assignments with no checks, so
 * whoever writes them must keep the values consistent with each other.
 */
package com.prirevo.app.util.download;

import java.io.File;

public class DownloadInfo {

    private int progress;
    private long fileSize;
    private long speed;
    private File file;
    private long currentSize;
    private Exception errorMsg;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setErrorMsg(Exception errorMsg) {
        this.errorMsg = errorMsg;
    }
}
