// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp; the served SDK loads only Android native code):
// the player's events and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
