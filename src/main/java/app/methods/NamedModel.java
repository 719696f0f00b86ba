package app.methods;

import names.Name;

public interface NamedModel extends JavaElement {
    /**
     * Separate from NamedElement; this one also extends JavaElement.
     */
    Name getName();
}
