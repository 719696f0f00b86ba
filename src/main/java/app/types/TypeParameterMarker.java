/*
 * Standalone marker with no supertypes; getUpperBounds and getVariance take it.
 */
package app.types;

public interface TypeParameterMarker {
}
