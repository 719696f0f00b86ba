package components

/**
 * A state view that can be pushed down by a top offset in pixels, e.g. below a title bar.
 */
fun interface OffsetListener {
    fun onOffset(offset: Int)
}
