package app.methods;

import kotlin.reflect.jvm.internal.impl.name.Name;

/** A type with a name. */
public interface NamedElement {
    /** The name of the element. */
    Name getName();
}
