/*
 * Empty serializable type with no fields or behavior of its own.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
}
