/*
 * List of promotion materials, each with context text, title, creation time and image, all
 * strings. The outer list and any field are null when absent; nothing is sorted or parsed here.
 */
package com.prirevo.app.bean;

import java.util.List;

public class PromotionMaterialBean {

    private List<PromotionMaterialInfo> data;

    public List<PromotionMaterialInfo> getData() {
        return data;
    }

    public static class PromotionMaterialInfo {

        private String context;
        private String title;
        private String createTime;
        private String img;

        public String getContext() {
            return context;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImg() {
            return img;
        }
    }
}
