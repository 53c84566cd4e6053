/*
 * Marks the given attempt as failed on the CallbackGate when invoked.
 */
package app.report

import app.deviceinfo.CallbackGate

class ScheduleRetryAction(
    private val scheduler: CallbackGate,
    private val attempt: Int
) : () -> Unit {
    override fun invoke() = scheduler.markFailed(attempt)
}
