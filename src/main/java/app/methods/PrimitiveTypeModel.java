/*
 * A type model whose getType returns a builtin PrimitiveType.
 */
package app.methods;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface PrimitiveTypeModel extends TypeModel {
    PrimitiveType getType();
}
