/*
 * Adapts the beauty panel's IBeautyKit calls to the live room's BeautyManager, forwarding the
 * smoothing and whitening levels unchanged.
 */
package com.calrolix.livelib.live.common.widget.beauty;

import com.calrolix.livelib.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.beauty.IBeautyKit;

/**
 * 美颜面板（BeautyPanel）的调节转给直播间的美颜设置
 */
public class LiveRoomBeautyKit implements IBeautyKit {

    private final MLVBLiveRoom liveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void setBeautyLevel(int level) {
        // A null room makes each call a no-op instead of throwing.
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setBeautyLevel(level);
        }
    }

    @Override
    public void setWhitenessLevel(int level) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setWhitenessLevel(level);
        }
    }
}
