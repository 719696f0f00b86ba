// Stand-in for com.anythink.nativead.api.ATNative of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers each request on the main thread: "no fill" through onNativeAdLoadFail, or, when
 * {@link ATSDK#fill} is set, onNativeAdLoaded. The loaded ad is handed out once by
 * {@link #getNativeAd(ATShowConfig)}.
 */
public class ATNative {

    private final Context context;
    private final String placementId;
    private ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean loading;
    private boolean ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) {
            this.localExtra.putAll(localExtra);
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    /**
     * Unlike the real SDK, which requests an ad from its networks, this stub never contacts a
     * network: ATSDK.fill, read when the posted task runs, decides between loaded and a "4001"
     * failure.
     */
    public void makeAdRequest() {
        if (loading || ready) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            boolean filled = ATSDK.fill;
            ready = filled;
            ATNativeNetworkListener current = listener;
            if (current == null) {
                return;
            }
            if (filled) {
                current.onNativeAdLoaded();
            } else {
                current.onNativeAdLoadFail(new AdError("4001", "no fill"));
            }
        });
    }

    public NativeAd getNativeAd(ATShowConfig showConfig) {
        if (!ready) {
            return null;
        }
        ready = false;
        return new NativeAd(new ATAdInfo(placementId, ATAdInfo.FORMAT_NATIVE, showConfig, 0));
    }
}
