package sentry

import app.work.SendResultListener

/**
 * Asks for the state report to be sent again.
 */
class ReportFailureHandler(private val result: SendResultListener) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = result.scheduleRetry()
}
