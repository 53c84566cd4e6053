/*
 * Property reference to a ProgressIndicatorDrawable's progress; setting converts any Number to
 * Float, then tells the interpolator the value read back from the drawable.
 */
package app.billboard

class ProgressProperty(
	receiver: ProgressIndicatorDrawable
) : kotlin.jvm.internal.MutablePropertyReference0Impl(
	receiver,
	ProgressIndicatorDrawable::class.java,
	"progress",
	"getProgress()F",
	0
) {
	override fun get(): Any? = (receiver as ProgressIndicatorDrawable).progress

	override fun set(value: Any?) {
		val r = receiver as ProgressIndicatorDrawable
		r.progress = (value as Number).toFloat()
		r.interpolator.onProgressChanged(r.progress)
	}
}
