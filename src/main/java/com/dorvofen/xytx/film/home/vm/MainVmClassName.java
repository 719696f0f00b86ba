/*
 * Public static field holding the fully qualified MainVM class name.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class MainVmClassName {
    public static String className = "com.dorvofen.xytx.film.home.vm.MainVM";
}
