/*
 * When invoked, reports an ad impression to the held listener.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder

internal class ImpressionNotifier(val listener: AdListenerHolder) : () -> Unit {
    override fun invoke() {
        listener.onAdImpression()
    }
}
