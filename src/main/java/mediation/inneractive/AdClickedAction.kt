/*
 * Wraps a show listener so that invoking it reports an ad click.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder

class AdClickedAction(private val listener: AdListenerHolder.AdShowListener) : () -> Unit {
    override fun invoke() {
        listener.onAdClicked()
    }
}
