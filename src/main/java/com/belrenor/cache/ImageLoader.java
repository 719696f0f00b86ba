/*
 * Loads bitmaps for URL requests, first from an in-memory LruBitmapCache and otherwise by decoding
 * a file from DiskCache, downsampled toward the requested size. load reports through a callback
 * and hands cache misses to a LoadTask on TaskRunner, while loadBitmap decodes and caches on the
 * calling thread. put and get update the cache's map, byte total and hit and miss counters while
 * holding the cache's monitor, and put then trims the cache to its byte budget. notifyPending
 * passes a finished bitmap to every callback queued under a URL.
 */
package com.belrenor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.belrenor.concurrent.TaskRunner;
import com.belrenor.util.KeyGenerator;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bitmapleri bellek ve disk önbelleğinden yükleyen tekil (singleton) yükleyici.
 */
public final class ImageLoader {

    public final Context context;
    /**
     * Monitor for decodeFromDisk, so only one thread reads and decodes from the disk cache at a
     * time.
     */
    public final Object lock = new Object();
    public final com.belrenor.cache.LruBitmapCache cache;
    /**
     * Callbacks waiting on a URL; notifyPending removes a URL's whole list in one step, so
     * callbacks in that list cannot be notified a second time from it.
     */
    public final ConcurrentHashMap<String, LinkedList<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<String, LinkedList<LoadCallback>>();
    /**
     * Last measured byte size per cache key, created lazily by LruBitmapCache.sizeOf2 and read
     * when an entry's bitmap reference has been cleared.
     */
    public Map<String, Integer> sizes;

    public static volatile ImageLoader instance;

    /**
     * Double-checked locking on the volatile field builds one loader; the context passed on later
     * calls is ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public ImageLoader(Context context) {
        // The loader lives in a static field, so it keeps the application context rather than the
        // caller's context.
        this.context = context.getApplicationContext();
        // Önbellek boyutu: azami belleğin beşte biri
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 5;

        this.cache = new com.belrenor.cache.LruBitmapCache (this, cacheSize);
    }

    /**
     * An empty URL fails at once; a null callback is allowed and simply gets no report.
     */
    public void load(final LoadRequest request, final int reqWidth, final int reqHeight, final LoadCallback callback) {
        if (TextUtils.isEmpty(request.url)) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // A cache hit is delivered synchronously on the calling thread; only misses go to the
        // background task.
        Bitmap cachedBitmap = get(request.url, reqWidth, reqHeight);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            if (callback != null) {
                callback.onLoaded(request.url, cachedBitmap);
            }
        } else {
            // Diskten arka planda yükle.
            LoadTask task = new LoadTask(this, request, reqWidth, reqHeight, callback);
            TaskRunner.getInstance().execute(task);
        }
    }

    /**
     * Blocking version of load: it returns the cached bitmap, or decodes from disk, stores the
     * result under the URL and returns it, or returns null.
     */
    public Bitmap loadBitmap(final LoadRequest request, final int reqWidth, final int reqHeight) {
        if (TextUtils.isEmpty(request.url)) {
            return null;
        }

        Bitmap cachedBitmap = get(request.url, reqWidth, reqHeight);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            return cachedBitmap;
        } else {
            cachedBitmap = decodeFromDisk(request, reqWidth, reqHeight);
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                put(request.url, cachedBitmap, reqWidth, reqHeight);
                return cachedBitmap;
            }
        }
        return null;
    }

    /**
     * Returns null when the request or URL is missing, when the disk cache has no file for the key
     * generated from the URL, or when decoding fails.
     */
    public Bitmap decodeFromDisk(LoadRequest request, int reqWidth, int reqHeight) {
        if (request != null && !TextUtils.isEmpty(request.url)) {

            final String fileKey = KeyGenerator.generate(request.url);

            try {
                // A width or height of zero or less falls back to the display size, so decoding is
                // always downsampled toward at least the screen.
                if (reqWidth <= 0) {
                    reqWidth = context.getResources().getDisplayMetrics().widthPixels;
                }

                if (reqHeight <= 0) {
                    reqHeight = context.getResources().getDisplayMetrics().heightPixels;
                }
            } catch (Throwable t) {

            }
            synchronized (lock) {
                DiskCache diskCache = DiskCache.getInstance();
                FileInputStream fis = diskCache.openInputStream(request.directory, fileKey);
                if (fis != null) {
                    Bitmap bitmap = null;
                    try {
                        FileDescriptor fd = fis.getFD();

                        try {
                            BitmapFactory.Options o = new BitmapFactory.Options();
                            o.inJustDecodeBounds = true;
                            // The bounds-only pass fills outWidth and outHeight without allocating
                            // pixels.
                            BitmapFactory.decodeFileDescriptor(fd, null, o);

                            final int origWidth = o.outWidth;
                            final int origHeight = o.outHeight;
                            // Hesapla
                            int sampleSize = 1;
                            if (reqWidth > 0 || reqHeight > 0) {

                                // Doubles the sample size while both halved dimensions still
                                // exceed the target; for 4000x3000 against 1080x1920, 1 passes
                                // both checks, then at 2 the height 1500 is not above 1920, so
                                // sampleSize is 2.
                                while ((origWidth / sampleSize) > reqWidth && (origHeight / sampleSize) > reqHeight) {
                                    sampleSize *= 2;
                                }
                            }
                            o.inSampleSize = sampleSize;
                            o.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, o);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } catch (Throwable t) { }
                    try {
                        fis.close();
                    } catch (Exception e) {
                        // Yoksay
                    }
                    // The bitmap stays null if either decode threw; the stream is closed in both
                    // cases.
                    return bitmap;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    public void put(String imageKey, Bitmap bitmap, int reqWidth, int reqHeight) {
        // Inserts only when get finds no usable bitmap for these dimensions; this lookup also
        // counts as a hit or miss.
        if (get(imageKey, reqWidth, reqHeight) == null) {
            com.belrenor.entry.BitmapEntry entry = new com.belrenor.entry.BitmapEntry(bitmap, reqWidth, reqHeight);
            Object previous;
            synchronized (cache) {
                previous = cache.map.put(imageKey, entry);
                // The replaced entry is measured first: a cleared bitmap falls back to the size
                // recorded for the key, which measuring the new entry overwrites.
                if (previous != null) {
                    cache.size -= cache.sizeOf2(imageKey, previous);
                }
                cache.size += cache.sizeOf2(imageKey, entry);
            }

            if (previous != null) {
                // Called after the monitor is released; a non-null new value keeps the key's
                // recorded size.
                cache.entryRemoved(imageKey, previous, entry);
            }

            // Evicts least recently used entries until the byte total is at most maxSize.
            cache.trimToSize(cache.maxSize);
        }
    }

    /**
     * Returns a bitmap only if its reference is still live and it is full size or larger than half
     * the requested width or height; with a width or height of zero or less, only full-size
     * entries qualify.
     */
    public Bitmap get(String imageKey, int reqWidth, int reqHeight) {
        if (imageKey == null) {
            throw new NullPointerException("key == null");
        }

        Object mapValue;
        synchronized (cache) {
            mapValue = cache.map.get(imageKey);
            if (mapValue != null) {
                cache.hitCount++;
            } else {
                cache.missCount++;
                mapValue = null;
            }
        }

        final com.belrenor.entry.BitmapEntry entry = (com.belrenor.entry.BitmapEntry) mapValue;
        if (entry != null) {
            final Bitmap bitmap = (Bitmap) entry.bitmapRef.get();
            if (bitmap != null) {
                // For a 400x400 request, a 300-wide bitmap passes since 300 exceeds 200, while a
                // 150x150 one is rejected unless its entry is full size.
                if (entry.fullSize || (reqWidth > 0 && reqHeight > 0
                        && (bitmap.getWidth() > (reqWidth / 2) || bitmap.getHeight() > (reqHeight / 2)))) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    /**
     * Posts one DeliveryTask per non-null callback through TaskRunner; any exception is swallowed
     * so the caller continues.
     */
    public static void notifyPending(final ImageLoader loader, final String url, final Bitmap bitmap)
    {
        synchronized ( loader.pendingCallbacks )
        {
            try
            {
                final LinkedList<LoadCallback> pcbs = loader.pendingCallbacks.remove ( url );
                if ( pcbs != null ) {
                    for ( LoadCallback o : pcbs )
                    {
                        if ( o != null )
                        {
                            TaskRunner.getInstance().post(new DeliveryTask(bitmap, o, url));
                        }
                    }
                }
            }
            catch ( Throwable ex )
            {
            }
        }
    }
}
