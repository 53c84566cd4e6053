/*
 * Handles a failed fill for one ad network across one or more request ids. failRequest finds the
 * network's state in each id's waterfall and then does one of three things: it logs states that
 * should not fail, publishes a refill result for ads that were already filled, or turns a pending
 * state into a failure and publishes the request result once the waterfall is finished. Afterwards
 * it asks the request manager to request again when the failed network is the one recorded for the
 * callback's request. FillResponseTracker supplies the id bookkeeping and the timeout, and it
 * calls failRequest both on errors and on timeout.
 */
package ad.request.trigger

import android.app.Activity
import ad.request.state.AdNetworkRequestConfig
import ad.request.state.Failed
import ad.request.state.Filled
import ad.request.state.Idle
import ad.request.state.LateFilled
import ad.request.state.Pending
import ad.request.state.RefillInfo
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import logging.logger
import app.util.Clock
import app.util.Duration as Time

internal class AdNetworkFillHandler(
    val requestManager: AdRequestManager,
    val adNetworkRequest: AdNetworkRequestConfig,
    val adConfig: AdNetworkAdConfig,
    val callback: AdRequest2,
    val activity: Activity,
    ids: List<String>,
    timeout: Time
) : FillResponseTracker(ids, timeout) {

    override fun failRequest(
        id: String,
        errorMessage: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    ) {
        val stateStore = requestManager.requestStateHolder
        val adNetwork = adNetworkRequest.adNetwork

        // Waterfalls, request info and publishers all live in this nested holder; the outer
        // stateStore is kept for the per-network lookup at the end.
        val config = stateStore.requestStateHolder

        // Setting the fill status
        config.waterfallById[id]?.let { waterfall ->
            waterfall.findState(adNetwork)?.let { state ->
                when (state.state) {
                    is Idle, is LateFilled -> {
                        logger.error(
                            MediationTags.mediatorTag, MediationTags.requestTag,
                            "Request error was triggered for an adNetwork with an invalid status",
                            "Id" to id,
                            "AdNetwork" to adNetwork,
                            "State" to state.state::class.simpleName
                        )
                    }
                    is Failed -> {
                        logger.warn(
                            MediationTags.mediatorTag, MediationTags.requestTag,
                            "Request error was triggered for an adNetwork with 'FAILED' status",
                            "Id" to id,
                            "AdNetwork" to adNetwork
                        )
                    }
                    is Filled -> {
                        // In case we've previously filled this ad specifically,
                        // let's notify our clients about the refill result
                        val requestInfo = config.requestInfoById[id]
                            ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        // The false flag marks this refill as a failure. The network name is the
                        // first sub-network response with FILLED status, or null when none filled.
                        config.refillPublisher.publish(
                            RefillInfo(
                                id,
                                requestInfo.zoneId,
                                adNetwork,
                                subNetworksResponse.find { it.status == FillStatus.FILLED }?.name,
                                false,
                                subNetworksResponse,
                                requestInfo.connectionType
                            )
                        )
                    }
                    is Pending -> {
                        // Marking the state as failure
                        if (state.state is Pending) {
                            val now = Clock.now()
                            // The failure records how long the network took, measured from the
                            // Pending start time to now.
                            val requestDuration = now.minus((state.state as Pending).startTime)
                            state.state = Failed(errorMessage, requestDuration, subNetworksResponse)
                        }

                        // Checking whether or not the requests has been finished
                        if (waterfall.isFinished()) {
                            // A result is published only when this failure completes the
                            // waterfall; missing request info throws instead of publishing.
                            config.resultPublisher.publish(
                                config.requestInfoById[id]
                                    ?.let { config.createRequestResult(id, it, waterfall) }
                                    ?: throw InvalidRequestStateError("No request info was found for the provided id")
                            )
                        }
                    }
                }
            }
        }

        // Requesting again if the failed ad network is the one in use for this request
        val requestId = callback.requestId
        // Elvis binds tighter than ==, so the id's entry in stateByNetwork is used, or
        // adNetworkById when that entry is null, and the result is compared with this network.
        if (stateStore.stateByNetwork[requestId] ?: config.adNetworkById[requestId] == adNetwork) {
            requestManager.requestAdNetwork(callback, activity)
        }
    }
}
