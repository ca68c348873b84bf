/*
 * Result of a red packet during a live session: the packet's own details, plus the list of records
 * of who received how much.
 */
package com.prirevo.app.bean;

import java.util.List;

public class LiveGetRedPacketBean {

    private RedPacketInfoPOBean redPacketInfoPO;
    /**
     * The records list is returned as stored, so callers that modify it modify the list held by
     * this bean.
     */
    private List<RedPacketRecordPOSBean> redPacketRecordPOS;

    public RedPacketInfoPOBean getRedPacketInfoPO() {
        return redPacketInfoPO;
    }

    public List<RedPacketRecordPOSBean> getRedPacketRecordPOS() {
        return redPacketRecordPOS;
    }

    /**
     * The red packet as LiveSendRedPacketBean describes it, plus the time it took to be grabbed.
     */
    public static class RedPacketInfoPOBean extends LiveSendRedPacketBean.RedPacketInfoVOBean {

        private String spendTime;

        public String getSpendTime() {
            return spendTime;
        }
    }

    /**
     * One receipt from the red packet. amount is text and createTime is not parsed here.
     */
    public static class RedPacketRecordPOSBean {

        private String amount;
        private String id;
        private String memberId;
        /**
         * best is the only field with a setter, so it can be changed after construction. It
         * defaults to false when never set.
         */
        private boolean best;
        private String createTime;
        private String nickName;
        private String imgUrl;

        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public boolean isBest() {
            return best;
        }

        public void setBest(boolean best) {
            this.best = best;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
