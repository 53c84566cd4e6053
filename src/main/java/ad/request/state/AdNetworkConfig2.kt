package ad.request.state

import ads.cache.AdType
import app.util.Clock
import app.util.Duration
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adnetwork.AdNetwork
import reactive.Relay
import system.info.NetworkType2

/**
 * The state of the requests in progress: each request's waterfall of network states, what is known
 * of it, and the streams of fills, refills and finished requests.
 */
internal class AdNetworkConfig2 {
    /** Each request's waterfall, by request id. */
    val subStates = mutableMapOf<String, Waterfall2>()
    val waterfallById: MutableMap<String, Waterfall2> get() = subStates

    /** The network each request is waiting for, by request id. */
    val currentNetworks = mutableMapOf<String, AdNetwork.Name>()
    val adNetworkById: MutableMap<String, AdNetwork.Name> get() = currentNetworks

    val requestInfoById = mutableMapOf<String, FillResultInfo>()
    val fillsById = mutableMapOf<String, AdFillInfo>()
    var fillDuration: Duration? = null

    /** A request filled. */
    val fillPublisher = Relay<AdFillInfo>()
    val requestFlow: Relay<AdFillInfo> get() = fillPublisher

    /** A request's waterfall is finished, filled or not. */
    val resultPublisher = Relay<RequestResult>()
    val failureFlow: Relay<RequestResult> get() = resultPublisher

    /** A network answered after the request was already filled. */
    val refillPublisher = Relay<RefillInfo>()

    fun startRequest(
        id: String,
        zoneId: String,
        type: AdType,
        waterfallId: String,
        adNetworks: List<AdNetwork.Name>,
        connectionType: NetworkType2,
        configId: String,
    ) {
        subStates[id] = Waterfall2(ArrayList(adNetworks.map { AdNetworkState(it) }))
        requestInfoById[id] = FillResultInfo(id, zoneId, type, waterfallId, connectionType, configId)
    }

    fun createRequestResult(id: String, info: FillResultInfo, waterfall: Waterfall2): RequestResult {
        val filled = waterfall.adNetworkStates.firstOrNull { it.state is Filled }
        val responses = waterfall.adNetworkStates.map { it.state.fillAd(it.name) }
        return RequestResult(
            staticInfo = info,
            filled = filled != null,
            filledNetwork = filled?.name,
            filledSubNetwork = (filled?.state as? Filled)?.subNetworksResponse
                ?.firstOrNull { it.status == ad.request.trigger.FillStatus.FILLED }?.name,
            responseLatency = fillsById[id]?.requestResponseLatency ?: Clock.now().minus(waterfall.startTime),
            waterfallResult = ArrayList(responses),
            adNetworkErrors = waterfall.adNetworkStates.mapNotNull { state ->
                (state.state as? Failed)?.let { state.name to it.message }
            }.toMap(),
        )
    }
}
