/*
 * Pairs an image URL with a selection flag; both fields are public, so callers may also set them
 * directly.
 */
package com.prirevo.app.ui.adapter;

public class ShapeShareImageBeen {

    public String url;
    public boolean isSelect;

    public String getUrl() {
        return url;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
