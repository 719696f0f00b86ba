package app.methods;

import names.ClassId;
import names.Name;

public interface ClassReference extends NamedElement {
    ClassId getClassId();

    /**
     * The package name is a single Name here, not an FqName.
     */
    Name getPackageName();
}
