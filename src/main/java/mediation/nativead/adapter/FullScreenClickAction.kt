/*
 * Forwards a full-screen ad click to the listener as onAdClicked.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder

internal class FullScreenClickAction(val listener: AdListenerHolder.FullScreenListener) : () -> Unit {

    override fun invoke() {
        listener.onAdClicked()
    }
}
