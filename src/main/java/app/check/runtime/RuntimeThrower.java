/*
 * Always throws RuntimeException with the given message, so it never returns normally.
 */
package app.check.runtime;

public final class RuntimeThrower {

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

}
