/*
 * Payload of four Strings fixed by the constructor. With no getters, only reflection (for example
 * JSON serialization) reads them.
 */
package com.prirevo.app.bean;

public class AdLogParam {

    private String advertisingId;
    private String createdAt;
    private String id;
    private String memberId;

    public AdLogParam(String advertisingId, String createdAt, String id, String memberId) {
        this.advertisingId = advertisingId;
        this.createdAt = createdAt;
        this.id = id;
        this.memberId = memberId;
    }
}
