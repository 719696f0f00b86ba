package ads

import android.app.Activity
import android.view.ViewGroup

/**
 * 开屏广告接口
 */
interface SplashAd : AdProvider {
    /**
     * 展示开屏广告
     * @param activity 用于展示广告的 Activity
     * @param container 广告容器（开屏广告通常全屏显示，使用 FrameLayout）
     */
    fun show(activity: Activity, container: ViewGroup) // 明确类型为 Activity

}
