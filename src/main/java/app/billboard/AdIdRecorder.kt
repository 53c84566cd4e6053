/*
 * Records which ad id filled a mediation request in the session registry, then tells the load
 * listener about the fill. Errors skip the registry and go straight to the listener. Both paths
 * pass an empty list.
 */
package app.billboard

import ad.request.trigger.AdLoadListener

internal class AdIdRecorder(
    private val cache: AdSessionRegistry,
    private val listener: AdLoadListener
) : ReportListener {

    override fun storeAdId(
        mediationRequestId: String,
        adId: String
    ) {
        // The id is stored before the listener is told, so a listener that reads the registry
        // already finds it.
        cache.mediationIdToAdId[mediationRequestId] = adId
        listener.onFillResponse(mediationRequestId, emptyList())
    }

    override fun reportError(mediationRequestId: String, message: String) {
        listener.onFillError(mediationRequestId, message, emptyList())
    }
}
