/*
 * Always throws IllegalArgumentException whose message joins prefix, viewType, detail and
 * itemCount with no separators. For example, "bad ", 3, "x" and 7 give "bad 3x7".
 */
package app.check.detail;

public final class IllegalArgumentDetailThrower {

    public static void throwIllegalArgumentDetail(String prefix,
                                                  int viewType,
                                                  Object detail,
                                                  int itemCount) {
        throw new IllegalArgumentException(new StringBuilder(prefix)
                .append(viewType)
                .append(detail)
                .append(itemCount)
                .toString());
    }

}
