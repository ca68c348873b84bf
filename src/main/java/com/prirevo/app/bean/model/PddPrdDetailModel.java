package com.prirevo.app.bean.model;

public class PddPrdDetailModel {

    private PddDdkGoodsDetailResponseBean pddDdkGoodsDetailResponse;
    private String shareMake;
    private String selfFees;

    public PddDdkGoodsDetailResponseBean getPddDdkGoodsDetailResponse() {
        return pddDdkGoodsDetailResponse;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getSelfFees() {
        return selfFees;
    }

    public static class PddDdkGoodsDetailResponseBean {

        private GoodsDetailResponseBean goodsDetailResponse;

        public GoodsDetailResponseBean getGoodsDetailResponse() {
            return goodsDetailResponse;
        }

        public static class GoodsDetailResponseBean extends JdPrdDetailModel.GoodsDetailResponseBean {
        }
    }
}
