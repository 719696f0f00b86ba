/*
 * Reports whether the player feature is on; it always returns true.
 */
package com.dorvofen.xytx.film.player.vm;

public abstract class PlayerFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
