/*
 * An empty abstract class that cannot be instantiated directly and declares no members.
 */
package app.base;

public abstract class BaseMarker {

}
