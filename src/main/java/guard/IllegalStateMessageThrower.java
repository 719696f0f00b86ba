/*
 * Always throws an IllegalStateException whose message is the prefix followed directly by both
 * objects, for example "x", 1, 2 giving "x12".
 */
package guard;

public final class IllegalStateMessageThrower {
  public static void throwIllegalStateWithMessage(
      final String prefixText,
      final Object expectedObject,
      final Object actualObject) {
    throw new IllegalStateException(new StringBuilder(prefixText)
        .append(expectedObject)
        .append(actualObject)
        .toString());
  }
}
