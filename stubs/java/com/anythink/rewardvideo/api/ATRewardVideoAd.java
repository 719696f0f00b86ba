// Stand-in for com.anythink.rewardvideo.api.ATRewardVideoAd of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers each load on the main thread: "no fill" through onRewardedVideoAdFailed, or, when
 * {@link ATSDK#fill} is set, onRewardedVideoAdLoaded. A show of a ready ad plays start, revenue,
 * end, reward and close in that order.
 */
public class ATRewardVideoAd {

    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdRevenueListener revenueListener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private String scenarioId;
    private boolean loading;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) {
            this.localExtra.putAll(localExtra);
        }
    }

    public void entryAdScenario(String placementId, String scenarioId) {
        this.scenarioId = scenarioId;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * No network request is made here: ATSDK.fill, read when the posted task runs, alone decides
     * between loaded and a "4001" failure.
     */
    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            boolean filled = ATSDK.fill;
            ready = filled;
            ATRewardVideoListener current = listener;
            if (current == null) {
                return;
            }
            if (filled) {
                current.onRewardedVideoAdLoaded();
            } else {
                current.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
            }
        });
    }

    /**
     * No video plays in this stub: start, revenue, end, reward and close all fire in one
     * main-thread task, and onRewardedVideoAdPlayClicked is never called.
     */
    public void show(Activity activity, ATShowConfig showConfig) {
        final boolean wasReady = ready;
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo(placementId, ATAdInfo.FORMAT_REWARDED_VIDEO, showConfig, 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            ATRewardVideoListener current = listener;
            if (!wasReady) {
                if (current != null) {
                    current.onRewardedVideoAdPlayFailed(new AdError("4002", "ad not ready"), adInfo);
                }
                return;
            }
            if (current != null) {
                current.onRewardedVideoAdPlayStart(adInfo);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(adInfo);
            }
            if (current != null) {
                current.onRewardedVideoAdPlayEnd(adInfo);
                current.onReward(adInfo);
                current.onRewardedVideoAdClosed(adInfo);
            }
        });
    }
}
