/*
 * Describes one entry in the message type list: an icon resource, a title, a preview message, a
 * type key and a list position. Static constants pair the position indices 0 to 3 with type keys.
 * The static isX helpers test a raw type string against one key through StringUtil.equals, so
 * callers can branch on a type without building an instance.
 */
package com.prirevo.app.bean;

import com.calrolix.lib.base.util.StringUtil;

import java.io.Serializable;

/**
 * @function : 消息类型列表集合数据
 */
public class MessageTypeListInfo implements Serializable {
    /**
     * Position indices 0 to 3 order the list entries; when a type is added, keep them in step with
     * the matching TYPE_ keys.
     */
    public final static int POSITION_SYSTEM = 0;

    public final static String TYPE_SYSTEM = "systemNotification";

    public final static int POSITION_ACTIVITY = 1;

    public final static int POSITION_DAILY_GOODS = 2;

    public final static int POSITION_COMMISSION = 3;

    public final static String TYPE_ACTIVITY = "activityBulletin";
    public final static String TYPE_DAILY_GOODS = "dailyGoods";
    public final static String TYPE_COMMISSION = "commissionNotification";

    private int iconRes;
    private String title;
    private String message;
    private String type;
    private int position;

    public MessageTypeListInfo() {
    }

    public MessageTypeListInfo(int iconRes, String title, String message, String type, int position) {
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.type = type;
        this.position = position;
    }


    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Static, so a type string taken from elsewhere can be tested without an entry; the key
     * constant is passed as the first argument.
     */
    public static boolean isSystemNotification(String type) {
        return StringUtil.equals(TYPE_SYSTEM, type);
    }

    public static boolean isActivityNotification(String type) {
        return StringUtil.equals(TYPE_ACTIVITY, type);
    }

    public static boolean isDailyGoods(String type) {
        return StringUtil.equals(TYPE_DAILY_GOODS, type);
    }

}
