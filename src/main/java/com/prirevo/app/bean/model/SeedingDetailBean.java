/*
 * Read-only detail record of nine strings, with commentsAmount the only field that has a setter.
 * Callers can therefore update the comment count in place, while title, content, author and images
 * stay as loaded.
 */
package com.prirevo.app.bean.model;

public class SeedingDetailBean {

    /**
     * The count is held as text, so a caller raising it by one must parse, add and store the new
     * string; for example, "4" becomes "5".
     */
    private String commentsAmount;
    private String title;
    private String content;
    private String share;
    private String nickname;
    private String createdAt;
    private String avatar;
    private String mainImg;
    private String seedingImg;

    public String getCommentsAmount() {
        return commentsAmount;
    }

    public void setCommentsAmount(String commentsAmount) {
        this.commentsAmount = commentsAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShare() {
        return share;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getSeedingImg() {
        return seedingImg;
    }
}
