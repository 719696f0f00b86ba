/*
 * Throws an IllegalArgumentException whose message comes from String.format; the method never
 * returns normally.
 */
package errors;

public final class ArgumentErrors {
    public static void throwFormatted(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }
}
