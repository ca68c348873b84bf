// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// the client settings and the user's profile, kept as given.
package com.v5kf.client.lib;

import android.content.Context;

import org.json.JSONObject;

public class V5ClientConfig {

    public static boolean USE_HTTPS = true;
    public static int SOCKET_TIMEOUT = 10000;
    public static String FILE_PROVIDER;

    private static V5ClientConfig instance;

    /**
     * Nothing reads these fields back except the open ID; the real SDK sends the heartbeat and the
     * user's profile over its connection.
     */
    private boolean heartBeatEnable;
    private int heartBeatTime;
    private boolean showLog;
    private int logLevel;
    private String nickname;
    private int gender;
    private String avatar;
    private int vip;
    private String openId;
    private JSONObject userInfo;

    private V5ClientConfig() {
    }

    public static synchronized V5ClientConfig getInstance(Context context) {
        if (instance == null) {
            instance = new V5ClientConfig();
        }
        return instance;
    }

    public void setHeartBeatEnable(boolean heartBeatEnable) {
        this.heartBeatEnable = heartBeatEnable;
    }

    public void setHeartBeatTime(int heartBeatTime) {
        this.heartBeatTime = heartBeatTime;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }
}
