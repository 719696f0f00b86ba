/*
 * Adds a class id and a package name to a named element.
 */
package app.methods;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassReference extends NamedElement {
    ClassId getClassId();

    Name getPackageName();
}
