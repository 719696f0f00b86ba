/*
 * Holds the fully qualified LauncherViewModel class name in a mutable static field.
 */
package com.dorvofen.xytx.film.launcher.vm;

public abstract class LauncherVmNameHolder {

    public static String viewModelClassName = "com.dorvofen.xytx.film.launcher.vm.LauncherViewModel";
}
