package app.methods;

import names.Name;

/**
 * Redeclares getName because this extends AnnotatedElement rather than NamedElement.
 */
public interface PropertyModel extends AnnotatedElement {
    Name getName();

    TypeModel getType();

    boolean isVar();

}
