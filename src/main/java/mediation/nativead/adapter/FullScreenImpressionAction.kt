/*
 * Forwards a full-screen ad impression to the listener as onAdImpression.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder

internal class FullScreenImpressionAction(val listener: AdListenerHolder.FullScreenListener) : () -> Unit {

    override fun invoke() {
        listener.onAdImpression()
    }
}
