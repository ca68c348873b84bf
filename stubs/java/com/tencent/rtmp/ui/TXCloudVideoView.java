// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp; the served SDK loads only Android native code):
// the view the picture would be drawn in: a plain dark frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private boolean showLog;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    /**
     * Nothing is drawn for showLog or setLogMargin here; the real view overlays the player's log.
     */
    public void showLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
