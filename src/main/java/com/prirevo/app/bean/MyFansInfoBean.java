/*
 * Page of fans: a total as text and a list of read-only records. Each record has a member id,
 * nickname, phone, avatar, fee-rule id, operation theme, and created and updated times.
 */
package com.prirevo.app.bean;

import java.util.List;

public class MyFansInfoBean {

    private String total;
    private List<RecordsDTO> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {

        /**
         * memberFeeRuleId is an id kept as text, and no rule lookup happens in this class.
         */
        private String memberFeeRuleId;
        private String operationTheme;
        /**
         * Both timestamps are plain strings and are not parsed or compared here.
         */
        private String createdAt;
        private String nickname;
        private String updatedAt;
        private String phone;
        private String memberId;
        private String avatar;

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public String getOperationTheme() {
            return operationTheme;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUpdatedAt() {
            return updatedAt;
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
