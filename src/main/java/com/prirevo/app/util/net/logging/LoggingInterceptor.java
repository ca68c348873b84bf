/*
 * OkHttp interceptor that writes one log entry for each request and one for its response, or a
 * failure entry if the call throws. The Builder fixes the on switch, detail level, log priority
 * and tags. Any level other than HEADERS or BODY logs only the request line and the status line
 * with time taken; HEADERS adds all headers, and BODY adds text bodies as well. Nothing is
 * altered: the request goes on unchanged and the same response is returned.
 */
package com.prirevo.app.util.net.logging;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络日志拦截器：按Level打印请求和返回（行、头部、内容）
 */
public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 打印返回内容的最大字节数
     */
    private static final long MAX_BODY_LOG = 1024 * 1024;

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Off by default, because isLoggable starts false. With logging off or level NONE, the
        // chain runs with no extra work.
        if (!builder.isLoggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder requestLog = new StringBuilder();
        requestLog.append("--> ").append(request.method()).append(' ').append(request.url());
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            appendHeaders(requestLog, request.headers());
        }
        RequestBody requestBody = request.body();
        // Only text bodies are copied. Writing the body into a Buffer reads it once for the log,
        // before the real send.
        if (builder.level == Level.BODY && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestLog.append('\n').append(buffer.readString(UTF8));
        }
        requestLog.append("\n--> END ").append(request.method());
        // The request entry is logged before proceeding, so it appears even when the call later
        // fails.
        LogUtil.log(builder.type, builder.requestTag, requestLog.toString());

        // Timing covers only chain.proceed, meaning the rest of the chain and the network, not the
        // logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtil.log(builder.type, builder.responseTag, "<-- HTTP FAILED: " + e);
            // Rethrown unchanged so callers still see the failure.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        StringBuilder responseLog = new StringBuilder();
        responseLog.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            appendHeaders(responseLog, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (builder.level == Level.BODY && responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies at most MAX_BODY_LOG bytes (1,048,576) without consuming the body,
            // so the returned response can still be read in full.
            responseLog.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
        }
        responseLog.append("\n<-- END HTTP");
        LogUtil.log(builder.type, builder.responseTag, responseLog.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder log, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    /**
     * 只打印文字内容（json、文本、表单），不打印文件等二进制内容
     */
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        // A top-level type of text, or a subtype containing json, xml, form-urlencoded, plain or
        // html, counts as text. For example, application/json and text/csv are logged, while
        // image/png and multipart/form-data are not.
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html");
    }

    public static class Builder {

        private boolean isLoggable;
        /**
         * Defaults are level BASIC, priority 4 and the same tag for requests and responses.
         */
        private Level level = Level.BASIC;
        private int type = 4;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder() {
        }

        /**
         * 是否打印
         */
        public Builder loggable(boolean isLoggable) {
            this.isLoggable = isLoggable;
            return this;
        }

        /**
         * 打印级别
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * 日志等级（4为INFO）
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        /**
         * 请求日志的标签
         */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /**
         * 返回日志的标签
         */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
