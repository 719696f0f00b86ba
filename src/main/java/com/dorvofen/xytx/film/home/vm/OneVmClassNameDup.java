/*
 * Holds the same OneVM class name string as OneVmClassName.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class OneVmClassNameDup {
    public static String className = "com.dorvofen.xytx.film.home.vm.OneVM";
}
