// Stand-in for com.lorradex.meta.ClassTag (annotation of the embedded runtime that com.lorradex.arithmetic comes from, not on Maven Central).
package com.lorradex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Tags a runtime class with a list of ints, e.g. {@code @ClassTag(values = {0, 1, 631, 101})}.
 */
@Target(ElementType.TYPE)
public @interface ClassTag {
    int[] values();
}
