// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
