/*
 * Describes a classifier type reference by its class id, nullability, rawness and type arguments,
 * with the outer type returned as a class model.
 */
package app.methods;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface JavaClassifierType extends JavaElement {

    ClassId getClassId();

    boolean isNullable();

    boolean isRaw();

    Collection getArguments();

    JavaClassModel getOuterType();

}
