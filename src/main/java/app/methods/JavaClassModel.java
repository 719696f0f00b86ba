/*
 * Describes a class as a scoped element that has modifiers and type parameters. It exposes the
 * outer class, an FqName id and the origin kind, and kind flags for interface, annotation, enum,
 * sealed, static and companion. It also returns untyped collections of supertypes, nested and
 * inner classes, fields, methods, constructors and type aliases.
 */
package app.methods;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface JavaClassModel extends ScopedElement, ModifierHolder, TypeParameterHolder {
    JavaClassModel getOuterClass();

    FqName getClassId();

    LightClassOriginKind getOriginKind();

    boolean isInterface();

    boolean isAnnotation();

    boolean isEnum();

    boolean isSealed();

    boolean isStatic();

    boolean isCompanion();

    Collection getSupertypes();

    Collection getNestedClasses();

    Collection getFields();

    Collection getMethods();

    Collection getConstructors();

    Collection getInnerClasses();

    Collection getTypeAliases();
}
