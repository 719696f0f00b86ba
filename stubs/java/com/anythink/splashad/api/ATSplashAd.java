// Stand-in for com.anythink.splashad.api.ATSplashAd of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each load on the main thread: "no fill" through onNoAdError, or, when
 * {@link ATSDK#fill} is set, onAdLoaded(false). A shown ad is put into the container, reported by
 * onAdShow and dismissed right after.
 */
public class ATSplashAd {

    /** Dismiss type reported when the ad has played to its end. */
    private static final int DISMISS_TYPE_PLAYED = 1;

    private final Context context;
    private final String placementId;
    private final int fetchAdTimeout;
    private ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private String scenarioId;
    private boolean loading;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) {
            this.localExtra.putAll(localExtra);
        }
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

    public List<ATAdInfo> checkValidAdCaches() {
        if (!ready) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new ATAdInfo(placementId, ATAdInfo.FORMAT_SPLASH, null, 0));
    }

    /**
     * fetchAdTimeout is ignored by this stub, so onAdLoadTimeout is never sent and onAdLoaded
     * always gets false, while the real SDK reports a load that exceeds the timeout.
     */
    public void loadAd() {
        if (loading || ready) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            boolean filled = ATSDK.fill;
            ready = filled;
            ATSplashAdListener current = listener;
            if (current == null) {
                return;
            }
            if (filled) {
                current.onAdLoaded(false);
            } else {
                current.onNoAdError(new AdError("4001", "no fill"));
            }
        });
    }

    /**
     * skipInfo is ignored here, and the ad is dismissed with type 1 on the main-loop turn after
     * onAdShow instead of after the real ad's countdown or a skip.
     */
    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo, ATShowConfig showConfig) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo(placementId, ATAdInfo.FORMAT_SPLASH, showConfig, DISMISS_TYPE_PLAYED);
        final TextView adView = new TextView(container.getContext());
        adView.setText("AD " + placementId);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.LTGRAY);
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            ATSplashAdListener current = listener;
            if (current != null) {
                current.onAdShow(adInfo);
            }
            handler.post(() -> {
                container.removeView(adView);
                ATSplashAdListener dismissListener = listener;
                if (dismissListener != null) {
                    dismissListener.onAdDismiss(adInfo, new ATSplashAdExtraInfo(DISMISS_TYPE_PLAYED));
                }
            });
        });
    }
}
