/*
 * Read-only detail response made of a nested response chain plus two string fields, shareMake and
 * selfFees. The goods detail is reached as
 * getPddDdkGoodsDetailResponse().getGoodsDetailResponse(), and either level may be null because
 * nothing here assigns it. The innermost type adds no members of its own and only inherits them.
 */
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

        /**
         * The same goods detail response as JdPrdDetailModel's (goodsDetails and its GoodsDetailsBean),
         * which callers reach under this name too.
         */
        public static class GoodsDetailResponseBean extends JdPrdDetailModel.GoodsDetailResponseBean {
        }
    }
}
