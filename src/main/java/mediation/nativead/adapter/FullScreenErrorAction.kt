/*
 * Reports a full-screen show failure for the given ad id to the listener.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder

internal class FullScreenErrorAction(
    val listener: AdListenerHolder.FullScreenListener, val adId: String
) : () -> Unit {

    override fun invoke() {
        listener.reportFailure(adId)
    }
}
