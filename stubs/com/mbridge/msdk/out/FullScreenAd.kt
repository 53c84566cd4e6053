// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers. It is not Mintegral's code. Load and show state shared by the stand-in's
// full-screen handlers; see MintegralStandIn.
package com.mbridge.msdk.out

/** One full-screen ad of a unit: loaded from its load callback until it is shown. */
internal abstract class FullScreenAd(placementId: String, private val unitId: String) : MintegralStandIn.OnScreen {
    val ids = MBridgeIds(placementId, unitId)
    private var loaded = false // guarded by this

    abstract fun loaded()
    abstract fun loadFailed(message: String)
    abstract fun shown()
    abstract fun showFailed(message: String)

    fun load() = MintegralStandIn.post {
        val fills = !MintegralStandIn.failsToLoad(unitId)
        synchronized(this) { loaded = fills }
        if (fills) loaded() else loadFailed(MintegralStandIn.NO_FILL)
    }

    /** Whether the ad is loaded is decided at the call; the callbacks are posted. */
    fun show() {
        val ready = synchronized(this) { loaded.also { loaded = false } }
        MintegralStandIn.post {
            if (ready) {
                MintegralStandIn.shown(unitId, this)
                shown()
            } else {
                showFailed(MintegralStandIn.NOT_READY)
            }
        }
    }
}
