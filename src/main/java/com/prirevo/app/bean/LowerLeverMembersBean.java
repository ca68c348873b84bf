/*
 * Page of lower-level members: a total as text and a list of records, each giving phone, level
 * name, level, avatar and nickname, plus a selection flag.
 */
package com.prirevo.app.bean;

import java.util.List;

public class LowerLeverMembersBean {

    private String total;
    private List<RecordsBean> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String phone;
        private String levelName;
        /**
         * level and levelName are separate strings, and nothing here keeps them consistent with
         * each other.
         */
        private String level;
        private String avatar;
        private String nickname;
        /**
         * selected is the only settable field and defaults to false, so records start unselected
         * until a caller sets it.
         */
        private boolean selected;

        public String getPhone() {
            return phone;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLevel() {
            return level;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
