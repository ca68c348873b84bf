/*
 * Holds one page of list results: a total count and a public list of GoodsListInfo entries that
 * callers read field by field. isGridTopItem is a client-side flag marking the header item of a
 * grid layout.
 */
package com.prirevo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 云购列表实体
 */
public class CloudsBuyData implements Serializable {

    /**
     * Gson fills this from either a "totalCount" or a "total" key. If both keys appear, the one
     * read last wins.
     */
    @SerializedName(value ="totalCount", alternate = "total")//支持多个名字兼容一个字段
    private String totalCount;

    public List<GoodsListInfo> goodsList;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public static class GoodsListInfo implements Serializable {

        /**
         * goodsName and goodsImageUrl start as "", so an object built through the no-arg
         * constructor shows empty text instead of null when those keys are missing. The price and
         * count fields start null.
         */
        public String goodsName = "";
        public String marketPrice;
        public String salePrice;
        public String selfFees;
        public String couponDiscount;
        public String volume;
        public String shareMake;
        public String goodsId;
        public String goodsImageUrl = "";

        /**
         * 是网格布局的头部的 item
         */
        public boolean isGridTopItem;

    }
}
