/*
 * Wraps a response with an int code, a message, and a DataBean holding specialId and relationId
 * strings. When never assigned, code reads 0 and data reads null.
 */
package com.prirevo.app.bean;

public class TaoBaoMemberBean {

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

        private String specialId;
        private String relationId;

        public String getSpecialId() {
            return specialId;
        }

        public String getRelationId() {
            return relationId;
        }
    }
}
