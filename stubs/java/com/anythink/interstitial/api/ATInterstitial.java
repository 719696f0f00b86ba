// Stand-in for com.anythink.interstitial.api.ATInterstitial of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Answers each load on the main thread: "no fill" through onInterstitialAdLoadFail, or, when
 * {@link ATSDK#fill} is set, onInterstitialAdLoaded. The callers show interstitials through
 * {@link ATInterstitialAutoAd} only.
 */
public class ATInterstitial {

    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdRevenueListener revenueListener;
    private String scenarioId;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void entryAdScenario(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            boolean filled = ATSDK.fill;
            ready = filled;
            ATInterstitialListener current = listener;
            if (current == null) {
                return;
            }
            if (filled) {
                current.onInterstitialAdLoaded();
            } else {
                current.onInterstitialAdLoadFail(new AdError("4001", "no fill"));
            }
        });
    }
}
