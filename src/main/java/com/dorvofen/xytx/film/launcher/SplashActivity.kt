/*
 * Shows a splash ad and closes the screen when the ad ends or cannot be shown. onCreate first sets
 * up the ad SDK through SdkManager. loadSplashAd then builds an ATSplashAd whose size is the
 * screen with one side trimmed to 85%. The listener shows the ad in splashAdContainer once it
 * loads, and calls finish on dismiss, timeout or no fill. The other callbacks only log. Right
 * after starting the load, a single readiness check can show an ad at once without waiting for
 * onAdLoaded.
 */
package com.dorvofen.xytx.film.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.dorvofen.xytx.film.databinding.ActivitySplashBinding
import app.core.FilmUtils
import ads.SdkManager
import app.network3.Logger

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val tag = this::class.java.simpleName

    /**
     * Null until loadSplashAd creates it. The listener callbacks reach it through this field to
     * show the loaded ad.
     */
    var splashAd: ATSplashAd? = null

    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The SDK is set up here, before loadSplashAd creates the splash ad object.
        SdkManager.init(FilmUtils.app, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")

        loadSplashAd()
    }


    private fun loadSplashAd() {
        val config = resources.configuration
        val displayMetrics = resources.displayMetrics
        val width: Int
        val height: Int
        // Only the longer side is trimmed, in the landscape case assumed to be the width. For
        // example, portrait 1080x2400 gives 1080x2040, and landscape 2400x1080 gives 2040x1080.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (displayMetrics.widthPixels * 0.85).toInt()
            height = displayMetrics.heightPixels
        } else {
            width = displayMetrics.widthPixels
            height = (displayMetrics.heightPixels * 0.85).toInt()
        }
        // The final 5000 argument is the load timeout in milliseconds. If no ad arrives within it,
        // onAdLoadTimeout runs and the screen closes.
        splashAd = ATSplashAd(
            this, "YOUR_SPLASH_PLACEMENT_ID"
            , object : ATSplashExListener {
                // Dismiss, timeout and no-fill each close this screen, so the user is not left on it.
                override fun onAdDismiss(
                    atAdInfo: ATAdInfo?,
                    atSplashAdExtraInfo: ATSplashAdExtraInfo?
                ) {

                    Logger.logError(
                        tag,
                        "onAdDismiss:dismissType:" + atAdInfo?.dismissType + "----dismissType2:" + atSplashAdExtraInfo?.dismissType
                    )
                    // No next screen is started here. The activity simply finishes, as it also
                    // does on timeout and no fill.
                    finish()
                }

                override fun onAdLoaded(load: Boolean) {
                    Logger.logError(tag, "onAdLoaded:$load")
                    // This uses the same container and show config as the readiness check after
                    // loadAd.
                    splashAd?.show(
                        this@SplashActivity,
                        binding.splashAdContainer,
                        null,
                        createShowConfig()
                    )

                }

                override fun onAdLoadTimeout() {
                    Logger.logError(tag, "onAdLoaded:onAdLoadTimeout")
                    finish()
                }

                override fun onNoAdError(adError: AdError?) {
                    Logger.logError(tag, "onAdLoaded:${adError?.fullErrorInfo}")
                    finish()
                }

                override fun onAdShow(atAdInfo: ATAdInfo?) {
                    Logger.logError(tag, "onAdShow:$atAdInfo")
                }

                override fun onAdClick(atAdInfo: ATAdInfo?) {
                    Logger.logError(tag, "onAdClick:$atAdInfo")
                }

                override fun onDeeplinkCallback(load: ATAdInfo?, b: Boolean) {
                    Logger.logError(tag, "onDeeplinkCallback")
                }

                override fun onDownloadConfirm(
                    context: Context?,
                    adInfo: ATAdInfo?,
                    confirmInfo: ATNetworkConfirmInfo?
                ) {
                    Logger.logError(tag, "onDownloadConfirm")
                }

                override fun onSplashAdReward(atAdInfo: ATAdInfo?) {
                    Logger.logError(tag, "onSplashAdReward")
                }

            }, 5000
        )
        // The computed width and height go to the SDK as local extras. They are set before loadAd
        // so this load uses them.
        val extraMap: MutableMap<String, Any> = HashMap()
        extraMap["key_width"] = width
        extraMap["key_height"] = height
        splashAd?.setLocalExtra(extraMap)
        splashAd?.loadAd()

        // If an ad is already ready when loadAd returns, it is shown at once instead of waiting
        // for the onAdLoaded callback.
        if (splashAd!!.checkAdStatus().isReady) {
            splashAd?.show(this, binding.splashAdContainer, null, createShowConfig())
        }
    }

    /**
     * Both show calls use this same scenario id and custom extension string, so every display is
     * tagged the same way.
     */
    private fun createShowConfig(): ATShowConfig {
        return ATShowConfig.Builder()
            .scenarioId("splash_ad_show_1")
            .showCustomExt("splash_ad_show_custom_ext")
            .build()
    }


}
