/*
 * Numeric ids of data-binding variables, matched in each binding's setVariable; 0 is the catch-all
 * id.
 */
package com.study.dizigui;

public class BR {
  public static final int _all = 0;

  public static final int albumList = 1;

  public static final int courseList = 2;

  public static final int course = 3;
}
