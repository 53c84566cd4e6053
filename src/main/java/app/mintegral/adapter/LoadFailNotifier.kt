/*
 * Deferred task that reports a load error for one request id, with an empty list.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener

class LoadFailNotifier(
    private val listener: AdLoadListener,
    private val id: String,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        listener.onFillError(id, message, emptyList())
    }
}
