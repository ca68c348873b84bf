/*
 * Carries an authorization URL string and an isPddIndex flag. Both fields have setters, so either
 * can be changed after construction.
 */
package com.prirevo.app.bean.msg;

public class PddAuthorizationEvent {
    private String authUrl;
    private boolean isPddIndex;

    /**
     * Leaves isPddIndex at its Java default of false, so this form is the same as passing false to
     * the two-argument constructor.
     */
    public PddAuthorizationEvent(String authUrl) {
        this.authUrl = authUrl;
    }

    public PddAuthorizationEvent(String authUrl,boolean isPddIndex) {
        this.authUrl = authUrl;
        this.isPddIndex = isPddIndex;
    }

    /**
     * Returns the raw field, so it is false unless the flag was set by the constructor or by
     * setPddIndex.
     */
    public boolean isPddIndex() {
        return isPddIndex;
    }

    public void setPddIndex(boolean pddIndex) {
        isPddIndex = pddIndex;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

}
