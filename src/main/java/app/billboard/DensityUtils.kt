/*
 * Converts dp as dp × densityDpi / 160, truncated. For example, 10 dp at 480 dpi gives 30 px, and
 * 3 dp at 200 dpi gives 3.
 */
package app.billboard

import android.content.Context
import android.util.DisplayMetrics

object DensityUtils {
    fun dpToPx(dp: Int, context: Context): Int {
        return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }
}
