package ads

import android.app.Activity
import android.view.ViewGroup

/**
 * 原生广告接口
 * 继承自 AdProvider，提供原生广告特有的展示和容器管理功能
 */
interface NativeAd2 : AdProvider {
    /**
     * 在指定容器中展示原生广告
     * @param activity 用于展示广告的 Activity
     * @param rootView 广告容器的根视图（如 FrameLayout）
     */
    fun show(activity: Activity, rootView: ViewGroup)

}
