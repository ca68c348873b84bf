package com.calrolix.livelib.liveroom.roomutil.commondef;

/**
 * 直播间里的观众
 */
public class AudienceInfo {
}
