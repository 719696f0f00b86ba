/*
 * Always throws NullPointerException with the given message, so it never returns normally.
 */
package app.check.runtime;

public final class NullThrower {

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

}
