/*
 * Nests a single model string three levels deep: CommandBean holds tbk_tpwd_create_response, which
 * holds data, which holds model. Every level has a setter. Reading the value means calling
 * getTbk_tpwd_create_response().getData().getModel() and null-checking at each step.
 */
package com.prirevo.app.bean;

public class CommandBean {

    private TbkTpwdCreateResponseBean tbk_tpwd_create_response;

    public TbkTpwdCreateResponseBean getTbk_tpwd_create_response() {
        return tbk_tpwd_create_response;
    }

    public void setTbk_tpwd_create_response(TbkTpwdCreateResponseBean tbk_tpwd_create_response) {
        this.tbk_tpwd_create_response = tbk_tpwd_create_response;
    }

    public static class TbkTpwdCreateResponseBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String model;

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }
        }
    }
}
