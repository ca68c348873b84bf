/*
 * Read-only response model: an int code, a message and a data object with a member's profile
 * strings and an optional nested bank record. Only getters exist and nothing in these classes
 * assigns the fields, so absent values read as null, or 0 for code.
 */
package com.prirevo.app.mine.bean;

public class MineInfoBean {

    /**
     * code defaults to 0 and msg to null when absent, and data is null too, so callers should
     * check data before reading the profile.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        /**
         * All profile fields are strings, including star and the ids, so any numeric meaning has
         * to be parsed by callers.
         */
        private String nickname;
        private String phone;
        private String memberFeeRuleId;
        private String sn;
        private String avatar;
        private String id;
        private String referrerId;
        private String weChatNum;
        private String address;
        private String specialId;
        private String channelId;
        private String levelName;
        private String newRetailRuleId;
        /**
         * star here is a string, unlike the int star counts held in CloudsBuyCenterBean.
         */
        private String star;
        private String areaRegister;
        /**
         * memberBank is null when no bank record is present; read it only after a null check.
         */
        private MemberBankBean memberBank;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public String getSn() {
            return sn;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getReferrerId() {
            return referrerId;
        }

        public String getWeChatNum() {
            return weChatNum;
        }

        public String getAddress() {
            return address;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getNewRetailRuleId() {
            return newRetailRuleId;
        }

        public String getStar() {
            return star;
        }

        public String getAreaRegister() {
            return areaRegister;
        }

        public MemberBankBean getMemberBank() {
            return memberBank;
        }

        /**
         * Bank record nested inside the profile. Its own id and memberId are separate from the
         * outer profile id, and nothing here checks that they match.
         */
        public static class MemberBankBean {

            /**
             * The account number and id card number are kept as strings, which preserves leading
             * zeros and any length of digits.
             */
            private String bankAccountNo;
            private String bankAccountName;
            private String bankBranchName;
            private String idCardNo;
            private String bankName;
            private String id;
            private String bankCode;
            private String memberId;
            private String bankAddress;

            public String getBankAccountNo() {
                return bankAccountNo;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public String getBankBranchName() {
                return bankBranchName;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public String getBankName() {
                return bankName;
            }

            public String getId() {
                return id;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getBankAddress() {
                return bankAddress;
            }
        }
    }
}
