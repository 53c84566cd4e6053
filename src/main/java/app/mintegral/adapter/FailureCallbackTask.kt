/*
 * Deferred task that reports a stored failure message to an initialization listener.
 */
package app.mintegral.adapter

import mediation.initialization.AdInitListener

class FailureCallbackTask(
    private val callback: AdInitListener,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        callback.onFailure(message)
    }
}
