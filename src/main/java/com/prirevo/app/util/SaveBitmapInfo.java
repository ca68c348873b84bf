/*
 * Pairs an image URL with either a loaded Bitmap or an error flag. Each constructor sets one of
 * the two and leaves the other at its default, a null bitmap or false, so callers can tell a
 * success from a failure for the same URL.
 */
package com.prirevo.app.util;

import android.graphics.Bitmap;

import java.io.Serializable;

public class SaveBitmapInfo implements Serializable {

    private Bitmap bitmap;
    private boolean isError;
    private String url;

    public SaveBitmapInfo(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public SaveBitmapInfo(boolean isError, String url) {
        this.isError = isError;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
