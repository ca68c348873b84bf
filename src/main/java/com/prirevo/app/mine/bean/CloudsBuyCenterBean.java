/*
 * Response envelope with an int code and a data object. The data holds an account and a phone, Yjg
 * labels and star counts, a Yjg portion string, and three small wallet objects, each just an
 * amount string. All types are plain mutable holders with getters and setters and no checks.
 */
package com.prirevo.app.mine.bean;

/**
 * code defaults to 0 when absent, and data stays null, so callers must check data before reading
 * nested values.
 */
public class CloudsBuyCenterBean {

    private int code;
    private CloudsBuyCenterInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CloudsBuyCenterInfo getData() {
        return data;
    }

    public void setData(CloudsBuyCenterInfo data) {
        this.data = data;
    }

    public static class CloudsBuyCenterInfo {

        /**
         * The three wallet fields use three distinct nested types, each holding only an amount
         * string. Any of them may be null, and then its amount cannot be read.
         */
        private YjgConsumptionPointsWalletsBean yjgConsumptionPointsWallets;
        /**
         * yjgLevelRulesLabel has no paired count, unlike the two star labels below.
         */
        private String yjgLevelRulesLabel;
        private String yjgPresidentStarLabel;
        /**
         * Each star count is an int paired with a separate label string; the two are set
         * independently and nothing keeps them consistent.
         */
        private int yjgPresidentStar;
        private String yjgManagementStarLabel;
        private int yjgManagementStar;
        /**
         * userAccount and phone are separate strings; neither is checked or formatted here.
         */
        private String userAccount;
        private String phone;
        /**
         * yjgPortion is kept as a string, not a number, so it holds exactly the text received.
         */
        private String yjgPortion;
        private YjgExchangeCertificateWalletsBean yjgExchangeCertificateWallets;
        private YjgConsumptionCouponWalletsBean yjgConsumptionCouponWallets;

        public YjgConsumptionPointsWalletsBean getYjgConsumptionPointsWallets() {
            return yjgConsumptionPointsWallets;
        }

        public void setYjgConsumptionPointsWallets(YjgConsumptionPointsWalletsBean yjgConsumptionPointsWallets) {
            this.yjgConsumptionPointsWallets = yjgConsumptionPointsWallets;
        }

        public String getYjgLevelRulesLabel() {
            return yjgLevelRulesLabel;
        }

        public void setYjgLevelRulesLabel(String yjgLevelRulesLabel) {
            this.yjgLevelRulesLabel = yjgLevelRulesLabel;
        }

        public String getYjgPresidentStarLabel() {
            return yjgPresidentStarLabel;
        }

        public void setYjgPresidentStarLabel(String yjgPresidentStarLabel) {
            this.yjgPresidentStarLabel = yjgPresidentStarLabel;
        }

        public int getYjgPresidentStar() {
            return yjgPresidentStar;
        }

        public void setYjgPresidentStar(int yjgPresidentStar) {
            this.yjgPresidentStar = yjgPresidentStar;
        }

        public String getYjgManagementStarLabel() {
            return yjgManagementStarLabel;
        }

        public void setYjgManagementStarLabel(String yjgManagementStarLabel) {
            this.yjgManagementStarLabel = yjgManagementStarLabel;
        }

        public int getYjgManagementStar() {
            return yjgManagementStar;
        }

        public void setYjgManagementStar(int yjgManagementStar) {
            this.yjgManagementStar = yjgManagementStar;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getYjgPortion() {
            return yjgPortion;
        }

        public void setYjgPortion(String yjgPortion) {
            this.yjgPortion = yjgPortion;
        }

        public YjgExchangeCertificateWalletsBean getYjgExchangeCertificateWallets() {
            return yjgExchangeCertificateWallets;
        }

        public void setYjgExchangeCertificateWallets(YjgExchangeCertificateWalletsBean yjgExchangeCertificateWallets) {
            this.yjgExchangeCertificateWallets = yjgExchangeCertificateWallets;
        }

        public YjgConsumptionCouponWalletsBean getYjgConsumptionCouponWallets() {
            return yjgConsumptionCouponWallets;
        }

        public void setYjgConsumptionCouponWallets(YjgConsumptionCouponWalletsBean yjgConsumptionCouponWallets) {
            this.yjgConsumptionCouponWallets = yjgConsumptionCouponWallets;
        }

        /**
         * The amount is a string, so it keeps the exact text received, and any arithmetic needs
         * the caller to parse it first.
         */
        public static class YjgConsumptionPointsWalletsBean {

            private String amount;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        /**
         * Same shape as the points wallet: one amount string with a plain getter and setter.
         */
        public static class YjgExchangeCertificateWalletsBean {

            private String amount;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        /**
         * Third wallet type with the same single amount string, which stays null until set.
         */
        public static class YjgConsumptionCouponWalletsBean {

            private String amount;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
