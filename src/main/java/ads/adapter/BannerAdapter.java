/*
 * Builds a banner view sized to the screen width and a fixed 75dp height, attaches an SDK listener
 * and starts loading. The view is handed out through createView, and readiness is reported through
 * isAdReady. load resets loaded, replaces bannerView and wires callbacks that forward load,
 * failure, click, show and close events to whichever AdListener is current when they fire. The
 * loaded flag is set only by the callback of the view from the latest load, so a late callback
 * from a replaced view changes nothing.
 */
package ads.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ads.AdConfig;
import ads.AdListener;
import ads.BannerAd;

import app.network3.Logger;

/**
 * Wraps one SDK banner view. Each load builds a new view and replaces the previous one, so
 * createView always returns the view from the most recent load.
 */
public final class BannerAdapter implements BannerAd {
    /**
     * Used both to construct each banner view and to read the screen width for the size hints.
     */
    public final Context context;
    public AdListener listener;
    /**
     * Replaced on every load; the load callback compares against it to tell whether it belongs to
     * the latest view.
     */
    public ATBannerView bannerView;
    /**
     * Cleared at the start of each load and set only by onBannerLoaded of the matching view.
     */
    public boolean loaded;

    public BannerAdapter(Context context) {

        this.context = context;
    }

    @Override
    public void setListener(AdListener listener) {

        this.listener = listener;
    }

    @Override
    public void load(final AdConfig config) {

        // Reset before the new view exists, so isAdReady reports false until this load succeeds
        // even if an older view had loaded.
        this.loaded = false;
        this.bannerView = new ATBannerView(context);
        this.bannerView.setPlacementId(config.getPlacementId());
        this.bannerView.setVisibility(View.VISIBLE);

        // Width is the full screen width in pixels from this context, while height converts 75dp
        // with the system display metrics; at a density of 2.0 that gives 150 pixels, so a
        // 1080-pixel-wide screen sends 1080 by 150.
        int width = this.context.getResources().getDisplayMetrics().widthPixels;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 75,
                Resources.getSystem().getDisplayMetrics());

        // The sizes go to the view as local extras under key_width and key_height before the load
        // is started.
        Map<String, Object> localParams = MapsKt.mapOf(
                TuplesKt.to("key_width", width), TuplesKt.to("key_height", height));
        if (this.bannerView != null) {
            this.bannerView.setLocalExtra(localParams);
        }
        ATBannerView view = this.bannerView;
        if (view != null) {

            // The callbacks read the listener when they fire, not when they are created, so a
            // listener set after load still gets events. The placement id comes from the config
            // captured here.
            ATBannerListener bannerListener = new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Logger.INSTANCE.logError("showBannerAd", "onAdLoaded");
                    // A callback from a view that a later load has replaced returns here, so it
                    // neither sets loaded nor reports a load.
                    if (BannerAdapter.this.bannerView != view) {
                        return;
                    }
                    BannerAdapter.this.loaded = true;
                    AdListener listener = BannerAdapter.listenerOf(BannerAdapter.this);
                    if (listener != null) {
                        listener.onAdLoaded(config.getPlacementId(), true);
                    }
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    // Failures are not filtered by view the way loads are, so a failure from a
                    // replaced view still reaches the listener.
                    AdListener listener = BannerAdapter.listenerOf(BannerAdapter.this);
                    if (listener != null) {
                        // A null placement id is reported as an empty string; a null error yields
                        // the code text "null" from String.valueOf and empty error info.
                        String placementId = config.getPlacementId();
                        if (placementId == null) {
                            placementId = "";
                        }

                        String code = String.valueOf(adError != null ? adError.getCode() : null);
                        String errorInfo = adError != null ? adError.getFullErrorInfo() : null;
                        if (errorInfo == null) {
                            errorInfo = "";
                        }

                        listener.onAdLoadFailed(placementId, code, errorInfo);
                    }

                    // The failure is logged whether or not a listener is set.
                    String logCode = adError != null ? adError.getCode() : null;
                    String logInfo = adError != null ? adError.getFullErrorInfo() : null;
                    if (logInfo == null) {
                        logInfo = "";
                    }

                    Logger.INSTANCE.logError("showBannerAd", "onBannerFailed:" + logCode + "--" + logInfo);
                }

                @Override
                public void onBannerClicked(ATAdInfo info) {
                    // Clicks, shows and closes that arrive without an ATAdInfo are dropped rather
                    // than forwarded.
                    if (info != null) {
                        AdListener adListener = BannerAdapter.listenerOf(BannerAdapter.this);
                        if (adListener != null) {
                            adListener.onAdClicked(info);
                        }
                    }

                }

                @Override
                public void onBannerShow(ATAdInfo info) {
                    if (info != null) {
                        AdListener adListener = BannerAdapter.listenerOf(BannerAdapter.this);
                        if (adListener != null) {
                            adListener.onAdShown(info);
                        }
                    }

                    Logger.INSTANCE.logError("showBannerAd", "onBannerShow");
                }

                @Override
                public void onBannerClose(ATAdInfo info) {
                    if (info != null) {
                        AdListener adListener = BannerAdapter.listenerOf(BannerAdapter.this);
                        if (adListener != null) {
                            adListener.onAdClosed(info);
                        }
                    }

                }

                // Auto-refresh results are ignored, so refreshes touch neither loaded nor the
                // listener.
                @Override
                public void onBannerAutoRefreshed(ATAdInfo info) {
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                }
            };
            view.setBannerAdListener(bannerListener);
        }

        // The show config is attached before loadAd is called, so it is already on the view when
        // loading begins.
        ATBannerView target = this.bannerView;
        if (target != null) {
            target.setShowConfig(this.createShowConfig());
        }

        target = this.bannerView;
        if (target != null) {
            target.loadAd();
        }

    }

    /**
     * Both arguments are ignored. This returns null until load has run.
     */
    @Override
    public View createView(Context context, AdConfig config) {

        return this.bannerView;
    }

    /**
     * True once the view of the latest load has reported onBannerLoaded.
     */
    @Override
    public boolean isAdReady() {
        return this.loaded;
    }

    /**
     * Builds a fresh show config on each call with fixed banner scenario and custom-extension
     * strings.
     */
    public final ATShowConfig createShowConfig() {
        ATShowConfig.Builder builder = (new ATShowConfig.Builder())
                .scenarioId("BANNER_SCENARIO")
                .showCustomExt("BANNER_SHOW_CUSTOM");
        return builder.build();
    }

    /**
     * Static accessor the anonymous callbacks use to read the listener at the moment each event
     * fires.
     */
    public static final AdListener listenerOf(BannerAdapter adapter) {

        return adapter.listener;
    }
}
