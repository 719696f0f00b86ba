package app.network3

import android.util.Log

/**
 * The app's one logger. Each call writes one line to logcat under the given tag; Java reaches it
 * through INSTANCE.
 */
object Logger {

    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun logWarn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
