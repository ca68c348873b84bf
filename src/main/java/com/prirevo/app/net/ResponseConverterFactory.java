/*
 * Plugs Gson into Retrofit: the factory makes one converter for each response type it is asked
 * about, and that converter reads the body stream straight into that type. A single Gson instance
 * is shared by all converters.
 */
package com.prirevo.app.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用Gson把返回的json解析成接口声明的类型；状态码不在这里判断，交给RxSubscriber/RxManager处理。
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(new Gson());
    }

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for every type and annotation set, so this factory converts every response body
        // it is asked about.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final Type type;

        GsonResponseBodyConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Reads the character stream directly instead of a whole string; malformed JSON
                // surfaces here as a Gson exception.
                return gson.fromJson(value.charStream(), type);
            } finally {
                // Closing in finally releases the body even when parsing throws.
                value.close();
            }
        }
    }
}
