package ads;

import android.app.Application;
import android.content.Context;

import kotlin.OooO00o_2;

import ads.adapter.BannerAdapter;
import ads.adapter.InterstitialAdapter;
import ads.adapter.NativeAdapter;
import ads.adapter.RewardVideoAdapter;
import ads.adapter.SplashAdapter;

import lazyinit.LazyValue;

import org.jetbrains.annotations.NotNull;

import app.core.DeviceInfo2;
import app.core.FilmUtils;

/**
 * Single entry point for ad SDK setup and for the shared ad adapters.
 */
public final class SdkManager {

    public static boolean initialized;

    public static final SdkManager INSTANCE = new SdkManager();

    /**
     * Each value wraps the matching create method. The getters cast getValue, so each adapter must
     * be an instance of the type it is cast to, or a ClassCastException follows.
     */
    public static final LazyValue splashAdLazy =
            OooO00o_2.OooO0O0(SdkManager::createSplashAd);

    public static final LazyValue rewardVideoAdLazy =
            OooO00o_2.OooO0O0(SdkManager::createRewardVideoAd);

    public static final LazyValue interstitialAdLazy =
            OooO00o_2.OooO0O0(SdkManager::createInterstitialAd);

    public static final LazyValue bannerAdLazy =
            OooO00o_2.OooO0O0(SdkManager::createBannerAd);

    public static final LazyValue nativeAdLazy =
            OooO00o_2.OooO0O0(SdkManager::createNativeAd);

    @NotNull
    public final Context getAppContext() {
        // Adapters get the application context, so none of them holds an Activity.
        return FilmUtils.getApp().getApplicationContext();
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @NotNull
    public final InterstitialAd interstitialAd() {
        return (InterstitialAd) interstitialAdLazy.getValue();
    }

    @NotNull
    public final BannerAd getBannerAd() {
        return bannerAd();
    }

    @NotNull
    public final InterstitialAd getInterstitialAd() {
        return interstitialAd();
    }

    @NotNull
    public final BannerAd bannerAd() {
        return (BannerAd) bannerAdLazy.getValue();
    }

    @NotNull
    public final NativeAd nativeAd() {
        return (NativeAd) nativeAdLazy.getValue();
    }

    @NotNull
    public final RewardVideoAd rewardVideoAd() {
        return (RewardVideoAd) rewardVideoAdLazy.getValue();
    }

    @NotNull
    public final SplashAd splashAd() {
        return (SplashAd) splashAdLazy.getValue();
    }

    @NotNull
    public final RewardVideoAd getRewardVideoAd() {
        return rewardVideoAd();
    }

    @NotNull
    public final NativeAd getNativeAd() {
        return nativeAd();
    }

    @NotNull
    public final SplashAd getSplashAd() {
        return splashAd();
    }

    // When bit 0 of the mask is set, a default splash ad config is used instead of the given one.
    public static void trackWithDefault(SdkManager manager, AdConfig adConfig, int mask, Object marker) {
        manager.track((mask & 1) != 0
                ? new AdConfig(DeviceInfo2.INSTANCE.getGaid(), "splash_ad", 0L, 4, null)
                : adConfig);
    }

    public final void init(@NotNull Application application, @NotNull String appId, @NotNull String appKey) {
        // Later calls return at once. The flag is set before start runs, so a start that throws is
        // not retried.
        if (initialized) {
            return;
        }
        initialized = true;
        AdSdkInitializer.INSTANCE.start(application, appId, appKey);
    }

    public final void track(@NotNull AdConfig adConfig) {
        // Only the splash ad loads here. The first call also builds the splash adapter.
        splashAd().load(adConfig);
    }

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
