/*
 * Exposes a launch flag; isLaunchEnabled returns true on every call.
 */
package com.dorvofen.xytx.film.launcher.vm;

public abstract class LaunchConfig {

  public static boolean isLaunchEnabled() {
    return true;
  }
}
