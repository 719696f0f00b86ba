package app.methods;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/** A type that has visibility and modifiers. */
public interface ModifierHolder extends JavaElement {

    Visibility getVisibility();

    /**
     * Each modifier is reported as its own boolean flag.
     */
    boolean isExternal();

    boolean isAbstract();

    boolean isFinal();
}
