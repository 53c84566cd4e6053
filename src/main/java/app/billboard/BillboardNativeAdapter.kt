/*
 * Connects native ad loading, rendering and unloading between mediation and the billboard loader.
 * Load requests go to the courier with a callback. Rendering and unloading look up
 * mediationIdToAdId and throw AdNotFoundException when an id is absent, then post their work to
 * the tertiary pool.
 */
package app.billboard

import android.app.Activity
import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.NativeAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.NativeMediationRequest
import ad.view.NativeAdView
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.billboard.ad.load.AdRequest

abstract class BillboardNativeAdapter(private val loadCourier: MediationAdLoader) : NativeAdapter() {
    val mediationIdToAdId = mutableMapOf<String, String>()

    override fun unloadNative(id: String) {
        // Removing first means a second unload of the same id throws with reason DESTROY.
        val tapsellAdId = mediationIdToAdId.remove(id)
            ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id, AdNotFoundReason.DESTROY)

        // Requires the runtime instance to be a BillboardNativeAdapterImpl, which owns
        // adContainers.
        val adapter = this as BillboardNativeAdapterImpl
        ThreadPools.executeTertiary(AdPrepareAction(adapter, tapsellAdId))

        val view = adapter.adContainers.remove(id)
        // Views are cleared only when a container was recorded for this id.
        if (view != null) {
            ThreadPools.executeTertiary(ClearViewsAction(view))
        }
    }

    override fun loadNativeRequest(request: NativeMediationRequest, activity: Activity?, listener: AdLoadListener) {
        loadCourier.load(AdRequest.Native(request.zoneId), request.zoneInfos, NativeLoadCallback(this, listener))
    }

    override fun loadNativeUnit(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdListenerHolder.NativeShowListener,
    ) {
        // Reads without removing, so an id can be rendered again until it is unloaded.
        val tapsellAdId = mediationIdToAdId[id] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        val adapter = this as BillboardNativeAdapterImpl
        ThreadPools.executeTertiary(RenderNativeAdAction(adapter, id, tapsellAdId, view, listener))
    }

}
