/*
 * Forwards a click callback to the listener's onAdClicked.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder

internal class ClickHandler(
    private val listener: AdListenerHolder,
) : () -> Unit {
    override fun invoke() {
        listener.onAdClicked()
    }
}
