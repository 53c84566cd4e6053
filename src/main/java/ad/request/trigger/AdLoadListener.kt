package ad.request.trigger

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse

/**
 * Hears an ad network's answer for each mediation request id.
 */
interface AdLoadListener {
    fun onFillResponse(id: String, subNetworksResponse: List<AdNetworkFillResponse>)

    fun onFillError(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>)
}
