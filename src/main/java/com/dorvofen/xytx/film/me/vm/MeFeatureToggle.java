package com.dorvofen.xytx.film.me.vm;

/**
 * Independent of MeFeatureFlags; changing one leaves the other still returning true.
 */
public abstract class MeFeatureToggle {
    /** Always returns true. */
    public static boolean isEnabled() {
        return true;
    }
}
