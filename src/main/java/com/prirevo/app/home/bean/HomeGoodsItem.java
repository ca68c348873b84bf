/*
 * Serializable goods entry whose four string fields start as empty strings, never null.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;

public class HomeGoodsItem  implements Serializable {

    public String title,url,imageUrl,imageRes;

    {
        title = "";
        url = "";
        imageUrl = "";
        imageRes = "";
    }
}
