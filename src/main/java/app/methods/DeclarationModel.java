/*
 * Joins annotations, modifiers and a name, and adds the enclosing class model.
 */
package app.methods;

public interface DeclarationModel extends AnnotatedElement, ModifierHolder, NamedModel {
    JavaClassModel getContainingClass();
}
