/*
 * Models one page of the fans list from a paged query: page counters (current, size, pages,
 * total), fan totals, and a list of per-fan records in NewBagTotalFansListResponseDTOSDTO. Every
 * field carries a Gson @SerializedName equal to its own name, which pins the JSON key so that
 * renaming the field keeps the mapping. The nested record holds a fan's display data (nickname,
 * avatar, phone, creation time) and the rule and level the fan belongs to, each as a numeric id
 * and as a label.
 */
package com.prirevo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyFansListBean implements Serializable {

    /**
     * The counters mix types: totalFans and total are strings, while current, size, pages and
     * totalStatusFans are ints, so only the ints can be used in arithmetic without parsing.
     */
    @SerializedName("totalFans")
    private String totalFans;
    @SerializedName("current")
    private int current;
    @SerializedName("total")
    private String total;
    @SerializedName("size")
    private int size;
    @SerializedName("pages")
    private int pages;
    @SerializedName("totalStatusFans")
    private int totalStatusFans;
    /**
     * Null when the key is absent from the JSON or when the object is built with the no-argument
     * constructor; the two-argument constructor sets it together with total.
     */
    @SerializedName("newBagTotalFansListResponseDTOS")
    private List<NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS;

    public MyFansListBean() {
    }

    /**
     * Sets only total and the fan list, so the int counters stay at 0 and totalFans stays null.
     */
    public MyFansListBean(String total, List<NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS) {
        this.total = total;
        this.newBagTotalFansListResponseDTOS = newBagTotalFansListResponseDTOS;
    }

    public String getTotalFans() {
        return totalFans;
    }

    public void setTotalFans(String totalFans) {
        this.totalFans = totalFans;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotalStatusFans() {
        return totalStatusFans;
    }

    public void setTotalStatusFans(int totalStatusFans) {
        this.totalStatusFans = totalStatusFans;
    }

    public List<NewBagTotalFansListResponseDTOSDTO> getNewBagTotalFansListResponseDTOS() {
        return newBagTotalFansListResponseDTOS;
    }

    public void setNewBagTotalFansListResponseDTOS(List<NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS) {
        this.newBagTotalFansListResponseDTOS = newBagTotalFansListResponseDTOS;
    }

    /**
     * One record per fan; createdAt and updatedAt stay strings, so any date formatting is left to
     * the caller.
     */
    public static class NewBagTotalFansListResponseDTOSDTO implements Serializable {
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("phone")
        private String phone;
        /**
         * Rule and level are each kept twice, as an int id and as a display label; when an id key
         * is missing, the int stays at 0.
         */
        @SerializedName("newBagRuleId")
        private int newBagRuleId;
        @SerializedName("newBagLevelId")
        private int newBagLevelId;
        @SerializedName("newBagRuleLabel")
        private String newBagRuleLabel;
        @SerializedName("newBagLevelLabel")
        private String newBagLevelLabel;

        public NewBagTotalFansListResponseDTOSDTO() {
        }

        /**
         * Fills the fields needed to show a fan row, leaving updatedAt, both ids and the level
         * label unset.
         */
        public NewBagTotalFansListResponseDTOSDTO(String nickname, String phone, String newBagRuleLabel, String createdAt, String avatar) {
            this.nickname = nickname;
            this.phone = phone;
            this.newBagRuleLabel = newBagRuleLabel;
            this.createdAt = createdAt;
            this.avatar = avatar;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getNewBagRuleId() {
            return newBagRuleId;
        }

        public void setNewBagRuleId(int newBagRuleId) {
            this.newBagRuleId = newBagRuleId;
        }

        public int getNewBagLevelId() {
            return newBagLevelId;
        }

        public void setNewBagLevelId(int newBagLevelId) {
            this.newBagLevelId = newBagLevelId;
        }

        public String getNewBagRuleLabel() {
            return newBagRuleLabel;
        }

        public void setNewBagRuleLabel(String newBagRuleLabel) {
            this.newBagRuleLabel = newBagRuleLabel;
        }

        public String getNewBagLevelLabel() {
            return newBagLevelLabel;
        }

        public void setNewBagLevelLabel(String newBagLevelLabel) {
            this.newBagLevelLabel = newBagLevelLabel;
        }
    }
}
