/*
 * Carries one public, mutable user id field, null until assigned.
 */
package com.calrolix.livelib.liveroom.roomutil.commondef;

/**
 * 直播间里的主播
 */
public class AnchorInfo {
    public String userID;
}
