/*
 * Holds one paged product-list response: a message, an error value, a total count kept as text,
 * and a list of GoodPrdInfo entries that each describe a single product. GoodPrdInfo is a
 * non-static inner class, so every entry is tied to the GoodPrdBean instance it was created from.
 * All data moves through plain getters and setters, and only getSaleCount alters a value on the
 * way out. Every product attribute, including prices, rates, counts and dates, is stored as a
 * String, so any arithmetic or comparison needs parsing by the caller.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class GoodPrdBean implements Serializable {

    private String msg;
    /**
     * Stays null until setData is called; getData returns this same list reference, so changes a
     * caller makes to the returned list are visible to every other holder of this bean.
     */
    private List<GoodPrdInfo> data;
    /**
     * Kept as text rather than a number, so a count such as "25" must be parsed (for example with
     * Integer.parseInt) before it is used in paging arithmetic, and a null or non-numeric value
     * fails there.
     */
    private String total_num;
    private String error;
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GoodPrdInfo> getData() {
        return data;
    }

    public void setData(List<GoodPrdInfo> data) {
        this.data = data;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Because this class is not static, each instance keeps a hidden reference to an enclosing
     * GoodPrdBean: code outside the outer class must create one as outerBean.new GoodPrdInfo(),
     * and Java serialization of an entry also writes that enclosing bean.
     */
    public class GoodPrdInfo implements Serializable {
        /**
         * Field names start with capitals, and every accessor is named get or set followed by the
         * field name exactly as spelled, so a field such as TKMoneyRate pairs with getTKMoneyRate.
         */
        private String ShopName;
        private String cid;
        private String RealImg;
        private String GoodsPrice;
        private String SaleCount;
        private String CreateDateTime;
        private String ImgUrl;
        private String TjRemark;
        private String TKMoneyRate;
        private String ID;
        private String GoodsClass;
        private String GoodsLink;
        private String CopyRemark;
        private String RealImg5;
        private String RealImg6;
        private String AllDayCount;
        private String GoodsVideo;
        private String ActLink;
        private String PyqRemark;
        private String LastPrice;
        private String EndDate;
        private String GoodsName;
        private String BeginDate;
        private String TowHourCount;
        private String ActMoney;
        /**
         * Public, unlike the other fields, so it can be read or written directly as well as
         * through getShareEndUrl and setShareEndUrl; both paths reach the same field.
         */
        public String shareEndUrl;

        public String getShareEndUrl() {
            return shareEndUrl;
        }

        public void setShareEndUrl(String shareEndUrl) {
            this.shareEndUrl = shareEndUrl;
        }

        public String getShopName() {
            return ShopName;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * plain assignment targets the field without needing this.
         */
        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getRealImg() {
            return RealImg;
        }

        public void setRealImg(String RealImg) {
            this.RealImg = RealImg;
        }

        public String getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(String GoodsPrice) {
            this.GoodsPrice = GoodsPrice;
        }

        /**
         * Substitutes "0" only when the stored value is null, so this getter never returns null;
         * an unset field gives "0", while an empty string or any other text, such as "", is
         * returned unchanged.
         */
        public String getSaleCount() {
            String number = SaleCount;
            if (number == null) {
                number = "0";
            }
            return number;
        }

        public void setSaleCount(String SaleCount) {
            this.SaleCount = SaleCount;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getTjRemark() {
            return TjRemark;
        }

        public void setTjRemark(String TjRemark) {
            this.TjRemark = TjRemark;
        }

        public String getTKMoneyRate() {
            return TKMoneyRate;
        }

        public void setTKMoneyRate(String TKMoneyRate) {
            this.TKMoneyRate = TKMoneyRate;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getGoodsClass() {
            return GoodsClass;
        }

        public void setGoodsClass(String GoodsClass) {
            this.GoodsClass = GoodsClass;
        }

        public String getGoodsLink() {
            return GoodsLink;
        }

        public void setGoodsLink(String GoodsLink) {
            this.GoodsLink = GoodsLink;
        }

        public String getCopyRemark() {
            return CopyRemark;
        }

        public void setCopyRemark(String CopyRemark) {
            this.CopyRemark = CopyRemark;
        }

        public String getRealImg5() {
            return RealImg5;
        }

        public void setRealImg5(String RealImg5) {
            this.RealImg5 = RealImg5;
        }

        public String getRealImg6() {
            return RealImg6;
        }

        public void setRealImg6(String RealImg6) {
            this.RealImg6 = RealImg6;
        }

        public String getAllDayCount() {
            return AllDayCount;
        }

        public void setAllDayCount(String AllDayCount) {
            this.AllDayCount = AllDayCount;
        }

        public String getGoodsVideo() {
            return GoodsVideo;
        }

        public void setGoodsVideo(String GoodsVideo) {
            this.GoodsVideo = GoodsVideo;
        }

        public String getActLink() {
            return ActLink;
        }

        public void setActLink(String ActLink) {
            this.ActLink = ActLink;
        }

        public String getPyqRemark() {
            return PyqRemark;
        }

        public void setPyqRemark(String PyqRemark) {
            this.PyqRemark = PyqRemark;
        }

        public String getLastPrice() {
            return LastPrice;
        }

        public void setLastPrice(String LastPrice) {
            this.LastPrice = LastPrice;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        public String getTowHourCount() {
            return TowHourCount;
        }

        public void setTowHourCount(String TowHourCount) {
            this.TowHourCount = TowHourCount;
        }

        public String getActMoney() {
            return ActMoney;
        }

        public void setActMoney(String ActMoney) {
            this.ActMoney = ActMoney;
        }

        /**
         * RemarkTime and the four fields after it are declared further down; Java resolves fields
         * regardless of declaration order, so these accessors work the same as those above.
         */
        public String getRemarkTime() {
            return RemarkTime;
        }

        public void setRemarkTime(String RemarkTime) {
            this.RemarkTime = RemarkTime;
        }

        public String getRealImg2() {
            return RealImg2;
        }

        public void setRealImg2(String RealImg2) {
            this.RealImg2 = RealImg2;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(String GoodsId) {
            this.GoodsId = GoodsId;
        }

        public String getRealImg3() {
            return RealImg3;
        }

        public void setRealImg3(String RealImg3) {
            this.RealImg3 = RealImg3;
        }

        public String getRealImg4() {
            return RealImg4;
        }

        public void setRealImg4(String RealImg4) {
            this.RealImg4 = RealImg4;
        }

        private String RemarkTime;
        private String RealImg2;
        private String GoodsId;
        private String RealImg3;
        private String RealImg4;

        /**
         * Unlike its neighbours this field name is lowercase, and the accessor pair follows that
         * spelling as getCid and setCid.
         */
        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }

}
