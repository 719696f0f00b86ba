package app.methods;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/** A type that can have annotations. */
public interface AnnotatedElement extends JavaElement {
    /** All annotations on this element. */
    Collection getAnnotations();

    /** Finds an annotation by fully qualified name. */
    JavaClassifierType findAnnotation(FqName fqName);

    /**
     * Deprecation is exposed as a flag separate from the annotation collection.
     */
    boolean isDeprecated();
}
