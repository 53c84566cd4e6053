/*
 * Exposes a ProgressIndicatorDrawable's color as a mutable property reference, so reads and writes
 * go through get and set.
 */
package app.billboard

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ColorProperty(
    receiver: ProgressIndicatorDrawable
) : MutablePropertyReference0Impl(
    receiver,
    ProgressIndicatorDrawable::class.java,
    "color",
    "getColor()I",
    0
) {
    override fun get(): Any? {
        return (receiver as ProgressIndicatorDrawable).color
    }

    /**
     * The value must be a Number, and invalidateSelf is called so the drawable redraws with the
     * new color.
     */
    override fun set(value: Any?) {
        val drawable = receiver as ProgressIndicatorDrawable
        drawable.color = (value as Number).toInt()
        drawable.invalidateSelf()
    }
}
