/*
 * Empty interface; implementors count as TypeConstructorMarker and KotlinTypeMarker.
 */
package app.types;

public interface CapturedTypeRef extends TypeConstructorMarker {
}
