package com.prirevo.app.mine.bean;

public class CloudsBuyCenterBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public static class CloudsBuyCenterInfo {

        private YjgConsumptionPointsWalletsBean yjgConsumptionPointsWallets;
        private String yjgLevelRulesLabel;
        private String yjgPresidentStarLabel;
        private int yjgPresidentStar;
        private String yjgManagementStarLabel;
        private int yjgManagementStar;
        private String userAccount;
        private String phone;
        private String yjgPortion;
        private YjgExchangeCertificateWalletsBean yjgExchangeCertificateWallets;
        private YjgConsumptionCouponWalletsBean yjgConsumptionCouponWallets;

        public YjgConsumptionPointsWalletsBean getYjgConsumptionPointsWallets() {
            return yjgConsumptionPointsWallets;
        }

        public String getYjgLevelRulesLabel() {
            return yjgLevelRulesLabel;
        }

        public String getYjgPresidentStarLabel() {
            return yjgPresidentStarLabel;
        }

        public int getYjgPresidentStar() {
            return yjgPresidentStar;
        }

        public String getYjgManagementStarLabel() {
            return yjgManagementStarLabel;
        }

        public int getYjgManagementStar() {
            return yjgManagementStar;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getPhone() {
            return phone;
        }

        public String getYjgPortion() {
            return yjgPortion;
        }

        public YjgExchangeCertificateWalletsBean getYjgExchangeCertificateWallets() {
            return yjgExchangeCertificateWallets;
        }

        public YjgConsumptionCouponWalletsBean getYjgConsumptionCouponWallets() {
            return yjgConsumptionCouponWallets;
        }

        public static class YjgConsumptionPointsWalletsBean {

            private String amount;

            public String getAmount() {
                return amount;
            }
        }

        public static class YjgExchangeCertificateWalletsBean {

            private String amount;

            public String getAmount() {
                return amount;
            }
        }

        public static class YjgConsumptionCouponWalletsBean {

            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
