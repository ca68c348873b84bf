// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp; the served SDK loads only Android native code):
// the player's buffering settings, kept as given.
package com.tencent.rtmp;

/**
 * Nothing reads these values here; the real player sizes its buffer by them.
 */
public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime = true;
    private float maxAutoAdjustCacheTime = 5;
    private float minAutoAdjustCacheTime = 1;
    private boolean enableMessage;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setMaxAutoAdjustCacheTime(float maxAutoAdjustCacheTime) {
        this.maxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(float minAutoAdjustCacheTime) {
        this.minAutoAdjustCacheTime = minAutoAdjustCacheTime;
    }

    public void setEnableMessage(boolean enableMessage) {
        this.enableMessage = enableMessage;
    }
}
