// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// a failed request: a network error, an HTTP error or an envelope whose code is not 0.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    /** The code of a failure that did not come from the server (network, parse). */
    public static final int UNKNOWN = 1000;

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
