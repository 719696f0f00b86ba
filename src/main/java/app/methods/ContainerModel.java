/*
 * Describes an annotated container: its nested types, the FqName of its containing class, and
 * members filtered by a function the caller supplies.
 */
package app.methods;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface ContainerModel extends AnnotatedElement, JavaElement {
    Collection getNestedTypes();

    FqName getContainingClassId();

    Collection filterMembers(Function1 processor);
}
