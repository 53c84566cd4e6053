/*
 * Property reference to a ProgressIndicatorDrawable's fill flag; each write stores the flag and
 * then redraws the drawable.
 */
package app.billboard

class FillProperty(
	receiver: ProgressIndicatorDrawable
) : kotlin.jvm.internal.MutablePropertyReference0Impl(
	receiver,
	ProgressIndicatorDrawable::class.java,
	"fill",
	"getFill()Z",
	0
) {
	override fun get(): Any? = (receiver as ProgressIndicatorDrawable).fill

	override fun set(value: Any?) {
		val r = receiver as ProgressIndicatorDrawable
		// A value that is not a Boolean fails with ClassCastException.
		r.fill = value as Boolean
		r.invalidateSelf()
	}
}
