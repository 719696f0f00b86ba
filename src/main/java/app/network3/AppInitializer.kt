package app.network3

import android.app.Application

/**
 * Start-up work the base Application runs in onCreate.
 */
class AppInitializer {
    companion object {
        /**
         * NetworkMonitor must be started before the first isConnected() call, which throws
         * otherwise.
         */
        fun init(app: Application) {
            NetworkMonitor.init(app)
        }
    }
}
