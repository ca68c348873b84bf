/*
 * Bundles the products chosen for an order with how they were submitted, an optional video id and
 * optional group-buy and grab values, and derives one flag from the product list. Each of the
 * three constructors stores its arguments, leaving the fields it does not take as null, then scans
 * the list once to set isQddPrd. The flag is computed only at construction: replacing the list
 * through setSubmitDTOSList afterwards leaves it as it was, so build a new instance when the
 * products change.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.util.PrdUtil;
import com.calrolix.lib.base.util.ListUtil;

import java.util.List;

public class ConfirmOrderMessageEvent {

    /**
     * Accepted values for submitType; the constructors and the setter store whatever string is
     * passed without comparing it to these.
     */
    public static final String SUBMIT_TYPE_CART = "cart";
    public static final String SUBMIT_TYPE_VI = "product";

    private List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList;
    private String submitType;
    private String videoId,isGroup,groupType,groupId,isGrab;
    /**
     * Both start false; isQddPrd becomes true only inside the constructors and has no setter.
     */
    private boolean isQddPrd,isHandbagPrd;

    public ConfirmOrderMessageEvent( List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList, String submitType, String videoId) {
        this.submitDTOSList = submitDTOSList;
        this.submitType = submitType;
        this.videoId = videoId;

        // Sets the flag if any entry's provider id passes PrdUtil.isQddPrd; the loop does not stop
        // at the first match, but the result is the same. For three entries where only the second
        // passes, the flag ends true; for an empty list the loop is skipped and the flag stays
        // false.
        if (ListUtil.isNotEmpty(submitDTOSList)) {
            for (int i = 0; i < submitDTOSList.size(); i++) {
                CartCheckParam.SubmitOrderProductDTOSBean bean = submitDTOSList.get(i);
                if (PrdUtil.isQddPrd(bean.getProviderId())) {
                    isQddPrd = true;
                }
            }
        }
    }
    /**
     * Runs the same scan as the first constructor and also stores the three group values; isGrab
     * stays null.
     */
    public ConfirmOrderMessageEvent( List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList, String submitType, String videoId,String isGroup,String groupType,String groupId) {
        this.submitDTOSList = submitDTOSList;
        this.submitType = submitType;
        this.videoId = videoId;
        this.isGroup = isGroup;
        this.groupType = groupType;
        this.groupId = groupId;

        if (ListUtil.isNotEmpty(submitDTOSList)) {
            for (int i = 0; i < submitDTOSList.size(); i++) {
                CartCheckParam.SubmitOrderProductDTOSBean bean = submitDTOSList.get(i);
                if (PrdUtil.isQddPrd(bean.getProviderId())) {
                    isQddPrd = true;
                }
            }
        }
    }
    /**
     * Stores every field including isGrab, then runs the same provider scan.
     */
    public ConfirmOrderMessageEvent( List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList, String submitType, String videoId,String isGroup,String groupType,String groupId,String isGrab) {
        this.submitDTOSList = submitDTOSList;
        this.submitType = submitType;
        this.videoId = videoId;
        this.isGroup = isGroup;
        this.isGrab = isGrab;
        this.groupType = groupType;
        this.groupId = groupId;

        if (ListUtil.isNotEmpty(submitDTOSList)) {
            for (int i = 0; i < submitDTOSList.size(); i++) {
                CartCheckParam.SubmitOrderProductDTOSBean bean = submitDTOSList.get(i);
                if (PrdUtil.isQddPrd(bean.getProviderId())) {
                    isQddPrd = true;
                }
            }
        }
    }

    public List<CartCheckParam.SubmitOrderProductDTOSBean> getSubmitDTOSList() {
        return submitDTOSList;
    }

    public void setSubmitDTOSList(List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList) {
        this.submitDTOSList = submitDTOSList;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }


    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getIsGrab() {
        return isGrab;
    }

    public void setIsGrab(String isGrab) {
        this.isGrab = isGrab;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isQddPrd() {
        return isQddPrd;
    }
}
