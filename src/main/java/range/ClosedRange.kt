/*
 * A closed interval of comparable values, where membership and emptiness come only from start and
 * endInclusive.
 */
package range

public interface ClosedRange<T: Comparable<T>> {

    public val start: T

    public val endInclusive: T

    
    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    
    public fun isEmpty(): Boolean = start > endInclusive
}
