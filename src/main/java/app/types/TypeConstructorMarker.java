/*
 * Empty subtype of KotlinTypeMarker, extended by CapturedTypeRef, IntersectionTypeMarker,
 * SpecializedTypeMarker and TypeVariableMarker.
 */
package app.types;

public interface TypeConstructorMarker extends KotlinTypeMarker {
}
