/*
 * Has no fields, so it can stand for a response with no data to read.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class NoResultBean implements Serializable{
}
