/*
 * Reads one store's profile from data: name, two level names, address, phone, opening time, image,
 * label and two flags. There is no code field, so a response status cannot be read through this
 * type.
 */
package com.prirevo.app.mine.bean;

public class StoreCompanyBean {

    private DataBean data;

    /**
     * Null when the response has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String storeName;
        private String newBagStoreRulesLevelName;
        private String newBagRulesLevelName;
        private String detailedAddress;
        private String storePhone;
        private String openShopTime;
        private String storeImage;
        private String label;
        /**
         * isFirstShop and isSetUpShop are strings, not booleans, so callers compare their text
         * rather than test them.
         */
        private String isFirstShop;
        private String isSetUpShop;

        public String getStoreName() {
            return storeName;
        }

        public String getNewBagStoreRulesLevelName() {
            return newBagStoreRulesLevelName;
        }

        public String getNewBagRulesLevelName() {
            return newBagRulesLevelName;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public String getOpenShopTime() {
            return openShopTime;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public String getLabel() {
            return label;
        }

        public String getIsFirstShop() {
            return isFirstShop;
        }

        public String getIsSetUpShop() {
            return isSetUpShop;
        }
    }
}
