/*
 * A Kotlin structure element that reports its Name.
 */
package app.methods;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface NamedModel extends JavaElement {
    Name getName();
}
