/*
 * Request body naming an int check value and the list of ids it applies to.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CartSetCheckedParam {

    private int check;
    private List<Long> ids;

    public void setCheck(int check) {
        this.check = check;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
