/*
 * Serializable container for two lists of goods groups. Each group carries its own items and span
 * count.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;
import java.util.List;

/*******************************************
 *
 *                说明：首页商品区域
 ******************************************/
public class HomeGoodsBean   implements Serializable {

    public List<HomeGoods> home_goods;
    public List<HomeGoods> hot_goods;


}
