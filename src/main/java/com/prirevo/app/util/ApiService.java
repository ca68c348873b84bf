/*
 * Hands out API service instances through one lazily created shared ApiService, whose initService
 * picks the NetManager factory by the requested interface class. StringApiService and
 * ApiUploadFileService each get their own factory method, and every other class goes to
 * createObject.
 */
package com.prirevo.app.util;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.StringApiService;
import com.prirevo.app.util.net.NetManager;

public class ApiService {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when this nested class is
     * loaded, and the JVM's class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ApiService INSTANCE = new ApiService();
    }

    public static ApiService getInstance() {
        return ApiService.SingletonHolder.INSTANCE;
    }

    /**
     * The match is exact class equality, so a subinterface of StringApiService goes to
     * createObject.
     */
    public <S> S initService(Class<S> serviceClass) {
        if (serviceClass.equals(StringApiService.class)){
            return NetManager.getInstance().createString(serviceClass);
        }else if (serviceClass.equals(ApiUploadFileService.class)){
            return NetManager.getInstance().createUploadObject(serviceClass);
        }else{
            return NetManager.getInstance().createObject(serviceClass);
        }
    }
}
