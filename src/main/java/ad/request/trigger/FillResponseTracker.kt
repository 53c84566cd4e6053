/*
 * Tracks which request ids still await a fill response from one ad network and applies each
 * response to the shared waterfall state. A timeout is scheduled at construction. When it fires,
 * TimeoutHandler moves every still-pending id into respondedIds and fails it through the
 * subclass's failRequest, so later responses for those ids are dropped. A success marks the
 * network Filled and publishes the fill if no other network has filled the waterfall yet;
 * otherwise it marks the network LateFilled. Either way, the request result is published once the
 * waterfall is finished. Errors are delegated to failRequest.
 */
package ad.request.trigger

import config.ThreadPools
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ad.request.state.Failed
import ad.request.state.Filled
import ad.request.state.Idle
import ad.request.state.LateFilled
import ad.request.state.Pending
import ad.request.state.RefillInfo
import logging.logger
import app.util.Clock
import app.util.Duration as Time

internal abstract class FillResponseTracker(
    ids: List<String>,
    timeout: Time
) : AdLoadListener {

    /**
     * Ids still waiting for a response; each response removes its id, and the timeout fails
     * whatever is left.
     */
    val pendingIds = ids.toMutableList()
    /**
     * Filled only by the timeout; any id here is ignored by both response callbacks.
     */
    val respondedIds = ArrayList<String>()

    abstract fun failRequest(
        id: String,
        errorMessage: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    )

    init {
        // The timer starts when the object is built, so the timeout counts from construction.
        ThreadPools.schedule(timeout, TimeoutHandler(this))
    }

    override fun onFillResponse(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        // Ignoring ids that have already been responded to
        if (respondedIds.contains(id)) {
            return
        }
        // The success path needs the request manager, network and ad config of
        // AdNetworkFillHandler; any other subclass receiving a response fails here with
        // ClassCastException.
        with(this as AdNetworkFillHandler) {
            val stateStore = requestManager.requestStateHolder
            val adNetwork = adNetworkRequest.adNetwork
            val options = adConfig.options

            val config = stateStore.requestStateHolder

            // Setting the fill status
            config.waterfallById[id]?.let { waterfall ->
                waterfall.findState(adNetwork)?.let { state ->
                    when (state.state) {
                        is Idle, is LateFilled -> {
                            // Idle or LateFilled should not receive a success, so the response is
                            // only logged and the state is left unchanged.
                            logger.error(
                                MediationTags.mediatorTag, MediationTags.requestTag,
                                "Request success was triggered for an adNetwork with an invalid status",
                                "Id" to id,
                                "AdNetwork" to adNetwork,
                                "State" to state.state::class.simpleName
                            )
                        }
                        is Failed -> {
                            logger.warn(
                                MediationTags.mediatorTag, MediationTags.requestTag,
                                "Request success was triggered for an adNetwork with 'FAILED' status",
                                "Id" to id,
                                "AdNetwork" to adNetwork
                            )
                        }
                        is Filled -> {
                            // In case we've previously filled this ad specifically,
                            // let's notify our clients that we've got a new ad
                            val requestInfo = config.requestInfoById[id]
                                ?: throw InvalidRequestStateError("No request info was found for the provided id")
                            // The true flag marks this refill as a success, unlike the failure
                            // path, which passes false.
                            config.refillPublisher.publish(
                                RefillInfo(
                                    id,
                                    requestInfo.zoneId,
                                    adNetwork,
                                    subNetworksResponse.find { it.status == FillStatus.FILLED }?.name,
                                    true,
                                    subNetworksResponse,
                                    requestInfo.connectionType
                                )
                            )
                        }
                        is Pending -> {
                            val requestInfo = config.requestInfoById[id]
                                ?: throw InvalidRequestStateError("No request info was found for the provided id")

                            // Only the first network to fill a waterfall wins. With two pending
                            // networks, the first success sets Filled and exhausted, and the
                            // second later becomes LateFilled with no fill published.
                            if (!waterfall.exhausted) {
                                // Marking the state as filled
                                if (state.state !is Pending) {
                                    throw InvalidRequestStateError(
                                        "Invalid ${state.state} state was found in request waterfall. Expected: PENDING"
                                    )
                                }
                                val now = Clock.now()
                                val requestDuration =
                                    now.minus((state.state as Pending).startTime)
                                state.state = Filled(requestDuration, subNetworksResponse)
                                // Set before publishing, so any response handled after this one
                                // takes the late-filled branch.
                                waterfall.exhausted = true

                                // Updating the fill duration
                                config.fillDuration = Clock.now().minus(waterfall.startTime)

                                // Publishing the new ad event
                                val fillInfo = AdFillInfo(
                                    id, requestInfo.zoneId, requestInfo.waterfallId, requestInfo.type,
                                    adNetwork,
                                    subNetworksResponse.find { it.status == FillStatus.FILLED }?.name,
                                    requestDuration, requestInfo.connectionType, options
                                )
                                config.fillPublisher.publish(fillInfo)
                                // The fill is also kept by id in the state holder after listeners
                                // have been notified.
                                config.fillsById[id] = fillInfo
                            } else {
                                // Marking the state as late filled
                                if (state.state is Pending) {
                                    val now = Clock.now()
                                    val requestDuration =
                                        now.minus((state.state as Pending).startTime)
                                    state.state = LateFilled(requestDuration, subNetworksResponse)
                                }
                            }

                            // Checking whether or not the requests has been finished
                            if (waterfall.isFinished()) {
                                // The result is built from the request info looked up at the start
                                // of this branch.
                                config.resultPublisher.publish(
                                    config.createRequestResult(id, requestInfo, waterfall)
                                )
                            }
                        }
                    }
                }
            }

            // The id is no longer pending
            pendingIds.remove(id)
        }
    }

    /**
     * Unlike the success path, the waterfall update lives in failRequest, so it runs for both
     * errors and timeouts.
     */
    override fun onFillError(
        id: String,
        errorMessage: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    ) {
        // Ignoring ids that have already been responded to
        if (respondedIds.contains(id)) {
            return
        }

        // Failing the request for the ad network
        failRequest(id, errorMessage, subNetworksResponse)

        // The id is no longer pending
        pendingIds.remove(id)
    }

}
