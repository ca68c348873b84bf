/*
 * Read-only result of a fans listing: two totals kept as strings and a list of entries, each with
 * creation time, nickname, rule label, phone and avatar. No field is assigned here, so an absent
 * list reads as null rather than empty, and callers must check it before iterating.
 */
package com.prirevo.app.bean;

import java.util.List;

public class YjgFansListBean {

    private String total;
    /**
     * Kept apart from total; the class does not relate the two or tie either to the list length.
     */
    private String totalFans;
    private List<YjgFansListResponseDTOSDTO> yjgFansListResponseDTOS;

    public String getTotal() {
        return total;
    }

    public String getTotalFans() {
        return totalFans;
    }

    public List<YjgFansListResponseDTOSDTO> getYjgFansListResponseDTOS() {
        return yjgFansListResponseDTOS;
    }

    public static class YjgFansListResponseDTOSDTO {

        private String createdAt;
        private String nickname;
        private String yjgRuleLabel;
        private String phone;
        private String avatar;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getYjgRuleLabel() {
            return yjgRuleLabel;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
