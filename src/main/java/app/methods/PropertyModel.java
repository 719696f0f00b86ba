/*
 * An annotated property with a name, a type model and a var flag.
 */
package app.methods;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface PropertyModel extends AnnotatedElement {
    Name getName();

    TypeModel getType();

    boolean isVar();

}
