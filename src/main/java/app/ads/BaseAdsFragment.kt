/*
 * Lets fragments show banner, native and rewarded ads through the ad objects that SdkManager hands
 * out. Each show method first checks noAdMode (for rewarded ads, only when type is 0). It then
 * initialises the SDK if needed, fetches its ad object, attaches an AdListener and starts a load
 * or a show. From there the listener callbacks drive the flow: a load result places or shows the
 * ad, and the show, click, close and reward callbacks call the caller's lambdas and forward events
 * to reporter. Whether reporter is set is checked when each event arrives, not when the show
 * method is called.
 */
package app.ads

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.anythink.core.api.ATAdInfo
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventType
import com.dorvofen.xytx.film.widget.taku.reporter.AdType

import app.core.AdPlacementConfig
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
     * Runs SdkManager.init only when isInitialized reports false, using the app id and key from
     * AdPlacementConfig. Every show method calls this before asking SdkManager for an ad object.
     */
    private fun initAdSdkIfNeeded() {
        if (!SdkManager.isInitialized()) {
            val app = FilmUtils.app
            SdkManager.init(app, AdPlacementConfig.getAppId(), AdPlacementConfig.getAppKey())
        }
    }

    private fun reportEvent(
        adType: AdType,
        eventType: AdEventType,
        info: ATAdInfo,
        scene: String,
    ) {
        // Reading an unset lateinit property throws UninitializedPropertyAccessException, so this
        // check is what lets a fragment with no reporter still show ads.
        if (::reporter.isInitialized) {
            reporter.report(adType, eventType, info, scene)
        }
    }

    /**
     * 显示 Banner 广告
     */
    fun showBannerAd(
        bannerAdView: FrameLayout,
        adScene: String,
        onSuccess: () -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // When noAdMode is true, nothing is loaded and neither onSuccess nor onFailure is ever
        // called.
        if (FilmUtils.app.noAdMode) {
            return
        }
        Logger.logError(
            "BaseAdsActivity",
            "fragment_banner_ad_placement_id:${AdPlacementConfig.getBannerPlacementId()}"
        )
        initAdSdkIfNeeded()
        val bannerAd = SdkManager.getBannerAd()
        val config = AdConfig(
            AdPlacementConfig.getBannerPlacementId(), "banner_ad"
        )
        // The same config, with its placement id and the "banner_ad" label, is reused below when
        // the loaded banner view is created.
        bannerAd.load(
            config
        )
        bannerAd.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
                // On each successful load the container's old children are removed first, so
                // repeated loads replace the banner instead of stacking views. The new view fills
                // the width and takes the container's own layout height. For example, a container
                // laid out at 150 px gives the banner 150 px, while WRAP_CONTENT is passed through
                // unchanged.
                val view = bannerAd.createView(getNonNullContext(), config)
                bannerAdView.removeAllViews()
                bannerAdView.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        bannerAdView.layoutParams.height
                    )
                )

            }

            // The SDK's code and message go straight to the caller; no event is reported for a
            // failed load.
            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onFailure.invoke(code, message)
            }

            // onSuccess fires when the ad is actually shown, not when it loads, and it runs before
            // the show event is reported.
            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showBannerAd", "onAdShown")
                onSuccess.invoke()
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
        nativeAdView: ViewGroup,
        adScene: String,
        onSuccess: () -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // When noAdMode is true, nothing is loaded and neither onSuccess nor onFailure is ever
        // called.
        if (FilmUtils.app.noAdMode) {
            return
        }
        Logger.logError(
            "BaseAdsActivity",
            "fragment_native_ad_placement_id:${AdPlacementConfig.getNativePlacementId()}"
        )

        initAdSdkIfNeeded()
        val nativeAd = SdkManager.getNativeAd()
        val config = AdConfig(
            AdPlacementConfig.getNativePlacementId(), "native_ad"
        )
        // The listener is attached before the load at the end of this method, so the load result
        // reaches onAdLoaded, which renders the ad into nativeAdView using the host activity.
        nativeAd.setListener(object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {
                nativeAd.show(fragmentActivity, nativeAdView)
            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                onFailure.invoke(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                onSuccess.invoke()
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
     * @param type 为 0 时，若 noAdMode 则不展示
     */
    fun showRewardAd(
        type: Int,
        adScene: String,
        onReward: (ATAdInfo?) -> Unit,
        onClose: () -> Unit,
        onError: (String, String) -> Unit
    ) {
        // Only type 0 is skipped when the app reports noAdMode. Any other type always tries to load
        // or show.
        if (type == 0) {
            if (FilmUtils.app.noAdMode) {
                return
            }
        }
        Logger.logError(
            "BaseAdsActivity",
            "fragment_reward_ad_placement_id:${AdPlacementConfig.getRewardPlacementId()}"
        )
        initAdSdkIfNeeded()
        val rewardedAd = SdkManager.getRewardVideoAd()
        // A new listener is set on every call, and its callbacks capture this call's lambdas and
        // adScene.
        rewardedAd.setListener(object : AdListener {
            override fun onAutoLoaded(placementId: String) {
                Logger.logError(
                    "showRewardAd", "onAutoLoaded---$placementId"
                )
                // Loading is asynchronous, so by the time the ad arrives the activity may be
                // finishing or destroyed. In that case the show is skipped and none of the
                // caller's callbacks run.
                if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
                    return
                }
                rewardedAd.show(fragmentActivity)
            }

            // Nothing happens here; for rewarded ads the show after a load is driven by
            // onAutoLoaded instead.
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) {

            }

            override fun onAdLoadFailed(placementId: String, code: String, message: String) {
                Logger.logError(
                    "showRewardAd", "onAdLoadFailed---$placementId"
                )
                onError.invoke(code, message)
            }

            override fun onAdShown(info: ATAdInfo) {
                Logger.logError("showRewardAd", "onAdShown")
                reportEvent(AdType.RewardAd, AdEventType.ShowEvent, info, adScene)
            }

            override fun onAdClicked(info: ATAdInfo) {
                Logger.logError("showRewardAd", "onAdClicked")
                reportEvent(AdType.RewardAd, AdEventType.ClickEvent, info, adScene)
            }

            override fun onAdClosed(info: ATAdInfo) {
                Logger.logError("showRewardAd", "onAdClosed")
                // onClose runs before the close event is reported, just as onReward runs before
                // the reward event below.
                onClose.invoke()
                reportEvent(AdType.RewardAd, AdEventType.CloseEvent, info, adScene)
            }

            override fun onReward(info: ATAdInfo) {
                onReward.invoke(info)
                reportEvent(AdType.RewardAd, AdEventType.RewardEvent, info, adScene)
            }
        })
        // An ad that is already ready is shown at once through showAd. Otherwise a load starts and
        // the show waits for onAutoLoaded. For example, when isAdReady returns true, no AdConfig
        // is built, and the reward placement id is read only for the log line above.
        if (rewardedAd.isAdReady()) {
            Logger.logError("TakuRewardVideoAdapter", "isAdReady---show")
            rewardedAd.showAd(fragmentActivity)
        } else {
            rewardedAd.load(
                AdConfig(
                    AdPlacementConfig.getRewardPlacementId(), "reward_ad"
                )
            )
        }
    }

}
