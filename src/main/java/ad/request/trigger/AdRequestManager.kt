/*
 * Runs an ad request from validation through to the ad network call. requestAd checks app status
 * and extra info, posts a consent task, then enqueues a waterfall fetch. The waterfall callback
 * stores the waterfall, starts one state per sub request, maps each id to the caller's listener
 * and calls requestAdNetwork. requestAdNetwork picks the next network from the stored states,
 * builds a typed mediation request from that network's waterfall entry, and either hands it to the
 * adapter or reports fill errors. It then schedules StartAdRequestTask after the network's gap
 * time, and the init block subscribes handlers, each given this manager, to the request and
 * failure flows.
 */
package ad.request.trigger

import android.app.Activity
import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AvailableAdapterState
import ad.request.state.AdNetworkRequestConfig
import ad.request.state.RequestStateStore
import ad.request.state.SubRequestList
import ad.request.state.SubRequestState
import consent.ConsentDependencies
import consent.UnknownConsentScheduler
import config.SdkConfig
import config.ThreadPools
import reactive.FlowSubscriptions
import waterfall.WaterfallListener
import waterfall.WaterfallProvider
import waterfall.WaterfallRequest
import util.IdGenerator
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError
import ir.tapsell.mediation.ad.request.state.InvalidRequestParamsError
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.core.internal.TapsellException
import logging.Logger2
import system.info.NetworkTypeDetector

internal class AdRequestManager(
  val waterfallProvider: WaterfallProvider,
  val requestStateHolder: RequestStateStore,
  val adapterProvider: AdapterProvider,
  val networkInfoHelper: NetworkTypeDetector,
  val userConsentCourier: ConsentDependencies,
  val config: SdkConfig
) {

  /**
   * Keyed by sub-request id, or by the request id itself when count is 1; with count 3, three
   * generated ids all point at the same listener. Filled in the waterfall callback before the
   * first network is requested.
   */
  val pendingListeners = mutableMapOf<String, AdRequestListener>()
  /**
   * Keyed by request id; requestAdNetwork throws InvalidRequestStateError when the entry is
   * absent, so the waterfall callback must store it before calling requestAdNetwork.
   */
  val waterfalls = mutableMapOf<String, Waterfall>()

  init {
    FlowSubscriptions.subscribe(requestStateHolder.requestStateHolder.requestFlow,
                                valueHandler = FillInfoHandler(this))
    FlowSubscriptions.subscribe(requestStateHolder.requestStateHolder.failureFlow, valueHandler =
    RequestResultHandler(this))
  }

  fun requestAdNetwork(request: AdRequest, activity: Activity) {

    val existingRequest = requestStateHolder.stateById[request.id]
    // Multi-count path: only non-exhausted subs are asked for their next network, and every answer
    // must be the same network. For example, subs A and B both giving X yield one config for X
    // covering both ids, while X and Y throw. A null result here, including when no subs remain,
    // also sends control into the run block below.
    val adNetworkRequest = existingRequest?.let { existing ->
      existing.subs
          .filterNot { it.state.exhausted }.ifEmpty { null }
          ?.let {
            val list = it.map { sub ->
              sub.state.takeNextNetwork()
            }.distinct().takeIf { it.size == 1 }
                ?: throw InvalidRequestStateError(
                    "Different states were found for unfilled sub requests.")
            // The chosen network is recorded under the parent request id in stateByNetwork.
            list[0]?.let { network -> AdNetworkRequestConfig(network, it.map { it.id }) }
          }?.also { requestStateHolder.stateByNetwork[request.id] = it.adNetwork }
    } ?: run {
      // Fall back to the request's own state
      val networkStates = requestStateHolder.requestStateHolder
      // Single-request path: uses the state started under request.id, records its next network in
      // currentNetworks, and covers only that one id.
      networkStates.subStates[request.id]
          ?.takeIf { !it.exhausted }
          ?.takeNextNetwork()
          ?.also { networkStates.currentNetworks[request.id] = it }
          ?.let { AdNetworkRequestConfig(it, listOf(request.id)) }
    } ?: return
    val adNetwork = adNetworkRequest.adNetwork
    val waterfall = waterfalls[request.id]
        ?: throw InvalidRequestStateError("No waterfall was found in memory for the on-going request.")
    // The first waterfall entry for the chosen network supplies the zone, timeout, gap time and,
    // for native, the options.
    val adNetworkConfig = waterfall.waterfall.find { it.adNetwork == adNetwork }
        ?: throw TapsellException("No config was available in waterfall for requested adNetwork")
    val mediationIds = adNetworkRequest.ids
    val mediationRequest = when (request) {
      is RewardedRequest -> RewardedMediationRequest(mediationIds, adNetworkConfig.zoneId)
      is InterstitialRequest -> InterstitialMediationRequest(mediationIds, adNetworkConfig.zoneId)
      is AppOpenRequest -> AppOpenMediationRequest(mediationIds, adNetworkConfig.zoneId)
      is NativeRequest -> adNetworkConfig.let {
        // This cast throws ClassCastException when a native request's waterfall entry is not a
        // native config.
        val nativeConfig = it as AdNetworkAdConfig.Native
        NativeMediationRequest(mediationIds,
                               nativeConfig.zoneId,
                               nativeConfig.nativeVideoOnly,
                               nativeConfig.options)
      }
      is BannerRequest -> BannerMediationRequest(mediationIds, adNetworkConfig.zoneId, request.bannerSize)
    }

    // Receives fill results for every id in mediationIds, together with the entry's timeout.
    val containerTask = AdNetworkFillHandler(this,
                                             adNetworkRequest,
                                             adNetworkConfig,
                                             request,
                                             activity,
                                             mediationIds,
                                             adNetworkConfig.timeout)
    val adapterState = adapterProvider.getAdapterState(adNetwork, mediationRequest.adType)
    if (adapterState is AvailableAdapterState) {
      Logger2.logger.trace(MediationTags.mediatorTag,
                          MediationTags.requestTag, "Requesting an adNetwork for ${mediationRequest.adType} ad",
                          "AdNetwork" to adNetwork, "Count" to mediationRequest.mediationRequestIds.size,
                          "AdNetworkZone" to mediationRequest.zoneId)
      adapterState.adapter.requestAd(mediationRequest, activity, containerTask)
    } else {
      for (id in mediationRequest.mediationRequestIds) {
        // When no adapter is available, each sub request fails immediately with the adapter
        // state's message, without calling any adapter.
        containerTask.onFillError(id, adapterState.errorMessage, emptyList())
      }
    }
    // Schedule the follow-up task after the ad network's gap time
    ThreadPools.schedule(adNetworkConfig.gapTime,
                         StartAdRequestTask(this, request, activity))
  }

  fun requestAd(request: AdRequest, activity: Activity, extraInfo: Map<String, String>?,
                listener: AdRequestListener, count: Int) {
    Logger2.logger.info(MediationTags.mediatorTag,
                       MediationTags.requestTag,
                       "New ad request was received",
                       "Type" to request.adType,
                       "Zone" to request.zoneId,
                       "Count" to count)
    // On a disabled app the listener is notified on the tertiary pool and the caller also gets the
    // thrown error.
    if (CoreHelper.getStatus(config).isDisabled()) {
      ThreadPools.executeTertiary(
          InactiveAppFailureTask(listener))
      throw InactiveAppStatusError.instance
    }
    // A null map skips the checks. An empty map, a null key or value, or any value of 30 or more
    // characters is rejected, so 29 characters pass and 30 fail.
    if (extraInfo != null) {
      val isEmpty = extraInfo.isEmpty()
      val isNotValid = extraInfo.any { (key, value) ->
        key == null || value == null || value.length >= 30
      }
      if (isEmpty || isNotValid) {
        ThreadPools.executeTertiary(InvalidParamsFailureTask(listener))
        throw InvalidRequestParamsError()
      }
    }
    userConsentCourier.coreLifecycle.postBackground(UnknownConsentScheduler(userConsentCourier, activity))

    // Runs only after the waterfall arrives, so the count check and all state setup below happen
    // then, not when requestAd is called.
    val waterfallListener = WaterfallListener { waterfall ->
      waterfalls[request.id] = waterfall

      // At this point we have the waterfall
      val requestCount = count

      val creationHandler = requestStateHolder
      val adNetworkIds = waterfall.waterfall.map { it.adNetwork }
      val connection = networkInfoHelper.getNetworkType()
      val sdkConfigId = CoreHelper.getSdkConfigId(config)
      // A count of 1 keeps state under request.id, while 0 or a negative count throws from inside
      // this callback. A count of 2 or more starts a state per generated id and links them under
      // request.id in stateById.
      val subRequestIds = if (requestCount == 1) {
        creationHandler.requestStateHolder.startRequest(request.id,
                                                        request.zoneId,
                                                        request.adType,
                                                        waterfall.id,
                                                        adNetworkIds,
                                                        connection,
                                                        sdkConfigId)
        listOf(request.id)
      } else if (requestCount < 2) {
        throw TapsellException("Invalid request count was provided: $requestCount")
      } else {
        // The capacity of 10 is only an initial size; repeat adds exactly requestCount ids.
        val ids = ArrayList<String>(10)
        repeat(requestCount) { ids.add(IdGenerator.next()) }
        ids.onEach {
          creationHandler.requestStateHolder.startRequest(it,
                                                          request.zoneId,
                                                          request.adType,
                                                          waterfall.id,
                                                          adNetworkIds,
                                                          connection,
                                                          sdkConfigId)
        }

        val stateHolder = creationHandler.requestStateHolder
        requestStateHolder.stateById[request.id] = SubRequestList(ids.map {
          // Each generated id must already have a state from startRequest above, or this throws.
          SubRequestState(it, stateHolder.subStates[it]
              ?: throw InvalidRequestStateError("Could not find a sub request's state."))
        })
        ids
      }
      subRequestIds.forEach {
        pendingListeners[it] = listener
      }
      requestAdNetwork(request, activity)
    }
    // A waterfall failure goes straight to the listener's onFailure; success runs
    // waterfallListener.
    waterfallProvider.lifecycleHub.queue.enqueue(
        WaterfallRequest(waterfallProvider,
                         request.zoneId,
                         request.id,
                         extraInfo,
                         waterfallListener,
                         listener::onFailure))
  }
}
