/*
 * Binds a mutable property reference to a ProgressBarDrawable's progress, so every write also
 * passes the value on to the drawable's fill animator.
 */
package app.billboard

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ProgressProperty2(receiver: ProgressBarDrawable) : MutablePropertyReference0Impl(
    receiver,
    ProgressBarDrawable::class.java,
    "progress",
    "getProgress()F",
    0,
) {

    override fun get(): Any? = (boundReceiver as ProgressBarDrawable).progress

    override fun set(value: Any?) {
        val drawable = boundReceiver as ProgressBarDrawable
        // Any Number is accepted, so an Int 1 is stored as 1.0f.
        val progress = (value as Number).toFloat()
        drawable.progress = progress
        drawable.fillAnimator.updateProgress(progress)
    }
}
