package app.types;

/**
 * Declares no members and only places the type under ConstructorMarker.
 */
public interface CapturedTypeRef extends ConstructorMarker {
}
