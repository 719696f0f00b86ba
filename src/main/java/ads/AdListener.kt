package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAdExtraInfo

interface AdListener {
    /**
     * isTimeout tells a timed-out load apart from a normal finish.
     */
    fun onAdLoaded(placementId: String, isTimeout: Boolean)
    fun onAutoLoaded(placementId: String) {}
    fun onAdLoadFailed(placementId: String, code: String, message: String)

    /**
     * Empty default bodies let listeners skip the auto-load, splash dismiss and reward callbacks.
     */
    fun onAdDismissed(info: ATAdInfo, extra: ATSplashAdExtraInfo) {}
    fun onAdShown(info: ATAdInfo)

    fun onAdClicked(info: ATAdInfo)
    fun onAdClosed(info: ATAdInfo)

    fun onReward(info: ATAdInfo) {}
}
