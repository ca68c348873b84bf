package com.prirevo.app.bean;

public class CommandBean {

    private TbkTpwdCreateResponseBean tbk_tpwd_create_response;

    public TbkTpwdCreateResponseBean getTbk_tpwd_create_response() {
        return tbk_tpwd_create_response;
    }

    public static class TbkTpwdCreateResponseBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String model;

            public String getModel() {
                return model;
            }
        }
    }
}
