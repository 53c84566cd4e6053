// Stand-in for the Fyber (Inneractive) ad SDK (not available here), written for this project from
// its callers: only the members it calls. It is not Fyber's code. See FyberStandIn for behaviour.
package com.fyber.inneractive.sdk.external

enum class InneractiveErrorCode { NO_FILL }

class InneractiveAdRequest(val spotId: String)

class InneractiveAdSpotManager private constructor() {
    fun createSpot(): InneractiveAdSpot = InneractiveAdSpot()

    companion object {
        private val instance = InneractiveAdSpotManager()

        @JvmStatic
        fun get(): InneractiveAdSpotManager = instance
    }
}

/**
 * One ad placement: a request fills it (its first unit controller is then selected) or fails with
 * NO_FILL for a spot id starting with "fail".
 */
class InneractiveAdSpot internal constructor() {
    interface RequestListener {
        fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot)

        fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, error: InneractiveErrorCode?)
    }

    private val unitControllers = mutableListOf<InneractiveUnitController>()

    @Volatile
    private var requestListener: RequestListener? = null

    @Volatile
    internal var spotId: String? = null

    @Volatile
    internal var destroyed = false

    /** The unit controller of the filled ad; null until a request fills. */
    @Volatile
    var selectedUnitController: InneractiveUnitController? = null
        private set

    fun addUnitController(controller: InneractiveUnitController) {
        controller.adSpot = this
        synchronized(unitControllers) { unitControllers.add(controller) }
    }

    fun setRequestListener(listener: RequestListener?) {
        requestListener = listener
    }

    fun requestAd(request: InneractiveAdRequest) {
        spotId = request.spotId
        FyberStandIn.post {
            if (destroyed) return@post
            if (request.spotId.startsWith("fail")) {
                requestListener?.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL)
            } else {
                selectedUnitController = synchronized(unitControllers) { unitControllers.firstOrNull() }
                requestListener?.onInneractiveSuccessfulAdRequest(this)
            }
        }
    }

    /** Drops the ad; it leaves the screen and shows no more. */
    fun destroy() {
        destroyed = true
        FyberStandIn.removed(this)
    }
}
