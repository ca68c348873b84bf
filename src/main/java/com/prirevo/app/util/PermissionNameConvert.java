/*
 * Turns Android permission strings into localized, user-facing group names and joins them into one
 * display string. getPermissionString chains the two steps. permissionsToNames maps each
 * permission to a string resource and keeps only the first occurrence of each name. listToString
 * then joins the result with the "、" separator. Several permissions share one name, and some
 * labels depend on the running SDK level or on which other permissions appear in the same input
 * list. Permissions with no case, and some permissions on SDK levels below their case's check, add
 * nothing.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.os.Build;

import com.prirevo.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods; the class is final and has no fields, so nothing is kept between
 * calls.
 */
public final class PermissionNameConvert {
    /**
     * 获取权限文本
     */
    public static String getPermissionString(Context context, List<String> permissionArray) {
        // When no input permission produces a name, the empty name list becomes the
        // unknown-permission text rather than an empty string.
        return listToString(context, permissionsToNames(context, permissionArray));
    }

    /**
     * Joins entries in iteration order; for example, [Camera, Microphone] becomes
     * "Camera、Microphone". A null or empty list yields the common_permission_unknown resource text
     * instead of an empty string.
     */
    public static String listToString(Context context, List<String> list) {
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String permission : list) {
            // An empty builder marks the first entry, so the separator goes only between entries
            // and never leads or trails. An empty-string entry also leaves the builder empty, so
            // the entry after it gets no leading separator.
            if (builder.length() == 0) {
                // 直接添加
                builder.append(permission);
            } else {
                // 添加分隔符
                builder.append("、").append(permission);
            }
        }
        return builder.toString();
    }

    /**
     * 获取权限对应的名称，已去重
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // Result order follows the first input permission that produces each name. Each case drops
        // duplicates with a contains check, a linear scan of the names gathered so far.
        List<String> names = new ArrayList<>();
        // A null context or a null list returns an empty, newly built list rather than null.
        if (context == null) {
            return names;
        }
        if (permissions == null) {
            return names;
        }
        for (String permission : permissions) {
            // A switch on a String matches by equals; a permission with no case falls into the
            // empty default and adds nothing.
            switch (permission) {
                case "android.permission.READ_CALENDAR":
                // Read and write calendar share one label, so asking for both shows it once.
                case "android.permission.WRITE_CALENDAR": {
                    String name = context.getString(R.string.common_permission_calendar);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.CAMERA": {
                    String name = context.getString(R.string.common_permission_camera);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS": {
                    String name = context.getString(R.string.common_permission_contacts);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    String name;
                    // On Android 10 (Q) and later, the background label is used only when the
                    // input list holds neither fine nor coarse location. For example, [FINE,
                    // BACKGROUND] gives the plain location label for both entries, while
                    // [BACKGROUND] alone gives the background label. Below Q every location
                    // permission maps to the plain label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        name = context.getString(R.string.common_permission_location_background);
                    } else {
                        name = context.getString(R.string.common_permission_location);
                    }
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.RECORD_AUDIO": {
                    String name = context.getString(R.string.common_permission_microphone);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.ACTIVITY_RECOGNITION": {
                    String name;
                    // The activity-recognition label depends on the SDK level: API 30 (R) and
                    // later read the _api30 resource, and lower levels read the _api29 one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        name = context.getString(R.string.common_permission_activity_recognition_api30);
                    } else {
                        name = context.getString(R.string.common_permission_activity_recognition_api29);
                    }
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.READ_SMS": {
                    String name = context.getString(R.string.common_permission_sms);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS": {
                    String name = context.getString(R.string.common_permission_phone);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS": {
                    // Below Q the call-log permissions are labelled as phone. With
                    // READ_PHONE_STATE in the same list, the dedupe then shows the phone label
                    // only once.
                    String name = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.common_permission_call_logs : R.string.common_permission_phone);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS_BACKGROUND":
                case "android.permission.BODY_SENSORS": {
                    String name;
                    // From Android 13 (Tiramisu), the background body-sensors label applies only
                    // when plain BODY_SENSORS is absent from the input. With both present, both
                    // entries map to the ordinary label. Below Tiramisu both always map to the
                    // ordinary label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissions.contains("android.permission.BODY_SENSORS")) {
                        name = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        name = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.POST_NOTIFICATIONS": {
                    // Below Tiramisu this permission adds no name, so a list holding only it ends
                    // up as the unknown text in getPermissionString.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_post_notifications);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED": {
                    // The three visual-media permissions collapse into one image-and-video label,
                    // and only from Tiramisu on; below that they add nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_image_and_video);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_AUDIO": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_music_and_audio);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE": {
                    // Legacy read and write storage share the storage label on every SDK level.
                    String name = context.getString(R.string.common_permission_storage);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.ACCESS_MEDIA_LOCATION": {
                    // Named only from Q on; lower levels add nothing for it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String name = context.getString(R.string.common_permission_access_media_location);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS": {
                    String name = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.NOTIFICATION_SERVICE": {
                    String name = context.getString(R.string.common_permission_allow_notifications);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.SYSTEM_ALERT_WINDOW": {
                    String name = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.REQUEST_INSTALL_PACKAGES": {
                    String name = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE": {
                    String name = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.WRITE_SETTINGS": {
                    String name = context.getString(R.string.common_permission_modify_system_settings);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.MANAGE_EXTERNAL_STORAGE": {
                    // All-files access is named only from R (API 30) on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String name = context.getString(R.string.common_permission_all_file_access);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                case "android.permission.BIND_VPN_SERVICE": {
                    String name = context.getString(R.string.common_permission_vpn);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.PACKAGE_USAGE_STATS": {
                    String name = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.ACCESS_NOTIFICATION_POLICY": {
                    String name = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.SCHEDULE_EXACT_ALARM": {
                    String name = context.getString(R.string.common_permission_alarms_reminders);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.PICTURE_IN_PICTURE": {
                    String name = context.getString(R.string.common_permission_picture_in_picture);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_ADVERTISE": {
                    // The Bluetooth permissions give the nearby-devices label only from S (API 31)
                    // on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String name = context.getString(R.string.common_permission_nearby_devices);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                case "android.permission.NEARBY_WIFI_DEVICES": {
                    // NEARBY_WIFI_DEVICES reuses the nearby-devices resource from the Bluetooth
                    // cases, so a list mixing both shows the label once. It counts only from
                    // Tiramisu on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_nearby_devices);
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                    break;
                }
                // This entry lacks the android.permission prefix but is matched the same way, by
                // exact string.
                case "com.android.permission.GET_INSTALLED_APPS": {
                    String name = context.getString(R.string.common_permission_get_installed_apps);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                    break;
                }
                default: {
                }
            }
        }
        // The list is built fresh on each call, so callers may change it without affecting later
        // calls.
        return names;
    }
}
