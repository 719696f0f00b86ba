/*
 * A declaration that exposes a const flag and its type model.
 */
package app.methods;

public interface ConstModel extends DeclarationModel {
    boolean isConst();

    TypeModel getType();
}
