/*
 * Gets one device location fix and reverse-geocodes it into an address for a callback.
 * startLocation checks the GPS switch and location permission, then picks the GPS provider before
 * the network one. It uses a cached last-known fix at once, or else registers a listener for
 * updates. showLocation turns the first fix into a geocode request and stops updates through
 * cancelLocation. The listener, the manager, the success flag and the update count are instance
 * state that startLocation resets, so one instance can be started again after it stops.
 */
package com.prirevo.app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.calrolix.lib.base.util.LogUtils;

import java.util.List;

public class LocationUtils {
    private Context mContext;
    private Location location;
    private LocationManager locationManager;
    private AddressCallback addressCallback;
    private LocationListener locationListener;
    /**
     * Set by showLocation once a non-null fix is geocoded. The listener ignores later updates once
     * it is true.
     */
    private boolean isLocationSuccess;//是否定位成功了
    /**
     * Number of listener updates since the last start. Reset to 0 by startLocation and when the
     * listener gives up.
     */
    private int locationCount;
    /**
     * Passed back unchanged to onGetLocation so the caller knows which kind of request produced
     * the address.
     */
    private boolean checkUserAddress;//判断用户是否设置地址

    public LocationUtils(Context mContext, AddressCallback addressCallback) {
        this.mContext = mContext;
        this.addressCallback = addressCallback;
    }

    /**
     * Unregisters only when both manager and listener exist. Nulling the listener makes the next
     * start build a new one.
     */
    public void cancelLocation() {//停止定位
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
        LogUtils.e("LocationApi", "关闭了定位.... " + locationCount);
    }

    private void initLocationListener() {
        // Built once per start cycle and reused until cancelLocation clears it.
        if (locationListener == null) {
            locationListener = new LocationListener() {
                @Override
                public void onProviderEnabled(String s) {
                    LogUtils.e("LocationApi", "onProviderEnabled  " + s);
                }

                @Override
                public void onProviderDisabled(String s) {
                    LogUtils.e("LocationApi", "onProviderDisabled  " + s);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                //位置变化
                @Override
                public void onLocationChanged(Location location) {
                    locationCount++;
                    LogUtils.d("LocationApi", "定位成功? " + isLocationSuccess + " locationCount  " + locationCount);
                    // Only the first four updates can produce a result, and only before a success.
                    // Example: a first update with a fix sets count to 1 and calls showLocation,
                    // which marks success and cancels. A queued second update then sees success
                    // and cancels again.
                    if (locationCount < 5 && !isLocationSuccess) {
                        LocationUtils.this.location = location;
                        showLocation();
                    } else {
                        LogUtils.e("LocationApi", "定位成功? " + isLocationSuccess
                                + " 取消定位 locationCount  " + locationCount);
                        locationCount = 0;
                        cancelLocation();
                    }
                }
            };
        }
    }

    public void startLocation() {
        startLocation(false);
    }

    /**
     * checkUserAddress  判断用户是否设置地址
     */
    public void startLocation(boolean checkUserAddress) {
        this.checkUserAddress = checkUserAddress;
        // With the GPS switch off, this returns without calling onLocationError.
        if (!AppUtil.isOpenGps()) {
            return;
        }
        initLocationListener();
        this.isLocationSuccess = false;
        this.locationCount = 0;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission is enough. The error callback fires only when both are
        // missing.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            if (addressCallback != null) {
                addressCallback.onLocationError();
            }
            return;
        }

        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // GPS wins when both providers are enabled. When neither is, the callback gets an error.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            LogUtils.i("LocationApi", "=====NO_PROVIDER=====");
            if (addressCallback != null) {
                addressCallback.onLocationError();
            }
            return;
        }
        LogUtils.i("LocationApi", "定位模式 " + locationProvider);
        //获取地理位置信息
        location = locationManager.getLastKnownLocation(locationProvider);
        // A cached fix is used at once; live updates are requested only when there is none, from
        // the network provider when it is enabled, else from GPS.
        if (location != null) {
            showLocation();
        } else {
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //网络定位
                getLngAndLatWithNetwork();
            } else {
                // Reached only when the network provider is off, so the chosen provider here is
                // GPS: updates every 3000 ms or 10 m.
                locationManager.requestLocationUpdates(locationProvider, 3000, 10, locationListener);
            }
        }
    }

    private void showLocation() {

        if (location != null) {
            final double latitude = location.getLatitude();//获取纬度
            final double longitude = location.getLongitude();//获取经度
            // Marked before geocoding finishes, so a geocode failure still counts as a located fix
            // for the listener.
            isLocationSuccess = true;
            LogUtils.d("LocationApi", "定位获取经纬度成功.... " + latitude + " , " + longitude);
            // Geocoding answers through a callback. On success the address is stored app-wide
            // through setAppLocation before the caller is told.
            GeocoderUtils.getAddressLocation(mContext, latitude, longitude, new GeocoderUtils.OnGeocodeLocationCallback() {
                @Override
                public void onGeocodeLocationResult(Address address, double latitude, double longitude) {
                    GeocoderUtils.setAppLocation(address, latitude, longitude);
                    if (addressCallback != null) {
                        addressCallback.onGetLocation(address, latitude, longitude, checkUserAddress);
                    }
                }

                @Override
                public void onGeocodeLocationError() {
                    if (addressCallback != null) {
                        addressCallback.onLocationError();
                        LogUtils.e("LocationApi", "定位成功，但是经纬度反查地址失败.... ");
                    }
                }
            });
            // Updates stop as soon as a fix is handed to geocoding. The geocode callbacks still
            // reach addressCallback afterwards.
            cancelLocation();//停止定位
        } else {
            // A null fix only logs. Any registered listener stays active and may supply a fix
            // later.
            LogUtils.e("LocationApi", "定位失败.... ");
        }
    }

    @SuppressLint("MissingPermission")
    private void getLngAndLatWithNetwork() {
        // Unlike startLocation, missing permission here returns without an error callback.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }

        //注意这里使用网络定位
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //监听位置变化，三秒一次，距离10米以上
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 10, locationListener);
        // Registers for network updates first, then tries the cached network fix at once. If that
        // is null, showLocation only logs and the result comes from the listener.
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);    //getLastKnownLocation 为最后一次刷新的位置
        showLocation();

    }


    /**
     * Result callback for one location request. onLocationError has an empty default, so
     * implementers may handle only the success case.
     */
    public interface AddressCallback {//定位的地址回调
        void onGetLocation(Address address, double latitude, double longitude, boolean checkUserAddress);

        default void onLocationError() {
        }
    }
}
