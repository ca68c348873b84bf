/*
 * Holds mutable request parameters for saving or updating company details, as getter and setter
 * pairs for memberId, companyName, link, content and id. The fields match
 * VisitingCardBean.BusinessCompanyBean by name. None of them is checked for null or format.
 */
package com.prirevo.app.bean;

public class SaveOrUpdateCompanyParam {

    private String memberId;
    private String companyName;
    private String link;
    private String content;
    private String id;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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
}
