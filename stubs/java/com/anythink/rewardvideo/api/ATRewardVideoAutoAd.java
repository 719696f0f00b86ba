// Stand-in for com.anythink.rewardvideo.api.ATRewardVideoAutoAd of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Auto-loading reward ads keyed by placement id. Each added placement is loaded and answered on
 * the main thread through the load listener of the latest init: "no fill", or, when
 * {@link ATSDK#fill} is set, loaded. A show of a ready placement plays start, revenue, end, reward
 * and close in that order and uses up the loaded ad.
 */
public class ATRewardVideoAutoAd {

    private static ATRewardVideoAutoLoadListener loadListener;
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static final Map<String, Map<String, Object>> localExtras = new HashMap<>();

    public static synchronized void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds != null) {
            addPlacementId(placementIds);
        }
    }

    /**
     * Unlike the real SDK, no request leaves the device; ATSDK.fill, read when the posted task
     * runs, alone decides the outcome.
     */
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
        ATRewardVideoAutoLoadListener current;
        synchronized (ATRewardVideoAutoAd.class) {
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
            current.onRewardVideoAutoLoaded(placementId);
        } else {
            current.onRewardVideoAutoLoadFail(placementId, new AdError("4001", "no fill"));
        }
    }

    public static synchronized boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static synchronized void setLocalExtra(String placementId, Map<String, Object> localExtra) {
        localExtras.put(placementId, localExtra == null ? new HashMap<>() : new HashMap<>(localExtra));
    }

    /**
     * Playback is only simulated: every callback from start to close fires in one main-thread
     * task, and unlike the real auto-loading ad the placement is not reloaded after a show, so
     * isAdReady stays false until it is added again.
     */
    public static void show(Activity activity, String placementId, ATShowConfig showConfig,
                            ATRewardVideoAutoEventListener listener, ATAdRevenueListener revenueListener) {
        final boolean wasReady;
        synchronized (ATRewardVideoAutoAd.class) {
            wasReady = ready.remove(placementId);
        }
        final ATAdInfo adInfo = new ATAdInfo(placementId, ATAdInfo.FORMAT_REWARDED_VIDEO, showConfig, 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasReady) {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("4002", "ad not ready"), adInfo);
                }
                return;
            }
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(adInfo);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(adInfo);
            }
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(adInfo);
                listener.onReward(adInfo);
                listener.onRewardedVideoAdClosed(adInfo);
            }
        });
    }
}
