package ir.tapsell.mediation.core

/**
 * Checks WorkManager again after a delay.
 */
class WorkManagerInitRetry(private val context: CoreContext) : () -> Unit {
    override fun invoke() = WorkManagerInitAction(context).invoke()
}
