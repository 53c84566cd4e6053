/*
 * Keeps full-screen ad info by request id and shows the ad on request. FullScreenAdIdAction fills
 * adInfos. showAd throws AdNotFoundException for an unknown id. Otherwise it passes
 * Tapsell.showAd, with default options and a FullScreenAdShowListener wrapping the listener and
 * this manager, to a ThreadPools task. showAd does not remove the entry from adInfos.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder
import android.app.Activity
import ads.cache.AdType
import config.ThreadPools
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdShowListener
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions

class FullScreenAdManager(val type: AdType) {

    val adInfos = LinkedHashMap<String, FullScreenAdInfo>()

    fun showAd(activity: Activity, id: String, listener: AdListenerHolder.FullScreenListener) {
        val adInfo = adInfos[id] ?: throw AdNotFoundException(
            ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, type, id
        )
        ThreadPools.executeTertiary {
            Tapsell.showAd(
                activity,
                adInfo.zoneId,
                adInfo.adId,
                TapsellShowOptions(),
                FullScreenAdShowListener(listener, this)
            )
        }
    }
}
