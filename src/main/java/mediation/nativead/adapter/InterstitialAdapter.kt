/*
 * Adapts interstitial ads to the abstract interstitial adapter by handing both loading and showing
 * to one FullScreenAdManager of interstitial type. A load and a later show for the same id
 * therefore go through the same manager and share its state.
 */
package mediation.nativead.adapter

import android.app.Activity
import android.content.Context
import ad.impression.adapter.InterstitialAdapter as AbstractInterstitialAdapter
import ad.impression.adapter.AdListenerHolder
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import ads.cache.AdType
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions

internal class InterstitialAdapter(private val context: Context) : AbstractInterstitialAdapter() {

    private val adLoader = FullScreenAdManager(AdType.INTERSTITIAL)

    override fun loadInterstitialRequest(
        request: InterstitialMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        // Each mediation request id gets its own FullScreenRequestAction on the tertiary pool, so
        // a request with three ids starts three separate loads. The activity is used when it is
        // given, and the adapter's context is used when it is null.
        request.mediationRequestIds.forEach { mediationRequestId ->
            ThreadPools.executeTertiary(
                FullScreenRequestAction(
                    activity ?: context,
                    request.zoneId,
                    adLoader,
                    listener,
                    mediationRequestId
                )
            )
        }
    }

    override fun loadInterstitialUnit(
        id: String,
        options: AdOptions.InterstitialOptions?,
        activity: Activity,
        listener: AdListenerHolder.AdListener
    ) {
        adLoader.showAd(activity, id, listener)
    }
}
