/*
 * Holds a page of activity records with a total count as text. Each record gives an
 * operationTheme, when it happened, and the member's nickname, phone, id and avatar.
 */
package com.prirevo.app.bean;

import java.util.List;

public class FansDynamicBean {

    private List<RecordsDTO> records;
    /**
     * total is text and is not derived from records here, so it can differ from records.size().
     */
    private String total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsDTO {

        private String operationTheme;
        private String createdAt;
        private String nickname;
        private String phone;
        private String memberId;
        private String avatar;

        public String getOperationTheme() {
            return operationTheme;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
