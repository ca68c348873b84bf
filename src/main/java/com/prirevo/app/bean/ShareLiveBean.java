/*
 * Serializable holder of the data for sharing a live stream: host avatar and name, theme, viewer
 * count and share title, all kept as strings. It can be built empty and filled through setters, or
 * filled at once by the five-argument constructor.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 分享直播bean
 */

public class ShareLiveBean implements Serializable {

    /**
     * 主播头像
     */
    private String playerLogo;

    /**
     * 主播名称
     */
    private String playerName;

    /**
     * 直播主题
     */
    private String themeName;

    /**
     * 观看人数
     */
    private String watchNum;
    /**
     * 分享标题
     */
    private String shareLiveTitle;

    /**
     * Arguments map one-to-one onto the fields in declaration order; nothing is checked or
     * trimmed, so null or empty values are stored as given.
     */
    public ShareLiveBean(String playerLogo, String playerName, String themeName, String watchNum , String shareLiveTitle) {
        this.playerLogo = playerLogo;
        this.playerName = playerName;
        this.themeName = themeName;
        this.watchNum = watchNum;
        this.shareLiveTitle = shareLiveTitle;
    }

    public ShareLiveBean() {
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public void setPlayerLogo(String playerLogo) {
        this.playerLogo = playerLogo;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * The viewer count is a String, so it is stored and returned as given, with no parsing or
     * range check.
     */
    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getShareLiveTitle() {
        return shareLiveTitle;
    }

    public void setShareLiveTitle(String shareLiveTitle) {
        this.shareLiveTitle = shareLiveTitle;
    }
}
