/*
 * Wraps a list of CityListBean entries, each holding a cityId, name and cityPy.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CityInfo {

    private List<CityListBean> list;

    public List<CityListBean> getList() {
        return list;
    }

    public static class CityListBean {

        private String cityPy;
        private String cityId;
        private String name;

        /**
         * Here the order is id, name, cityPy, unlike ChooseCityInfo. For example, new
         * CityListBean("1", "A", "a") gives cityId "1" and name "A".
         */
        public CityListBean(String cityId, String name, String cityPy) {
            this.cityId = cityId;
            this.name = name;
            this.cityPy = cityPy;
        }

        public String getCityPy() {
            return cityPy;
        }

        public String getCityId() {
            return cityId;
        }

        public String getName() {
            return name;
        }
    }
}
