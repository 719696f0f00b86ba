/*
 * A type model for a method: internal name, descriptor, owner class, parameters and a constructor
 * flag.
 */
package app.methods;

import java.util.List;

public interface MethodModel extends TypeModel {
    String getInternalName();

    String getDescriptor();

    ScopedElement getOwnerClass();

    List getValueParameters();

    boolean isConstructor();
}
