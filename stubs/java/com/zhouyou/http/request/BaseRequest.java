// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// what every request carries (URL, base URL, headers, timeouts, retries, interceptors) and how it
// runs: on an I/O thread, with the callbacks on the main thread.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    /** The system property that points every request at one host (the local backend stand-in). */
    public static final String HOST_PROPERTY = "api.host";

    protected final String url;
    protected String baseUrl;
    protected final HttpHeaders headers = new HttpHeaders();
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeout;
    protected int retryCount;
    protected int retryDelay;
    protected boolean sign;
    protected final List<Interceptor> interceptors = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
        this.baseUrl = EasyHttp.getBaseUrl();
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    public R connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R retryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return (R) this;
    }

    public R addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return (R) this;
    }

    /** Signing is a server-side scheme this stand-in does not add; the flag is kept. */
    public R sign(boolean sign) {
        this.sign = sign;
        return (R) this;
    }

    /** The full URL: the path resolved against the base URL (or the api.host setting). */
    protected HttpUrl resolveUrl() throws ApiException {
        // Unlike RxEasyHttp, which reads no such setting, a non-empty api.host system property
        // wins over any base URL set on the request or in EasyHttp, and also redirects requests
        // whose url is already absolute.
        String host = System.getProperty(HOST_PROPERTY);
        String base = host != null && !host.isEmpty() ? host : baseUrl;
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            if (host == null || host.isEmpty()) {
                return absolute;
            }
            // keep the path and query, take scheme, host and port from the setting
            HttpUrl hostUrl = HttpUrl.parse(host);
            if (hostUrl == null) {
                throw new ApiException("bad " + HOST_PROPERTY + ": " + host, ApiException.UNKNOWN);
            }
            return absolute.newBuilder().scheme(hostUrl.scheme()).host(hostUrl.host()).port(hostUrl.port()).build();
        }
        HttpUrl baseHttpUrl = base == null ? null : HttpUrl.parse(base);
        HttpUrl resolved = baseHttpUrl == null ? null : baseHttpUrl.resolve(url);
        if (resolved == null) {
            throw new ApiException("no base URL for " + url, ApiException.UNKNOWN);
        }
        return resolved;
    }

    protected OkHttpClient client() {
        OkHttpClient.Builder builder = EasyHttp.getOkHttpClient().newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    protected Request.Builder requestBuilder() throws ApiException {
        Request.Builder builder = new Request.Builder().url(resolveUrl());
        for (java.util.Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** Runs the call, trying again after an I/O failure up to retryCount times. */
    protected Response call(Request request) throws ApiException {
        OkHttpClient client = client();
        int attempt = 0;
        while (true) {
            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    throw new ApiException("HTTP " + code, code);
                }
                return response;
            } catch (IOException e) {
                if (attempt++ >= retryCount) {
                    throw new ApiException(e, ApiException.UNKNOWN);
                }
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new ApiException(e, ApiException.UNKNOWN);
                }
            }
        }
    }

    /** The request this builder describes. */
    protected abstract Request buildRequest() throws ApiException;
}
