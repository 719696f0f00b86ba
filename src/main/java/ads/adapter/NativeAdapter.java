/*
 * Loads native ads through a fresh ATNative per load and renders one into an ATNativeView
 * container on show. load wires a network listener that reports success or failure to the current
 * AdListener, then requests an ad sized to the screen width. show fetches an ad only when the
 * loader reports ready, destroys the previously rendered ad, forwards impressions and clicks, and
 * renders into the container. isAdReady reads the newest loader's status, so readiness follows the
 * latest load.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ads.AdConfig;
import ads.AdListener;
import ads.NativeAd2;

import app.network3.Logger;

/**
 * Holds one native loader and at most one fetched native ad. A rendered ad stays alive until the
 * next successful show replaces it.
 */
public final class NativeAdapter implements NativeAd2 {
    public final Context context;
    public AdListener listener;
    /**
     * Replaced on each load; isAdReady, show and the load callback's log all read this field, so
     * they see the newest loader.
     */
    public ATNative atNative;
    /**
     * The ad currently rendered; destroyed just before a newly fetched ad takes its place.
     */
    public NativeAd nativeAd;

    public NativeAdapter(Context context) {

        this.context = context;
    }

    @Override
    public void load(final AdConfig config) {

        // Each load creates a new loader and drops the old one. Any ad already fetched from the
        // old loader is kept until the next render.
        ATNative created = new ATNative(this.context, config.getPlacementId(), null);
        this.atNative = created;

        // Set native ad listener
        atNative.setAdListener(new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Logger.INSTANCE.logError("TakuNativeAdapter", "onNativeAdLoaded");

                // The status logged is that of the loader in the field at callback time, which may
                // be newer than the one raising this callback.
                Logger.INSTANCE.logError("renderAdView",
                        "renderAdView load1：" + NativeAdapter.atNativeOf(NativeAdapter.this).checkAdStatus().isReady());

                AdListener adListener = NativeAdapter.listenerOf(NativeAdapter.this);
                if (adListener != null) {
                    // The placement id comes from this load's config and is passed on even when
                    // null, unlike the banner adapter, which substitutes an empty string.
                    adListener.onAdLoaded(config.getPlacementId(), true);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Logger.INSTANCE.logError("TakuNativeAdapter", "onNativeAdLoadFail");

                AdListener adListener = NativeAdapter.listenerOf(NativeAdapter.this);
                if (adListener != null) {
                    // A null error gives empty info and the code text "null" from String.valueOf.
                    String errorInfo = adError != null ? adError.getFullErrorInfo() : null;
                    if (errorInfo == null) {
                        errorInfo = "";
                    }
                    adListener.onAdLoadFailed(
                            config.getPlacementId(),
                            String.valueOf(adError != null ? adError.getCode() : null),
                            errorInfo
                    );
                }
            }
        });

        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Height is 65 percent of the screen width, truncated to an int: a 1080-pixel-wide screen
        // gives 1080 by 702.
        final int screenWidth = metrics.widthPixels;

        // Size hints for the ad network
        Map<String, Object> localExtra = MapsKt.mapOf(
                TuplesKt.to("key_width", screenWidth),
                TuplesKt.to("key_height", (int) (screenWidth * 0.65f))
        );

        atNative.setLocalExtra(localExtra);

        // Make ad request
        atNative.makeAdRequest();
    }


    @Override
    public void show(Activity activity, ViewGroup container) {
        // Nothing happens unless the latest loader reports ready, and nothing changes if it then
        // returns no ad.
        if (isAdReady()) {

            NativeAd fetchedAd = (atNative != null) ? atNative.getNativeAd(createShowConfig()) : null;

            if (fetchedAd != null) {
                NativeAd currentNativeAd = nativeAd;

                // The old ad is destroyed only once a replacement is in hand, so an empty fetch
                // leaves the current ad rendered.
                if (currentNativeAd != null) {
                    currentNativeAd.destory();
                }


                nativeAd = fetchedAd;
                // Video events are ignored; only impressions and clicks that carry ad info reach
                // the listener.
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        if (atAdInfo != null) {
                            AdListener adListener = NativeAdapter.listenerOf(NativeAdapter.this);
                            if (adListener != null) {
                                adListener.onAdShown(atAdInfo);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        if (atAdInfo != null) {
                            AdListener adListener = NativeAdapter.listenerOf(NativeAdapter.this);
                            if (adListener != null) {
                                adListener.onAdClicked(atAdInfo);
                            }
                        }
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    }
                });

                // The container is emptied whatever its type; when it is not an ATNativeView, the
                // fetched ad is stored but not attached, and the container stays empty.
                container.removeAllViews();

                if (nativeAd != null && container instanceof ATNativeView) {
                    // Express ads are rendered into the container before prepare
                    if (nativeAd.isNativeExpress()) {
                        nativeAd.renderAdContainer((ATNativeAdView) container, null);
                    }
                    if (nativeAd != null) {
                        nativeAd.prepare((ATNativeAdView) container, null);
                    }
                    // Visibility is set only on the ATNativeView path.
                    container.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * False before the first load, and also false when the SDK returns no status.
     */
    @Override
    public boolean isAdReady() {
        boolean isReady = false;
        ATNative loader = atNative;
        if (loader != null) {
            ATAdStatusInfo status = loader.checkAdStatus();
            if (status != null) {
                isReady = status.isReady();
            }
        }
        return isReady;
    }

    /**
     * Builds a fresh show config on each call with fixed native scenario and custom strings.
     */
    private ATShowConfig createShowConfig() {
        ATShowConfig.Builder builder = (new ATShowConfig.Builder())
                .scenarioId("NATIVE_AD_SCENARIO")
                .showCustomExt("NATIVE_AD_SHOW_CUSTOM_EXT");
        return builder.build();
    }

    public static final AdListener listenerOf(NativeAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Static accessor the network listener uses to read the current loader.
     */
    public static final ATNative atNativeOf(NativeAdapter adapter) {
        return adapter.atNative;
    }

    @Override
    public void setListener(AdListener listener) {

        this.listener = listener;
    }
}
