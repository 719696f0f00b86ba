/*
 * Root marker with no members; SimpleTypeMarker and TypeConstructorMarker extend it.
 */
package app.types;

public interface KotlinTypeMarker {
}
