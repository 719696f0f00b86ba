/*
 * Reports whether the search feature is on; it always returns true.
 */
package com.dorvofen.xytx.film.search.vm;

public abstract class SearchFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
