/*
 * Turns a raw response model into an ad response through the courier's response mapping, then
 * passes the result to the listener adapter.
 */
package app.billboard

import ads.cache.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

class AdResponseHandler(
	private val callback: AdListenerAdapter,
	private val courier: AdApiRepository,
	private val request: AdRequest
) : ((AdResponseModel) -> Unit) {
	override fun invoke(model: AdResponseModel) {
		val response = courier.responseMapping.buildAdResponse(
			model,
			when (request) {
				is AdRequest.Banner -> AdType.BANNER
				is AdRequest.Interstitial -> AdType.INTERSTITIAL
				is AdRequest.Native -> AdType.NATIVE
				is AdRequest.PreRoll -> AdType.PRE_ROLL
				is AdRequest.Rewarded -> AdType.REWARDED
			}
		)
		callback.invoke(response)
	}
}
