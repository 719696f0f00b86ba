/*
 * A declaration with type parameters, a dispatch receiver, a suspend flag, a return type and value
 * parameters.
 */
package app.methods;

import java.util.List;

public interface FunctionModel extends DeclarationModel, TypeParameterHolder {
    NamedElement getDispatchReceiver();

    boolean isSuspend();

    TypeModel getReturnType();

    List getValueParameters();
}
