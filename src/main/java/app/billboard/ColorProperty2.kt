/*
 * Mutable property reference to a ProgressBarDrawable's color; setting it stores the value and
 * redraws the drawable.
 */
package app.billboard

class ColorProperty2(
	receiver: ProgressBarDrawable
) : kotlin.jvm.internal.MutablePropertyReference0Impl(
	receiver,
	ProgressBarDrawable::class.java,
	"color",
	"getColor()I",
	0
) {
	override fun get(): Any? = (receiver as ProgressBarDrawable).color

	override fun set(value: Any?) {
		val r = receiver as ProgressBarDrawable
		// Any Number is accepted, and fractions are truncated: 3.7 becomes 3.
		r.color = (value as Number).toInt()
		r.invalidateSelf()
	}
}
