/*
 * A no-argument function that calls invalidateSelf on its progress drawable each time it runs.
 */
package app.billboard

class InvalidateDrawableAction(
    private val drawable: ProgressDrawable
) : () -> Unit {

    override fun invoke() {
        drawable.invalidateSelf()
    }
}
