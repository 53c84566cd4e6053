/*
 * Small helpers for publisher state maps and for converting dp to pixels.
 */
package ui.utils

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.MutableLiveData
import publishing.PublisherState

fun MutableMap<String, PublisherState>.getOrCreateState(key: String) =
    this[key] ?: run {
        // A key mapped to null is treated as missing and gets a new state.
        PublisherState().also { this[key] = it }
    }

fun dpToPx(context: Context, dps: Int) = if (dps >= 0) {
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dps.toFloat(),
        context.resources.displayMetrics
    ).toInt()
} else {
    // Negative values pass through unchanged, so -1 stays -1 rather than being scaled.
    dps
}

/** The per-id event state of [app.utils.getOrCreateState], under the name the adapters call it by. */
object ViewUtils {
    fun <T> getOrCreateState(states: MutableMap<String, MutableLiveData<T>>, key: String): MutableLiveData<T> =
        app.utils.getOrCreateState(states, key)
}
