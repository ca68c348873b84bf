/*
 * Builds Retrofit services with RxJava2 call adapters, each on a fresh OkHttpClient. createObject
 * and createUploadObject differ only in timeouts and log tags. createString uses the scalars
 * converter instead of ResponseConverterFactory. The base URL comes from the interface's BASE_URL,
 * which the api.host system property can redirect.
 */
package com.prirevo.app.util.net;

import com.prirevo.app.net.ResponseConverterFactory;
import com.prirevo.app.util.ApiHeaderInterceptor;
import com.prirevo.app.util.net.logging.Level;
import com.prirevo.app.util.net.logging.LoggingInterceptor;
import com.calrolix.lib.base.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetManager {

    /**
     * Seconds for connect, read and write on the normal client.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * Seconds, eight times DEFAULT_TIMEOUT, for each of the three timeouts on the upload client.
     */
    private static final int UPLOAD_TIMEOUT = 120;

    private static class SingletonHolder {
        private static final NetManager INSTANCE = new NetManager();
    }

    public static NetManager getInstance(){
        return NetManager.SingletonHolder.INSTANCE;
    }

    private NetManager() {

    }

    /**
     * A new Retrofit and OkHttpClient are built on every call, so callers that keep the returned
     * service reuse one client.
     */
    public <S> S createObject(Class<S> cls){
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl(cls))
                .build();

        S service = retrofit.create(cls);

        return service;
    }

    public <S> S createUploadObject(Class<S> cls){
        Retrofit retrofit = new Retrofit.Builder()
                .client(getUploadOkHttpClient())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl(cls))
                .build();

        S service = retrofit.create(cls);

        return service;
    }

    /**
     * Same client as createObject, but ScalarsConverterFactory hands bodies over as String or
     * primitives.
     */
    public <S> S createString(Class<S> cls){
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl(cls))
                .build();

        S service = retrofit.create(cls);

        return service;
    }


    /**
     * Reads the interface's public static BASE_URL by reflection: getField finds only public
     * fields, and for a static field the argument to get is ignored. A missing or non-String field
     * only prints a stack trace.
     */
    private <S> String getBaseUrl(Class<S> cls) {

        String apiUrl = "";

        try {
            Field field = cls.getField("BASE_URL");
            Object obj = field.get(cls);
            if (obj instanceof String) {
                apiUrl = (String) obj;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        String apiHost = System.getProperty("api.host");
        return apiHost == null ? apiUrl : apiUrl.replaceFirst("^https?://[^/]+", apiHost);
    }

    /**
     * 获取OkHttpClient
     */
    private OkHttpClient getOkHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Returning NO_PROXY for every URI makes the client connect directly even when the device
        // has a proxy configured.
        builder.proxySelector(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // 设置超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //网络拦截器

        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(LogUtils.IS_OPEN_LOG == 1) //设置是否开启打印
                .setLevel(LogUtils.IS_OPEN_LOG == 1 ? Level.BODY : Level.BASIC)
                .log(Platform.INFO)  //打印等级
                .request("AppRequest") // 打印请求接口标识
                .response("AppResponse")// 打印响应接口标识
                .build());
        // The logging interceptor above prints full bodies only when IS_OPEN_LOG is 1 and is
        // otherwise off at BASIC. This one is a network interceptor, so it runs per network
        // request, redirects included, after logging.
        builder.addNetworkInterceptor(new ApiHeaderInterceptor());

        return builder.build();
    }

    /**
     * 获取上传用的OkHttpClient
     */
    private OkHttpClient getUploadOkHttpClient(){
        // Mirrors getOkHttpClient except for the UPLOAD_TIMEOUT values and the Upload log tags.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.proxySelector(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // 设置超时时间
        builder.connectTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS);
        //网络拦截器

        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(LogUtils.IS_OPEN_LOG == 1) //设置是否开启打印
                .setLevel(LogUtils.IS_OPEN_LOG == 1 ? Level.BODY : Level.BASIC)
                .log(Platform.INFO)  //打印等级
                .request("UploadRequest") // 打印请求接口标识
                .response("UploadResponse")// 打印响应接口标识
                .build());
        builder.addNetworkInterceptor(new ApiHeaderInterceptor());

        return builder.build();
    }

}
