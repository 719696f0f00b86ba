package com.dorvofen.xytx.film.me.vm;

/**
 * Separate mutable copy; updating OtherShareVmClassNames.className does not change this one.
 */
public abstract class OtherShareVmClassNamesAlt {
    /** Fully qualified class name of OtherShareVM. */
    public static String className = "com.dorvofen.xytx.film.me.vm.OtherShareVM";
}
