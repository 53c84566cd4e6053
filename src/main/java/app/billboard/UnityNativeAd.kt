/*
 * Native ad view whose show is handed to a Unity bridge. On construction it takes the shared
 * bridge and the shared show-info registry, creating each the first time. prepare needs show info
 * already registered under the ad's id: it removes that entry, tells the bridge to show it, and
 * queues a NativeAdShowAction among the ad's click callbacks so the bridge is later told to
 * destroy it. release destroys the ad through the notifier.
 */
package app.billboard

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.unity.UnityGateway_Provider

internal class UnityNativeAd(
    ad: BillboardAd,
    container: FrameLayout
) : OnboardAdView(ad, container) {
    val unityGateway: UnityBillboardBridge
    val showInfoStore: AdRegistry

    init {
        // The cast throws ClassCastException when billboard is not a BillboardComponentProvider.
        billboard as BillboardComponentProvider
        if (UnityBillboardBridgeHolder.instance == null) {
            UnityBillboardBridgeHolder.instance = UnityBillboardBridge(
                UnityGateway_Provider.get(),
                CoreComponentProvider.coreComponent.moshi,
            )
        }
        unityGateway = UnityBillboardBridgeHolder.instance!!
        billboard as BillboardComponentProvider
        if (NativeAdShowInfoStoreHolder.instance == null) {
            NativeAdShowInfoStoreHolder.instance = AdRegistry()
        }
        showInfoStore = NativeAdShowInfoStoreHolder.instance!!
    }
    override fun bindContext(
        context: Context,
    ) {
    }

    @Throws(TapsellException::class)
    override fun prepare(
        context: Context,
    ) {
        val provider = showInfoStore
        val key = ad.id
        val entries = provider.entries
        // The entry is removed as it is read, so each stored show info starts one show, and a
        // second prepare for the same id throws.
        val showInfo = entries.remove(key) as BillboardNativeAdShowInfo?
        if (showInfo != null) {
            unityGateway.notifyShow(showInfo)
            adStateNotifier.clickCallbacks.addTo(
                ad.id,
                NativeAdShowAction(this, showInfo)
            )
        } else {
            throw TapsellException("Show initiation was called for unity native ad but no ad was found with the provided id.")
        }
    }

    override fun release() {
        adStateNotifier.destroyAd(ad.id)
    }
}
