/*
 * Read-only SKU fields: groupPrice, price, marketPrice, name, id, image and stock, all as strings.
 * With no setters or constructor, values can only come from reflection.
 */
package com.prirevo.app.sku.bean;

public class SkuBean {

    private String groupPrice;
    private String price;
    private String name;
    private String id;
    private String marketPrice;
    private String image;
    /**
     * stock is text, so it must be parsed before it is compared with a quantity.
     */
    private String stock;

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getImage() {
        return image;
    }

    public String getStock() {
        return stock;
    }
}
