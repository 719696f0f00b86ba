package app.check.runtime;

public final class NullThrower {

    /**
     * Always throws a NullPointerException carrying the given message, which may itself be null.
     */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Same as throwNullPointer, under the name the view bindings call. */
    public static void throwNpe(String message) {
        throwNullPointer(message);
    }

    /** Same as throwNullPointer, under the name the view bindings call. */
    public static void fail(String message) {
        throwNullPointer(message);
    }

}
