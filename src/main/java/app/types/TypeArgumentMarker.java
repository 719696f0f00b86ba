/*
 * Standalone marker, not a KotlinTypeMarker; getArgumentType maps it to one.
 */
package app.types;

public interface TypeArgumentMarker {
}
