/*
 * Empty interface; implementors are also SimpleTypeMarker and so KotlinTypeMarker.
 */
package app.types;

public interface CapturedTypeMarker extends SimpleTypeMarker {
}
