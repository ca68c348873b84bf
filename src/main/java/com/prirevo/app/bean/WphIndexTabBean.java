/*
 * Serializable pair of a tab name and code, set by the constructor and changeable through setters.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 描述：通用的对顶部tab实体bean，名字和代号的组成
 */

public class WphIndexTabBean implements Serializable {
    private String jxName;
    private String jxCode;

    /**
     * There is no no-argument constructor, so both values must be supplied for every instance,
     * though either may still be null.
     */
    public WphIndexTabBean(String jxName, String jxCode) {
        this.jxName = jxName;
        this.jxCode = jxCode;
    }

    public String getJxName() {
        return jxName;
    }

    public void setJxName(String jxName) {
        this.jxName = jxName;
    }

    public String getJxCode() {
        return jxCode;
    }

    public void setJxCode(String jxCode) {
        this.jxCode = jxCode;
    }
}
