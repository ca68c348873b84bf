/*
 * Shared network constants. It defines only the normal-response status code.
 */
package com.prirevo.app.net;

public class ApiConstants extends RuntimeException {
    //网络请求正常返回状态码
    public static final int CODE_SUCCESS = 0;

}
