package ads

import android.content.Context
import android.view.View

/**
 * Banner 广告接口
 * 继承自 AdProvider，提供创建 Banner 广告视图的能力
 */
interface BannerAd : AdProvider {
    /**
     * 创建 Banner 广告视图
     * @param context 用于创建视图的 Context
     * @param config 广告配置
     * @return 创建的广告视图
     */
    fun createView(context: Context,config: AdConfig): View
}
