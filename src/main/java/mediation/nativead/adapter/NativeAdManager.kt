/*
 * Loads, shows and unloads legacy native ads for mediation. Loading asks the legacy SDK for an ad
 * once per mediation request id on the tertiary pool, with a NativeAdRequestListener receiving
 * each result. Showing reads adInfoById, which StoreNativeAdAndNotify fills, and fetches the
 * banner content on the tertiary pool. Then, on the primary pool, it records the show, registers
 * the show listener in the shared ListenerNotifier and sends the content to Unity. Unloading
 * notifies Unity and clears both entries for the id.
 */
package mediation.nativead.adapter

import android.app.Activity
import android.content.Context
import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.NativeAdapter as AdapterNative
import ad.request.trigger.AdLoadListener
import ad.request.trigger.NativeMediationRequest
import ad.view.NativeAdView
import ads.cache.AdType
import config.ModeHolder
import config.ThreadPools
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdRequestListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeAdManager(
    private val listenerNotifier: ListenerNotifier,
    private val unityCommunicator: LegacyUnityCommunicator,
    val context: Context
) : AdapterNative() {

    /**
     * Keyed by mediation request id. An id must be present here before loadNativeUnit or a click
     * callback can succeed.
     */
    val adInfoById = mutableMapOf<String, NativeAdInfo>()

    /**
     * Notifies Unity, then drops the stored ad info and show listener for this id.
     */
    override fun unloadNative(id: String) {
        unityCommunicator.notifyAdDestroyed(id)
        listenerNotifier.listeners.remove(id)
        adInfoById.remove(id)
    }

    override fun loadNativeRequest(
        request: NativeMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        // Each id gets its own getAd call and its own NativeAdRequestListener, so the ids are
        // loaded and reported independently.
        request.mediationRequestIds.forEach { mediationRequestId ->
            ThreadPools.executeTertiary {
                // The mode is read inside the task, so the mode at the moment the task runs is the
                // one used, not the mode at call time.
                val mode = ModeHolder.currentMode
                TapsellNativeBannerManager.getAd(
                    context,
                    request.zoneId,
                    SdkPlatformEnum.MEDIATION,
                    // The legacy SDK reads the platform from its shared helper, so the current mode is set there first
                    PlatformHelper.getInstance().apply { setPlatform(mode.name) }.platform,
                    NativeAdRequestListener(this, mediationRequestId, request, listener)
                )
            }
        }
    }

    override fun loadNativeUnit(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdListenerHolder.NativeShowListener
    ) {
        // Throws at once, on the caller's thread, if the id was never filled or has already been
        // unloaded.
        val adInfo = adInfoById[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, id)
        // The banner is fetched off the main pool; the result is reported on the primary pool
        ThreadPools.executeTertiary {
            val nativeBannerObjectForTapsellPlus =
                TapsellNativeBannerManager.getNativeBannerObjectForTapsellPlus(
                    context,
                    adInfo.zoneId,
                    adInfo.adId
                )
            // A null banner object is reported as a failure to the show listener, and nothing is
            // recorded or sent to Unity in that case.
            if (nativeBannerObjectForTapsellPlus != null) {
                ThreadPools.executePrimary {
                    TapsellNativeBannerManager.recordTapsellPlusDoing(
                        context,
                        adInfo.zoneId,
                        adInfo.adId
                    )
                    // Registered here so that later click and impression callbacks, which look
                    // listeners up by this id, can reach it.
                    listenerNotifier.listeners[id] = listener
                    unityCommunicator.notifyAdShown(
                        id,
                        LegacyNativeBannerContent(
                            nativeBannerObjectForTapsellPlus.adId,
                            nativeBannerObjectForTapsellPlus.title,
                            nativeBannerObjectForTapsellPlus.description,
                            nativeBannerObjectForTapsellPlus.iconUrl,
                            nativeBannerObjectForTapsellPlus.callToActionText,
                            nativeBannerObjectForTapsellPlus.portraitImageUrl,
                            nativeBannerObjectForTapsellPlus.landscapeImageUrl,
                        )
                    )
                }
            } else {
                ThreadPools.executePrimary { listener.reportFailure("Invalid ad was received from adapter.") }
            }
        }
    }
}
