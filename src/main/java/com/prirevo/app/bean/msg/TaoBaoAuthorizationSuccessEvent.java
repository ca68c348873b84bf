/*
 * Carries one access-token string, which the constructor sets and a setter can replace.
 */
package com.prirevo.app.bean.msg;

public class TaoBaoAuthorizationSuccessEvent {
    /**
     * The sole constructor always assigns this field, so this initializer is overwritten, and the
     * field holds exactly what was passed in, including null.
     */
    private String taoBaoAccToken = "";

    public TaoBaoAuthorizationSuccessEvent(String taoBaoAccToken) {
        this.taoBaoAccToken = taoBaoAccToken;
    }

    public String getTaoBaoAccToken() {
        return taoBaoAccToken;
    }

    public void setTaoBaoAccToken(String taoBaoAccToken) {
        this.taoBaoAccToken = taoBaoAccToken;
    }
}
