/*
 * Decodes Base64 strings to text through AppUtils.decodeBase64; mode chooses which prefix
 * decodeWithPrefix decodes and prepends.
 */
package app.security;

import java.util.ArrayList;

public abstract class StringCodec {
    public static int mode = 1;

    public static String decode(String encoded) {
        return AppUtils.decodeBase64(encoded);
    }

    public static String decodeWithPrefix(String encoded) {
        String prefix;
        // Modes 2 and 3 take the first branch; every other value, including the default 1, takes
        // the else branch.
        if (mode != 1 && (mode == 2 || mode == 3)) {
            prefix = "";
        } else {
            prefix = "";
        }
        return decode(prefix) + decode(encoded);
    }

    public static String defaultValue() {
        return decode("");
    }

    public static ArrayList decodedList() {
        ArrayList list = new ArrayList(3);
        // Each of the three entries is decoded and then has a replace applied; the capacity of
        // three matches the three adds.
        list.add(decode("").replace("", ""));
        list.add(decode("").replace("", ""));
        list.add(decode("").replace("", ""));
        return list;
    }

    public static String fallbackValue() {
        return decode("");
    }
}
