/*
 * Wraps a show listener so that invoking it reports an ad impression.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder

class AdImpressionAction(private val listener: AdListenerHolder.AdShowListener) : () -> Unit {
    override fun invoke() {
        listener.onAdImpression()
    }
}
