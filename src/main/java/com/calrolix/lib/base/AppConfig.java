/*
 * Holds process-wide app state in one singleton created when the class loads: the application
 * Context and cache helper set by initConfig, location fields, several web and QR path strings, a
 * storage-permission flag, and two thread pools built on demand. Callers reach everything through
 * getInstance(), and the plain fields are only held in memory, so values last only as long as the
 * process. Each pool is created by its getter on first use and torn down by closeExecutor, after
 * which the next getter call builds a fresh one. getContext returns null until initConfig has run.
 */
package com.calrolix.lib.base;

import android.app.Application;
import android.content.Context;

import com.calrolix.lib.base.util.DataCacheUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 描述：APP的相关配置信息
 */
public class AppConfig {

    /**
     * Created at class load, so getInstance never returns null and every caller shares this one
     * object.
     */
    private static final AppConfig ourInstance = new AppConfig();

    /**
     * Comes from getApplicationContext, so it is the Application context and never an Activity,
     * even though this object lives for the whole process.
     */
    private Context mContext;

    /**
     * Null until initConfig runs; getCacheUtils covers that window by calling DataCacheUtils.get()
     * instead of returning null.
     */
    private DataCacheUtils mCacheUtils;

    /**
     * Null until the first getFixedExecutorService call, and null again after closeExecutor.
     */
    private ExecutorService mFixedExecutorService = null;

    private ScheduledExecutorService mScheduledExecutorService = null;

    private boolean neverDeniedStoragePermission;

    // 定位获取数据
    private String mLocationCity;           //地址
    private String locationProvince;
    private String locationDistrict;        //区域
    /**
     * Longitude and latitude are kept as strings exactly as set; nothing in this class parses or
     * range-checks them.
     */
    private String longitude;
    private String latitude;
    private String locationTown;    //locationTown是街道地址，是精准的地址

    private String miniProgramQrUrl;//小程序的二维码路径
    private String webVBrowser;//web的路径
    private String browserH5;//h5的路径
    private boolean hasGetMiniProgramPath;//是否获取过小程序二维码

    private String originId;
    private String originPath;

    public String getBrowserH5() {
        return browserH5;
    }

    public void setBrowserH5(String browserH5) {
        this.browserH5 = browserH5;
    }

    public String getWebVBrowser() {
        return webVBrowser;
    }

    public void setWebVBrowser(String webVBrowser) {
        this.webVBrowser = webVBrowser;
    }

    public boolean hasGetMiniProgramPath() {
        return hasGetMiniProgramPath;
    }

    public void setHasGetMiniProgramPath(boolean hasGetMiniProgramPath) {
        this.hasGetMiniProgramPath = hasGetMiniProgramPath;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public static AppConfig getInstance() {
        return ourInstance;
    }

    /**
     * LibApplication calls this from a Handler post in onCreate, so right after onCreate returns
     * the context and cache helper may still be unset.
     */
    public void initConfig(Application app) {
        mContext = app.getApplicationContext();
        mCacheUtils = DataCacheUtils.get();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The fallback value is not stored, so every call made before initConfig calls
     * DataCacheUtils.get() again.
     */
    public DataCacheUtils getCacheUtils() {
        if (mCacheUtils == null) {
            return DataCacheUtils.get();
        }
        return mCacheUtils;
    }

    /**
     * Builds the pool only when the field is null, giving a fixed pool of 6 threads that every
     * later getter call reuses.
     */
    private void initFixedThreadPool() {
        if (mFixedExecutorService == null) {
            mFixedExecutorService = Executors.newFixedThreadPool(6);
        }
    }

    /**
     * Same on-demand pattern, with a core size of 6 threads for delayed and periodic tasks.
     */
    private void initScheduledThreadPool() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(6);
        }
    }

    private AppConfig() {
    }

    public boolean isNeverDeniedStoragePermission() {
        return neverDeniedStoragePermission;
    }

    public void setNeverDeniedStoragePermission(boolean neverDeniedStoragePermission) {
        this.neverDeniedStoragePermission = neverDeniedStoragePermission;
    }

    public String getLocationCity() {
        return mLocationCity;
    }

    public void setLocationCity(String locationCity) {
        mLocationCity = locationCity;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public String getLocationDistrict() {
        return locationDistrict;
    }

    public void setLocationDistrict(String locationDistrict) {
        this.locationDistrict = locationDistrict;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationTown() {
        return locationTown;
    }

    public void setLocationTown(String locationTown) {
        this.locationTown = locationTown;
    }

    public String getMiniProgramQrUrl() {
        return miniProgramQrUrl;
    }

    public void setMiniProgramQrUrl(String miniProgramQrUrl) {
        this.miniProgramQrUrl = miniProgramQrUrl;
    }

    public ExecutorService getFixedExecutorService() {
        initFixedThreadPool();
        return mFixedExecutorService;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        initScheduledThreadPool();
        return mScheduledExecutorService;
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. Setting each field to null lets
     * the getters build new pools if work is submitted later, and a second call finds both fields
     * null and does nothing.
     */
    public void closeExecutor() {
        if (mFixedExecutorService != null) {
            mFixedExecutorService.shutdownNow();
            mFixedExecutorService = null;
        }

        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

}
