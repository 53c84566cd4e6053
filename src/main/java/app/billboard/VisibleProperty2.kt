/*
 * Binds a mutable property reference to a ProgressBarDrawable's visible flag; each write stores
 * the flag and then hands the same Boolean to the scale animator.
 */
package app.billboard

import kotlin.jvm.internal.MutablePropertyReference0Impl

class VisibleProperty2(receiver: ProgressBarDrawable) : MutablePropertyReference0Impl(
    receiver,
    ProgressBarDrawable::class.java,
    "visible",
    "getVisible()Z",
    0,
) {

    override fun get(): Any? = (boundReceiver as ProgressBarDrawable).visible

    override fun set(value: Any?) {
        val drawable = boundReceiver as ProgressBarDrawable
        drawable.visible = value as Boolean
        drawable.scaleAnimator.animate(value)
    }
}
