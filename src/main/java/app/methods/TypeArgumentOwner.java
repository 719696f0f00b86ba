/*
 * A named element that exposes an untyped list of type arguments.
 */
package app.methods;

import java.util.List;

public interface TypeArgumentOwner extends NamedElement {
    List getTypeArguments();
}
