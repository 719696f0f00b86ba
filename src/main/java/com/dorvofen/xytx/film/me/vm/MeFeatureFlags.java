package com.dorvofen.xytx.film.me.vm;

/**
 * isEnabled reads no state, so nothing at runtime can switch it off.
 */
public abstract class MeFeatureFlags {
    /** Always returns true. */
    public static boolean isEnabled() {
        return true;
    }
}
