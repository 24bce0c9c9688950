/*
 * Exposes the app's custom push-receive permission name as a compile-time string constant.
 */
package com.rennoria.huracan;

/** Manifest utility class. */
public final class Manifest {

  public static final class permission {
    public static final java.lang.String MIPUSH_RECEIVE = "com.rennoria.huracan.permission.MIPUSH_RECEIVE";
  }
}
