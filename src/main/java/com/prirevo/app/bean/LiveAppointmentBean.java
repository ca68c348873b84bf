/*
 * Read-only appointment entry holding an id and a status string.
 */
package com.prirevo.app.bean;

public class LiveAppointmentBean {

    private String status;
    private String id;

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
