/*
 * Holds the StartVM class name string in a non-final static field.
 */
package com.dorvofen.xytx.film.launcher.vm;

public abstract class StartVmNames {

  public static String startVmClassName =
      "com.dorvofen.xytx.film.launcher.vm.StartVM";
}
