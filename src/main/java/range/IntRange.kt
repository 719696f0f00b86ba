/*
 * Step-1 integer range that reports the progression's first and last as its bounds; every empty
 * range compares equal and hashes to -1.
 */
package range

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
	public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }

    public override val start: Int
        get() = first

    public override val endInclusive: Int
        get() = last

    
    public override operator fun contains(value: Int): Boolean = first <= value && value <= last
    /**
     * Empty ranges match whatever their bounds, e.g. first 5, last 2 equals first 1, last 0.
     */
    public override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    public override fun isEmpty(): Boolean = first > last

    public override fun toString(): String = "$first..$last"
}
