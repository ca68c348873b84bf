// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// a GET request.
package com.zhouyou.http.request;

import com.zhouyou.http.exception.ApiException;

import okhttp3.Request;

public class GetRequest extends ApiRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() throws ApiException {
        return requestBuilder().get().build();
    }
}
