package ads

import android.app.Activity

/**
 * 激励视频广告接口
 * 继承自 AdProvider，提供激励视频广告特有的展示功能
 */
interface RewardedAd : AdProvider {
    /**
     * Shows the loaded ad at once, without show()'s readiness and pending-load checks.
     */
    fun showAd(activity: Activity)
    /**
     * 展示激励视频广告
     * @param activity 用于展示广告的 Activity
     */
    fun show(activity: Activity)
}
