package app.ads

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.anythink.core.api.ATAdInfo
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventType
import com.dorvofen.xytx.film.widget.taku.reporter.AdType

import app.core.DeviceInfo2
import app.core.FilmUtils

import ads.AdConfig
import ads.AdListener
import ads.SdkManager

import app.network3.Logger

import org.dradanix.ioliya.base.core.BaseVMFragment
import org.dradanix.ioliya.base.core.BaseViewModel

/**
 * 封装激励 和 Banner广告 加载逻辑
 */
abstract class BaseAdsFragment<VM : BaseViewModel, V : ViewBinding> : BaseVMFragment<VM, V>() {

    /**
     * 广告事件上报器。子类可在 [showBannerAd] / [showNativeAd] / [showRewardAd] 调用前
     * 自行设置；未设置（lateinit 未初始化）则跳过上报，不影响广告正常展示。
     */
    lateinit var reporter: AdEventReporter

    /**
     * The SDK is set up only once, so each show call can safely run this first.
     */
    private fun initAdSdkIfNeeded() {
        if (!SdkManager.isInitialized()) {
            val app = FilmUtils.getApp()
            SdkManager.init(app, DeviceInfo2.getOaid(), DeviceInfo2.getImei())
        }
    }

    private fun reportEvent(
        adType: AdType,
        eventType: AdEventType,
        info: ATAdInfo,
        scene: String,
    ) {
        if (::reporter.isInitialized) {
            reporter.report(adType, eventType, info, scene)
        }
    }

    /**
     * 显示 Banner 广告
     */
    fun showBannerAd(
        container: FrameLayout,
        adScene: String,
        onAdShow: () -> Unit,
        onAdFailed: (String, String) -> Unit
    ) {
        // When isReady is true, nothing is loaded and neither onAdShow nor onAdFailed is ever
        // called.
        if (FilmUtils.getApp().isReady) {
            return
        }
        Logger.logError(
            "BaseAdsActivity",
            "fragment_banner_ad_placement_id:${DeviceInfo2.getUdid()}"
        )
        initAdSdkIfNeeded()
        val bannerAd = SdkManager.getCommands()
        val config = AdConfig(
            DeviceInfo2.getUdid(), "banner_ad"
        )
        bannerAd.load(
            config
        )
        bannerAd.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isCached: Boolean) {
                // The banner view is built only after a successful load, using the same config
                // that was loaded.
                val view = bannerAd.createView(nonNullContext, config)
                // Clearing the container first makes each new banner replace the previous one
                // instead of stacking.
                container.removeAllViews()
                container.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        container.layoutParams.height
                    )
                )

            }

            // Failures are passed to the caller as (code, message), dropping the placement id.
            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onAdFailed.invoke(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showBannerAd", "onAdShown")
                onAdShow.invoke()
                reportEvent(AdType.BannerAd, AdEventType.ShowEvent, info, adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                reportEvent(AdType.BannerAd, AdEventType.ClickEvent, info, adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                reportEvent(AdType.BannerAd, AdEventType.CloseEvent, info, adScene)
            }
        })
    }

    /**
     * 显示信息流广告
     */
    fun showNativeAd(
        container: ViewGroup,
        adScene: String,
        onAdShow: () -> Unit,
        onAdFailed: (String, String) -> Unit
    ) {
        // When isReady is true, nothing is loaded and neither onAdShow nor onAdFailed is ever
        // called.
        if (FilmUtils.getApp().isReady) {
            return
        }
        Logger.logError(
            "BaseAdsActivity",
            "fragment_native_ad_placement_id:${DeviceInfo2.getSerial()}"
        )

        initAdSdkIfNeeded()
        val nativeAd = SdkManager.getAd()
        val config = AdConfig(
            DeviceInfo2.getSerial(), "native_ad"
        )
        // The listener is attached before load, so callbacks raised during loading reach it.
        nativeAd.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isCached: Boolean) {
                nativeAd.show(fragmentActivity, container)
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onAdFailed.invoke(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                onAdShow.invoke()
                reportEvent(AdType.NativeAd2, AdEventType.ShowEvent, info, adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                reportEvent(AdType.NativeAd2, AdEventType.ClickEvent, info, adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                reportEvent(AdType.NativeAd2, AdEventType.CloseEvent, info, adScene)
            }
        })
        nativeAd.load(
            config
        )
    }

    /**
     * 显示激励广告
     * @param type 为 0 时，若 isReady 则不展示
     */
    fun showRewardAd(
        type: Int,
        adScene: String,
        onAdReward: (ATAdInfo?) -> Unit,
        onAdDismiss: () -> Unit,
        onAdFailed: (String, String) -> Unit
    ) {
        // Only type 0 is skipped when the app reports isReady. Any other type always tries to load
        // or show.
        if (type == 0) {
            if (FilmUtils.getApp().isReady) {
                return
            }
        }
        Logger.logError(
            "BaseAdsActivity",
            "fragment_reward_ad_placement_id:${DeviceInfo2.getVersion()}"
        )
        initAdSdkIfNeeded()
        val rewardedAd = SdkManager.getUser()
        rewardedAd.setListener(object : AdListener {
            override fun onAutoLoaded(placementId: String) {
                Logger.logError(
                    "showRewardAd", "onAutoLoaded---$placementId"
                )
                rewardedAd.show(fragmentActivity)
            }

            // Nothing happens here because reward ads are shown from onAutoLoaded or the isAdReady
            // path.
            override fun onAdLoaded(placementId: String, isCached: Boolean) {

            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                Logger.logError(
                    "showRewardAd", "onAdLoadFailed---$placementId"
                )
                onAdFailed.invoke(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showRewardAd", "onAdShown")
                reportEvent(AdType.RewardAd, AdEventType.ShowEvent, info, adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                Logger.logError("showRewardAd", "onAdClosed")
                onAdDismiss.invoke()
                reportEvent(AdType.RewardAd, AdEventType.ClickEvent, info, adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                Logger.logError("showRewardAd", "onAdClosed")
                onAdDismiss.invoke()
                reportEvent(AdType.RewardAd, AdEventType.CloseEvent, info, adScene)
            }

            override fun onReward(info: ATAdInfo) {
                // The caller receives the reward before the event is reported.
                onAdReward.invoke(info)
                reportEvent(AdType.RewardAd, AdEventType.RewardEvent, info, adScene)
            }
        })
        // A reward ad that is already cached is shown at once with no new load. Otherwise it is
        // loaded, and the show happens in onAutoLoaded.
        if (rewardedAd.isAdReady) {
            Logger.logError("TakuRewardVideoAdapter", "isAdReady---show")
            rewardedAd.showAd(fragmentActivity)
        } else {
            rewardedAd.load(
                AdConfig(
                    DeviceInfo2.getVersion(), "reward_ad"
                )
            )
        }
    }

}
