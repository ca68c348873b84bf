// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp; the served SDK loads only Android native code):
// the player's event codes, render settings and event keys.
package com.tencent.rtmp;

public final class TXLiveConstants {

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int RENDER_ROTATION_LANDSCAPE = 270;

    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    public static final int PLAY_EVT_CHANGE_ROTATION = 2011;
    public static final int PLAY_EVT_GET_MESSAGE = 2012;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";
    public static final String EVT_GET_MSG = "EVT_GET_MSG";
    public static final String EVT_MSG = "EVT_MSG";

    private TXLiveConstants() {
    }
}
