/*
 * Holds only an int code, with a getter and setter; it reads 0 until set.
 */
package com.prirevo.app.bean.model;

public class CodeMsgBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
