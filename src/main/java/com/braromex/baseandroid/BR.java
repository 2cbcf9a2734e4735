package com.braromex.baseandroid;

/**
 * Property ids for the bindable variables of this app's layouts. Id 0 stands for every property
 * at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int guideListener = 2;

  public static final int homeListener = 3;

  public static final int item = 5;

  public static final int listener = 6;

  public static final int scanListener = 7;

  public static final int userListener = 8;
}
