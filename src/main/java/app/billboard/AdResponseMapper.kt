/*
 * Turns network ad response models into ads of the request's ad type and passes the whole list to
 * the result listener in one call. An empty input gives an empty list.
 */
package app.billboard

import ads.cache.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest

class AdResponseMapper(
    private val onResult: ResponseListener,
    private val host: AdApiRepository,
    private val request: AdRequest
) : (List<ir.tapsell.mediation.billboard.network.model.AdResponseModel>) -> Unit {
    override fun invoke(value1: List<ir.tapsell.mediation.billboard.network.model.AdResponseModel>) {
        // The when has no else branch, so every AdRequest subtype needs a branch here. Adding a
        // new subtype stops this from compiling.
        val adType = when (request) {
            is AdRequest.Banner -> AdType.BANNER
            is AdRequest.Native -> AdType.NATIVE
            is AdRequest.PreRoll -> AdType.PRE_ROLL
            is AdRequest.Rewarded -> AdType.REWARDED
            is AdRequest.Interstitial -> AdType.INTERSTITIAL
        }

        val ads = value1.map {
            host.mapping.buildAdResponse(it, adType)
        }

        onResult.invoke(ads)
    }
}
