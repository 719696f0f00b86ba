/*
 * Holds the same HomeVM class name string as HomeVmNameRef.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class HomeVmNameRefDup {
    public static String className = "com.dorvofen.xytx.film.home.vm.HomeVM";
}
