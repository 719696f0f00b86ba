package com.dorvofen.xytx.film.me.vm;

/**
 * className is not final, so any caller can reassign it at runtime.
 */
public abstract class MeVmClassNames {
    /** Fully qualified class name of MeVM. */
    public static String className = "com.dorvofen.xytx.film.me.vm.MeVM";
}
