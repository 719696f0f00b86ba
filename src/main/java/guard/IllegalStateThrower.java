/*
 * Always throws an IllegalStateException whose message is the prefix followed directly by both
 * objects, with no separators between them.
 */
package guard;

public final class IllegalStateThrower {
  public static void throwIllegalState(
      final String prefixText,
      final Object expectedObject,
      final Object actualObject) {
    throw new IllegalStateException(new StringBuilder(prefixText)
        .append(expectedObject)
        .append(actualObject)
        .toString());
  }
}
