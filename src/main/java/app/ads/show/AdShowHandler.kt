/*
 * Hands out cached ad fills for showing and finds the network adapter that must show each one.
 * Show actions call takeFillInfo first, which marks the id in shownAdIds, and then call
 * resolveAdapterAd with the fill's network and type. shownAdIds lasts as long as this handler
 * does, so an id that has been shown stays refused.
 */
package app.ads.show

import ad.impression.adapter.Adapter as AdAdapter
import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AvailableAdapterState
import ads.cache.AdCallback as AdErrorListener
import ads.cache.AdType
import ads.cache.FillCache
import ads.nativead.NativeLayoutInflater
import android.util.Log
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.internal.TapsellException

class AdShowHandler internal constructor(
    val adStateHolder: FillCache,
    private val adapterProvider: AdapterProvider,
    nativeLayoutInflater: NativeLayoutInflater,
    val reportManager: ir.tapsell.mediation.report.ReportManager,
) {
    private val shownAdIds = ArrayList<String>()


    /**
     * Throws TapsellException for any adapter state other than AvailableAdapterState. The show
     * actions here do not catch it, so it escapes their invoke.
     */
    fun resolveAdapterAd(adNetwork: ir.tapsell.mediation.adnetwork.AdNetwork.Name, type: AdType): AdAdapter = when (val adapterState =
        adapterProvider.getAdapterState(adNetwork, type)) {
        is AvailableAdapterState -> adapterState.adapter
        else -> throw TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: $type")
    }

    // A fill can only be shown once; later calls for the same id are rejected
    fun takeFillInfo(adId: String, listener: AdErrorListener?): AdFillInfo? {
        if (shownAdIds.contains(adId)) {
            listener?.onFailed("The ad has already been shown.")
            return null
        } else adStateHolder.fillsById[adId]?.let {
            // The id is recorded only once a fill is found, and the fill is not removed from
            // fillsById here.
            shownAdIds.add(adId)
            return it
        } ?: run {
            // An unknown id is logged, and the listener is told, as for an id already shown.
            Log.e(
                ir.tapsell.mediation.core.LogTags.getTapsellTag(),
                "Show ad was invoked with an invalid ad id."
            )
            listener?.onFailed("Show ad was invoked with an invalid ad id.")
            return null
        }
    }

}
