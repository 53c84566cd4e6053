/*
 * Converts the default-waterfalls response, a map from zone id to WaterfallResponse, into
 * Waterfall models under the same keys. The whole map is passed to the callback in one call. Each
 * key becomes that Waterfall's zoneId, and its entries go through the repository's
 * convertAdConfigs.
 */
package app.mediation.network

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class WaterfallMapper(
    private val callback: (Map<String, Waterfall>) -> Unit,
    private val repository: MediationRepository
) : (Map<String, WaterfallResponse>) -> Unit {

    /**
     * An empty response map still invokes the callback, with an empty map.
     */
    override fun invoke(response: Map<String, WaterfallResponse>) {
        callback(
            response.mapValues { (placement, waterfallResponse) ->
                Waterfall(
                    id = waterfallResponse.waterfallId,
                    zoneId = placement,
                    type = waterfallResponse.adType,
                    waterfall = repository.convertAdConfigs(waterfallResponse.waterfall)
                )
            }
        )
    }
}
