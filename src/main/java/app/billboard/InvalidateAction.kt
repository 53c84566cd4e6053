package app.billboard

/**
 * Forwards to [DrawableHost.invalidateSelf] so that the host schedules a
 * redraw.
 *
 * @property target The drawable host whose [invalidateSelf] will be called.
 */
class InvalidateAction(private val target: DrawableHost) : () -> Unit {
    override fun invoke() {
        // Holds no state beyond target, so one instance can serve repeated calls.
        target.invalidateSelf()
    }
}
