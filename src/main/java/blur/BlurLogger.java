package blur;

/**
 * An error sink; each implementation decides how the tag, message and throwable are recorded.
 */
public interface BlurLogger {
    /**
     * Logs the specified error message.
     *
     * @param tag Used to identify the source of a log message.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    void logError(String tag, String msg, Throwable tr);
}
