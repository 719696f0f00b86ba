/*
 * Throws an IllegalStateException whose message is the prefix followed by the code, such as "Init
 * verb fail: 3", and never returns normally.
 */
package app.failure;

public final class ErrorThrower {

    public static void fail(String prefix, int code) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(code);
        IllegalStateException exception = new IllegalStateException(builder.toString());
        throw exception;
    }
}
