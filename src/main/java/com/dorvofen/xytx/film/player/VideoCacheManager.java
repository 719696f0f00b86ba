/*
 * Holds one process-wide media3 SimpleCache for video data, built on first use under the app's
 * external files directory, or under internal files when that is unavailable. clearCache empties
 * the cache by removing each cached resource key.
 */
package com.dorvofen.xytx.film.player;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;
import java.util.Set;

/**
 * Video cache manager using media3's SimpleCache for disk caching.
 */
public final class VideoCacheManager {
    public static final VideoCacheManager INSTANCE = new VideoCacheManager();

    /** Maximum cache size: 512MB */
    private static final long MAX_CACHE_SIZE = 512 * 1024 * 1024L;

    /**
     * Static and volatile, so the unlocked null check in getCache sees a fully built cache; the
     * lock is the instance getCache is called on.
     */
    public static volatile SimpleCache cache = null;

    /**
     * Get or create the SimpleCache instance. Thread-safe via double-checked locking.
     */
    public SimpleCache getCache(Context context) {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    // The context argument matters only on the first call; later calls return the
                    // existing cache whatever context is passed.
                    File externalDir = context.getApplicationContext().getExternalFilesDir(null);
                    File cacheDir = externalDir != null ? externalDir : context.getFilesDir();
                    File videoCacheDir = new File(cacheDir, "media3_video_cache");
                    // Evicts least recently used content once the total passes 536,870,912 bytes
                    // (512 × 1024 × 1024).
                    LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);
                    StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
                    cache = new SimpleCache(videoCacheDir, evictor, databaseProvider);
                }
            }
        }
        return cache;
    }

    /**
     * Clear all cached video data.
     */
    public void clearCache(Context context) {
        // Calling clearCache when no cache exists yet creates it first, then removes its keys.
        SimpleCache cacheInstance = getCache(context);
        Set<String> keys = cacheInstance.getKeys();
        for (String key : keys) {
            cacheInstance.removeResource(key);
        }
    }
}
