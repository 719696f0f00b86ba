package reporting;

import android.util.Log;

/**
 * Records an error message; the caller then goes on with its own fallback (the arithmetic
 * operators return null, AesCipher returns null).
 */
public final class ErrorReporter {

    public static void report(String message) {
        Log.e("ErrorReporter", message);
    }
}
