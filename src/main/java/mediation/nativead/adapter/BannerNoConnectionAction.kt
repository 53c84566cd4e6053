/*
 * Reports a banner fill error for one ad id with the fixed message "No connection.".
 */
package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class BannerNoConnectionAction(
    val listener: AdLoadListener,
    val adId: String
) : () -> Unit {

    override fun invoke() {
        listener.onFillError(adId, "No connection.", emptyList())
    }
}
