/*
 * Serializable pair of a nickname and a weChatNum value, both set by the constructor and
 * changeable through setters.
 */
package com.prirevo.app.mine;

import java.io.Serializable;

public class UpdateSettingBean implements Serializable {
    private String nickname;
    private String weChatNum;

    public UpdateSettingBean(String nickname, String weChatNum) {
        this.nickname = nickname;
        this.weChatNum = weChatNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWeChatNum() {
        return weChatNum;
    }

    public void setWeChatNum(String weChatNum) {
        this.weChatNum = weChatNum;
    }
}
