package ads

/**
 * 广告基础接口
 * 定义所有广告类型的通用方法
 */
interface AdProvider {
    /**
     * 加载广告
     * @param config 广告配置
     */
    fun load(config: AdConfig)

    /**
     * Registers the AdListener that receives this ad's load and display callbacks.
     */
    fun setListener(listener:AdListener)
    /**
     * 检查广告是否就绪
     * @return true 表示广告已加载完成，可以展示
     */
    fun isAdReady(): Boolean

}
