/*
 * Throws an AssertionError that carries the given object; it never returns.
 */
package okio;

public final class OooO0o {

    public static void OooO00o(Object errorMessageObject) {
        throw new AssertionError(errorMessageObject);
    }
}
