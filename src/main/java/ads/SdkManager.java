/*
 * Owns a one-time guard around ATSDK setup and five shared ad adapters (splash, reward video,
 * interstitial, banner, native), each built lazily on first access from the application context.
 * Each accessor pair, such as splashAd and getSplashAd, returns the same lazy instance cast to its
 * ad type. Splash loading goes through track, and trackWithDefault can swap the caller's config
 * for a default splash config first. Creating and loading adapters never checks the initialized
 * flag.
 */
package ads;

import android.app.Application;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import ads.adapter.BannerAdapter;
import ads.adapter.InterstitialAdapter;
import ads.adapter.NativeAdapter;
import ads.adapter.RewardVideoAdapter;
import ads.adapter.SplashAdapter;

import org.jetbrains.annotations.NotNull;

import app.core.AdPlacementConfig;
import app.core.FilmUtils;

public final class SdkManager {

    /**
     * Set by init just before the ATSDK start call and never cleared here, so a later init returns
     * early even if that start threw.
     */
    public static boolean initialized;

    public static final SdkManager INSTANCE = new SdkManager();

    /**
     * Kotlin lazy uses the synchronized mode by default, so each create method runs at most once,
     * on the first getValue, and every later access returns that same adapter.
     */
    public static final Lazy splashAdLazy =
            LazyKt.lazy(SdkManager::createSplashAd);

    public static final Lazy rewardVideoAdLazy =
            LazyKt.lazy(SdkManager::createRewardVideoAd);

    public static final Lazy interstitialAdLazy =
            LazyKt.lazy(SdkManager::createInterstitialAd);

    public static final Lazy bannerAdLazy =
            LazyKt.lazy(SdkManager::createBannerAd);

    public static final Lazy nativeAdLazy =
            LazyKt.lazy(SdkManager::createNativeAd);

    /**
     * Takes the context from FilmUtils.getApp() rather than from init's Application, so building
     * an adapter does not depend on init having run.
     */
    @NotNull
    public final Context getAppContext() {
        return FilmUtils.getApp().getApplicationContext();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    @NotNull
    public static InterstitialAd interstitialAd() {
        return (InterstitialAd) interstitialAdLazy.getValue();
    }

    /**
     * The get-prefixed methods only forward to the short-named accessors, so both names return one
     * shared instance.
     */
    @NotNull
    public static BannerAd getBannerAd() {
        return bannerAd();
    }

    @NotNull
    public static InterstitialAd getInterstitialAd() {
        return interstitialAd();
    }

    @NotNull
    public static BannerAd bannerAd() {
        return (BannerAd) bannerAdLazy.getValue();
    }

    @NotNull
    public static NativeAd2 nativeAd() {
        return (NativeAd2) nativeAdLazy.getValue();
    }

    @NotNull
    public static RewardedAd rewardVideoAd() {
        return (RewardedAd) rewardVideoAdLazy.getValue();
    }

    @NotNull
    public static SplashAd splashAd() {
        return (SplashAd) splashAdLazy.getValue();
    }

    @NotNull
    public static RewardedAd getRewardVideoAd() {
        return rewardVideoAd();
    }

    @NotNull
    public static NativeAd2 getNativeAd() {
        return nativeAd();
    }

    @NotNull
    public static SplashAd getSplashAd() {
        return splashAd();
    }

    // When bit 0 of the mask is set, a default splash ad config is used instead of the given one.
    public static void trackWithDefault(SdkManager manager, AdConfig adConfig, int mask, Object marker) {
        // Example: mask 1 or 3 loads a new AdConfig built from the splash placement id,
        // "splash_ad" and 5000L, while mask 0 or 2 passes adConfig through unchanged.
        manager.track((mask & 1) != 0
                ? new AdConfig(AdPlacementConfig.INSTANCE.getSplashPlacementId(), "splash_ad", 5000L)
                : adConfig);
    }

    public static void init(@NotNull Application application, @NotNull String appId, @NotNull String appKey) {
        if (initialized) {
            return;
        }
        // The flag is set before start, so a call that re-enters init while start is running also
        // returns early.
        initialized = true;
        AdSdkInitializer.INSTANCE.start(application, appId, appKey);
    }

    /**
     * Always loads through the splash adapter, creating it on first use.
     */
    public final void track(@NotNull AdConfig adConfig) {
        splashAd().load(adConfig);
    }

    /**
     * Each create method builds a new adapter on every call; only the one made through its lazy
     * field becomes the shared instance.
     */
    public static NativeAdapter createNativeAd() {
        return new NativeAdapter(
                INSTANCE.getAppContext()
        );
    }

    public static BannerAdapter createBannerAd() {
        return new BannerAdapter(
                INSTANCE.getAppContext()
        );
    }

    public static InterstitialAdapter createInterstitialAd() {
        return new InterstitialAdapter(
                INSTANCE.getAppContext()
        );
    }

    public static RewardVideoAdapter createRewardVideoAd() {
        return new RewardVideoAdapter(
                INSTANCE.getAppContext()
        );
    }

    public static SplashAdapter createSplashAd() {
        return new SplashAdapter(
                INSTANCE.getAppContext()
        );
    }
}
