/*
 * Combines annotations and a name, and adds no members of its own.
 */
package app.methods;

public interface ScopedElement extends AnnotatedElement, NamedModel {
}
