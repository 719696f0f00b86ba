package app.network3

/**
 * Declares constants that mean a type of network connection.
 */
sealed class NetworkType(val code: Int) {
    /**
     * Also reported while a validated network has neither cellular nor Wi-Fi transport.
     */
    object Unavailable : NetworkType(-1)    // 未连接
    object Cellular : NetworkType(0)        // 移动网络
    object Wifi : NetworkType(1)            // WIFI
    companion object
}
