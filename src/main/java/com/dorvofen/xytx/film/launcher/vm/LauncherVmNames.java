/*
 * Holds the LauncherViewModel class name string in a non-final static field.
 */
package com.dorvofen.xytx.film.launcher.vm;

public abstract class LauncherVmNames {

  public static String viewModelClassName =
      "com.dorvofen.xytx.film.launcher.vm.LauncherViewModel";
}
