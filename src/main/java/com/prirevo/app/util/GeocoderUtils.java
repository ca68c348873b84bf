/*
 * Wraps the platform Geocoder for forward lookup (address text to Address) and reverse lookup
 * (coordinates to Address), and stores a resolved Address in AppConfig. Each lookup runs on
 * AppConfig's fixed executor, off the calling thread, and then posts the outcome to the UI thread,
 * so callbacks always run there. Only the first result is used. A null or empty result list, or
 * any exception, ends in the error callback. setAppLocation maps Address fields to province, city,
 * district and town.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class GeocoderUtils {
    /**
     * 根据详细地址字符串查询经纬度
     *
     * @param mContext
     * @param strName
     * @param mOnGeocodeCallback
     */
    public static void getAddressName(final Context mContext, final String strName, final OnGeocodeCallback mOnGeocodeCallback) {
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // A one-element array holds the result list; only list[0] is ever used.
                final List<Address> list[] = new List[]{null};
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                Address addressFinal = null;
                try {
                    // maxResults is 1, so at most one Address comes back.
                    list[0] = geocoder.getFromLocationName(strName, 1);
                    if (ListUtil.isNotEmpty(list[0])) {
                        addressFinal = list[0].get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("LocationApi", "Exception===== " + e.getMessage());
                }
                // The value is copied into a final local so the UI-thread Runnable can capture it,
                // since addressFinal is reassigned above.
                final Address addressFinalL = addressFinal;
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the lookup still runs, but its result is
                        // dropped.
                        if (mOnGeocodeCallback != null) {
                            if (addressFinalL != null) {
                                mOnGeocodeCallback.onGeocodeSuccessResult(addressFinalL);
                            } else {
                                mOnGeocodeCallback.onGeocodeError();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 根据经纬度查询地址
     *
     * @param mContext
     * @param latitude
     * @param longitude
     * @param callback
     */
    public static void getAddressLocation(final Context mContext, final double latitude, final double longitude, final OnGeocodeLocationCallback callback) {
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final List<Address> list[] = new List[]{null};
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                Address addressFinal = null;
                try {
                    // Exceptions here are only printed, not logged through LogUtils, and they lead
                    // to onGeocodeLocationError.
                    list[0] = geocoder.getFromLocation(latitude, longitude, 1);
                    if (ListUtil.isNotEmpty(list[0])) {
                        addressFinal = list[0].get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Address addressFinalL = addressFinal;
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (addressFinalL != null) {
                                // The requested coordinates are passed back together with the
                                // Address.
                                callback.onGeocodeLocationResult(addressFinalL, latitude, longitude);
                            } else {
                                callback.onGeocodeLocationError();
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 保存当前位置信息
     *
     * @param address
     * @param latitude
     * @param longitude
     */
    public static void setAppLocation(Address address, double latitude, double longitude) {
        // address must not be null, because its getters are called directly.
        String adminArea = address.getAdminArea();
        String subAdminArea = address.getSubAdminArea();
        String mLocality = address.getLocality();
        String mSubLocality = address.getSubLocality();
        String featureName = address.getFeatureName();
        String city = "";
        String district = "";
        String town = "";
        // There are two mappings. With a sub-locality, city is the locality, district is the
        // sub-locality and town is the sub-admin area. Without one, city is the sub-admin area,
        // district is the locality and town stays empty.
        if (!TextUtils.isEmpty(mSubLocality)) {//市的下级名称(区/县)存在 重新进行规则划分
            city = mLocality;
            district = mSubLocality;
            town = subAdminArea;
        } else {
            city = subAdminArea;
            // If the sub-admin area and the locality are equal, district becomes empty instead of
            // repeating the city. For example, if both are "A", city is "A" and district is "".
            district = StringUtil.equals(subAdminArea, mLocality) ? "" : mLocality;
        }
        AppConfig.getInstance().setLocationProvince(adminArea);
        AppConfig.getInstance().setLocationCity(city);
        AppConfig.getInstance().setLocationDistrict(district);
        AppConfig.getInstance().setLocationTown(town);

        // Coordinates are stored as strings through concatenation, so 31.2 becomes "31.2".
        AppConfig.getInstance().setLatitude(latitude + "");
        AppConfig.getInstance().setLongitude(longitude + "");
        LogUtils.d("定位成功", "定位成功.... " + latitude + " , " + longitude
                + " , adminArea:" + adminArea + " , subAdminArea:" + subAdminArea + " , mLocality:" + mLocality + " , mSubLocality:" + mSubLocality + " , featureName:" + featureName + " , town:" + town
        );
        LogUtils.e("定位成功", address.toString());
    }

    /**
     * For each lookup exactly one of these two methods is called, on the UI thread, when a
     * callback is given.
     */
    public interface OnGeocodeCallback {
        void onGeocodeSuccessResult(Address address);

        void onGeocodeError();
    }

    public interface OnGeocodeLocationCallback {
        void onGeocodeLocationResult(Address address, double latitude, double longitude);

        /**
         * The default is a no-op, so implementers may ignore reverse-lookup failures.
         */
        default void onGeocodeLocationError() {

        }
    }
}
