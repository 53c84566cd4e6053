/*
 * Draws loading placeholders as a view's foreground and removes them again. applyPlaceholder picks
 * a spinner, dots or icon drawable from the placeholder kind, applies its colors and sizes it
 * through packSize, which holds width and height in one Long. Clearing touches only a foreground
 * wrapped in ScaledDrawableWrapper.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.size.AutoDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.WrapContentSize
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import app.billboard.DimensionUtils.dpToPx
import app.billboard.LongConstants.MIN_LONG_PAIR
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

internal object PlaceholderUtils {

    // Packs width into the high 32 bits and height into the low 32 bits
    fun packSize(size: DimensionSize): Long = when (size) {
        is DimensionSize.Exact -> {
            // If dpToPx returns 48, the result is (48 shl 32) or 48; shifting right by 32 and
            // masking with 0xffffffff each give 48 back.
            val width = dpToPx(size.amount)
            val height = dpToPx(size.amount)
            (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
        }
        // Sizes without a fixed amount return the MIN_LONG_PAIR sentinel, which callers replace
        // with the drawable's own default size.
        WrapContentSize, AutoDimensionSize, is DimensionSize.Percentage -> MIN_LONG_PAIR
    }

    fun applyPlaceholder(view: View, placeholder: Placeholder) {
        val drawable: Drawable = when (placeholder) {
            is Placeholder.Circular -> SpinnerDrawable().apply {
                // A missing color falls back to black, here and in the other two branches.
                arcColor = placeholder.color?.value ?: Color.BLACK
                arcPaint.color = arcColor
                invalidateSelf()

                placeholder.backgroundColor?.let {
                    backgroundColor = it.value
                    invalidateSelf()
                }

                placeholder.size?.let {
                    var size = packSize(it)
                    // A non-exact size falls back to the spinner's drawSize; the bounds then take
                    // the width from the high half and the height from the low half.
                    if (size == MIN_LONG_PAIR) size = drawSize
                    currentSize = size
                    setBounds(0, 0, (size shr 32).toInt(), (size and 0xffffffffL).toInt())
                    invalidateSelf()
                }
            }

            is Placeholder.Dots -> LoadingDotsDrawable().apply {
                paint.color = placeholder.color?.value ?: Color.BLACK
                invalidateSelf()

                placeholder.backgroundColor?.let {
                    backgroundColor = it.value
                    invalidateSelf()
                }

                placeholder.size?.let {
                    var size = packSize(it)
                    if (size == MIN_LONG_PAIR) size = packedSize
                    currentSize = size
                    setBounds(0, 0, (size shr 32).toInt(), (size and 0xffffffffL).toInt())
                    invalidateSelf()
                }
            }

            is Placeholder.Icon -> BackgroundDrawable(view.context, placeholder.name).apply {
                // mutate comes before tinting so the tint does not spread to other drawables
                // sharing this one's state.
                drawable.mutate()
                drawable.setTint(placeholder.color?.value ?: Color.BLACK)
                invalidateSelf()

                placeholder.backgroundColor?.let {
                    backgroundColor = it.value
                    invalidateSelf()
                }

                // With no size given, the bounds are left as the drawable sets them.
                placeholder.size?.let {
                    var size = packSize(it)
                    if (size == MIN_LONG_PAIR) size = defaultSize
                    setBounds(0, 0, (size shr 32).toInt(), (size and 0xffffffffL).toInt())
                    invalidateSelf()
                }
            }
        }

        // This wrapper type is what clearPlaceholder checks for before removing a foreground.
        view.foreground = ScaledDrawableWrapper(drawable)
    }

    fun clearPlaceholder(view: View) {
        // Any other foreground is kept, so calling this when no placeholder was applied changes
        // nothing.
        if (view.foreground is ScaledDrawableWrapper) {
            view.foreground = null
        }
    }

    /** The same as [clearPlaceholder], under the names the image element and its actions use. */
    fun removePlaceholder(view: View) = clearPlaceholder(view)

    fun clear(view: View) = clearPlaceholder(view)
}
