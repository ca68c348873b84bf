/*
 * Holds one constant, _all, fixed at 0; nothing else is declared.
 */
package com.prirevo.app;

/**
 * Field ids for data binding. The app's layouts declare no variables and bind no observable
 * properties, so only the id that stands for "every field" exists.
 */
public class BR {
  public static final int _all = 0;
}
