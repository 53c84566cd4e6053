// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers. It is not Mintegral's code. Load and show state shared by the stand-in's
// full-screen handlers; see MintegralStandIn.
package com.mbridge.msdk.out

/** The callbacks that the stand-in's interstitial and rewarded listeners share. */
interface FullScreenListener {
    fun onResourceLoadSuccess(ids: MBridgeIds)

    fun onResourceLoadFail(ids: MBridgeIds, message: String)

    fun onAdShow(ids: MBridgeIds)

    fun onAdClicked(ids: MBridgeIds)

    fun onAdClose(ids: MBridgeIds, info: RewardInfo)

    fun onShowFail(ids: MBridgeIds, message: String)
}

/**
 * One full-screen ad of a unit: loaded from its load callback until it is shown. The listener is
 * read when a callback is delivered.
 */
internal class FullScreenAd(placementId: String, private val unitId: String) : MintegralStandIn.OnScreen {
    private val ids = MBridgeIds(placementId, unitId)
    private var loaded = false // guarded by this

    @Volatile
    var listener: FullScreenListener? = null

    fun load() = MintegralStandIn.post {
        val fills = !MintegralStandIn.failsToLoad(unitId)
        synchronized(this) { loaded = fills }
        if (fills) listener?.onResourceLoadSuccess(ids) else listener?.onResourceLoadFail(ids, MintegralStandIn.NO_FILL)
    }

    /** Whether the ad is loaded is decided at the call; the callbacks are posted. */
    fun show() {
        val ready = synchronized(this) { loaded.also { loaded = false } }
        MintegralStandIn.post {
            if (ready) {
                MintegralStandIn.shown(unitId, this)
                listener?.onAdShow(ids)
            } else {
                listener?.onShowFail(ids, MintegralStandIn.NOT_READY)
            }
        }
    }

    override fun clicked() {
        listener?.onAdClicked(ids)
    }

    override fun closed(completeView: Boolean) {
        listener?.onAdClose(ids, RewardInfo(completeView))
    }
}
