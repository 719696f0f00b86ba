/*
 * A declaration with type parameters plus an untyped list of bounds.
 */
package app.methods;

import java.util.List;

public interface TypeParameterized extends DeclarationModel, TypeParameterHolder {
    List getBounds();
}
