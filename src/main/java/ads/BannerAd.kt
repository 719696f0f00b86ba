package ads

import android.app.Activity
import android.view.ViewGroup

/**
 * Banner 广告接口
 * 继承自 AdProvider，提供 Banner 广告特有的展示和容器管理功能
 */
interface BannerAd : AdProvider {
    /**
     * 在指定容器中展示 Banner 广告
     * @param activity 用于展示广告的 Activity
     * @param rootView 广告容器的根视图（如 FrameLayout）
     */
    fun show(activity: Activity, rootView: ViewGroup)

}
