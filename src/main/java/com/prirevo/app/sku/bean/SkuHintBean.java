/*
 * Holds one hint string that only reflection can set.
 */
package com.prirevo.app.sku.bean;

public class SkuHintBean {

    private String hint;

    public String getHint() {
        return hint;
    }
}
