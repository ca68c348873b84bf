// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// a POST request with a JSON body (upJson) or an empty form.
package com.zhouyou.http.request;

import com.zhouyou.http.exception.ApiException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends ApiRequest<PostRequest> {

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request buildRequest() throws ApiException {
        RequestBody body = json != null
                ? RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                : new FormBody.Builder().build();
        return requestBuilder().post(body).build();
    }
}
