/*
 * Carries one boolean that records whether the sender is at a web-view activity. The constructor
 * sets it, and a setter can change it afterwards.
 */
package com.prirevo.app.bean.msg;

public class WbTaoBaoAuthorizationEvent {
    private boolean isAtWebViewActivity;

    public WbTaoBaoAuthorizationEvent(boolean isAtWebViewActivity) {
        this.isAtWebViewActivity = isAtWebViewActivity;
    }

    public boolean isAtWebViewActivity() {
        return isAtWebViewActivity;
    }

    public void setAtWebViewActivity(boolean atWebViewActivity) {
        isAtWebViewActivity = atWebViewActivity;
    }
}
