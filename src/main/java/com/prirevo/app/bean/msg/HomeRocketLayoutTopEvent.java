/*
 * Event that exposes one visibility int through its getter.
 */
package com.prirevo.app.bean.msg;

public class HomeRocketLayoutTopEvent {

    private int visibility;

    public int getVisibility() {
        return visibility;
    }
}
