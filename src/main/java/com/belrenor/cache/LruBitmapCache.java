/*
 * Holds BitmapEntry values in an access-ordered LinkedHashMap with a running byte total in size,
 * evicting least recently used entries until the total fits maxSize. Sizes come from sizeOf2,
 * which measures the live bitmap or falls back to the byte count ImageLoader.sizes recorded for
 * the key; entryRemoved drops that record once an entry is evicted. ImageLoader.put and get change
 * map, size and counters while holding this object's monitor, the same one trimToSize and toString
 * use.
 */
package com.belrenor.cache;

import android.graphics.Bitmap;

import com.belrenor.entry.BitmapEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU cache of bitmap entries whose size is measured in bitmap bytes.
 */
public final class LruBitmapCache {
    public final LinkedHashMap map;

    public final int maxSize;
    public int size;
    public int hitCount;
    public int missCount;
    public final ImageLoader loader;

    public LruBitmapCache(com.belrenor.cache.ImageLoader loader, int maxSize) {
        this.loader = loader;
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order makes iteration begin at the least recently used entry, which trimToSize
        // evicts first.
        this.map = new LinkedHashMap(0, 0.75f, true);
    }

    public final void trimToSize (int maxSize)
    {
        while (true) {
            Object key;
            Object value;
            synchronized (LruBitmapCache.this) {
                try {
                    // A negative total, or a nonzero total with an empty map, means the
                    // bookkeeping has drifted; size is reset to zero and trimming stops.
                    if (size < 0 || (map.isEmpty() && size != 0)) {
                        size = 0;
                        throw new IllegalStateException(getClass().getName()
                                + ".sizeOf() is reporting inconsistent results! --> " +
                                "size: " + size + ", map.isEmpty(): " + map.isEmpty());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (size <= maxSize)
                    break;
                Map.Entry<String, Object> toRemove = null;
                // The iterator's first entry is the least recently accessed one.
                if (map.entrySet().size() > 0) {
                    toRemove = (Map.Entry<String, Object>) map.entrySet().iterator().next();
                }

                if (toRemove == null) {
                    break;
                }
                key = toRemove.getKey();
                value = toRemove.getValue();
                map.remove(key);
                // Measured before entryRemoved deletes the recorded size, so a cleared bitmap
                // still subtracts its last known bytes.
                size -= sizeOf2(key, value);
            }

            // Runs after the monitor is released; the callback takes the cache lock only to update loader.sizes.
            entryRemoved(key, value, null);
        }
    }

    /**
     * Bytes are rowBytes times height; a 1000-pixel-wide ARGB_8888 bitmap with 4000 row bytes and
     * 500 rows counts 2,000,000 bytes, and that figure is recorded for the key.
     */
    public final int sizeOf2(Object key, Object value) {
        int size = 0;
        BitmapEntry be = (BitmapEntry)value;
        Bitmap bitmap = null;
        if (be != null) {
            bitmap = (Bitmap) be.bitmapRef.get();
        }

        if (loader.sizes == null) {
            loader.sizes = new HashMap<String, Integer>(8);
        }

        if (bitmap != null) {
            final int rowBytes = bitmap.getRowBytes();
            size = rowBytes * bitmap.getHeight();
            loader.sizes.put((String) key, size);
        } else {

            // A cleared bitmap with no recorded size counts as zero bytes.
            Integer vs = loader.sizes.get((String) key);
            if (vs != null) {
                size = (int) vs;
            }
        }

        if (size < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }

        return size;
    }

    public final void entryRemoved(Object key, Object oldValue, BitmapEntry newValue) {
        try {
            if (oldValue != null) {
                BitmapEntry be = (BitmapEntry) oldValue;
                Bitmap bitmap = (Bitmap) be.bitmapRef.get();
            }

            synchronized (LruBitmapCache.this) {
                // A replaced entry leaves the record, which now holds its successor's size.
                if (loader.sizes != null && newValue == null) {
                    loader.sizes.remove((String)key);
                }
            }
        } catch (Exception e) {}
    }

    @Override public synchronized final String toString() {
        int accesses = hitCount + missCount;
        // Integer percentage; 3 hits and 1 miss give 75, and no accesses give 0.
        int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
                maxSize, hitCount, missCount, hitPercent);
    }
}
