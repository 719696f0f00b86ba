package com.dorvofen.xytx.film.me.vm;

/**
 * className is mutable static state; reassigning it affects every reader in the process.
 */
public abstract class OtherShareVmClassNames {
    /** Fully qualified class name of OtherShareVM. */
    public static String className = "com.dorvofen.xytx.film.me.vm.OtherShareVM";
}
