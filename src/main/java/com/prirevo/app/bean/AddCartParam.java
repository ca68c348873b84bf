/*
 * Holds a quantity, goods id and SKU id as Strings. They are set once by the constructor and have
 * no getters.
 */
package com.prirevo.app.bean;

public class AddCartParam {

    private String num;
    private String goodsId;
    private String skuId;

    public AddCartParam(String num, String goodsId, String skuId) {
        this.num = num;
        this.goodsId = goodsId;
        this.skuId = skuId;
    }
}
