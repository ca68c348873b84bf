/*
 * Serializable city choice holding cityId, cityName and cityPy strings.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class ChooseCityInfo implements Serializable {

    private String cityId;
    private String cityName;
    private String cityPy;

    public ChooseCityInfo() {
    }

    /**
     * The argument order is name, id, cityPy. For example, new ChooseCityInfo("A", "1", "a")
     * yields cityName "A" and cityId "1".
     */
    public ChooseCityInfo(String cityName, String cityId, String cityPy) {
        this.cityName = cityName;
        this.cityId = cityId;
        this.cityPy = cityPy;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPy() {
        return cityPy;
    }
}
