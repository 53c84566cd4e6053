package app.billboard

import ad.impression.adapter.AdListenerHolder

/**
 * Reports an internal error indicating that no ad was found for the given id.
 *
 * @property callback The [AdListenerHolder.Listener] to notify of the failure.
 */
class NoAdErrorAction(private val callback: AdListenerHolder) : () -> Unit {
    override fun invoke() {
        // The message text is fixed; the requested id is not included in the report.
        callback.reportFailure("Internal Error: No ad was found with the provided id.")
    }
}
