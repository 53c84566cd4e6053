package mediation.nativead.adapter

import request.AdLoadListener

/**
 * Reports a load failure for one ad id when there is no connection.
 */
internal class BannerNoConnectionAction(
    val listener: AdLoadListener,
    val adId: String
) : () -> Unit {

    override fun invoke() {
        listener.onAdFailed(adId, "No connection.", emptyList())
    }
}
