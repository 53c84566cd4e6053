/*
 * Reports a banner fill error for one ad id with the fixed message "No ad available".
 */
package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class BannerNoAdAction(val listener: AdLoadListener, val adId: String) : () -> Unit {

    override fun invoke() {
        listener.onFillError(adId, "No ad available", emptyList())
    }
}
