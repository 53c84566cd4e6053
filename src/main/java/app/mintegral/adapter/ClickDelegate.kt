/*
 * Forwards a click to the show listener and ignores the boolean it is invoked with.
 */
package app.mintegral.adapter

import ad.impression.adapter.AdListenerHolder.AdShowListener

class ClickDelegate(
    private val callback: AdShowListener
) : Function1<Boolean, Unit> {
    override fun invoke(ok: Boolean) {
        callback.onAdClicked()
    }
}
