/*
 * Throws an IllegalStateException with a String.format message; it never returns normally.
 */
package errors;

public final class StateErrors {
    public static void throwFormatted(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalStateException(message);
    }
}
