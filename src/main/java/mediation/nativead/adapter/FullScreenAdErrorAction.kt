/*
 * Reports a full-screen fill error for the request id; a null message is sent as an empty string.
 */
package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class FullScreenAdErrorAction(
    val adManager: FullScreenAdManager,
    val listener: AdLoadListener,
    val requestId: String,
    val message: String?
) : () -> Unit {

    override fun invoke() {
        listener.onFillError(requestId, message ?: "", emptyList())
    }
}
