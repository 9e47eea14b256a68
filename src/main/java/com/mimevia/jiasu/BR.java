/*
 * Declares a class whose only member is an int constant set to zero.
 */
package com.mimevia.jiasu;

public class BR {
  public static final int _all = 0;
}
