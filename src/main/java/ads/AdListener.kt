package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAdExtraInfo

interface AdListener {
    /**
     * isTimeout tells a timed-out load apart from a normal finish.
     */
    fun onAdLoadFinished(placementId: String?, isTimeout: Boolean)
    fun onAdLoaded(adInfo: ATAdInfo?)
    fun onAdLoadFailed(placementId: String?, errorCode: String?, errorMsg: String?)

    /**
     * Empty default bodies let listeners skip the splash, dismiss and reward callbacks.
     */
    fun onSplashAdInfo(adInfo: ATAdInfo, splashExtraInfo: ATSplashAdExtraInfo) {}
    fun onAdShown(adInfo: ATAdInfo?)

    fun onAdClicked(adInfo: ATAdInfo?)
    fun onAdDismissed(placementId: String) {}

    fun onReward(adInfo: ATAdInfo) {}
}
