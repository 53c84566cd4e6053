/*
 * Turns a single zone's WaterfallResponse into a Waterfall and passes it to the callback. The
 * zoneId is taken from the constructor rather than the response, and the ad configs are converted
 * by the repository.
 */
package app.mediation.network

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class WaterfallResponseHandler(
    private val callback: (Waterfall) -> Unit,
    private val zoneId: String,
    private val repository: MediationRepository
) : (WaterfallResponse) -> Unit {

    override fun invoke(response: WaterfallResponse) {
        callback(
            Waterfall(
                id = response.waterfallId,
                zoneId = zoneId,
                type = response.adType,
                waterfall = repository.convertAdConfigs(response.waterfall)
            )
        )
    }
}
