/*
 * Always throws IllegalArgumentException whose message is both arguments concatenated, with a null
 * argument appearing as the text "null".
 */
package app.check.pair;

public final class IllegalArgumentPairThrower {

    public static void throwIllegalArgumentPair(Object responseCode,
                                                Object subCode) {
        throw new IllegalArgumentException(String.valueOf(responseCode) + subCode);
    }

}
