/*
 * Resolves an icon name to a drawable. The name map is built once, on first use, and unknown names
 * fall back to the circle icon.
 */
package app.billboard

import android.content.Context
import android.graphics.drawable.Drawable
import ir.tapsell.mediation.billboard.R

object IconLoader {
    private val icons: Lazy<Map<String, Int>> = lazy(IconResourceMap)

    fun loadIcon(context: Context, name: String): Drawable {
        return context.resources.getDrawable(
            icons.value[name] ?: R.drawable._tpsl_ic_circle,
            null
        )
    }
}
