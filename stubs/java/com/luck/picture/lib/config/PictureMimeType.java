// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// the kinds of media that can be chosen.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
