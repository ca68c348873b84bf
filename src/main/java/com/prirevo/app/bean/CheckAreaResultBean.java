/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.prirevo.app.bean;

public class CheckAreaResultBean {
}
