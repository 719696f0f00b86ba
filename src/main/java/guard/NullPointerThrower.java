/*
 * Always throws a NullPointerException whose message is the prefix followed directly by both
 * objects, for example "p", null, 3 giving "pnull3".
 */
package guard;

public final class NullPointerThrower {
  public static void throwNullPointer(
      final String prefixText,
      final Object expectedObject,
      final Object actualObject) {
    throw new NullPointerException(new StringBuilder(prefixText)
        .append(expectedObject)
        .append(actualObject)
        .toString());
  }
}
