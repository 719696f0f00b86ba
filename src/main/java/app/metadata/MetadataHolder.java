/*
 * Exposes a shared lock object and the Kotlin Metadata annotation class through static getters;
 * both are created once, when the class loads.
 */
package app.metadata;

import kotlin.Metadata;

public abstract class MetadataHolder {

    public static final Object lock = new Object();
    public static final Class<?> metadataClass = Metadata.class;

    public static final Object getLock() {
        return lock;
    }

    public static final Class<?> getMetadataClass() {
        return metadataClass;
    }
}
