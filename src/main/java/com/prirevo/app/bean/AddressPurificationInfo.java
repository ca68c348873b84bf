/*
 * Holds one address split into parts under a single express_extract field: province, city,
 * district, town, house number, point address, detail address, name and phone. The field and
 * accessor names keep their snake-case spelling, so a name-based JSON mapper matches keys of
 * exactly that form. The getters for town, city, district, tel, addr_info, per and prov turn null
 * into "", so those parts can be joined or shown without null checks. The house_info and poi_info
 * getters have no such guard and can return null.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class AddressPurificationInfo implements Serializable {

    /**
     * Null until set, and getExpress_extract returns it unchanged, so callers must check it before
     * reading any part.
     */
    private ExpressExtractBean express_extract;

    public ExpressExtractBean getExpress_extract() {
        return express_extract;
    }

    public void setExpress_extract(ExpressExtractBean express_extract) {
        this.express_extract = express_extract;
    }

    public static class ExpressExtractBean implements Serializable {

        private String house_info;//门牌号
        private String poi_info;//门牌地址
        private String town;//街道
        private String city;//城市
        private String district;//区
        private String tel;//电话
        private String addr_info;//详细地址
        private String per;//姓名
        private String prov;//省

        public String getHouse_info() {
            return house_info;
        }

        public void setHouse_info(String house_info) {
            this.house_info = house_info;
        }

        public String getPoi_info() {
            return poi_info;
        }

        public void setPoi_info(String poi_info) {
            this.poi_info = poi_info;
        }

        /**
         * Example: with prov "A", city "B" and town never set, prov + city + getTown() gives "AB"
         * rather than "ABnull".
         */
        public String getTown() {
            return town == null ? "" : town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getCity() {

            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {

            return district == null ? "" : district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getTel() {

            return tel == null ? "" : tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddr_info() {

            return addr_info == null ? "" : addr_info;
        }

        public void setAddr_info(String addr_info) {
            this.addr_info = addr_info;
        }

        public String getPer() {

            return per == null ? "" : per;
        }

        public void setPer(String per) {
            this.per = per;
        }

        public String getProv() {

            return prov == null ? "" : prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }
    }
}
