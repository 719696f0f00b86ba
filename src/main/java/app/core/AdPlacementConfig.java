package app.core;

import androidx.annotation.NonNull;

/**
 * Process-wide holder of the ad SDK's app id and key, its placement ids and the interstitial
 * interval, plus the key under which the device id is stored. Every field is static, so all
 * callers share one copy through INSTANCE. Values start empty, except
 * interstitialIntervalSeconds, which starts as "0".
 */
public final class AdPlacementConfig {
    public static final AdPlacementConfig INSTANCE = new AdPlacementConfig();
    public static String appId = "";
    public static String appKey = "";
    public static String splashPlacementId = "";
    public static String bannerPlacementId = "";
    public static String nativePlacementId = "";
    public static String interstitialPlacementId = "";
    public static String rewardPlacementId = "";
    public static String interstitialIntervalSeconds = "0";
    public static String DEVICE_ID_KEY = "sm_box_device_id";

    public static String getAppKey() {
        return appKey;
    }

    public static String getBannerPlacementId() {
        return bannerPlacementId;
    }

    public static String getInterstitialPlacementId() {
        return interstitialPlacementId;
    }

    public static String getInterstitialIntervalSeconds() {
        return interstitialIntervalSeconds;
    }

    public static String getNativePlacementId() {
        return nativePlacementId;
    }

    public static String getDeviceIdKey() {
        return DEVICE_ID_KEY;
    }

    public static String getRewardPlacementId() {
        return rewardPlacementId;
    }

    public static String getSplashPlacementId() {
        return splashPlacementId;
    }

    public static String getAppId() {
        return appId;
    }

    public final void setBannerPlacementId(@NonNull String value) {
        bannerPlacementId = value;
    }

    public final void setInterstitialPlacementId(@NonNull String value) {
        interstitialPlacementId = value;
    }

    public final void setInterstitialIntervalSeconds(@NonNull String value) {
        interstitialIntervalSeconds = value;
    }

    public final void setRewardPlacementId(@NonNull String value) {
        rewardPlacementId = value;
    }

    public final void setNativePlacementId(@NonNull String value) {
        nativePlacementId = value;
    }

    public final void setSplashPlacementId(@NonNull String value) {
        splashPlacementId = value;
    }

    public final void setAppId(@NonNull String value) {
        appId = value;
    }

    public final void setAppKey(@NonNull String value) {
        appKey = value;
    }
}
