/*
 * Converts an AppLovin MAX waterfall into the mediation layer's fill responses, giving one
 * response per network in the same order, with a normalized network name, a fill status, a latency
 * and an optional error.
 */
package app.adapter.applovin

import ad.impression.adapter.NetworkNameNormalizer
import ad.request.trigger.FillStatus
import app.util.millis as fromMillis
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxNetworkResponseInfo
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse

class WaterfallInfoAdapter(
        private val mediationInfoAdapter: NetworkNameNormalizer) {
    fun toFillResponses(waterfallInfo: MaxAdWaterfallInfo?): List<AdNetworkFillResponse> {
        // A null waterfall or a null response list yields an empty list.
        return waterfallInfo?.networkResponses?.map {
            val networkName = mediationInfoAdapter.normalizeNetworkName(it.mediatedNetwork.name)
            val status = when (it.adLoadState) {
                MaxNetworkResponseInfo.AdLoadState.AD_LOAD_NOT_ATTEMPTED -> FillStatus.UNREACHED
                MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD -> FillStatus.FAILED
                MaxNetworkResponseInfo.AdLoadState.AD_LOADED -> FillStatus.FILLED
            }
            val latency = fromMillis(it.latencyMillis)
            // A network that reported an error gets text in the form "code: message; mediated
            // code: mediated message"; otherwise the error is null.
            val error = it.error?.formatError()
            AdNetworkFillResponse(networkName, status, latency, error, emptyList())
        } ?: emptyList()
    }
}
