/*
 * Holds a raw JSON string, unparsed and unchecked; readers must parse and validate it themselves.
 */
package com.prirevo.app.bean.msg;

public class LiveRedPacketPaySuccess {
    private String wsJson;

    public LiveRedPacketPaySuccess(String wsJson) {
        this.wsJson = wsJson;
    }

    public String getWsJson() {
        return wsJson;
    }

    public void setWsJson(String wsJson) {
        this.wsJson = wsJson;
    }
}
