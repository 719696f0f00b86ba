/*
 * Always throws IllegalStateException with value appended to prefix. For example, "size " and 5L
 * give "size 5".
 */
package app.check.detail;

public final class IllegalStateLongThrower {

    public static void throwIllegalStateLong(String prefix,
                                             long value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

}
