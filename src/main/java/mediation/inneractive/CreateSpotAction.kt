/*
 * Builds and starts one Inneractive ad request. It creates a new ad spot and gives it an ad view
 * unit controller that carries a fullscreen video content controller. It then attaches a
 * SpotRequestListener bound to one mediation request id and requests an ad for the request's zone.
 * The activity and load listener are only passed through to that request listener.
 */
package mediation.inneractive

import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import android.app.Activity
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController

class CreateSpotAction(
    private val request: BannerMediationRequest, private val adapter: AdSessionRegistry,
    private val mediationRequestId: String, private val activity: Activity?,
    private val listener: AdLoadListener
) : () -> Unit {

    override fun invoke() {
        InneractiveAdSpotManager.get().createSpot().apply {
            addUnitController(
                InneractiveAdViewUnitController().apply {
                    addContentController(InneractiveFullscreenVideoContentController())
                })
            setRequestListener(
                SpotRequestListener(
                    adapter,
                    mediationRequestId,
                    activity,
                    listener
                )
            )
            // The request listener is attached before requestAd, so a result for this request has
            // a listener to report to.
            requestAd(
                InneractiveAdRequest(request.zoneId)
            )
        }
    }

}
