/*
 * Holds the permission string for JPush messages as a constant.
 */
package com.briveto.jiankang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.briveto.jiankang.permission.JPUSH_MESSAGE";
  }
}
