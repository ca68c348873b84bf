/*
 * Wraps one image URL in a Serializable object so it can be placed in a Bundle.
 */
package com.prirevo.app.ui;

import java.io.Serializable;

public class PhotoImgInfo implements Serializable {
    private static final long serialVersionUID = 29383711123811116L;

    public String imageUrl = "";

    public PhotoImgInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
