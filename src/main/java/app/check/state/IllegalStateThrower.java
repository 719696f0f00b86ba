/*
 * Always throws IllegalStateException whose message is prefix followed by value as text, so a null
 * value appends "null".
 */
package app.check.state;

public final class IllegalStateThrower {

    public static void throwIllegalState(String prefix,
                                         Object value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

}
