// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp; the served SDK loads only Android native code):
// a plain device: startPlay takes an rtmp/http(s) URL and reports the stream as begun (no
// picture is decoded here); stopPlay and pause/resume change only its state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private boolean hardwareDecode;
    private int renderRotation;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setPlayListener(ITXLivePlayListener playListener) {
        this.playListener = playListener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    /** 0 when the stream is taken, -1 for a URL the player cannot play. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || !(playUrl.startsWith("rtmp://") || playUrl.startsWith("http://") || playUrl.startsWith("https://"))) {
            return -1;
        }
        playing = true;
        paused = false;
        // Only PLAY_EVT_PLAY_BEGIN is ever posted here, and onNetStatus is never called; the real
        // player also reports loading, the first frame, the end and errors, and sends network
        // status regularly.
        handler.post(() -> {
            if (playing && playListener != null) {
                playListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    /**
     * clearLastFrame is ignored, as no frame is drawn here.
     */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        paused = playing;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /** Nothing is being recorded here. */
    public int stopRecord() {
        return 0;
    }
}
