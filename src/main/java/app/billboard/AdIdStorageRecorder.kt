/*
 * Stores the mediation-request-to-ad-id pairing in the request store on each fill, then notifies
 * the load listener. Failures only notify the listener. Both paths pass an empty list.
 */
package app.billboard

import ad.request.trigger.AdLoadListener

internal class AdIdStorageRecorder(
	private val cache: AdRequestStore, private val listener: AdLoadListener
) : ReportListener {
	override fun storeAdId(mediationRequestId: String, adId: String) {
		cache.mediationIdToAdId[mediationRequestId] = adId
		listener.onFillResponse(mediationRequestId, emptyList())
	}

	override fun reportError(mediationRequestId: String, message: String) {
		listener.onFillError(mediationRequestId, message, emptyList())
	}
}
