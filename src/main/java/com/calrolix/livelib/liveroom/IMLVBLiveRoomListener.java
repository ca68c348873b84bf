/*
 * Callback contract a page implements to hear about a live room. It covers viewer and anchor
 * arrivals and departures, PK and joint-anchor requests, text and custom messages, room teardown,
 * errors and debug logs. Implementers must supply every method, since none has a default body.
 */
package com.calrolix.livelib.liveroom;

import android.os.Bundle;

import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.calrolix.livelib.liveroom.roomutil.commondef.AudienceInfo;

/**
 * 直播间事件回调
 */
public interface IMLVBLiveRoomListener {

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    /**
     * Each message carries the room id and the sender's id, name and avatar, so a handler can show
     * the sender from the arguments alone.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    void onRoomDestroy(String roomID);

    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    void onDebugLog(String log);
}
