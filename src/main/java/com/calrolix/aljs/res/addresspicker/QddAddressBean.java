/*
 * Plain holder for the three-level region tree, with each level nested inside its parent's class.
 * Every list and name is stored and returned exactly as set, and null is allowed. The picker code
 * checks for null lists at each level before it reads them.
 */
package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * 服务器下发的三级地区：省 → 市（CityListBean）→ 区（AreaListBean，带上级路径 parentPath）
 */
public class QddAddressBean {
    private String name;
    /**
     * May be null; namesAt and onPicked then treat the province as having no cities.
     */
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {
        private String name;
        /**
         * May be null; the picker then shows no districts for this city.
         */
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public static class AreaListBean {
            private String name;
            /**
             * Only stored and returned here; the picker never reads it.
             */
            private String parentPath;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentPath() {
                return parentPath;
            }

            public void setParentPath(String parentPath) {
                this.parentPath = parentPath;
            }
        }
    }
}
