/*
 * Property reference to a ProgressIndicatorDrawable's visible flag; setting casts the value to
 * Boolean, stores it, and tells the drawable's animator the stored visibility.
 */
package app.billboard

class VisibleProperty(
	receiver: ProgressIndicatorDrawable
) : kotlin.jvm.internal.MutablePropertyReference0Impl(
	receiver,
	ProgressIndicatorDrawable::class.java,
	"visible",
	"getVisible()Z",
	0
) {
	override fun get(): Any? {
		return (receiver as ProgressIndicatorDrawable).visible
	}

	override fun set(value: Any?) {
		val r = receiver as ProgressIndicatorDrawable
		r.visible = value as Boolean
		r.animator.onVisibilityChanged(r.visible)
	}
}
