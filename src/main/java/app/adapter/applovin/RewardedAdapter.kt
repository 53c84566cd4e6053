package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.RewardedShowListener
import ad.impression.adapter.RewardedAdapter as BaseRewardedAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxRewardedAd
import config.executePrimary
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import java.util.Collections

/**
 * AppLovin keeps one MaxRewardedAd per ad unit, holding one ad at a time, so requests of one unit
 * take turns: while one request's ad loads or is on screen, another request of the unit fails at
 * once; a loaded ad not yet shown passes to the newer request, and the older id is no longer found.
 */
class RewardedAdapter(val infoAdapter: WaterfallInfoAdapter, val context: Context) : BaseRewardedAdapter() {
    val ads: MutableMap<String, MaxRewardedAd?> = Collections.synchronizedMap(mutableMapOf())

    /** The request id that each unit's shared ad loads, holds or shows for. */
    private val owners = mutableMapOf<MaxRewardedAd, String>()

    /** True if [ad] is now [id]'s; false while it loads or shows for another request. */
    internal fun claim(ad: MaxRewardedAd, id: String): Boolean = synchronized(owners) {
        val holder = owners[ad]
        if (holder != null && ads[holder] !== ad) return false
        holder?.let { ads.remove(it) }
        owners[ad] = id
        true
    }

    /** Frees [ad] for the unit's next request: its load failed or it left the screen. */
    internal fun release(ad: MaxRewardedAd) {
        synchronized(owners) { owners.remove(ad) }
    }

    override fun loadRewardedRequest(request: RewardedMediationRequest, activity: Activity?, listener: AdLoadListener) {
        val ids = request.mediationRequestIds
        // One independent load per ad unit id. Each result is keyed by its own id.
        ids.forEach { adUnitId ->
            executeTertiary {
                // Falls back to the application context when no activity is given.
                MaxRewardedAd.getInstance(request.zoneId, activity ?: context).apply {
                    if (!claim(this, adUnitId)) {
                        executePrimary { listener.onFillError(adUnitId, "AppLovin ad unit ${request.zoneId} is in use by another request", emptyList()) }
                        return@executeTertiary
                    }
                    setListener(RewardedAdListener(this@RewardedAdapter, adUnitId, this, listener))
                    loadAd()
                }
            }
        }
    }

    override fun loadRewardedUnit(id: String, options: AdOptions.RewardedOptions?, activity: Activity, listener: RewardedShowListener) {
        // Throws synchronously when nothing is cached for the id. Showing itself runs later on the
        // tertiary executor. The id is shown once: its unit's ad may hold another request's ad next.
        ads.remove(id)?.let {
            executeTertiary {
                // Swapping listeners here routes later events to the show listener instead of the
                // load listener.
                it.setListener(RewardedListenerAdapter(listener) { release(it) })
                it.setRevenueListener(AdRevenueListener(listener))
                it.showAd(activity)
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Applovin, type, id)
    }
}
