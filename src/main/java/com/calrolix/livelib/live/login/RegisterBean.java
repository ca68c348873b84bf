/*
 * Plain holder for the registration response: an int status code, a message and a nested
 * RegisterInfo payload, each reached through a getter and setter with no logic. Nothing here
 * enforces the success rule, so callers check getCode and getData themselves.
 */
package com.calrolix.livelib.live.login;

/**
 * 注册接口的返回：code 为 0 且 data 不为空时注册成功
 */
public class RegisterBean {
    private int code;
    private String msg;
    /**
     * Null until set; a code of 0 does not by itself guarantee a non-null payload.
     */
    private RegisterInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RegisterInfo getData() {
        return data;
    }

    public void setData(RegisterInfo data) {
        this.data = data;
    }

    /**
     * 注册成功后的会员信息与登录 token
     */
    public static class RegisterInfo {
        private String token;
        private String phone;
        private String sn;
        private String memberFeeRuleId;
        private String address;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public void setMemberFeeRuleId(String memberFeeRuleId) {
            this.memberFeeRuleId = memberFeeRuleId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
