package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.RewardedShowListener
import ad.impression.adapter.BaseRewardedAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxRewardedAd
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

class RewardedAdapter(val infoAdapter: WaterfallInfoAdapter, val context: Context) : BaseRewardedAdapter() {
    val ads = mutableMapOf<String, MaxRewardedAd?>()
    override fun loadRewardedRequest(request: RewardedMediationRequest, activity: Activity?, listener: AdLoadListener) {
        val ids = request.adUnitIds
        // One independent load per ad unit id. Each result is keyed by its own id.
        ids.forEach { adUnitId ->
            executeTertiary {
                // Falls back to the application context when no activity is given.
                MaxRewardedAd.getInstance(request.zoneId, activity ?: context).apply {
                    setListener(RewardedLoadListener(this@RewardedAdapter, adUnitId, this, listener))
                    loadAd()
                }
            }
        }
    }

    override fun loadRewardedUnit(id: String, options: AdOptions.Rewarded?, activity: Activity, listener: RewardedShowListener) {
        // Throws synchronously when nothing is cached for the id. Showing itself runs later on the
        // tertiary executor.
        ads[id]?.let {
            executeTertiary {
                // Swapping listeners here routes later events to the show listener instead of the
                // load listener.
                it.setListener(RewardedListenerAdapter(listener))
                it.setRevenueListener(AdRevenueListener(listener))
                it.showAd(activity)
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Applovin, type, id)
    }
}
