/*
 * Host and path of the Android client upgrade query; the path already carries its query
 * parameters.
 */
package com.prirevo.app.util.net;

public class AppUpdateUrlConstants {

    public static final String BASE_URL = "http://api.video-app.example";

    public static final String GET_CLIENT_UPGRADE_URL = "/member/mobile/get_client_upgrade?os=android&sourcePlatform=2";//获取应用最新版本


}
