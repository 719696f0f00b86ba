/*
 * Callers of isEnabled get true without any configuration being read, so guarded paths run.
 */
package com.dorvofen.xytx.film.task.vm;

/**
 * 特性开关，始终开启。
 */
public abstract class DurationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
