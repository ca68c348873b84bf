/*
 * Holds mutable request parameters for saving or updating one business entry, as plain getter and
 * setter pairs. The fields are id, memberId, label, title, smallTitle, content, icon, img and
 * position. They match VisitingCardBean.BusinessIntrosBean by name, so values can be moved across
 * one setter at a time. Nothing is validated, and any field may stay null.
 */
package com.prirevo.app.bean;

public class SaveOrUpdateBusinessParam {

    private String id;
    private String memberId;
    private String label;
    private String title;
    private String smallTitle;
    private String content;
    private String icon;
    private String img;
    /**
     * position is a string, not an int, so an ordering value must be turned into text before it is
     * set here.
     */
    private String position;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
