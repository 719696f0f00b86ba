package com.dorvofen.xytx.film.me.vm;

/**
 * Independent of MeVmEnabledFlag; changing one leaves the other still returning true.
 */
public abstract class OtherShareVmEnabledFlag {
    /** Always returns true. */
    public static boolean isEnabled() {
        return true;
    }
}
