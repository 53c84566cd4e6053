/*
 * Keeps one spot per mediation request id from a successful fill until load takes it. request
 * creates a fresh spot, stores it only on success, and destroys it on failure after the listener
 * hears the error. load removes the spot, attaches events and reward listeners, then shows it on
 * the main thread. Every listener call is moved to the primary pool, and dismissing destroys the
 * spot.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder
import ad.request.trigger.AdLoadListener
import ads.cache.AdType
import android.app.Activity
import app.ads.show.AdCompletionState
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import config.MainThreadExecutor
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests and shows the full-screen ads of one [adType]: a filled spot is kept under its mediation
 * request id until it is shown, once.
 */
class InneractiveLoader(private val adType: AdType) {
    /**
     * A concurrent map, so the fill callback's write and load's remove need no lock of their own.
     */
    private val spots: MutableMap<String, InneractiveAdSpot> = ConcurrentHashMap()

    /** Requests an ad on spot [zoneId]; [listener] hears the outcome under [id]. */
    fun request(zoneId: String, id: String, listener: AdLoadListener) {
        InneractiveAdSpotManager.get().createSpot().apply {
            addUnitController(InneractiveFullscreenUnitController())
            // Set before requestAd, so the outcome of this request reaches the listener.
            setRequestListener(object : InneractiveAdSpot.RequestListener {
                override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot) {
                    spots[id] = spot
                    listener.onFillResponse(id, emptyList())
                }

                override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, error: InneractiveErrorCode?) {
                    // A null error code is reported as an empty message.
                    listener.onFillError(id, error?.name ?: "", emptyList())
                    this@apply.destroy()
                }
            })
            requestAd(InneractiveAdRequest(zoneId))
        }
    }

    /**
     * Shows the ad filled for [id] in [activity]; its events reach [listener] from the primary pool.
     * A rewarded ad closed after its reward is COMPLETED, before it SKIPPED; an interstitial's close
     * is UNKNOWN.
     */
    fun load(id: String, activity: Activity, listener: AdListenerHolder.FullScreenListener) {
        // Removal makes each fill showable once, and a second load with the same id throws
        // AdNotFoundException.
        val spot = spots.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Fyber, adType, id)
        val controller = spot.selectedUnitController as InneractiveFullscreenUnitController
        // Local to this show, so the rewards of different shows never mix; the reward callback
        // sets it and dismissal reads it.
        var rewarded = false
        controller.eventsListener = object : InneractiveFullscreenAdEventsListener {
            override fun onAdImpression(spot: InneractiveAdSpot) = ThreadPools.executePrimary { listener.onAdImpression() }

            override fun onAdClicked(spot: InneractiveAdSpot) = ThreadPools.executePrimary { listener.onAdClicked() }

            override fun onAdEnteredErrorState(spot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError) =
                ThreadPools.executePrimary { listener.reportFailure(error.message ?: "") }

            override fun onAdDismissed(spot: InneractiveAdSpot) {
                // A rewarded ad whose reward fired gives COMPLETED and otherwise SKIPPED, while
                // any other ad type gives UNKNOWN even if rewarded.
                val state = when {
                    adType != AdType.REWARDED -> AdCompletionState.UNKNOWN
                    rewarded -> AdCompletionState.COMPLETED
                    else -> AdCompletionState.SKIPPED
                }
                ThreadPools.executePrimary { listener.reportClosed(state) }
                // The close is posted before the spot is destroyed here, on the SDK's callback
                // thread.
                spot.destroy()
            }
        }
        // Only a rewarded show listener gets a reward callback; for any other listener rewarded
        // stays false.
        if (listener is AdListenerHolder.RewardedShowListener) {
            controller.rewardedListener = InneractiveFullScreenAdRewardedListener {
                rewarded = true
                ThreadPools.executePrimary { listener.reportRewarded() }
            }
        }
        // Both listeners are in place before the show is posted to the main thread.
        MainThreadExecutor().execute { controller.show(activity) }
    }
}
