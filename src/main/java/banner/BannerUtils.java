package banner;

import android.util.Log;

/**
 * Position and log helpers for the banner pager.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Maps an adapter page to a data index; a looping adapter has more pages than items.
     */
    public static int getRealPosition(int position, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return position % pageSize;
    }

    public static void log(String msg) {
        Log.d("BannerViewPager", String.valueOf(msg));
    }
}
