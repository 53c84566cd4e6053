/*
 * Turns the result of one Inneractive spot request into a fill report for a single mediation
 * request id. On success it stores a BannerAd under that id in the registry's loaded ads. On
 * failure it reports a fill error.
 */
package mediation.inneractive

import ad.request.trigger.AdLoadListener
import android.app.Activity
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveErrorCode

class SpotRequestListener(
    private val adapter: AdSessionRegistry,
    private val mediationRequestId: String,
    private val activity: Activity?,
    private val listener: AdLoadListener
) : InneractiveAdSpot.RequestListener {

    override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, error: InneractiveErrorCode?) {
        // A null error code is reported with an empty message, and no ad is stored.
        val message = error?.name
        listener.onFillError(
            mediationRequestId,
            message ?: "",
            emptyList()
        )
    }

    override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot) {
        // The ad is stored before onFillResponse, so it is already in loadedAds when the fill is
        // reported; without an activity the registry's app context is used.
        adapter.loadedAds[mediationRequestId] = BannerAd(activity ?: adapter.appContext, spot)
        listener.onFillResponse(mediationRequestId, emptyList())
    }

}
