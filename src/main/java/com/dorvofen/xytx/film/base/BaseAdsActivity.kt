/*
 * Gives activities one place to load and show banner, interstitial, splash, native and reward ads
 * through SdkManager, turning the SDK's listener callbacks into calls to the caller's lambdas plus
 * event reports. Each helper that goes ahead makes sure the SDK is initialized, takes an ad object
 * from SdkManager and attaches a new AdListener. It then either shows an ad that is already ready
 * or starts a load with an AdConfig built from AdPlacementConfig. Show, click, close, skip and
 * reward callbacks go through reportAdEvent, which only forwards to the shared reporter once a
 * subclass has assigned it. Every method returns Unit, so callers learn the outcome only through
 * their lambdas, which run later from listener callbacks.
 */
package com.dorvofen.xytx.film.base

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventType
import com.dorvofen.xytx.film.widget.taku.reporter.AdType
import app.core.AdPlacementConfig
import app.core.FilmUtils
import ads.AdConfig
import ads.AdListener
import ads.SdkManager
import app.network3.Logger
import org.dradanix.ioliya.base.core.BaseVMActivity
import org.dradanix.ioliya.base.core.BaseViewModel

/**
 * Subclasses choose the view model and binding types for BaseVMActivity. mContext and
 * getFragmentActivity are not declared here and are used as inherited members, and isFinishing and
 * isDestroyed are the activity's own lifecycle flags.
 */
abstract class BaseAdsActivity<VM : BaseViewModel, V : ViewBinding> : BaseVMActivity<VM, V>() {

    /** 广告事件上报器 */
    lateinit var reporter: AdEventReporter

    /**
     * Initializes the SDK with the application object from FilmUtils and the app id and key from
     * AdPlacementConfig, but only while SdkManager.isInitialized reports false. Later show calls
     * therefore skip init.
     */
    private fun initAdsIfNeeded() {
        if (!SdkManager.isInitialized()) {
            SdkManager.init(FilmUtils.app, AdPlacementConfig.getAppId(), AdPlacementConfig.getAppKey())
        }
    }

    /** 通用上报入口，reporter 未初始化时不上报 */
    fun reportAdEvent(adType: AdType, eventType: AdEventType, adInfo: ATAdInfo, adScene: String) {
        // Checks the lateinit property through its reference. Reading reporter directly before it
        // is assigned would throw UninitializedPropertyAccessException.
        if (::reporter.isInitialized) {
            reporter.report(adType, eventType, adInfo, adScene)
        }
    }

    /**
     * Starts a fresh banner load on every call. When the load succeeds, the view built from the ad
     * goes into adContainer. The caller's onAdLoaded fires only when the SDK reports the ad shown,
     * not when loading finishes.
     */
    fun showBannerAd(
        adContainer: FrameLayout,
        adScene: String,
        onAdLoaded: () -> Unit,
        onAdError: (code: String, message: String) -> Unit
    ) {
        // When noAdMode is true, the method returns before any callback fires, so neither
        // onAdLoaded nor onAdError is called. The splash and reward helpers have no such check.
        if (FilmUtils.app.noAdMode) {
            return
        }
        initAdsIfNeeded()
        Logger.logError("BaseAdsActivity","banner_ad_placement_id:${AdPlacementConfig.getBannerPlacementId()}")
        val ad = SdkManager.getBannerAd()
        // The same config c is used for load and for createView, so the view is built for the
        // placement and "banner_ad" tag that were loaded.
        val c = AdConfig(AdPlacementConfig.getBannerPlacementId(), "banner_ad")
        ad.load(c)
        ad.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
                Logger.logError("showBannerAd","onAdLoaded")
                (ad.createView(mContext, c)).apply {
                    // Clearing the container first keeps at most one banner view in it when the
                    // helper runs again on the same container.
                    adContainer.removeAllViews()
                    adContainer.addView(this)
                }
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onAdError(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showBannerAd","onAdShown")
                // Inside this object, onAdLoaded names the outer lambda parameter, because a
                // property-style invoke call cannot resolve to the overridden method.
                onAdLoaded.invoke()
                reportAdEvent(AdType.BannerAd,AdEventType.ShowEvent,info,adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                reportAdEvent(AdType.BannerAd,AdEventType.ClickEvent,info,adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                reportAdEvent(AdType.BannerAd,AdEventType.CloseEvent,info,adScene)
            }

        })
    }

    /**
     * Shows a cached interstitial at once. Otherwise it starts a load, and the ad is shown from
     * onAutoLoaded, not from onAdLoaded, which is left empty.
     */
    fun showInsertAd(
        insertType: Int,
        adScene: String,
        onAdDismiss: () -> Unit,
        onAdError: (code: String, message: String) -> Unit
    ) {
        if (FilmUtils.app.noAdMode) {
            return
        }
        Logger.logError("BaseAdsActivity","insert_ad_placement_id:${AdPlacementConfig.getInterstitialPlacementId()}")
        initAdsIfNeeded()
        val ad = SdkManager.getInterstitialAd()
        ad.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onAdError(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showInsertScreenAd","onAdShown")
                reportAdEvent(AdType.InterstitialAd,AdEventType.ShowEvent,info,adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                reportAdEvent(AdType.InterstitialAd,AdEventType.ClickEvent,info,adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                Logger.logError("showInsertScreenAd","onAdClosed")
                // The caller's onAdDismiss runs before the close event is reported.
                onAdDismiss()
                reportAdEvent(AdType.InterstitialAd,AdEventType.CloseEvent,info,adScene)
            }

            override fun onAutoLoaded(placementId: String) {
                // If a load finishes after the screen has begun finishing or has been destroyed,
                // nothing is shown and no caller lambda runs.
                if (isFinishing || isDestroyed) {
                    Logger.logError("showInsertScreenAd", "onAutoLoaded but host gone, skip")
                    return
                }
                ad.show(this@BaseAdsActivity)
            }
        })
        // The listener is attached before this check, so callbacks from an immediate showAd on a
        // ready ad still reach it.
        if (ad.isAdReady()) {
            ad.showAd(getFragmentActivity())
        } else {
            val c = AdConfig(AdPlacementConfig.getInterstitialPlacementId(), "insert_screen_ad")
            ad.load(c)
        }
    }

    fun showSplashAd(
        adContainer: FrameLayout,
        splashType: Int,
        adScene: String,
        onDismissed: () -> Unit,
        onFailed: (code: String, message: String) -> Unit
    ) {
        // With no noAdMode gate, the SDK is always initialized and a splash is always attempted.
        initAdsIfNeeded()
        Logger.logError("BaseAdsActivity","splash_ad_placement_id:${AdPlacementConfig.getSplashPlacementId()}")
        val ad = SdkManager.getSplashAd()
        ad.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
                Logger.logError("showSplashAd","onAdLoaded:"+isTimeout)
                // A load that arrives after the timeout is not shown. The caller gets
                // onFailed("1001", "Timeout"), and onDismissed is not called.
                if (!isTimeout) {
                    ad.show(getFragmentActivity(),adContainer)
                }else{
                    onFailed("1001","Timeout")
                }

            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showSplashAd","onAdShown")
                reportAdEvent(AdType.SplashAd,AdEventType.ShowEvent,info,adScene)
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                // onFailed runs before the log line.
                onFailed(code, message)
                Logger.logError("showSplashAd","onAdLoadFailed")
            }

            override fun onAdDismissed(info: ATAdInfo, extra: ATSplashAdExtraInfo) {
                Logger.logError("showSplashAd","onAdClosed："+info.dismissType+"---networkFirmId:"+info.networkFirmId)
                Logger.logError("showSplashAd","networkFirmId:"+info.networkFirmId)
                // Both branches call onDismissed exactly once. For networkFirmId 8 it runs before
                // the close report. For other networks it runs after the report.
                if (info.networkFirmId == 8){
                    onDismissed()
                    reportAdEvent(AdType.SplashAd,AdEventType.CloseEvent,info,adScene)
                }else{
                    // For networks other than 8, only dismissType 2 is reported as SkipEvent.
                    // Values 1, 3, 4 and any other value are reported as CloseEvent. For example,
                    // dismissType 2 sends one SkipEvent and then calls onDismissed.
                    when (extra.dismissType) {
                        1 -> reportAdEvent(AdType.SplashAd,AdEventType.CloseEvent,info,adScene)
                        2 -> reportAdEvent(AdType.SplashAd,AdEventType.SkipEvent,info,adScene)
                        3 -> reportAdEvent(AdType.SplashAd,AdEventType.CloseEvent,info,adScene)
                        4 -> reportAdEvent(AdType.SplashAd,AdEventType.CloseEvent,info,adScene)
                        else -> reportAdEvent(AdType.SplashAd,AdEventType.CloseEvent,info,adScene)
                    }
                    onDismissed()
                }
            }

            override fun onAdClicked(info: ATAdInfo) {
                Logger.logError("showSplashAd","onAdClicked")
                reportAdEvent(AdType.SplashAd,AdEventType.ClickEvent,info,adScene)
            }

            // For splash, only a log happens here. The close report and onDismissed are handled in
            // onAdDismissed.
            override fun onAdClosed(info: ATAdInfo) {
                Logger.logError("showSplashAd","onAdClosed1")
            }

        })
        // A ready splash goes straight into adContainer. Otherwise the load's onAdLoaded callback
        // shows it, if it arrived before the timeout.
        if (ad.isAdReady()) {
            Log.e("splashAd","splashAd show")
            ad.show(getFragmentActivity(),adContainer)
        } else {
            val c = AdConfig(AdPlacementConfig.getSplashPlacementId(), "splash_ad")
            ad.load(c)
            Log.e("splashAd","load")
        }

    }

    /**
     * Unlike the banner, insert and native helpers, this does not check noAdMode, so a reward ad
     * is always attempted.
     */
    fun showRewardAd(
        adType: Int,
        adScene: String,
        onShow: () -> Unit,
        onReward: (ATAdInfo) -> Unit,
        onClose: () -> Unit,
        onFailed: (code: String, message: String) -> Unit
    ) {
        // Same structure as the interstitial helper: set the listener, then show if an ad is
        // ready, or else load and show from onAutoLoaded. Each caller lambda runs before its
        // matching event report.
        Logger.logError("BaseAdsActivity","reward_ad_placement_id:${AdPlacementConfig.getRewardPlacementId()}")
        initAdsIfNeeded()
        // Every call attaches a new listener to the ad object that SdkManager returns, capturing
        // this call's lambdas and adScene.
        val ad = SdkManager.getRewardVideoAd()
        ad.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                Logger.logError("showRewardAd","onAdLoadFailed---"+placementId)
                onFailed(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showRewardAd","onAdShown")
                onShow()
                reportAdEvent(AdType.RewardAd,AdEventType.ShowEvent,info,adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                Logger.logError("showRewardAd","onAdShown")
                reportAdEvent(AdType.RewardAd,AdEventType.ClickEvent,info,adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                Logger.logError("showRewardAd","onAdClosed")
                onClose()
                reportAdEvent(AdType.RewardAd,AdEventType.CloseEvent,info,adScene)
            }

            override fun onAutoLoaded(placementId: String) {
                Logger.logError("showRewardAd","onAutoLoaded---"+placementId)
                // If the activity has gone away by the time a load completes, the method returns
                // without showing the ad, and onShow, onReward and onClose are not called.
                if (isFinishing || isDestroyed) {
                    return
                }
                ad.show(this@BaseAdsActivity)
            }

            override fun onReward(info: ATAdInfo) {
                Logger.logError("showRewardAd","onReward")
                // Passes the SDK's ATAdInfo to the caller, then reports a RewardEvent with the
                // same info.
                onReward.invoke(info)
                reportAdEvent(AdType.RewardAd,AdEventType.RewardEvent,info,adScene)
            }
        })
        if (ad.isAdReady()) {
            Logger.logError("TakuRewardVideoAdapter","isAdReady---show")
            ad.showAd(getFragmentActivity())
        } else {
            val c = AdConfig(AdPlacementConfig.getRewardPlacementId(), "reward_ad")
            ad.load(c)
        }
    }

    /**
     * There is no ready check. Every call loads the native placement and shows the ad into
     * adContainer from onAdLoaded, whatever the value of isTimeout.
     */
    fun showNativeAd(
        adContainer: ViewGroup,
        adScene: String,
        onAdLoaded: () -> Unit,
        onAdError: (code: String, message: String) -> Unit
    ) {
        if (FilmUtils.app.noAdMode) {
            return
        }
        Logger.logError("BaseAdsActivity","native_ad_placement_id:${AdPlacementConfig.getNativePlacementId()}")
        initAdsIfNeeded()
        val ad = SdkManager.getNativeAd()
        val c = AdConfig(AdPlacementConfig.getNativePlacementId(), "native_ad")
        ad.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
                ad.show(getFragmentActivity(),adContainer)
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onAdError(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                // onAdLoaded here is the caller's lambda parameter, not the listener override, and
                // it fires only when the ad is shown.
                onAdLoaded.invoke()
                reportAdEvent(AdType.NativeAd2,AdEventType.ShowEvent,info,adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                reportAdEvent(AdType.NativeAd2,AdEventType.ClickEvent,info,adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                reportAdEvent(AdType.NativeAd2,AdEventType.CloseEvent,info,adScene)
            }

        })
        // The load starts only after the listener is attached, so a fast load callback still
        // reaches the show call above.
        ad.load(c)
    }


    /**
     * Runs the same reward flow as showRewardAd, with the callbacks onShown, onAdClosed and
     * onFail. The only added step is the noAdMode check, which depends on type. For example, type
     * 0 with noAdMode set returns before any logging, SDK init or lambda call.
     */
    fun showRewardAdIfAllowed(
        type: Int,
        adScene: String,
        onShown: () -> Unit,
        onReward: (ATAdInfo) -> Unit,
        onAdClosed: () -> Unit,
        onFail: (code: String, message: String) -> Unit
    ) {
        // The noAdMode early return applies only when type is 0. Any other value always
        // proceeds to load or show.
        if (type == 0) {
            if (FilmUtils.app.noAdMode) {
                return
            }
        }
        Logger.logError("BaseAdsActivity","reward_ad_placement_id:${AdPlacementConfig.getRewardPlacementId()}")
        initAdsIfNeeded()
        // This uses the same SdkManager reward ad object as showRewardAd, so calling either helper
        // attaches its own new listener to it.
        val ad = SdkManager.getRewardVideoAd()
        ad.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                Logger.logError("showRewardAd","onAdLoadFailed---"+placementId)
                onFail(code, message)

            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showRewardAd","onAdShown")
                onShown()
                reportAdEvent(AdType.RewardAd,AdEventType.ShowEvent,info,adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                Logger.logError("showRewardAd","onAdShown")
                reportAdEvent(AdType.RewardAd,AdEventType.ClickEvent,info,adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                Logger.logError("showRewardAd","onAdClosed")
                // onAdClosed.invoke() calls the outer lambda parameter that shares this override's
                // name. It runs before the CloseEvent report.
                onAdClosed.invoke()
                reportAdEvent(AdType.RewardAd,AdEventType.CloseEvent,info,adScene)
            }

            override fun onAutoLoaded(placementId: String) {
                Logger.logError("showRewardAd","onAutoLoaded---"+placementId)
                if (isFinishing || isDestroyed) {
                    return
                }
                // Shows the auto-loaded ad on this activity only when it is neither finishing nor
                // destroyed. The ready path above uses showAd with getFragmentActivity instead.
                ad.show(this@BaseAdsActivity)
            }

            override fun onReward(info: ATAdInfo) {
                Logger.logError("showRewardAd","onReward")
                onReward.invoke(info)
                reportAdEvent(AdType.RewardAd,AdEventType.RewardEvent,info,adScene)
            }
        })
        // A ready reward ad is shown at once. Otherwise it is loaded with a "reward_ad" config and
        // shown from onAutoLoaded.
        if (ad.isAdReady()) {
            Logger.logError("TakuRewardVideoAdapter","isAdReady---show")
            ad.showAd(getFragmentActivity())
        } else {
            val c = AdConfig(AdPlacementConfig.getRewardPlacementId(), "reward_ad")
            ad.load(c)
        }
    }
}
