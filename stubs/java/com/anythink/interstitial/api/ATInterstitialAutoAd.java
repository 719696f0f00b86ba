// Stand-in for com.anythink.interstitial.api.ATInterstitialAutoAd of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Auto-loading interstitials keyed by placement id. Each added placement is loaded and answered on
 * the main thread through the load listener of the latest init: "no fill", or, when
 * {@link ATSDK#fill} is set, loaded. A show of a ready placement reports show, revenue and close in
 * that order and uses up the loaded ad; a show of one that is not ready reports a video error.
 */
public class ATInterstitialAutoAd {

    private static ATInterstitialAutoLoadListener loadListener;
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public static synchronized void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds != null) {
            addPlacementId(placementIds);
        }
    }

    public static synchronized void addPlacementId(String... placementIds) {
        for (final String placementId : placementIds) {
            if (placementId == null || loading.contains(placementId)) {
                continue;
            }
            loading.add(placementId);
            new Handler(Looper.getMainLooper()).post(() -> finishLoad(placementId));
        }
    }

    private static void finishLoad(String placementId) {
        boolean filled = ATSDK.fill;
        ATInterstitialAutoLoadListener current;
        synchronized (ATInterstitialAutoAd.class) {
            loading.remove(placementId);
            if (filled) {
                ready.add(placementId);
            }
            current = loadListener;
        }
        if (current == null) {
            return;
        }
        if (filled) {
            current.onInterstitialAutoLoaded(placementId);
        } else {
            current.onInterstitialAutoLoadFail(placementId, new AdError("4001", "no fill"));
        }
    }

    public static synchronized boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATShowConfig showConfig,
                            ATInterstitialAutoEventListener listener, ATAdRevenueListener revenueListener) {
        final boolean wasReady;
        synchronized (ATInterstitialAutoAd.class) {
            wasReady = ready.remove(placementId);
        }
        final ATAdInfo adInfo = new ATAdInfo(placementId, ATAdInfo.FORMAT_INTERSTITIAL, showConfig, 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasReady) {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(new AdError("4002", "ad not ready"));
                }
                return;
            }
            if (listener != null) {
                listener.onInterstitialAdShow(adInfo);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(adInfo);
            }
            if (listener != null) {
                listener.onInterstitialAdClose(adInfo);
            }
        });
    }
}
