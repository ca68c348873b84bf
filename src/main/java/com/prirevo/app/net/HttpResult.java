/*
 * Generic envelope; RxManager.subscribeData compares code with ApiConstants.CODE_SUCCESS and
 * passes only data on to the subscriber.
 */
package com.prirevo.app.net;

import java.io.Serializable;

/**
 * 接口返回的统一外层结构：code 为 0 表示成功（见 ApiConstants.CODE_SUCCESS），msg 为提示，data 为数据。
 */
public class HttpResult<T> implements Serializable {

    private int code;
    private String msg;
    /**
     * T is fixed by the type Retrofit asks for, which ResponseConverterFactory hands to Gson.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
