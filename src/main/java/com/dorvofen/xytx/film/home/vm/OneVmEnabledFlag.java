/*
 * isEnabled unconditionally returns true, with no inputs or state.
 */
package com.dorvofen.xytx.film.home.vm;

public abstract class OneVmEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
