package app.media;

import android.media.ApplicationMediaCapabilities;

/**
 * Static factory that returns a fresh ApplicationMediaCapabilities.Builder on each call.
 */
public abstract class MediaCapabilities {

    public static ApplicationMediaCapabilities.Builder newBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }
}
