/*
 * Mutable holder with public fields; the anchor page fills only userid.
 */
package com.calrolix.livelib.live.common.msg;

/**
 * 直播间成员的简要信息：用户 id 与头像地址
 */
public class TCSimpleUserInfo {
    public String userid;
    public String avatar;
}
