/*
 * Reads grade data: totalGrade, mouthTotal, total and the list mouthMemberDetail, each entry
 * holding avatar, id, nickname, createdAt and amount.
 */
package com.prirevo.app.mine.bean;

import java.util.List;

public class UserGradeBean {

    /**
     * 0 when the key is absent.
     */
    private int code;
    private UserGradeInfo data;

    public int getCode() {
        return code;
    }

    public UserGradeInfo getData() {
        return data;
    }

    public static class UserGradeInfo {

        /**
         * Every total here is a string; nothing in this type converts them to numbers.
         */
        private String totalGrade;
        private String mouthTotal;
        /**
         * Null rather than empty when the list is missing, so check before iterating.
         */
        private List<UserGradeItem> mouthMemberDetail;
        private String total;

        public String getTotalGrade() {
            return totalGrade;
        }

        public String getMouthTotal() {
            return mouthTotal;
        }

        public List<UserGradeItem> getMouthMemberDetail() {
            return mouthMemberDetail;
        }

        public String getTotal() {
            return total;
        }

        public static class UserGradeItem {

            private String avatar;
            private String id;
            private String nickname;
            private String createdAt;
            private String amount;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
