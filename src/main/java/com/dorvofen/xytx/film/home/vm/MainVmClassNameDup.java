/*
 * Holds the same MainVM class name string as MainVmClassName.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class MainVmClassNameDup {
    public static String className = "com.dorvofen.xytx.film.home.vm.MainVM";
}
