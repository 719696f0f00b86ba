/*
 * Static logging controlled by enabled, which starts false, so every call returns early until it
 * is switched on. Arguments are joined by arrayToString and written to android.util.Log under the
 * given tag prefixed with oauth_.
 */
package app.security;

import android.util.Log;

public abstract class Logger {
    public static boolean enabled = false;

    public static void debug(String tag, Object... args) {
        if (!enabled) {
            return;
        }

        String formattedArgs = arrayToString(tag, args);
        Log.d("oauth_" + tag, formattedArgs);
    }

    public static void error(String tag, Object... args) {
        if (!enabled) {
            return;
        }

        String formattedArgs = arrayToString(tag, args);
        Log.e("oauth_" + tag, formattedArgs);
    }

    public static void info(String tag, Object... args) {
        if (!enabled) {
            return;
        }

        String formattedArgs = arrayToString(tag, args);
        Log.i("oauth_" + tag, formattedArgs);
    }

    public static void logException(Throwable e) {
        // error prefixes oauth_ again, so this overload logs under the tag oauth_oauth_.
        logException("oauth_", e);
    }

    public static void logException(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    /**
     * Skips null entries, joins the rest with |, and expands throwables into stack traces. The
     * separator depends on the index, not on earlier output, so [null, "a", 5] gives |a|5. An
     * entry whose toString throws is silently left out, though its separator stays.
     */
    public static String arrayToString(String tag, Object[] args) {
        try {
            if (args == null || args.length == 0) {
                return "";
            }

            StringBuffer sb = new StringBuffer();

            int len = args.length;
            int i = 0;

            while (true) {
                if (i >= len) {
                    // loop finished
                    return sb.toString();
                }
                Object s = args[i];
                if (s != null) {
                    if (i != 0) {
                        sb.append("|");
                    }
                    try {
                        if (s instanceof Throwable) {
                            sb.append(Log.getStackTraceString((Throwable) s));
                        } else {
                            sb.append(s.toString());
                        }
                    } catch (Exception e) {
                    }
                }
                i++;
            }

        } catch (Throwable t) {
            // Any other failure is logged under the raw tag and replaced by a fixed marker string.
            Log.e(tag, "converArrayToString t: " + t.toString());
            return "converArrayToString null";
        }
    }
}
