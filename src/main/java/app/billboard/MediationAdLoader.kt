/*
 * Requests ads for one AdRequest from the courier's API and expects one response per mediation id.
 * The ids are bound to the report listener, and the loaded and failed callbacks share a counter of
 * the responses still expected. Each request carries the application id from MediationConfig and
 * freshly collected device info.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.core.utils.common.CallUtils
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class MediationAdLoader(private val adLoader: AdDependencies) {

    fun load(request: AdRequest, mediationIds: List<String>, listener: ReportListener) {
        val ids = LinkedList(mediationIds)
        val requestCount = mediationIds.size
        val loadListener = ListenerBinding(ids, listener)

        // Number of ad responses still expected
        val remaining = Ref.IntRef()
        remaining.element = requestCount
        val onAdsLoaded = AdsLoadedLambda(remaining, loadListener, adLoader, request)
        val onAdsFailed = AdsFailedLambda(remaining, loadListener)

        val courier = adLoader.courier
        // A single id uses the single-ad endpoint, with the loaded callback wrapped to fit that
        // endpoint's handler. Any other count, including zero for an empty list, asks loadAds for
        // that many ads.
        when (requestCount) {
            1 -> {
                val onAdLoaded = AdListenerAdapter(onAdsLoaded)
                val model = AdRequestModel(request, MediationConfig.applicationId, courier.deviceInfoCollector.collect())
                CallUtils.enqueue(courier.api.loadAd(model), SingleAdResponseHandler(onAdLoaded, courier, request), onAdsFailed)
            }
            else -> {
                val model = AdRequestModel(request, MediationConfig.applicationId, courier.deviceInfoCollector.collect())
                CallUtils.enqueue(courier.api.loadAds(requestCount, model), AdsResponseHandler(onAdsLoaded, courier, request), onAdsFailed)
            }
        }
    }


    /** A banner's load, under the name the banner adapter calls. */
    fun loadBanner(request: AdRequest, mediationIds: List<String>, listener: ReportListener) = load(request, mediationIds, listener)
}
