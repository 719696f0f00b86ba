package range

/**
 * Ints from first to last by step; last is the final value the step reaches without passing
 * endInclusive, so IntProgression(1, 10, 4) runs 1, 5, 9.
 */
public open class IntProgression(start: Int, endInclusive: Int, step: Int) {
    public val first: Int = start

    public val last: Int = when {
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(endInclusive - start, step)
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(start - endInclusive, -step)
        else -> endInclusive
    }
}
