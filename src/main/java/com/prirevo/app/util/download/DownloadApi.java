/*
 * Retrofit interface for a single streaming GET, where @Url makes the passed full URL override
 * BASE_URL.
 */
package com.prirevo.app.util.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    String BASE_URL = "http://api.video-app.example";

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

}
