/*
 * Empty final class whose only role is implementing ConfigMarker.
 */
package app.anr;

public final class DefaultConfig implements ConfigMarker {
}
