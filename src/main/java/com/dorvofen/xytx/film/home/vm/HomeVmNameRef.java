/*
 * Public static field holding the fully qualified HomeVM class name.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class HomeVmNameRef {
    public static String className = "com.dorvofen.xytx.film.home.vm.HomeVM";
}
