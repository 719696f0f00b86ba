/*
 * Empty subtype of KotlinTypeMarker; CapturedTypeMarker and FlexibleTypeMarker extend it further.
 */
package app.types;

public interface SimpleTypeMarker extends KotlinTypeMarker {
}
