// Stand-in for com.anythink.banner.api.ATBannerView of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers each load on the main thread: "no fill" through onBannerFailed, or, when
 * {@link ATSDK#fill} is set, renders the banner into itself and calls onBannerLoaded, then
 * onBannerShow once the view is attached to a window. A click on the banner calls onBannerClicked.
 */
public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;
    private ATShowConfig showConfig;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean loading;
    private ATAdInfo adInfo;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The copied local extras are never read in this stub, so they do not affect loading, unlike
     * the SDK, which sends them with the ad request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) {
            this.localExtra.putAll(localExtra);
        }
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setShowConfig(ATShowConfig showConfig) {
        this.showConfig = showConfig;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (!ATSDK.fill) {
                if (listener != null) {
                    listener.onBannerFailed(new AdError("4001", "no fill"));
                }
                return;
            }
            render(new ATAdInfo(placementId, ATAdInfo.FORMAT_BANNER, showConfig, 0));
            if (listener != null) {
                listener.onBannerLoaded();
            }
            reportShowIfAttached();
        });
    }

    private void render(final ATAdInfo info) {
        adInfo = info;
        shown = false;
        removeAllViews();
        TextView adView = new TextView(getContext());
        // The stub draws a light-gray TextView labelled with the placement id, where the SDK
        // renders an ad fetched from an ad network.
        adView.setText("AD " + placementId);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.LTGRAY);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(info);
            }
        });
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShowIfAttached();
    }

    private void reportShowIfAttached() {
        if (adInfo == null || shown || !isAttachedToWindow()) {
            return;
        }
        shown = true;
        final ATAdInfo info = adInfo;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerShow(info);
            }
        });
    }
}
