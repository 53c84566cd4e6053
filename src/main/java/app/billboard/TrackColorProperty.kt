/*
 * Exposes a ProgressIndicatorDrawable's trackColor as a mutable property reference, so reads and
 * writes go through get and set.
 */
package app.billboard

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrackColorProperty(
    receiver: ProgressIndicatorDrawable
) : MutablePropertyReference0Impl(
    receiver,
    ProgressIndicatorDrawable::class.java,
    "trackColor",
    "getTrackColor()I",
    0
) {
    override fun get(): Any? {
        return (receiver as ProgressIndicatorDrawable).trackColor
    }

    /**
     * The value must be a Number, and invalidateSelf is called so the drawable redraws with the
     * new track color.
     */
    override fun set(value: Any?) {
        val drawable = receiver as ProgressIndicatorDrawable
        drawable.trackColor = (value as Number).toInt()
        drawable.invalidateSelf()
    }
}
