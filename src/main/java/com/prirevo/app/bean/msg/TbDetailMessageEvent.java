/*
 * Carries product data from one of three sources: a SearchTbPrdModel.TbSearchDTOBean, a
 * GoodPrdBean.GoodPrdInfo, or a PrdDetailData. Each constructor fills only its own payload field
 * and leaves the other two null. Two flags show which payload is present: isGoodPrd marks
 * GoodPrdInfo, isTaoBaoIndexPrdList marks PrdDetailData, and both stay false for the search bean.
 * The setters change each field on its own, and the flags are never recomputed from the payloads.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.model.SearchTbPrdModel;

public class TbDetailMessageEvent {
    private SearchTbPrdModel.TbSearchDTOBean tbDataBean;
    private boolean isTaoBaoIndexPrdList;
    private PrdDetailData tbPrdDetailData;
    private GoodPrdBean.GoodPrdInfo goodPrdInfo;
    private boolean isGoodPrd;

    /**
     * Search-result form: both flags keep their default of false, and that is how a reader
     * identifies this case.
     */
    public TbDetailMessageEvent(SearchTbPrdModel.TbSearchDTOBean tbDataBean) {
        this.tbDataBean = tbDataBean;
    }

    /**
     * GoodPrdInfo form: it sets isGoodPrd, while isTaoBaoIndexPrdList stays false and the other
     * payloads stay null.
     */
    public TbDetailMessageEvent(GoodPrdBean.GoodPrdInfo goodPrdInfo) {
        this.goodPrdInfo = goodPrdInfo;
        isGoodPrd = true;
    }

    /**
     * PrdDetailData form: it sets isTaoBaoIndexPrdList, while isGoodPrd stays false and tbDataBean
     * and goodPrdInfo stay null.
     */
    public TbDetailMessageEvent(PrdDetailData tbPrdDetailData) {
        this.tbPrdDetailData = tbPrdDetailData;
        isTaoBaoIndexPrdList = true;

    }

    public PrdDetailData getTbPrdDetailData() {
        return tbPrdDetailData;
    }

    public void setTbPrdDetailData(PrdDetailData tbPrdDetailData) {
        this.tbPrdDetailData = tbPrdDetailData;
    }

    public SearchTbPrdModel.TbSearchDTOBean getTbDataBean() {
        return tbDataBean;
    }

    public void setTbDataBean(SearchTbPrdModel.TbSearchDTOBean tbDataBean) {
        this.tbDataBean = tbDataBean;
    }

    public boolean isTaoBaoIndexPrdList() {
        return isTaoBaoIndexPrdList;
    }

    public void setTaoBaoIndexPrdList(boolean taoBaoIndexPrdList) {
        isTaoBaoIndexPrdList = taoBaoIndexPrdList;
    }

    public GoodPrdBean.GoodPrdInfo getGoodPrdInfo() {
        return goodPrdInfo;
    }

    public void setGoodPrdInfo(GoodPrdBean.GoodPrdInfo goodPrdInfo) {
        this.goodPrdInfo = goodPrdInfo;
    }

    public boolean isGoodPrd() {
        return isGoodPrd;
    }

    public void setGoodPrd(boolean goodPrd) {
        isGoodPrd = goodPrd;
    }
}
