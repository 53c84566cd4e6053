// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. See
// MintegralStandIn for behaviour.
package com.mbridge.msdk.out

import android.content.Context
import android.view.View

/**
 * A banner view. A loaded banner logs its impression once it is attached to a window, or at load
 * if already attached; one impression per load. [release] drops it.
 */
class MBBannerView(context: Context) : View(context) {
    private lateinit var ids: MBridgeIds

    @Volatile
    private var listener: BannerAdListener? = null

    private val lock = Any()
    private var loaded = false // guarded by lock
    private var released = false // guarded by lock

    private val screen = object : MintegralStandIn.OnScreen {
        override fun clicked() { listener?.onClick(ids) }
        override fun closed(completeView: Boolean) { listener?.onCloseBanner(ids) }
    }

    fun init(size: BannerSize, placementId: String, unitId: String) {
        ids = MBridgeIds(placementId, unitId)
    }

    fun setBannerAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    fun load() = MintegralStandIn.post {
        if (synchronized(lock) { released }) return@post
        if (MintegralStandIn.failsToLoad(ids.unitId)) {
            listener?.onLoadFailed(ids, MintegralStandIn.NO_FILL)
        } else {
            synchronized(lock) { loaded = true }
            listener?.onLoadSuccessed(ids)
            if (isAttachedToWindow) impression()
        }
    }

    fun release() {
        synchronized(lock) {
            released = true
            loaded = false
        }
        MintegralStandIn.removed(ids.unitId, screen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MintegralStandIn.post { impression() }
    }

    private fun impression() {
        if (!synchronized(lock) { loaded.also { loaded = false } }) return
        MintegralStandIn.shown(ids.unitId, screen)
        listener?.onLogImpression(ids)
    }
}

/** Hears a banner's load, impression and click; the stand-in calls neither leave-app nor full-screen. */
interface BannerAdListener {
    fun onLoadSuccessed(ids: MBridgeIds)

    fun onLoadFailed(ids: MBridgeIds, message: String)

    fun onLogImpression(ids: MBridgeIds)

    fun onClick(ids: MBridgeIds)

    fun onLeaveApp(ids: MBridgeIds)

    fun showFullScreen(ids: MBridgeIds)

    fun closeFullScreen(ids: MBridgeIds)

    fun onCloseBanner(ids: MBridgeIds)
}
