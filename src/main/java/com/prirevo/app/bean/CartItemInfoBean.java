/*
 * Models the two row kinds of a cart list through the ICartItem interface: an outer item keyed by
 * providerId that owns a list of CartGoodsBean lines, and the lines themselves. Each level keeps
 * its own itemType and boolean checked flag, which a list can set and read through ICartItem.
 * Nothing here carries a check from a group down to its lines or back up, so callers must keep the
 * two levels consistent.
 */
package com.prirevo.app.bean;

import com.ocnyang.cartlayout.bean.ICartItem;
import java.util.List;

public class CartItemInfoBean implements ICartItem {

    private String providerId;
    private int itemType;
    /**
     * This list has no setter, so it is only read through getOrderGoodsDTOS. The getter returns
     * the stored list itself.
     */
    private List<CartGoodsBean> orderGoodsDTOS;
    private boolean isChecked;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<CartGoodsBean> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static class CartGoodsBean implements ICartItem {

        /**
         * This field is public and never touched inside the class. It stays 0 until outside code
         * writes it.
         */
        public int clickBtnType;
        private String id;
        private String number;
        private String price;
        private String providerId;
        private String productId;
        private String skuId;
        private int itemType;
        private String num4Error;
        private String buyLimited;
        private String productName;
        private String skuName;
        private String productImg;
        /**
         * checked is a String kept apart from the boolean isChecked. setChecked and isChecked
         * never read or write it.
         */
        private String checked;
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        /**
         * number and num4Error are the only line fields with setters. Quantity edits go through
         * them, while price and ids stay as received.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getProductId() {
            return productId;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getNum4Error() {
            return num4Error;
        }

        public void setNum4Error(String num4Error) {
            this.num4Error = num4Error;
        }

        public String getBuyLimited() {
            return buyLimited;
        }

        public String getProductName() {
            return productName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getChecked() {
            return checked;
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
