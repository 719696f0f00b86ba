package com.dorvofen.xytx.film.widget.taku.reporter

/**
 * The ad format sent as adType. getName() is the wire value.
 */
enum class AdType(private val value: String) {
    BannerAd("banner"),
    InterstitialAd("interstitial"),
    SplashAd("splash"),
    RewardAd("reward"),
    NativeAd2("native");

    fun getName(): String = value
}
