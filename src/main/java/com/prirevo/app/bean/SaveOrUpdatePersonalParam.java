/*
 * Holds mutable request parameters for a personal entry: memberId, content and id. Each is a plain
 * string with a getter and setter, matching VisitingCardBean.BusinessPersonalBean by name, and no
 * value is checked.
 */
package com.prirevo.app.bean;

public class SaveOrUpdatePersonalParam {

    private String memberId;
    private String content;
    private String id;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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
