// Stand-in for eightbitlab.com.blurview.internal.BlurViewLog (Dimezis BlurView, not on Maven Central): the error report blur/RenderScriptBlurAlgorithm calls.
package eightbitlab.com.blurview.internal;

import android.util.Log;

/**
 * Where BlurView's internal errors go: logcat.
 */
public final class BlurViewLog {

    private BlurViewLog() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
