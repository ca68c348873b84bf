/*
 * Aggregates the parts of a business card view: one BusinessCardBean, one BusinessPersonalBean,
 * one BusinessCompanyBean, and a list of BusinessIntrosBean entries. Each nested type matches one
 * of the SaveOrUpdate*Param request classes field by field, and each has setters, so instances can
 * be changed in place. BusinessIntrosBean implements MultiItemEntity, so intro entries can be
 * drawn by a multi-type adapter using the view type held in its public itemType field. Any of the
 * four top-level parts may be null when never assigned.
 */
package com.prirevo.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class VisitingCardBean {

    private BusinessCardBean businessCard;
    private BusinessPersonalBean businessPersonal;
    private BusinessCompanyBean businessCompany;
    /**
     * Nothing here initializes this list, so guard against null before iterating it.
     */
    private List<BusinessIntrosBean> businessIntros;

    /**
     * The getters return the stored objects themselves. Setters called on a returned part
     * therefore change this aggregate as well.
     */
    public BusinessCardBean getBusinessCard() {
        return businessCard;
    }

    public BusinessPersonalBean getBusinessPersonal() {
        return businessPersonal;
    }

    public BusinessCompanyBean getBusinessCompany() {
        return businessCompany;
    }

    public List<BusinessIntrosBean> getBusinessIntros() {
        return businessIntros;
    }

    /**
     * Holds the card header data: the same eleven string fields as SaveOrUpdateCardParam. Unlike
     * that class, banner and the two intro titles have getters here, while memberId has only a
     * setter.
     */
    public static class BusinessCardBean {

        private String company;
        private String name;
        private String position;
        private String avatar;
        private String phone;
        private String address;
        private String banner;
        private String introTitle;
        private String introSmallTitle;
        private String id;
        private String memberId;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getIntroTitle() {
            return introTitle;
        }

        public void setIntroTitle(String introTitle) {
            this.introTitle = introTitle;
        }

        public String getIntroSmallTitle() {
            return introSmallTitle;
        }

        public void setIntroSmallTitle(String introSmallTitle) {
            this.introSmallTitle = introSmallTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * memberId can be written but not read through this class. The same holds in
         * BusinessCompanyBean and BusinessPersonalBean.
         */
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }

    /**
     * Holds the company block: content, companyName, link, id and memberId, matching
     * SaveOrUpdateCompanyParam by name.
     */
    public static class BusinessCompanyBean {

        private String content;
        private String companyName;
        private String link;
        private String id;
        private String memberId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }

    /**
     * Holds one intro entry. The adapter reads getItemType, which returns the public itemType
     * field. Nothing in this class sets that field, so it stays 0 unless a caller assigns it, and
     * every entry then gets the same view type.
     */
    public static class BusinessIntrosBean implements MultiItemEntity {

        /**
         * banner, introTitle and introSmallTitle are public fields with no accessors, though
         * BusinessCardBean exposes the same names through getters. Callers read and write them
         * directly on an entry.
         */
        public String banner;
        public int itemType;
        public String introTitle;
        public String introSmallTitle;
        /**
         * The private fields from img to content match SaveOrUpdateBusinessParam by name, and each
         * has a getter and setter pair.
         */
        private String img;
        private String icon;
        private String id;
        private String memberId;
        private String position;
        private String label;
        private String title;
        private String smallTitle;
        private String content;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSmallTitle() {
            return smallTitle;
        }

        public void setSmallTitle(String smallTitle) {
            this.smallTitle = smallTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Holds the personal block: content, id and memberId, matching SaveOrUpdatePersonalParam by
     * name. memberId has a setter but no getter.
     */
    public static class BusinessPersonalBean {

        private String content;
        private String id;
        private String memberId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
