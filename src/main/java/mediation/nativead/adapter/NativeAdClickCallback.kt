/*
 * Handles a native ad click for one request id. It first tells the registered show listener, then
 * reports the click to the legacy SDK on the tertiary pool using the stored zone and ad ids.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder
import ads.cache.AdType
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeAdClickCallback(
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        // Returns without doing anything when no provider is found.
        val listenerProvider = InstanceLocator.find("Unable to notify native ad click.") ?: return
        val listenerNotifier = listenerProvider.instance!!
        val listener = listenerNotifier.listeners[requestId] as AdListenerHolder.NativeShowListener?
        listener?.onAdClicked()
        val nativeAdManager = NativeAdManagerProvider.instance
        val adInfo = nativeAdManager.adInfoById[requestId]
        // The listener has already been told of the click at this point, so a missing ad info
        // throws only after the listener was notified.
        if (adInfo == null) {
            throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, requestId)
        }
        ThreadPools.executeTertiary {
            TapsellNativeBannerManager.click(nativeAdManager.context, adInfo.zoneId, adInfo.adId)
        }
    }
}
