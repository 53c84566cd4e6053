/*
 * Requests a redraw of the owning progress bar drawable on each invocation.
 */
package app.billboard

class DrawableInvalidateTask(
    private val owner: ProgressBarDrawable,
) : () -> Unit {
    override fun invoke() {
        owner.invalidateSelf()
    }
}
