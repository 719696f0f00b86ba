package app.methods;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/** A type that holds type parameters. */
public interface TypeParameterHolder extends JavaElement {
    /**
     * Type parameters come back as an ordered List.
     */
    List getTypeParameters();

}
