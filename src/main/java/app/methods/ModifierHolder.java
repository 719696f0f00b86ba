package app.methods;

import kotlin.reflect.jvm.internal.impl.descriptors.o000OOo0_2;

/** A type that has visibility and modifiers. */
public interface ModifierHolder extends JavaElement {

    o000OOo0_2 getVisibility();

    /**
     * Each modifier is reported as its own boolean flag.
     */
    boolean isExternal();

    boolean isAbstract();

    boolean isFinal();
}
