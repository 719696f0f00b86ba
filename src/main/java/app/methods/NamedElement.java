package app.methods;

import names.Name;

/** A type with a name. */
public interface NamedElement {
    /** The name of the element. */
    Name getName();
}
