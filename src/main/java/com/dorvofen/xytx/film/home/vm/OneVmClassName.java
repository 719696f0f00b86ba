/*
 * Public static field holding the fully qualified OneVM class name.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class OneVmClassName {
    public static String className = "com.dorvofen.xytx.film.home.vm.OneVM";
}
