/*
 * Keeps a cache path format with one %s slot and a settable custom directory in static fields,
 * read and written through instance accessors usually reached via INSTANCE. customDir stays null
 * until set.
 */
package app.storage;

public final class StoragePaths {
    public static final StoragePaths INSTANCE = new StoragePaths();

    public static String cachePathFormat = "/storage/emulated/0/Android/data/%s/cache";

    public static String customDir;

    public final String getCachePathFormat() {
        return cachePathFormat;
    }

    public final String getCustomDir() {
        return customDir;
    }

    public final void setCustomDir(String customDir2) {
        customDir = customDir2;
    }
}
