/*
 * Holds the title and resource string of one flash sale tab; both start as empty strings, and the
 * no-argument constructor keeps those defaults.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 秒杀时间选择Tab
 */
public class PromotionTabBean implements Serializable {
    //标题
    public String title = "";
    //状态
    public String resource = "";

    public PromotionTabBean(String title, String resource) {
        this.title = title;
        this.resource = resource;
    }

    public PromotionTabBean() {
        super();
    }
}
