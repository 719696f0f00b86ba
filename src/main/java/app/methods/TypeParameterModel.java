package app.methods;

import java.util.Collection;

/**
 * Upper bounds are returned as a Collection, not an ordered List.
 */
public interface TypeParameterModel extends ScopedElement {

    /** The upper bounds of this type parameter. */
    Collection getUpperBounds();

}
