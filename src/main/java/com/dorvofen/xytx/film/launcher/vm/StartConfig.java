/*
 * Exposes a start flag; isStartEnabled returns true on every call.
 */
package com.dorvofen.xytx.film.launcher.vm;

public abstract class StartConfig {

  public static boolean isStartEnabled() {
    return true;
  }
}
