/*
 * Serializable group of goods items with a span count defaulting to 4.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGoods implements Serializable {

    public int spanCount = 4;

    public List<HomeGoodsItem> goodsItems;

}
