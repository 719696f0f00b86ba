/*
 * Builds log lines that end with the calling thread's id and sends them to Android's Log at error,
 * debug or info level, but only after StateFlags.initialized is set.
 */
package app.anr;

import android.util.Log;

import java.util.Locale;

public abstract class AnrLog {

    public static String formatMessage(String messageFormat, Object... args) {
        // With no args the text skips String.format, so a literal percent sign cannot throw;
        // Locale.ENGLISH keeps number formatting the same on every device locale.
        if (args.length > 0) {
            return String.format(Locale.ENGLISH, messageFormat, args)
                    + " threadId: " + Thread.currentThread().getId();
        } else {
            return messageFormat + " threadId: " + Thread.currentThread().getId();
        }
    }

    public static void logError(String tag, String messageFormat, Throwable throwable, Object... args) {
        // Messages are dropped, not queued, while StateFlags.initialized is false.
        if (StateFlags.initialized) {
            Log.e(tag, formatMessage(messageFormat, args), throwable);
        }
    }

    public static void logDebug(String tag, String messageFormat, Object... args) {
        if (StateFlags.initialized) {
            Log.d(tag, formatMessage(messageFormat, args), null);
        }
    }

    public static void logInfo(String messageFormat, Object... args) {
        if (StateFlags.initialized) {
            // Info messages take no tag argument and always use this fixed tag.
            Log.i("VerbAnrHandler", formatMessage(messageFormat, args), null);
        }
    }
}
