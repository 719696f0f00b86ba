/*
 * Declares a single method deciding whether two simple type markers are equal; TypeSystemContext
 * extends it.
 */
package app.types;

public interface TypeEqualityChecker {
   boolean areEqual(SimpleTypeMarker first, SimpleTypeMarker second);
}
