/*
 * A named element that carries an untyped constant value object.
 */
package app.methods;

public interface ConstantModel extends NamedElement {
    Object getValue();
}
