/*
 * Throws IllegalArgumentException whose message is the second argument followed by the third; the
 * first argument sets only the builder's capacity.
 */
package app.check;

public final class Preconditions2 {
   public static void throwIllegalArgument(
      int expectedSize, Object actualSize, int arg2
   ) {
      throw new IllegalArgumentException(
         new StringBuilder(expectedSize).append(actualSize).append(arg2).toString()
      );
   }
}
