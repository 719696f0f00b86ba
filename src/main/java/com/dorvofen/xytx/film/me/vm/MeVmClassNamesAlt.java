package com.dorvofen.xytx.film.me.vm;

/**
 * Not final and separate from MeVmClassNames.className, so the two values can drift apart.
 */
public abstract class MeVmClassNamesAlt {
    /** Fully qualified class name of MeVM. */
    public static String className = "com.dorvofen.xytx.film.me.vm.MeVM";
}
