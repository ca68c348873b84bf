/*
 * Serializable wrapper for the list of home icon entries. The getter and setter pass the ArrayList
 * reference itself, and it is null until set.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePagerIconBean implements Serializable {

    private ArrayList<HomeIconInfo> indexIcon;

    public ArrayList<HomeIconInfo> getIndexIcon() {
        return indexIcon;
    }

    public void setIndexIcon(ArrayList<HomeIconInfo> indexIcon) {
        this.indexIcon = indexIcon;
    }
}
