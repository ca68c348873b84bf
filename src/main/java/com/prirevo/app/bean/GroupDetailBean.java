/*
 * Describes one group by id, nickname, number, joinNumber, expiredTime and teamMemberInfo, all as
 * strings.
 */
package com.prirevo.app.bean;

public class GroupDetailBean {

    private String id;
    private String nickname;
    /**
     * number and joinNumber are separate strings, so any remaining count must be computed by
     * parsing both.
     */
    private String number;
    private String joinNumber;
    private String expiredTime;
    private String teamMemberInfo;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getJoinNumber() {
        return joinNumber;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getTeamMemberInfo() {
        return teamMemberInfo;
    }
}
