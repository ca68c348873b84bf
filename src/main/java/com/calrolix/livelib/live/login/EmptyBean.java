/*
 * Empty serializable type with no fields or methods.
 */
package com.calrolix.livelib.live.login;

import java.io.Serializable;

public class EmptyBean implements Serializable {

}
