/*
 * Wraps a ChooseCityInfo reference, stored as passed with no null check and replaceable through
 * the setter.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.ChooseCityInfo;

public class ChooseCityEvent {
    private ChooseCityInfo cityInfo;

    public ChooseCityEvent(ChooseCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public ChooseCityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(ChooseCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
