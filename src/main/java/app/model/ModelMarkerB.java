/*
 * Empty abstract class with no fields or methods of its own.
 */
package app.model;

public abstract class ModelMarkerB {
}
