/*
 * Page of messages with a total count as text, plus static checks that classify a message type
 * string. Each record carries a start time, a title, message text, an image and a typeEntity.
 */
package com.prirevo.app.bean;

import java.util.List;

public class MessageListInfo {

    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The type codes are those of MessageTypeListInfo.TYPE_ACTIVITY, TYPE_DAILY_GOODS and
     * TYPE_COMMISSION; a null type matches none of them.
     */
    public static boolean isActivityNotification(String type) {
        return "activityBulletin".equals(type);
    }

    /**
     * Each check compares the whole string exactly and is case-sensitive, so "DailyGoods" returns
     * false.
     */
    public static boolean isDailyGoods(String type) {
        return "dailyGoods".equals(type);
    }

    public static boolean isCommission(String type) {
        return "commissionNotification".equals(type);
    }

    /**
     * Records are read-only, and nothing here links typeEntity to the type checks above.
     */
    public static class RecordsBean {

        private String startTime;
        private String title;
        private String message;
        private String imgUrl;
        private String typeEntity;

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTypeEntity() {
            return typeEntity;
        }
    }
}
