/*
 * Drives one interstitial placement through two paths: the SDK's auto-ad API and a regular
 * ATInterstitial object, both forwarding events to the current AdListener. load stores the config,
 * arms pendingShow, and registers the placement with the auto-ad API when autoMode is on. It then
 * creates the ATInterstitial once, replaces its listener, and in manual mode starts a load only if
 * none is in progress. show and showAd display through the auto-ad API and set showing; close,
 * video-error and load-failure callbacks clear it. While showing is true, load-success callbacks
 * are not forwarded.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.interstitial.api.ATInterstitialListener;

import ads.AdConfig;
import ads.AdListener;
import ads.InterstitialAd;

import app.network3.Logger;

public final class InterstitialAdapter implements InterstitialAd {
    public final Context context;
    public AdListener listener;
    /**
     * Config of the latest load; show, showAd and isAdReady read its placement id, so before any
     * load isAdReady is false and neither show path displays anything.
     */
    public AdConfig params;
    /**
     * Drives loading and readiness in manual mode; in auto mode only its listener, scenario entry
     * and revenue logging are set up.
     */
    public ATInterstitial interstitial;
    /**
     * pendingShow is re-armed by every load and cleared by show(), so show() displays at most
     * once per load. showAd does not look at it.
     */
    public boolean pendingShow;
    /**
     * Starts true in the constructor and selects the auto-ad API for loading, showing and
     * readiness instead of the ATInterstitial object.
     */
    public boolean autoMode;
    /**
     * Set when a show starts and cleared on close, video error or load failure; while true,
     * load-success callbacks are withheld and no new show starts.
     */
    public boolean showing;
    /**
     * Built once in the constructor and passed to every auto-ad show, so all auto shows report
     * through this same listener.
     */
    public ATInterstitialAutoEventListener autoEventListener;

    public InterstitialAdapter(Context context) {

        this.context = context;
        this.autoMode = true;
        this.autoEventListener = new ATInterstitialAutoEventListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo info) {
                if (info != null) {
                    AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                    if (adListener != null) {
                        adListener.onAdClicked(info);
                    }
                }

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo info) {
                Logger.INSTANCE.logError("mInterstitialAd", "onInterstitialAdShow:" + InterstitialAdapter.this.showing + "---" + info);
                if (info != null) {
                    AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                    if (adListener != null) {
                        adListener.onAdShown(info);
                    }
                }

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo info) {
                // Cleared before logging and forwarding, so the log records false and a listener
                // that calls show from onAdClosed is not turned away by this flag.
                InterstitialAdapter.this.showing = false;
                Logger.INSTANCE.logError("mInterstitialAd", "onInterstitialAdClose:" + InterstitialAdapter.this.showing + "---" + info);
                if (info != null) {
                    AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                    if (adListener != null) {
                        adListener.onAdClosed(info);
                    }
                }

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo info) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo info) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A video error also ends the showing state, although nothing is reported to the
                // listener.
                InterstitialAdapter.this.showing = false;
            }
        };
    }

    @Override
    public void setListener(AdListener listener) {

        this.listener = listener;
    }

    @Override
    public void load(final AdConfig config) {

        this.params = config;
        // Armed before any callback can fire, allowing one show() after this load.
        this.pendingShow = true;
        if (this.autoMode) {
            ATInterstitialAutoLoadListener autoListener = new ATInterstitialAutoLoadListener() {

                @Override
                public void onInterstitialAutoLoadFail(String placementId, AdError adError) {
                    // An auto-load failure clears showing too, so a later show attempt is not
                    // blocked by it.
                    InterstitialAdapter.this.showing = false;
                    Logger.INSTANCE.logError("mInterstitialAd", "onInterstitialAutoLoadFail:" + (adError == null ? null : adError.getFullErrorInfo()));
                    AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                    if (adListener != null) {
                        String configPlacementId = config.getPlacementId();
                        // The reported placement id comes from the config captured by this load,
                        // not the SDK argument; a null error gives the code text "null" and empty
                        // info.
                        String code = String.valueOf(adError == null ? null : adError.getCode());
                        String errorInfo = adError == null ? null : adError.getFullErrorInfo();
                        if (errorInfo == null) {
                            errorInfo = "";
                        }

                        adListener.onAdLoadFailed(configPlacementId, code, errorInfo);
                    }

                }

                @Override
                public void onInterstitialAutoLoaded(String placementId) {

                    Logger.INSTANCE.logError("mInterstitialAd", "onInterstitialAutoLoaded:" + InterstitialAdapter.this.showing + "---" + placementId);
                    // An auto-load that completes during a show is only logged, and a null
                    // placement id is never forwarded.
                    if (!InterstitialAdapter.this.showing && placementId != null) {
                        AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                        if (adListener != null) {
                            adListener.onAutoLoaded(placementId);
                        }
                    }

                }
            };
            // Every load in auto mode calls init again with a new load listener, so the latest
            // config's placement id is the one reported on failure.
            ATInterstitialAutoAd.init(this.context, null, autoListener);
            ATInterstitialAutoAd.addPlacementId(config.getPlacementId());
        }

        // Only the first load creates the object, so later loads with another placement id keep
        // using the first one.
        if (this.interstitial == null) {
            this.interstitial = new ATInterstitial(this.context, config.getPlacementId());
        }

        // The scenario of this config is entered on every load, before the listeners are attached.
        this.entryScenario(config);
        ATInterstitial current = this.interstitial;
        if (current != null) {
            // Each load replaces this listener, so only the latest config is captured.
            current.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {

                    Logger.INSTANCE.logError("mInterstitialAd", "onInterstitialAdLoaded:" + InterstitialAdapter.this.showing);
                    // A regular load that finishes during a show is not reported; this path passes
                    // false as the second argument where the banner and native adapters pass true.
                    if (!InterstitialAdapter.this.showing) {
                        AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                        if (adListener != null) {
                            adListener.onAdLoaded(config.getPlacementId(), false);
                        }
                    }

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // Clears showing and reports this config's placement id; a null error becomes
                    // code "null" with empty info, and the failure is logged either way.
                    InterstitialAdapter.this.showing = false;
                    AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                    if (adListener != null) {
                        String placementId = config.getPlacementId();
                        String code = String.valueOf(adError == null ? null : adError.getCode());
                        String errorInfo = adError == null ? null : adError.getFullErrorInfo();
                        if (errorInfo == null) {
                            errorInfo = "";
                        }

                        adListener.onAdLoadFailed(placementId, code, errorInfo);
                    }

                    String logCode = adError == null ? null : adError.getCode();
                    String logInfo = adError == null ? null : adError.getFullErrorInfo();
                    if (logInfo == null) {
                        logInfo = "";
                    }

                    Logger.INSTANCE.logError("mInterstitialAd", "onInterstitialAdLoadFail:" + logCode + "---" + logInfo);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo info) {
                    if (info != null) {
                        AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                        if (adListener != null) {
                            adListener.onAdClicked(info);
                        }
                    }

                }

                // Show events here are ignored; shows go through the auto-ad API and report via
                // autoEventListener.
                @Override
                public void onInterstitialAdShow(ATAdInfo info) {
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo info) {
                    InterstitialAdapter.this.showing = false;
                    if (info != null) {
                        AdListener adListener = InterstitialAdapter.listenerOf(InterstitialAdapter.this);
                        if (adListener != null) {
                            adListener.onAdClosed(info);
                        }
                    }

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo info) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo info) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    InterstitialAdapter.this.showing = false;
                }
            });
        }

        current = this.interstitial;
        if (current != null) {
            // Revenue events only reach the log; the AdListener is not told about them.
            current.setAdRevenueListener(InterstitialAdapter::logAdRevenue);
        }

        // In auto mode loading is left to the auto-ad API, so only manual mode starts a request
        // here.
        if (!this.autoMode) {
            this.loadIfIdle();
        }

    }

    /**
     * Does nothing when no ATInterstitial exists; otherwise only the scenario id of the given
     * config reaches the SDK.
     */
    public void entryScenario(AdConfig params) {

        ATInterstitial current = this.interstitial;
        if (current != null) {
            current.entryAdScenario(params.getScenarioId());
        }

    }

    /**
     * Requests a load only when the ATInterstitial exists and its status is not loading, so
     * repeated calls during a load do not start another request.
     */
    public final void loadIfIdle() {
        if (this.interstitial != null) {
            ATInterstitial current = this.interstitial;
            if (current != null && !current.checkAdStatus().isLoading()) {
                current = this.interstitial;
                if (current != null) {
                    current.load();
                }
            }
        }

    }

    @Override
    public void show(Activity activity) {

        // Four conditions must hold: the ad is ready, auto mode is on, nothing is showing, and a
        // show is still pending from the last load.
        if (this.isAdReady() && this.autoMode && !this.showing) {
            Logger.INSTANCE.logError("mInterstitialAd", "invokeMethod:" + this.pendingShow + "}");
            if (this.pendingShow) {
                // Set before the SDK call, so a repeated call while this show is under way fails
                // the showing check and returns.
                this.showing = true;
                if (this.params != null) {
                    ATInterstitialAutoAd
                            .show(activity, this.params.getPlacementId(),
                                    this.createShowConfig(), this.autoEventListener, null);
                }
                this.pendingShow = false;
            }
        }

    }

    /**
     * Only autoMode and showing gate this path: it skips the readiness and pendingShow checks and
     * leaves pendingShow untouched, so it can show more than once per load.
     */
    @Override
    public void showAd(Activity activity) {

        if (this.autoMode && !this.showing) {
            this.showing = true;
            if (this.params != null) {
                ATInterstitialAutoAd
                        .show(activity, this.params.getPlacementId(),
                                this.createShowConfig(), this.autoEventListener, null);
            }
        }

    }

    @Override
    public boolean isAdReady() {
        boolean isReady;
        // In auto mode, readiness is looked up by the stored placement id, so it is false before
        // the first load.
        if (this.autoMode) {
            if (this.params != null) {
                isReady = ATInterstitialAutoAd.isAdReady(this.params.getPlacementId());
            } else {
                isReady = false;
            }
        } else {
            // Manual mode asks the ATInterstitial itself, giving false when none has been created
            // yet.
            ATInterstitial current = this.interstitial;
            isReady = current != null ? current.isAdReady() : false;
        }

        return isReady;
    }

    /**
     * Builds a fresh show config on each call with fixed interstitial scenario and custom strings.
     */
    private ATShowConfig createShowConfig() {
        ATShowConfig.Builder builder = (new ATShowConfig.Builder())
                .scenarioId("insert_ad")
                .showCustomExt("insert_ad_text");
        return builder.build();
    }

    /**
     * Lets the anonymous listeners read the listener that is current when each event fires.
     */
    public static final AdListener listenerOf(InterstitialAdapter adapter) {

        return adapter.listener;
    }

    /**
     * Static helpers that write and read the showing flag of a given adapter.
     */
    public static final void setShowing(InterstitialAdapter adapter, boolean showing) {

        adapter.showing = showing;
    }

    public static final boolean isShowing(InterstitialAdapter adapter) {

        return adapter.showing;
    }

    /**
     * Target of the revenue listener set in load; writes the ad info through the error logger.
     */
    public static void logAdRevenue(ATAdInfo atAdInfo) {
        Logger.INSTANCE.logError("mInterstitialAd", "onAdRevenuePaid:" + atAdInfo);
    }
}
