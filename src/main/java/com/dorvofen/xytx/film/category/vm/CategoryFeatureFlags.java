/*
 * isEnabled takes no input and returns true on every call.
 */
package com.dorvofen.xytx.film.category.vm;

public abstract class CategoryFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
