/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.base2;

public abstract class BaseMarker {
}
