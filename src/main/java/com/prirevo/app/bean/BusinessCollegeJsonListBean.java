/*
 * Response envelope holding a code, a message and a list of sections. Each BusinessCollegeInfo
 * adds a title, a description and tag text to BusinessCollegeBean's fields, and owns a list of
 * BusinessCollegeItem children. Each child adds a title, a web page URL, an image, an activity
 * name, read and share counts and a minimum level on top of the same base. isLastItem is an extra
 * flag on each child that marks the last child of its section. It is set on the client, apart from
 * the payload fields.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家学院列表 小图
 */
public class BusinessCollegeJsonListBean implements Serializable {
    /**
     * An int, so it is 0 whenever the value was never set.
     */
    private int code;
    private String msg;
    /**
     * Null when unset, and getData returns it unchanged.
     */
    private List<BusinessCollegeInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BusinessCollegeInfo> getData() {
        return data;
    }

    public void setData(List<BusinessCollegeInfo> data) {
        this.data = data;
    }

    /**
     * Both nested types extend BusinessCollegeBean, so sections and items each also carry every
     * field that base declares.
     */
    public static class BusinessCollegeInfo extends BusinessCollegeBean implements Serializable {
        private String collectItemTitle; //collectItemTitle	String	分类标题
        private String collectItemDesc; //collectItemDesc	String	标题描述
        private String collectItemTip; //collectItemTip	String	标签描述
        /**
         * Null until set, so iterating a section's children needs a null check first.
         */
        private List<BusinessCollegeItem> contents; //contents	List	子栏目图标


        public String getCollectItemTitle() {
            return collectItemTitle;
        }

        public void setCollectItemTitle(String collectItemTitle) {
            this.collectItemTitle = collectItemTitle;
        }

        public String getCollectItemDesc() {
            return collectItemDesc;
        }

        public void setCollectItemDesc(String collectItemDesc) {
            this.collectItemDesc = collectItemDesc;
        }

        public String getCollectItemTip() {
            return collectItemTip;
        }

        public void setCollectItemTip(String collectItemTip) {
            this.collectItemTip = collectItemTip;
        }

        public List<BusinessCollegeItem> getContents() {
            return contents;
        }

        public void setContents(List<BusinessCollegeItem> contents) {
            this.contents = contents;
        }

        /**
         * A static nested class, so an item keeps no reference to its section. Which section it
         * belongs to depends only on whose contents list holds it.
         */
        public static class BusinessCollegeItem extends BusinessCollegeBean implements Serializable {

            private String title; //	title	String	标题
            private String webViewUrl; //	h5路径

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWebViewUrl() {
                return webViewUrl;
            }

            public void setWebViewUrl(String webViewUrl) {
                this.webViewUrl = webViewUrl;
            }

            private String imgUrl; //imgUrl	String	图片
            private String activityName; //activityName	String	活动名称
            /**
             * Read and share counts are held as Strings, so any numeric comparison or arithmetic
             * on them needs parsing by the caller.
             */
            private String readNum; //readNum	int	阅读量
            private String shareNum; //shareNum	int	分享数量

            /**
             * Kept as a String; no level comparison happens in this class.
             */
            private String minLevel; //minLevel	minLevel	最小等级

            /**
             * Defaults to false. For a contents list of three items, setting it on the item at
             * index 2 alone marks only that one as last.
             */
            private boolean isLastItem;//附加判断是否是子项最后一个

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getMinLevel() {
                return minLevel;
            }

            public void setMinLevel(String minLevel) {
                this.minLevel = minLevel;
            }


            public boolean isLastItem() {
                return isLastItem;
            }

            /**
             * With isLastItem and setLastItem, the JavaBean boolean property is named lastItem,
             * not isLastItem.
             */
            public void setLastItem(boolean lastItem) {
                isLastItem = lastItem;
            }

        }
    }
}
