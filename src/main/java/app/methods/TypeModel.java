/*
 * Marks annotated elements that act as type models, and adds no members.
 */
package app.methods;

public interface TypeModel extends AnnotatedElement {
}
