/*
 * Reports a banner fill error for one ad id with the given message and an empty list.
 */
package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class BannerLoadErrorAction(
    val listener: AdLoadListener,
    val adId: String,
    val message: String
) : () -> Unit {

    override fun invoke() {
        listener.onFillError(adId, message, emptyList())
    }
}
