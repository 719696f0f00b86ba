package range

object MathUtils {
    /**
     * value, or minimumValue when value is smaller: coerceAtLeast(-1, 0) is 0.
     */
    @JvmStatic
    fun coerceAtLeast(value: Int, minimumValue: Int): Int = if (value < minimumValue) minimumValue else value

    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a >= b) a else b
}
