/*
 * ApiResult subclass adding done, message and version; the custom requests parse responses into
 * it.
 */
package com.prirevo.app.util.net;

import com.zhouyou.http.model.ApiResult;

public class CommonApiResult<T> extends ApiResult<T> {

    private boolean done;

    private String message;

    private String version;
}
