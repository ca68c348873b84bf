/*
 * Wraps one UpdateBean. getData never returns null: while data is unset, each call builds a new,
 * unstored UpdateBean.
 */
package com.prirevo.app.bean;

/**
 * app版本更新列表实体
 */
public class AppUpdateBean {
    private UpdateBean data;

    public UpdateBean getData() {
        return data == null ? new UpdateBean() : data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }
}
