/*
 * Holds mutable request parameters for saving or updating a business card. The fields are company,
 * name, position, phone, address, avatar, banner, introTitle, introSmallTitle, memberId and id.
 * Their names match VisitingCardBean.BusinessCardBean, so a card read from there can be moved over
 * one setter at a time.
 */
package com.prirevo.app.bean;

public class SaveOrUpdateCardParam {

    private String company;
    private String name;
    private String position;
    private String phone;
    private String address;
    private String avatar;
    private String banner;
    private String introTitle;
    private String introSmallTitle;
    private String memberId;
    private String id;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * banner, introTitle and introSmallTitle have setters but no getters. Once written, they can
     * be read back only by code that accesses the fields directly.
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setIntroTitle(String introTitle) {
        this.introTitle = introTitle;
    }

    public void setIntroSmallTitle(String introSmallTitle) {
        this.introSmallTitle = introSmallTitle;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
