/*
 * Binds a mutable property reference to a ProgressBarDrawable's trackColor; each write stores the
 * value and then invalidates the drawable.
 */
package app.billboard

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrackColorProperty2(receiver: ProgressBarDrawable) : MutablePropertyReference0Impl(
    receiver,
    ProgressBarDrawable::class.java,
    "trackColor",
    "getTrackColor()I",
    0,
) {

    override fun get(): Any? = (boundReceiver as ProgressBarDrawable).trackColor

    override fun set(value: Any?) {
        val drawable = boundReceiver as ProgressBarDrawable
        // Any Number is accepted and narrowed with toInt, so 2.7 becomes 2.
        drawable.trackColor = (value as Number).toInt()
        drawable.invalidateSelf()
    }
}
