/*
 * Provides a constant switch with no state or inputs for callers.
 */
package com.dorvofen.xytx.film.me.vm;

public abstract class MeVmEnabledFlag {
    /** Always returns true. */
    public static boolean isEnabled() {
        return true;
    }
}
