package math

import kotlin.math.roundToInt

/** Rounding for the billboard's Java helpers. */
object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
