package app.methods;

import java.util.Collection;

import names.ClassId;

/**
 * Its class id is a ClassId, unlike JavaClassModel, which returns an FqName.
 */
public interface JavaClassifierType extends JavaElement {

    ClassId getClassId();

    boolean isNullable();

    boolean isRaw();

    Collection getArguments();

    JavaClassModel getOuterType();

}
