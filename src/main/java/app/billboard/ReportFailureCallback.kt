/*
 * Logs a failed callback-report send with its cause, then runs the indexed callback to mark its
 * slot failed.
 */
package app.billboard

import logging.Logger2

class ReportFailureCallback(private val action: IndexedCallback) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger2.error(
            LogCategory.tag,
            LogCategory.reports,
            "Failure trying to send callback reports.",
            p1
        )
        action.invoke()
    }
}
